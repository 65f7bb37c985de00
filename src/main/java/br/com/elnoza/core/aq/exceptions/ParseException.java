/*
 * Data container error carrying only a message, passed straight to the superclass.
 */
package br.com.elnoza.core.aq.exceptions;

public class ParseException extends DataContainerException {

	private static final long serialVersionUID = 1L;
	
	public ParseException(String message) {
		super(message);
	}

}
