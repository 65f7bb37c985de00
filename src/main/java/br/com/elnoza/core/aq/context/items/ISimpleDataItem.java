package br.com.elnoza.core.aq.context.items;

import java.math.BigDecimal;

/**
 * Interface para itens contendo tipos primitvos ou não do java(String e Object)
 * 
 */
public interface ISimpleDataItem extends IContextItem {

    /**
     * Recupera o conteúdo do item como um java.math.BigDecimal.
     * 
     * @return
     */
    BigDecimal getBigDecimalValue();
    
    /**
     * Recupera o conteúdo do item como um booleano.
     * 
     * @return true, caso o conteúdo seja uma String equivalente a true. false, caso contrário.
     */
    boolean getBooleanValue();

    /**
     * Recupera o conteúdo do item como um float.
     * 
     * @return
     */
    float getFloatValue();

    /**
     * Recupera o conteúdo do item como um inteiro.
     * 
     * @return
     */
    int getIntValue();
    
    /**
     * Recupera o conteúdo do item como uma string.
     * 
     * @return Conteúdo do item de contexto.
     */
    String getValue();
    
    /**
     * Recupera o conteúdo do item como um Object.
     * 
     * @return
     */
    Object getObject();
    
    /**
     * Seta o java.math.BigDecimal como parâmetro.
     * 
     * @param value
     */
    void setBigDecimalValue(BigDecimal value);
    
    /**
     * Seta o valor booleano como parâmetro.
     * 
     * @param value
     */
    void setBooleanValue(boolean value);

    /**
     * Seta o valor como float.
     * 
     * @param value
     */
    void setFloatValue(float value);

    /**
     * Seta o valor como inteiro.
     * 
     * @param value
     */
    void setIntValue(int value);

    /**
     * Seta o valor em forma String no item de contexto. Não dispara o um evento do java.beans se for
     * atribuído o mesmo valor.
     * 
     * @param value - Valor a ser inserido(alterado) no item de contexto.
     */
    void setValue(String value);
    
    /**
     * Seta o valor em forma String no item de contexto.
     * 
     * @param value - Valor a ser inserido(alterado) no item de contexto.
     * @param force - Se TRUE e o valor já existir dispara um evento do java.beans.
     */
    void setValue(String value, boolean force);
    
    /**
     * Seta o Object como parâmetro.
     * 
     * @param object
     */
    void setObject(Object object);
}
