/*
 * Error type built from a code plus varargs arguments, with an optional cause placed between them.
 * Both constructors forward everything to the superclass unchanged.
 */
package br.com.elnoza.core.aq.exceptions;

public class ParallelFwDriverException extends BradescoException {

	private static final long serialVersionUID = -585760478828889985L;

	public ParallelFwDriverException(String code, Object... args) {
		super(code, args);
	}
	
	public ParallelFwDriverException(String code, Throwable cause, Object... args) {
		super(code, cause, args);
	}
	
}
