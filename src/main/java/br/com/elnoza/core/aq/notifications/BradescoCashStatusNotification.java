/*
 * Notification carrying one cash-open flag set at construction. It defaults to false, but the
 * constructor always overwrites it.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoCashStatusNotification extends BradescoNotification {
	
	private boolean cashOpen = false;
	
	
	public BradescoCashStatusNotification(boolean newcashStatus) {
		super();
		this.cashOpen = newcashStatus;
	}


	public boolean isCashOpen() {
		return cashOpen;
	}

	
	
}
