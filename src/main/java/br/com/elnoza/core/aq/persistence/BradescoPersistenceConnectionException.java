package br.com.elnoza.core.aq.persistence;

/**
 * Excecao de uso relacionada à manipulacao de operações de connection
 */
public final class BradescoPersistenceConnectionException extends BradescoPersistenceManagerException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Construtor padrao de excecoes
	 */
	public BradescoPersistenceConnectionException(){
	}// BradescoPersistenceConnectionException

	/**
	 * @param message
	 * @param cause
	 */
	public BradescoPersistenceConnectionException(final String message, final Throwable cause){
		// The parent constructor logs and records the SQL error code when the cause is a
		// SQLException.
		super(message, cause);
	}// BradescoPersistenceConnectionException

	/**
	 * @param message
	 */
	public BradescoPersistenceConnectionException(final String message){
		super(message);
	}// BradescoPersistenceConnectionException

	/**
	 * @param excecao
	 */
	public BradescoPersistenceConnectionException(final Throwable excecao){
		// excecao must not be null, because the parent reads its message for the log.
		super(excecao);
	}// BradescoPersistenceConnectionException

}// BradescoPersistenceConnectionException
