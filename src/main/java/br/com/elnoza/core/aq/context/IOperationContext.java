package br.com.elnoza.core.aq.context;

/**
 * Contexto de operação.
 * 
 */
public interface IOperationContext extends IContext {

}
