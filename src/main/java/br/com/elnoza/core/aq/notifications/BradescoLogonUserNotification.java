/*
 * Carries the user info for a logon; the no-argument constructor leaves it null until it is set.
 */
package br.com.elnoza.core.aq.notifications;

import br.com.elnoza.core.beans.UserInfoBean;

public class BradescoLogonUserNotification extends BradescoNotification {

	private UserInfoBean user = null;

	public BradescoLogonUserNotification(UserInfoBean newUser) {
		super();
		user = newUser;
	}

	public BradescoLogonUserNotification() {
		super();
	}

	public UserInfoBean getUserInfo() {
		return user;
	}

	/**
	 * Replaces the bean that getUserInfo returns.
	 */
	public void setUserSession(UserInfoBean newUser) {
		user = newUser;
	}
}
