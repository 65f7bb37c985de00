package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.exceptions.InitTransactionException;

/**
 * Define assinaturas de métodos comuns para implementação em drivers. Básico acesso a um driver, ou abertura e 
 * fechamento de comunicação.
 * 
 * 
 */
public interface IAccessDriver  {

	/**
	 * Only the opening call declares a checked failure; endTransaction cannot report one.
	 */
	public abstract void initTransaction(String nameReturn) throws InitTransactionException;

	public abstract void endTransaction(String nameReturn);

}
