/*
 * A message notification that is always normal-type and low-priority.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoSplashMessageNotification extends BradescoMessageNotification {
	
	public BradescoSplashMessageNotification(String newMessage) {
		super(newMessage, MESSAGE_NORMAL_TYPE);
	}

}
