/*
 * User session notification built with no session, through the parent's no-argument constructor.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoDeleteUserSessionNotification extends BradescoUserSessionNotification{
	public BradescoDeleteUserSessionNotification() {
		super();
	}
}
