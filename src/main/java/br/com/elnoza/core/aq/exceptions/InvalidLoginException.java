/*
 * Flags a rejected login as a LoginException subtype; each constructor forwards to the
 * LoginException constructor with the same parameters, so the field-clearing flags stay true
 * unless the six-argument form sets them, and no initial cause is ever recorded.
 */
package br.com.elnoza.core.aq.exceptions;

/**
 * Exception thrown when an invalid login is detected.
 *
 */
public class InvalidLoginException extends LoginException {

	public InvalidLoginException (String message) {
		super(message);	
	}

	public InvalidLoginException (String message, String details) {
		super(message, details);	
	}

	public InvalidLoginException (String message, String details, String fwCode) {
		super(message, details, fwCode);	
	}

	public InvalidLoginException (String shortMessage, String message, String details, String fwCode) {
		super(shortMessage, message, details, fwCode);	
	}
	
    public InvalidLoginException (String shortMessage, String message, String details, String fwCode, boolean cleanUserField, boolean cleanPasswordField) {
        super(shortMessage, message, details, fwCode, cleanUserField, cleanPasswordField);  
    }
}
