package br.com.elnoza.core.aq.exceptions;

/**
 * This exception is thrown when an operation is attempted on a <i>"not leaf"</i> structure.
 *
 */

public class NoLeafException extends DataContainerException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The message is passed on as the parent's error code.
	 */
	public NoLeafException (String message) {
		super(message);
	}
	
}
