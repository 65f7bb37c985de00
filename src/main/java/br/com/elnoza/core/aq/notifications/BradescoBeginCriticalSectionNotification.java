/*
 * Notification with no data; its class alone is what receivers can match on.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoBeginCriticalSectionNotification extends
		BradescoNotification {
	public BradescoBeginCriticalSectionNotification() {
		super();
	}
}
