/*
 * Notification carrying a single ignore flag, set at construction and read through isIgnored.
 * There is no setter, so the flag cannot change afterwards.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoAB2IgnoreNotification extends BradescoNotification {

	private boolean ignore = Boolean.FALSE;
	
	public BradescoAB2IgnoreNotification(boolean ignoreNotification) {
		super();
		this.ignore = ignoreNotification;
	}

	public boolean isIgnored() {
		return ignore;
	}

}
