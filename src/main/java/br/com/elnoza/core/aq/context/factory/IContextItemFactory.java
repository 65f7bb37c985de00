package br.com.elnoza.core.aq.context.factory;

import br.com.elnoza.core.aq.context.items.IComplexDataItem;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IListItem;
import br.com.elnoza.core.aq.context.items.ISimpleDataItem;

/**
 * Creates items by key. The add methods that take an item, on IContext, IContainerItem and
 * IListItem, accept items built here. Only simple items take an initial value; list and container
 * items start with no children.
 */
public interface IContextItemFactory {

    /**
     * Cria um item do tipo simples.
     * 
     * @param key Chave do node a ser criado.
     * @param value - Valor a ser setado no node.
     * @return Um item de contexto com informação do node de dados original.
     */
    ISimpleDataItem createSimpleDataItem(String key, String value);

    /**
     * Cria um item do tipo lista.
     * 
     * @param key Chave do node a ser criado.
     * @return Um item do tipo lista, contendo os filhos do node original, vazio.
     */
    IListItem createListItem(String key);

    /**
     * Cria um item do tipo container.
     * 
     * @param key Chave do node a ser criado.
     * @return Um item de contexto do tipo container, contendo os filhos do node original, vazio.
     */
    IContainerItem createContainerItem(String key);

    /**
     * Cria um item de dados complexos.
     * 
     * @param key
     * @return IComplexDataItem
     */
    IComplexDataItem createComplexDataItem(String key);
}
