package br.com.elnoza.core.aq.persistence;

/**
 * Excecao de uso relacionada à manipulacao de operações de persistencia
 */
public class BradescoPersistenceManagerException
		extends BradescoPersistenceException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Construtor padrao de excecoes
	 */
	public BradescoPersistenceManagerException(){
	}// BradescoPersistenceManagerException

	/**
	 * @param message
	 * @param cause
	 */
	public BradescoPersistenceManagerException(final String message, final Throwable cause){
		// The base constructor logs and records the SQL error code when the cause is a
		// SQLException.
		super(message, cause);
	}// BradescoPersistenceManagerException

	/**
	 * @param message
	 */
	public BradescoPersistenceManagerException(final String message){
		super(message);
	}// BradescoPersistenceManagerException

	/**
	 * @param excecao
	 */
	public BradescoPersistenceManagerException(final Throwable excecao){
		// excecao must not be null, because the base reads its message for the log.
		super(excecao);
	}// BradescoPersistenceManagerException
}// BradescoPersistenceManagerException
