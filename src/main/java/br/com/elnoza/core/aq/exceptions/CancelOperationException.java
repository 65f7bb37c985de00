/*
 * Signals that the current operation has been canceled, and, as an OperationException subtype, is
 * also caught by handlers for that type. Each constructor only forwards its arguments unchanged to
 * the OperationException constructor of the same shape and keeps no state of its own, so codes,
 * messages, parameters and causes behave exactly as in the superclass. The overloads combine an
 * error code, a default message, one parameter string or a list of them, and an optional cause; a
 * list of Message objects can be given instead.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

/**
 * Exception thrown to notify the system as a whole that the current operation
 * has been <i>canceled</i>.
 *
 */
public class CancelOperationException extends OperationException {
	
	private static final long serialVersionUID = 1L;

	public CancelOperationException (  )
    {
        super (  );
    }

    public CancelOperationException ( String sErrorCode )
    {
        super ( sErrorCode );
    }

    public CancelOperationException ( String sErrorCode, Throwable tCause )
    {
        super ( sErrorCode, tCause );
    }

    public CancelOperationException ( String sErrorCode, String sDefaultMessage )
    {
        super ( sErrorCode, sDefaultMessage );
    }

    public CancelOperationException ( String sErrorCode, String sDefaultMessage, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, tCause );
    }

    public CancelOperationException ( String sErrorCode, String sDefaultMessage, String param )
    {
        super ( sErrorCode, sDefaultMessage, param );
    }

    /**
     * A single param and a List of params are separate overloads; use the list form when more than
     * one parameter string must travel with the code.
     */
    public CancelOperationException ( String sErrorCode, String sDefaultMessage, 
                                      String param, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, param, tCause );
    }

    public CancelOperationException ( String sErrorCode, String sDefaultMessage, 
                                      List<String> vParams )
    {
        super ( sErrorCode, sDefaultMessage, vParams );
    }

    public CancelOperationException ( String sErrorCode, String sDefaultMessage, 
                                      List<String> vParams, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, vParams, tCause );
    }

    /**
     * Constructor that provides the list of {@link Message} to this exception.
     * @param vMessages List of <code>Message</code>.
     */
    public CancelOperationException ( List<BradescoBranchException.Message> vMessages )
    {
        // The whole message list goes to the superclass as given, with no code or cause added
        // here.
        super ( vMessages );
    }   // constructor
}   // class CancelOperationException
