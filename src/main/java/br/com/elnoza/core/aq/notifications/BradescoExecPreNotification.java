/*
 * Notification with no data; its class alone is what receivers can match on.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoExecPreNotification extends BradescoNotification {
	
	public BradescoExecPreNotification() {
		super();
	}
}
