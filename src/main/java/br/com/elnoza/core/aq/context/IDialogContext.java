package br.com.elnoza.core.aq.context;

/**
 * Contexto local de {@link JDialog}.
 * 
 */
public interface IDialogContext extends IContext {

}
