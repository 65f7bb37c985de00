package br.com.elnoza.core.contextImpl.items;

/**
 * The Class AbstractContextItem.
 */
public abstract class AbstractContextItem {
	
	/** The recoverable id. */
	private String recoverableId;
	
	/** The automatic. */
	private boolean automatic;
	
	/**
	 * Sets the recoverable id.
	 *
	 * @param contextId the new recoverable id
	 */
	public void setRecoverableId(String contextId) {
		// Stored as given, with no check for null or empty. The automatic flag beside it stays
		// false until setAutomatic is called.
		this.recoverableId = contextId;
	}
	
	/**
	 * Gets the recoverable id.
	 *
	 * @return the recoverable id
	 */
	public String getRecoverableId() {
		return recoverableId;
	}
	
	/**
	 * Checks if is automatic.
	 *
	 * @return true, if is automatic
	 */
	public boolean isAutomatic() {
		return automatic;
	}
	
	/**
	 * Sets the automatic.
	 *
	 * @param automatic the new automatic
	 */
	public void setAutomatic(boolean automatic) {
		this.automatic = automatic;
	}
}
