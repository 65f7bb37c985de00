/*
 * User session notification built from a session object, which is passed unchanged to the parent
 * constructor.
 */
package br.com.elnoza.core.aq.notifications;

import br.com.elnoza.core.aq.service.IUserSession;

public class BradescoCreateUserSessionNotification extends BradescoUserSessionNotification{
	public BradescoCreateUserSessionNotification(IUserSession newUserSession) {
		super(newUserSession);
	}
}
