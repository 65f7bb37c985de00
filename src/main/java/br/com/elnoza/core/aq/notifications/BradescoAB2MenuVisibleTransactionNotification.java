/*
 * Notification that pairs a transaction id with a visible flag. Both are set by the constructor
 * and can be changed later through setters, so any holder of the instance sees those later
 * changes.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoAB2MenuVisibleTransactionNotification extends BradescoNotification {

	/**
	 * Both initial values are overwritten by the constructor, so null and true only remain when a
	 * caller passes them.
	 */
	private String idTransaction = null;
	private boolean visible = Boolean.TRUE; 

	public BradescoAB2MenuVisibleTransactionNotification(String new_idTransaction, boolean new_visible_state) {	
		super();
		this.idTransaction = new_idTransaction;
		this.visible = new_visible_state;
	}

	public boolean isVisible() {

		return visible;
	}

	public void setVisible(boolean visibleState) {

		this.visible = visibleState;
	}

	public String getIdTransaction() {

		return idTransaction;
	}

	public void setIdTransaction(String newIdTransaction) {

		this.idTransaction = newIdTransaction;
	}

}
