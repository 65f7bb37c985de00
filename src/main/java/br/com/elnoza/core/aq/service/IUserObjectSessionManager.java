/*
 * Declares storage of user session object beans. Beans are added by name and functional id, which
 * returns an int, and fetched by an Integer number. The interface also covers clean-up, finishing,
 * functional mappings for a class name and access to the service listener engine.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.usersession.bean.IUserObjectSessionBean;
import br.com.elnoza.core.aq.usersession.listener.IServiceListenerEngine;

import java.util.List;

public interface IUserObjectSessionManager extends IMultiChannelService, IGestorObjetoSessao {

    /**
     * Takes a boxed Integer, so a null argument compiles.
     */
    public IUserObjectSessionBean getBeanObjetoSessaoUsuario( Integer numeroEstoque);

    public int addBeanObjetoSessaoUsuario( String nomeIdentificacao, String idFuncional);
    
    public void cleanUp();
    
    public void finish();
    
    /**
     * Returns the functional mapping names for the given class name.
     */
    public List<String> getFunctionalMapping( String classe);

    public IServiceListenerEngine getServiceListenerEngine();

}
