/*
 * Notification carrying one status string from its constructor. The empty default is always
 * replaced, even when null is passed.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoAB2InitStartupNotification extends BradescoNotification {

	private String status = "";

	public BradescoAB2InitStartupNotification(String new_status) {
		super();
		this.status = new_status;
	}

	public String getStatus() {
		return status;
	}
}
