package br.com.elnoza.core.security;

import javax.security.auth.callback.Callback;
import javax.security.auth.login.LoginException;

/**
 * Callback capable of holding the login exception raised while the credentials are validated.
 * This Class is item of the communication with System to request authentication data.
 */
public class ExceptionCallback implements Callback {

	private LoginException exception = null;

	public LoginException getLoginException() {

			return exception;

	}

	public void setLoginException(final LoginException newException) {

		exception = newException;

	}

}
