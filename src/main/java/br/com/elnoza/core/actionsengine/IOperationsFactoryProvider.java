package br.com.elnoza.core.actionsengine;

import java.beans.PropertyChangeListener;

/**
 *
 * <B>META INFORMA&Ccedil;&Atilde;O</B>
 * <P>
 * Esta interface define m&eacute;todos para registrar listeners de opera&ccedil;&otilde;es no container de opera&ccedil;&otilde;es.
 * </P>
 *
 */
public interface IOperationsFactoryProvider {
    /**
     * Nome da propriedade das opera&ccedil;&otilde;es em execu&ccedil;&atilde;o no container de opera&ccedil;&otilde;es.
     */
    String OPERATION_RUNNING_PROPERTY = "OperationsRunning";

    /**
     * Adiciona um PropertyChangeListener para uma operation no container de opera&ccedil;&otilde;es.
     *
     * @param listenerId 
     * @param listener 
     */
    void addOperationPropertyChangeListener(String listenerId, PropertyChangeListener listener);

    /**
     * Remove um PropertyChangeListener para uma operation no container de opera&ccedil;&otilde;es.
     *
     * @param listenerId 
     * @param listener 
     */
    void removeOperationPropertyChangeListener(String listenerId, PropertyChangeListener listener);

    /**
     * Adiciona um PropertyChangeListener para mudan&ccedil;as no n&uacute;mero de opera&ccedil;&otilde;es do container.
     * 
     * @param listener 
     */
    void addOperationNumberChangeListener(PropertyChangeListener listener);

    /**
     * Remove um PropertyChangeListener para mudan&ccedil;as no n&uacute;mero de opera&ccedil;&otilde;es do container.
     * 
     * @param listener 
     */
    void removeOperationNumberChangeListener(PropertyChangeListener listener);

}
