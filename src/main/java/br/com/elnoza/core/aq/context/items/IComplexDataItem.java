package br.com.elnoza.core.aq.context.items;

import java.io.Serializable;

/**
 * Interface para itens de dados complexos. Permite que uma java.io.Serializable seja relacionada a
 * um item de contexto.
 * 
 */
public interface IComplexDataItem extends IContextItem {

    /**
     * Recupera o objeto associado.
     * 
     * @return java.io.Serializable.
     */
    Serializable getObject();

    /**
     * Seta o objeto associado.
     * 
     * @param object {@link Serializable}
     */
    void setObject(Serializable object);
}
