/*
 * Notification carrying one flag, set by its only constructor, that tells whether the current menu
 * is allowed.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoAB2CurrentMenuAllowedNotification extends BradescoNotification {

	private boolean allowed = Boolean.TRUE; 

	public BradescoAB2CurrentMenuAllowedNotification(boolean habilita) {	
		super();
		allowed = habilita;
	}

	public boolean isAllowed() {		
		return allowed;
	}
}
