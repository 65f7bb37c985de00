package br.com.elnoza.core.aq.exceptions;

/**
 * This exception is thrown when an operation is attempted on an invalid type of data.
 *
 */

public class IncorrectTypeException extends DataContainerException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The message is passed on as the parent's error code.
	 */
	public IncorrectTypeException (String message) {
		super(message);
	}
	
}
