package br.com.elnoza.core.aq.context.items;

import java.util.List;

/**
 * Children are addressed by key, whereas IListItem addresses them by position. The typed getters
 * and getChildItem return null for an absent key, so check the result before use.
 * addSimpleItem(key) is the form without a value of addSimpleItem(key, value). addContextItem
 * returns the same item it receives, so an item built by IContextItemFactory can be added and used
 * in one expression.
 */
public interface IContainerItem extends IContextItem {

    /**
     * Adiciona um item do tipo container ao item
     * 
     * @param key
     * @return Um item criado do tipo container com o mesmo key do parâmetro.
     */
    IContainerItem addContainerItem(String key);

    /**
     * Adiciona um item de contexto ao item
     * 
     * @param item
     * @return o item passado após ter ele mesmo adiconado na sua lista de filhos.
     */
    IContextItem addContextItem(IContextItem item);

    /**
     * adiciona um item do tipo lista ao item.
     * 
     * @param key
     * @return Um item criado do tipo lista com o mesmo key do parâmetro.
     */
    IListItem addListItem(String key);

    /**
     * Adiciona um item do tipo simple ao item.
     * 
     * @param key Key para o novo intem.
     * @param value - Valor da propriedade do tipo simple.
     * @return Instancia do item criado.
     */
    ISimpleDataItem addSimpleItem(String key, String value);

    /**
     * Adiciona um item do tipo simple ao item.
     * 
     * @param key Key para o novo intem.
     * @return Instancia do item criado.
     */
    ISimpleDataItem addSimpleItem(String key);

    /**
     * Busca todos os filhos do item.
     * 
     * @return Lista com os filhos.
     */
    List<IContextItem> getChildrenItems();

    /**
     * Busca o item do tipo container pelo key.
     * 
     * @param key Key do item.
     * @return Instancia do item procurado ou null se não encontrado.
     */
    IContainerItem getContainerItem(String key);

    /**
     * Busca um item pelo seu key.
     * 
     * @param key Key do item requerido.
     * @return Instancia do item requerido, ou null, não encontrado.
     */
    IContextItem getChildItem(String key);

    /**
     * Busca um item do tipo list pelo key
     * 
     * @param key Key do item.
     * @return Instancia do item requerido, ou null, não encontrado.
     */
    IListItem getListItem(String key);

    /**
     * Busca um item do tipo simple pelo key
     * 
     * @param key Key do item.
     * @return Instancia do item requerido, ou null, não encontrado
     */
    ISimpleDataItem getSimpleItem(String key);

    /**
     * Remove um item da lista de filhos.
     * 
     * @param key do item a ser deletado.
     */
    void removeItem(String key);
}
