package br.com.elnoza.core.tip.client;

/**
 * <p> Define as exceções que podem ser lançadas ao se tentar utilizar a 
 * integração com o OCEAN.
 * 
 */
public class TipClientException extends Exception
{
	/**
	 * Defaul uid.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Cria uma exceção desconhecida.
	 */
	public TipClientException()
	{
		super();
	}

	/**
	 * Cria uma exceção a partir de uma propria.
	 * 
	 * @param throwable
	 *            falha que originou a exceção
	 */
	public TipClientException(Throwable throwable)
	{
		// With only a cause, getMessage returns the cause's toString(), which is what callers
		// write to the log.
		super(throwable);
	}

	/**
	 * Cria uma exceção.
	 * 
	 * @param message
	 *            mensagem da exceção.
	 */
	public TipClientException(String message)
	{
		super(message);
	}

	/**
	 * Cria uma exceção.
	 * 
	 * @param message
	 *            mensagem da exceção.
	 * @param cause
	 *            falha que originou a exceção
	 */
	public TipClientException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
