package br.com.elnoza.core.aq.exceptions;

/**
 * @description Login exception for contingency situations.
 *
 */
public class ContingencyLoginException extends LoginException {

	/**
	 * Only the message is set; details, fwCode and the initial cause stay null, and both clean
	 * flags stay true.
	 */
	public ContingencyLoginException (String message) {
		super(message);	
	}
	
}
