package br.com.elnoza.core.actionsengine;

import br.com.elnoza.core.actionsengine.actionsfactory.IActionsFactory;

import java.beans.PropertyChangeListener;

/**
 * 
 * <B>META INFORMA&Ccedil;&Atilde;O</B>
 *<P>
 *Esta interface define m&eacute;todos para acessar Factories de a&ccedil;&otilde;es e registrar listeners
 * nelas.
 *</P>
 *
 */
public interface IActionsFactoryProvider { 
 
    /**
     * Adiciona um PropertyChangeListener para uma IActionsFactory, obtida atrav&eacute;s do seu alias no repositor de a&ccedil;&atilde;o.
     *  
     * @param alias 
     * @param listener 
     */
    void addActionPropertyChangeListener(String alias,
            PropertyChangeListener listener);

    /**
     * Remove um PropertyChangeListener para uma IActionsFactory, obtida atrav&eacute;s do seu alias no repositor de a&ccedil;&atilde;o.
     *  
     * @param alias 
     * @param listener 
     */
    void removeActionPropertyChangeListener(String alias,
            PropertyChangeListener listener);

    /**
     * Obt&eacute;m um IActionsFactory atrav&eacute;s do id do seu listener.
     *  
     * @param listenerId 
     * @return IActionsFactory
     */
    IActionsFactory getActionFactoryByListenerId(String listenerId);
    
}
