package br.com.elnoza.core.aq.exceptions;

import java.util.List;

/**
 * This exception is thrown when an operation somehow violates data
 * structure or an operation occurs on an illegal type of data.
 *
 */
public class DataContainerException extends BradescoBranchException {
	
	/**
	 * Fixed at 1 so serialized instances stay readable across compatible class changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * All constructors forward unchanged. The subclasses here with a single String argument pass
	 * that string in as the error code.
	 */
	public DataContainerException (  )
    {
        super (  );
    }

    public DataContainerException ( String sErrorCode )
    {
        super ( sErrorCode );
    }

    /**
     * With two arguments the second is the cause, and no default message is set.
     */
    public DataContainerException ( String sErrorCode, Throwable tCause )
    {
        super ( sErrorCode, tCause );
    }

    public DataContainerException ( String sErrorCode, String sDefaultMessage )
    {
        super ( sErrorCode, sDefaultMessage );
    }

    public DataContainerException ( String sErrorCode, String sDefaultMessage, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, tCause );
    }

    public DataContainerException ( String sErrorCode, String sDefaultMessage, String param )
    {
        super ( sErrorCode, sDefaultMessage, param );
    }

    public DataContainerException ( String sErrorCode, String sDefaultMessage, 
                                    String param, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, param, tCause );
    }

    /**
     * List form for several message parameters; the single-String form above covers exactly one.
     */
    public DataContainerException ( String sErrorCode, String sDefaultMessage, 
                                    List<String> vParams )
    {
        super ( sErrorCode, sDefaultMessage, vParams );
    }

    public DataContainerException ( String sErrorCode, String sDefaultMessage, 
                                    List<String> vParams, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, vParams, tCause );
    }

    /**
     * Constructor that provides the list of {@link Message} to this exception.
     * @param vMessages List of <code>Message</code>.
     */
    public DataContainerException ( List<BradescoBranchException.Message> vMessages )
    {
        super ( vMessages );
    }   // constructor

}   // class DataContainerException
