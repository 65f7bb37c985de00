package br.com.elnoza.core.aq.context;

/**
 * Contexto da sessão
 * 
 */
public interface ISessionContext extends IContext {

}
