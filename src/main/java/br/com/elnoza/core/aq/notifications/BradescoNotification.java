/*
 * Abstract root of every notification routed to observers; subclasses add their payload.
 */
package br.com.elnoza.core.aq.notifications;

public abstract class BradescoNotification {
	
	public BradescoNotification() {
		super();
	}
	
	/**
	 * Accepts any object.
	 */
	protected boolean evaluate(Object obj) {
		return true;
	}
	
}
