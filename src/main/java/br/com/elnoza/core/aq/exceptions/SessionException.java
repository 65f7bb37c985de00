/*
 * Error built from a code plus varargs arguments, optionally with a cause, all forwarded unchanged
 * to the superclass.
 */
package br.com.elnoza.core.aq.exceptions;

public class SessionException extends BradescoException {

	private static final long serialVersionUID = 1L;

	public SessionException(String code, Object... args) {
		super(code, args);
	}
	
	public SessionException(String code, Throwable cause, Object... args) {
		super(code, cause, args);
	}
}
