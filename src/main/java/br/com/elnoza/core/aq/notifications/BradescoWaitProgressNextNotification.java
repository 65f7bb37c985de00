/*
 * A wait-progress message that also carries an integer value, set at construction.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoWaitProgressNextNotification extends BradescoWaitProgressMessageNotification {
	
	private int value = 0;
	
	public BradescoWaitProgressNextNotification(String newMessage, int newValue) {
		super(newMessage);
		value = newValue;
	}
	
	public int getValue() {
		return value;
	}
}
