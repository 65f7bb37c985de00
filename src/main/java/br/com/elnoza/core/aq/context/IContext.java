package br.com.elnoza.core.aq.context;

import br.com.elnoza.core.aq.context.contants.ContextType;
import br.com.elnoza.core.aq.context.items.IComplexDataItem;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.context.items.IListItem;
import br.com.elnoza.core.aq.context.items.ISimpleDataItem;

/**
 * A context is a keyed tree under one root item, returned by getContextRootItem. Add and get
 * methods come in pairs for each item type: complex, container, list and simple. Containers and
 * lists can be added either by key or as items built elsewhere. getContextType gives the scope
 * value this context belongs to. The interface itself does not fix the outcome for a duplicate or
 * missing key; that is left to each implementation.
 */
public interface IContext {

    /**
     * Recupera o item de contexto raiz.
     * 
     * @return Item de contexto raiz.
     */
    IContextNodeItem getContextRootItem();

    /**
     * Recupera o id do contexto.
     * 
     * @return O id do contexto.
     */
    String getId();

    /**
     * Remove o filho determinado pela key.
     * 
     * @param key Key do filho.
     */
    void removeChild(String key);

    /**
     * Recupera o tipo de contexto
     * 
     * @return ContextType
     */
    ContextType getContextType();

    /**
     * Adiciona um item no contexto.
     * 
     * @param key
     * @return IComplexDataItem
     */
    IComplexDataItem addComplexData(String key);

    /**
     * Obtem um item do contexto.
     * 
     * @param key
     * @return IComplexDataItem
     */
    IComplexDataItem getComplexData(String key);

    /**
     * Adiciona um item do tipo CONTAINER no contexto.
     * 
     * @param key
     * @return IContainerItem
     */
    IContainerItem addContainerItem(String key);
    
    /**
     * Adiciona um item do tipo CONTAINER no contexto.
     * 
     * @param container
     * @return IContainerItem
     */
    IContainerItem addContainerItem(IContainerItem container);

    /**
     * Obtem um item do tipo CONTAINER no contexto.
     * 
     * @param key
     * @return IContainerItem
     */
    IContainerItem getContainerItem(String key);

    /**
     * Adiciona um item do tipo LIST no contexto.
     * 
     * @param key
     * @return IListItem
     */
    IListItem addListItem(String key);
    
    /**
     * Adiciona um item do tipo LIST no contexto.
     * 
     * @param list
     * @return IListItem
     */
    IListItem addListItem(IListItem list);

    /**
     * Obtem um item do tipo LIST no contexto.
     * 
     * @param key
     * @return IListItem
     */
    IListItem getListItem(String key);

    /**
     * Adiciona um item do tipo SIMPLE no contexto.
     * 
     * @param key
     * @return ISimpleDataItem
     */
    ISimpleDataItem addSimpleItem(String key, String value);

    /**
     * Obtem um item do tipo SIMPLE no contexto.
     * 
     * @param key
     * @return ISimpleDataItem
     */
    ISimpleDataItem getSimpleItem(String key);

    /**
     * Remove um item do tipo Complex do contexto.
     * 
     * @param complexDataItem
     */
    void removeComplexData(IComplexDataItem complexDataItem);
    
    /**
     * Remove o objeto presente no item e adiciona alterações
     * listener no componente após sua atualização.
     * 
     * @param complexDataItem
     */
    void refreshComplexData(IComplexDataItem complexDataItem);
    
    /**
     * Remove todos os objetos presentes em items do tipo Complex.
     */
    void removeAllComplexData();
}
