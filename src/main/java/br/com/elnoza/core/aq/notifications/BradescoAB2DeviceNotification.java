/*
 * Notification carrying a single event name, set once by the constructor and returned unchanged by
 * getEventName.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoAB2DeviceNotification extends BradescoNotification {

	private String event;

	public BradescoAB2DeviceNotification(String eventName) {
		super();
		this.event = eventName;
	}

	public String getEventName() {
		return event;
	}
}
