package br.com.elnoza.core.aq.context.converter;

import br.com.elnoza.core.aq.context.items.IContextItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

import java.util.Collection;
import java.util.Set;

/**
 * Bridges the deprecated dataservice model (IDataObject, IDataServiceNode) and the context items.
 * convert reports a failed conversion with IllegalArgumentException, not with null. convertAll
 * returns a Set, so equal results collapse into one entry and the input order is not promised.
 */
public interface IContextItemConverter {

    /**
     * Converte um IDataObject para IContextItem.
     * 
     * @param dataObject
     * @return Item de contexto coerente.
     * 
     * @throws IllegalArgumentException - Caso ocorra falha de conversão.
     */
    IContextItem convert(IDataObject dataObject);

    /**
     * Converte todos os IDataObjects para IContextItem.
     * 
     * @param dataObjects
     * @return
     */
    Set<IContextItem> convertAll(Collection<IDataObject> dataObjects);

    /**
     * Converte recursivamente um item de contexto do tipo NODE para um IDataServiceNode.
     * 
     * @param node
     * @return
     */
    IDataServiceNode convertContextToNode(IContextNodeItem node);

    /**
     * Converte recursivamente um node para o seu respectivo item de contexto.
     * 
     * @param node
     * @return
     */
    IContextNodeItem convertNodeToContext(IDataServiceNode node);

    /**
     * Converte um IContextItem para o tipo IDataObject.
     * 
     * @param contextItem
     * @return o mesmo IDataObject do IDataServiceNode de contexto
     */
    IDataObject convertToDataObject(IContextItem contextItem);
}
