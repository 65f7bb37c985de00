package br.com.elnoza.core.aq.context;

/**
 * Contexto local de CustomPanels.
 * 
 */
public interface ICustomPanelContext extends IDialogContext {

}
