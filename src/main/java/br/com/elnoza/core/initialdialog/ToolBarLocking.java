package br.com.elnoza.core.initialdialog;

/**
 * Controlar locks dos botoes.
 *
 */
public class ToolBarLocking {

	/**
	 * Shared by the toolbar buttons. A caller that got LOCK_SUCCESSFULL must call freeLock, or
	 * every button stays blocked.
	 */
	private static Boolean locked = Boolean.FALSE;
	
	/** locked exclusive. */
	public static boolean LOCK_SUCCESSFULL = true;
	
	/** lock fail. */
	public static boolean LOCK_UNSUCCESSFULL = false;
	
	/**
     * Lock exclusive implementation.
     * @return true if lock was successfull, false if not.
     */
    protected static synchronized boolean tryAndLock() {
		if (locked) {
			return LOCK_UNSUCCESSFULL;
		} else {
			locked = Boolean.TRUE;
			return LOCK_SUCCESSFULL;
		} 
	}
	
	/** Used to free the lock. */
	protected static synchronized void freeLock() {
		locked = Boolean.FALSE;
	}
}
