package br.com.elnoza.core.aq.exceptions;

/**
 * This exception is thrown when a node of a particular structure is not found.
 *
 */

public class NodeNotFoundException extends DataContainerException {

	private static final long serialVersionUID = 1L;

	/**
	 * The message is passed on as the parent's error code.
	 */
	public NodeNotFoundException (String message) {
		super(message);
	}
	
}
