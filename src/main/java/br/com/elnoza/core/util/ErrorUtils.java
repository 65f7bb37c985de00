package br.com.elnoza.core.util;

/**
 * Utilitário para tratar erros.
 */
public class ErrorUtils {

	/**
	 * Retorna uma descrição do stack trace de uma exceção.
	 * 
	 * @param e
	 * @return
	 */
	public static String getStackTraceAsString(final Throwable e) {
		if (e == null)
			return "";
		final StringBuilder exTrace = new StringBuilder();
		exTrace.append(e).append("\n");
		exTrace.append(getStackTraceAsString(e.getStackTrace()));

		return exTrace.toString();
	}

	/**
	 * Obtem descrição do stack trace (em String) a partir object StackTraceElement.
	 * 
	 * @param stackTrace
	 * @return
	 */
	public static String getStackTraceAsString(
			final StackTraceElement[] stackTrace) {
		if (stackTrace == null || stackTrace.length == 0)
			return "";
		final StringBuilder sb = new StringBuilder();
		for (final StackTraceElement el : stackTrace) {
			sb.append("\t").append(el).append("\n");
		}

		return sb.toString();
	}
	
	/**
	 * Recupera a causa raiz associada a uma exceção se houver.
	 * Por exemplo, em uma estrutura de exceções como na seguinte sequência:
	 * 
	 * <pre>
	 * Level 1
	 *         Aborted by:
	 * Level 2
	 *         Caused by:
	 * Level 3
	 * </pre>
	 * 
	 * Essa função retornaria a exceção do 'Level 3', ignorando os demais níveis.
	 * Se a exceção não possuir causa, retorna <b>null</b>.
	 * 
	 * @param t
	 * @return
	 */
	public static Throwable getCause(final Throwable t) {
		if (t == null)
			return null;
		Throwable cause = t.getCause();
		if (cause == null)
			return null;
		while (cause.getCause() != null) {
			cause = cause.getCause();
		}
		return cause;
	}
	
	/**
	 * Recupera a causa raiz associada a uma exceção se houver, e caso contrário, retorna a própria exceção.
	 * Por exemplo, em uma estrutura de exceções como na seguinte sequência:
	 * 
	 * <pre>
	 * Level 1
	 *         Aborted by:
	 * Level 2
	 *         Caused by:
	 * Level 3
	 * </pre>
	 * 
	 * Essa função retornaria a exceção do 'Level 3', ignorando os demais níveis.
	 * Se a exceção não possuir causa, retorna o próprio.
	 * 
	 * @param t
	 * @return
	 */
	public static Throwable getCauseOrSelf(final Throwable t) {
		final Throwable ret = getCause(t);
		return ret == null ? t : ret;		
	}
}
