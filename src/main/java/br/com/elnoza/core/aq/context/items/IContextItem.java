package br.com.elnoza.core.aq.context.items;

import br.com.elnoza.core.aq.context.contants.ContextItemType;

import java.io.Serializable;

/**
 * Base of every context item. It extends Serializable, so every non-transient field an
 * implementation holds must be serializable too, or writing the item fails.
 */
public interface IContextItem extends Serializable {

    /**
     * Recupera o tipo do item de contexto.
     * 
     * @return ContextItemType
     */
    ContextItemType getItemType();

    /**
     * Indica se o item de contexto está ou não vazio.
     * 
     * @return true, caso o item de contexto esteja vazio. false, caso contrário.
     */
    boolean isEmpty();

    /**
     * Limpa o item de contexto e todos os filhos, se existirem.
     */
    void reset();

    /**
     * Recupera a chave completa do node.
     * 
     * @return Uma string com a chave completa do node.
     */
    String getFullKey();

    /**
     * Recupera a chave simples do node.
     * 
     * @return Uma string com a chave simples do node.
     */
    String getKey();

}
