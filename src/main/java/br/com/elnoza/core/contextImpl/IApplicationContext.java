package br.com.elnoza.core.contextImpl;

import br.com.elnoza.core.aq.context.IContext;

/**
 * Contexto de um Aplicativo.
 * 
 */
public interface IApplicationContext extends IContext {

}
