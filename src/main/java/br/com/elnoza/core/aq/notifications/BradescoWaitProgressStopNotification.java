/*
 * Carries only an empty message.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoWaitProgressStopNotification extends BradescoWaitProgressMessageNotification{
	
	public BradescoWaitProgressStopNotification() {
		super("");
	}

}
