package br.com.elnoza.core.aq.persistence;

/**
 * Excecao de uso relacionada à manipulacao de operações de transacao
 */
public final class BradescoPersistenceTransactionException extends BradescoPersistenceException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Construtor padrao de excecoes
	 */
	public BradescoPersistenceTransactionException(){
	}// BradescoPersistenceTransactionException

	/**
	 * @param message
	 * @param cause
	 */
	public BradescoPersistenceTransactionException(final String message, final Throwable cause){
		// The base constructor logs and records the SQL error code when the cause is a
		// SQLException.
		super(message, cause);
	}// BradescoPersistenceTransactionException

	/**
	 * @param message
	 */
	public BradescoPersistenceTransactionException(final String message){
		super(message);
	}// BradescoPersistenceTransactionException

	/**
	 * @param excecao
	 */
	public BradescoPersistenceTransactionException(final Throwable excecao){
		// excecao must not be null, because the base reads its message for the log.
		super(excecao);
	}// BradescoPersistenceTransactionException

}// BradescoPersistenceTransactionException
