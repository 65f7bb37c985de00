/*
 * Base for HTTP driver errors; its two constructors forward an error code, an optional cause and
 * any number of argument objects unchanged to the superclass.
 */
package br.com.elnoza.core.aq.exceptions;

/**
 * Exception generated when a HTTP error occurs.
 *
 */
public class HttpDriverException extends BradescoException {
	
	private static final long serialVersionUID = 8453371094726052665L;

	public HttpDriverException(String code, Object... args) {
        super(code, args);
    }
 
	public HttpDriverException(String code, Throwable cause, Object... args) {
        super(code, cause, args);
    }
	
}
