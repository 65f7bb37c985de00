package br.com.elnoza.core.aq.context.contants;

/**
 * Enumeration com os tipos de itens de contexto
 * 
 */
public enum ContextItemType {
    /**
     * Returned by IContextItem.getItemType; each value names one item interface.
     */
    SIMPLE,
    CONTAINER,
    LIST,
    COMPLEX,
    NODE
}
