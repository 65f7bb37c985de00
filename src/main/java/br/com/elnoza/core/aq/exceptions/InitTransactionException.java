package br.com.elnoza.core.aq.exceptions;

/**
 * Checked exception outside the parent hierarchy of the other classes here, so callers must
 * declare or catch it.
 */
public class InitTransactionException extends Exception {

	private static final long serialVersionUID = 1L;
	/**
	 * Set only by the (String, Object) constructor and null otherwise. It is not transient, so
	 * serializing needs a Serializable caller.
	 */
	private Object objectCaller;
	
	/**
	 * Initializes a new instance of the exception.
	 */
	public InitTransactionException (){}
	
	/**
	 * Initializes a new instance of the exception with a specified message and a reference to the inner exception that is the cause of this
	 * exception.
	 * @param message Clarifying message for the exception.
	 * @param cause Reference to the inner exception that is the cause for this exception.
	 */
	public InitTransactionException ( String message, Throwable cause ) {
		super( message, cause );
	}
	
	/**
	 * Initializes a new instance of the exception with a specified message.
	 * @param message Clarifying message for the exception.
	 */
	public InitTransactionException ( String message ) {
		super( message );
	}

	/**
	 * Initializes a new instance of the exception with a reference to the inner exception that is the cause of this exception.
	 * @param cause Reference to the inner exception that is the cause for this exception.
	 */
	public InitTransactionException ( Throwable cause ) {
		super( cause );
	}
	
	/**
	 * Initializes a new instance of the exception with a specified message and the calling object.
	 * @param message Clarifying message for the exception.
	 * @param ObjCaller Calling object.
	 */
	public InitTransactionException(String message, Object ObjCaller) {
		// A Throwable passed second goes to the (String, Throwable) constructor instead and
		// becomes the cause, not the caller.
		super(message);
		objectCaller = ObjCaller;
	}
	
	/**
	 * Method to get the caller object.
	 * @return Caller object.
	 */
	public Object getObjectCaller() {
		return objectCaller;
	}
}
