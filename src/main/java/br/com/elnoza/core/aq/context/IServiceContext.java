package br.com.elnoza.core.aq.context;

/**
 * Contexto local de {@link IService}.
 * 
 */
public interface IServiceContext extends IContext {

}
