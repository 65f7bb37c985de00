package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.usersession.bean.IUserObjectSessionBean;

/**
 * Objeto criado para determinar as diferentes formas de informações de sessões
 * dos usuários
 * 
 * 
 */
public interface IGestorObjetoSessao {
	/**
	 * Método que retorna o bean de informações de usuário de acordo com o
	 * tipoChave passado, caso o usuário não tenha um bean cadastrado, um bean
	 * será criado pela factory
	 * 
	 * @param tipoChave
	 *            o tipo de chave do bean de sessão
	 * @return
	 */
	IUserObjectSessionBean getBeanObjetoSessaoUsuario(Integer tipoChave);

}
