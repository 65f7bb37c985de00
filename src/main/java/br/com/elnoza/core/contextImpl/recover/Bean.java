/*
 * Wraps a single IContextItem in a Serializable holder so this package's manager can write it to a
 * file with Java object streams and read it back.
 */
package br.com.elnoza.core.contextImpl.recover;

import br.com.elnoza.core.aq.context.items.IContextItem;

import java.io.Serializable;

/**
 * Armazena um IContextItem para ser serializado
 * 
 */
class Bean implements Serializable{

	private static final long serialVersionUID = 1L;
	private IContextItem item;
    
    static Bean newBean(IContextItem item){
        Bean bean = new Bean();
        bean.item = item;
        return bean;
    }

    /**
	 * @return the item
	 */
	public IContextItem getContextItem() {
		return item;
	}    
    
}
