package br.com.elnoza.core.aq.exceptions;

/**
 * Exception thrown when it is not possible to deserialize data.
 *
 */
public class DeserializationException extends DataContainerException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * This is the only constructor, and its value is passed on as the error code.
	 */
	public DeserializationException ( String sErrorCode )
    {
        super ( sErrorCode );
    }

}   // class DeserializationException
