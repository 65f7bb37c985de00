package br.com.elnoza.core.aq.exceptions;

/**
 * Exception thrown when some data cannot be processed.
 *
 */
public class InvalidDataException extends DataContainerException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The message is forwarded as the parent's error code.
	 */
	public InvalidDataException (String message) {
		super(message);
	}
}
