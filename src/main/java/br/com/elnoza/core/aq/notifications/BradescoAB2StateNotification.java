/*
 * Notification carrying an integer status. STARTED and STOPPED are the named values, but any int
 * is stored without a check.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoAB2StateNotification extends BradescoNotification {

	public static final int STARTED = 1;
	public static final int STOPPED = 0;

	private int status = STOPPED;
	
	public BradescoAB2StateNotification(int newStatus) {
		super();
		this.status = newStatus;
	}
	
	public int getStatus() {
		return status;
	}
}
