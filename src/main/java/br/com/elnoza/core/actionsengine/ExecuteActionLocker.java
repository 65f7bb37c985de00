package br.com.elnoza.core.actionsengine;

/**
 * 
 * <B>META INFORMA&Ccedil;&Atilde;O</B>
 * <P>
 * Pontos de lock e unlock da execucao de acoes. Nesta implementacao os metodos nao tem efeito.
 * </P>
 *
 */
public final class ExecuteActionLocker {
	
	/**
	 * Construtor.
	 */
	private ExecuteActionLocker() {
	}
	
	/**
	 * Lock; sem efeito.
	 */
	public static void lock() {
	}
	
	/**
	 * Unlock; sem efeito.
	 */
	public static synchronized void unlock() {
	}


}
