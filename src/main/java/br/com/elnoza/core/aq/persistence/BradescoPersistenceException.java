/*
 * Checked base exception for the persistence layer, extended by the manager, connection and
 * transaction exceptions. Each constructor logs at ERROR through the service provider's log
 * manager while the exception is built. The message-and-cause form also records the vendor error
 * code when the cause is a JDBC SQLException.
 */
package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.sql.SQLException;
import java.sql.SQLTimeoutException;

/**
 * Excecao generica da camada de persistencia. Guarda o codigo de erro quando a causa é uma SQLException.
 */
public class BradescoPersistenceException
		extends Exception
{

	/*******************************************************************************
	 * ATRIBUTOS 
	 ******************************************************************************/

	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 unless the message-and-cause constructor received an SQLException or a subclass of
	 * it as the cause.
	 */
	private int errorCode;

	/*******************************************************************************
	 * CONSTRUTOR 
	 ******************************************************************************/

	/**
	 * Normal construtor for bean occorrences.
	 */
	public BradescoPersistenceException(){
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "An exception occured.");
	}// BradescoPersistenceException

	/**
	 * @param message
	 * @param cause
	 */
	public BradescoPersistenceException(final String message, final Throwable cause){
		super(message, cause);
		
		// SQLTimeoutException is a subclass of SQLException, so both branches read the same
		// getErrorCode value; any other cause leaves errorCode at 0.
		if(cause instanceof java.sql.SQLTimeoutException){
			SQLTimeoutException timeoutCause = (SQLTimeoutException) cause; 
			errorCode = timeoutCause.getErrorCode();
		}// if
		else if(cause instanceof java.sql.SQLException)
		{
			SQLException sqlCause = (SQLException) cause;
			errorCode = sqlCause.getErrorCode();
		}// else if
		
		// Cause must be non-null since its message is read; the cause object is also handed to the
		// log writer along with the text.
		ServiceProvider.getInstance().getLogManager().write(
				this
				, ILogManager.ERROR
				, new StringBuilder()
						.append("An exception occured (")
						.append(message)
						.append("): ")
						.append(cause.getMessage()).toString(),cause);
	}// BradescoPersistenceException

	/**
	 * @param message
	 */
	public BradescoPersistenceException(final String message){
		super(message);
		ServiceProvider.getInstance()
			.getLogManager()
			.write(
					this
					, ILogManager.ERROR
					, new StringBuilder()
						.append("An exception occured: ")
						.append(message)
						.toString());
	}// BradescoPersistenceException

	/**
	 * @param cause
	 */
	public BradescoPersistenceException(final Throwable cause){
		super(cause);
		// Cause must be non-null; no error code is taken on this path, so getErrorCode returns 0
		// even when the cause is an SQLException.
		ServiceProvider.getInstance()
			.getLogManager()
				.write(
						this
						, ILogManager.ERROR
						, new StringBuilder()
							.append("An exception occured: ")
							.append(cause.getMessage())
							.toString(),cause);
	}// BradescoPersistenceException
	
	/**
	 * @return the errorCode
	 */
	public int getErrorCode()
	{
		return errorCode;
	}//getErrorCode
}// BradescoPersistenceException
