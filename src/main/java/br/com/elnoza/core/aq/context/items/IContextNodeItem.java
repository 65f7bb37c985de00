package br.com.elnoza.core.aq.context.items;

import br.com.elnoza.core.aq.context.contants.ContextItemType;

import java.util.Set;

/**
 * Interface que servirá como ponto de referência para o item raiz do contexto.
 * 
 * 
 */
public interface IContextNodeItem extends IContextItem {

    /**
     * Recupera o filho correspondente ao key
     * 
     * @return IContextItem
     */
    IContextItem getChild(String key);

    /**
     * Recupera todos os filhos.
     * 
     * @return Set<IContextItem>
     */
    Set<IContextItem> getChildren();

    /**
     * Recupera todos os filhos do tipo passado.
     * 
     * @return Set<IContextItem>
     */
    Set<IContextItem> getChildrenByType(ContextItemType itemType);
}
