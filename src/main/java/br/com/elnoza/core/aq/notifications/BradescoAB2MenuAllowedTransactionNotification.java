/*
 * Notification that pairs a transaction id with an allowed flag. Both are set by the constructor
 * and can be changed later through setters, so any holder of the instance sees those later
 * changes.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoAB2MenuAllowedTransactionNotification extends BradescoNotification {

	/**
	 * Both initial values are overwritten by the constructor, so null and true only remain when a
	 * caller passes them.
	 */
	private String idTransaction = null;
	private boolean allowed = Boolean.TRUE; 

	public BradescoAB2MenuAllowedTransactionNotification(String new_idTransaction, boolean new_allowed_state) {	
		super();
		this.idTransaction = new_idTransaction;
		this.allowed = new_allowed_state;
	}

	public boolean isAllowed() {

		return allowed;
	}

	public void setAllowed(boolean allowedState) {

		this.allowed = allowedState;
	}


	public String getIdTransaction() {

		return idTransaction;
	}

	public void setIdTransaction(String newIdTransaction) {

		this.idTransaction = newIdTransaction;
	}

}
