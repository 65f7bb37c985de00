/*
 * Unchecked exception for failures while reading mapping data for the DAO layer. Every constructor
 * writes an ERROR entry through the service provider's log manager while the exception is being
 * built, so creating one produces a log line even if it is never thrown. Message and cause are
 * passed to RuntimeException unchanged.
 */
package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

/**
 * Excecao de uso relacionada à manipulacao de informacoes das chamadas e procedimentos da camada DAO
 */
public final class BradescoMappingPersistenceException
		extends RuntimeException
{

	/***************************************************************************
	 * ATRIBUTOS 
	 **************************************************************************/

	private static final long serialVersionUID = 1L;

	/***************************************************************************
	 * CONSTRUTOR 
	 **************************************************************************/

	/**
	 * Normal construtor for mapping occurrences.
	 */
	public BradescoMappingPersistenceException(){
		// The no-argument form keeps a null message and cause, so only the fixed text is logged.
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "An exception occured.");
	}// BradescoMappingPersistenceException

	/**
	 * @param message
	 * @param cause
	 */
	public BradescoMappingPersistenceException(final String message, final Throwable cause){
		super(message, cause);
		// The log text wraps the message in parentheses before the cause's message; cause must be
		// non-null because its message is read here.
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR,
				new StringBuilder().append("An exception occured (").append(message).append("): ").append(cause.getMessage()).toString());
	}// BradescoMappingPersistenceException

	/**
	 * @param message
	 */
	public BradescoMappingPersistenceException(final String message){
		super(message);
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, new StringBuilder().append("An exception occured: ").append(message).toString());
	}// BradescoMappingPersistenceException

	/**
	 * @param cause
	 */
	public BradescoMappingPersistenceException(final Throwable cause){
		super(cause);
		// Cause must be non-null; only its message reaches the log writer, not the cause object
		// itself.
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, new StringBuilder().append("An exception occured: ").append(cause.getMessage()).toString());
	}// BradescoMappingPersistenceException

}// BradescoMappingPersistenceException
