/*
 * Notification with no data; its class alone is what receivers can match on.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoAB2KillFocusNotification extends BradescoNotification {

	public BradescoAB2KillFocusNotification() {
		super();
	}
}
