/*
 * Narrows HttpDriverException to HTTP communication failures; both constructors pass the code,
 * optional cause and varargs arguments straight to HttpDriverException, so catching the parent
 * also catches this.
 */
package br.com.elnoza.core.aq.exceptions;

/**
 * Exception generated when a HTTP communication error occurs.
 *
 */
public class HttpDriverCommunicationException extends HttpDriverException {
	
	private static final long serialVersionUID = 8453371094726052665L;

	public HttpDriverCommunicationException(String code, Object... args) {
        super(code, args);
    }

	public HttpDriverCommunicationException(String code, Throwable cause, Object... args) {
        super(code, cause, args);
    }
	
}
