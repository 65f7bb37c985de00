package br.com.elnoza.core.aq.exceptions;

import java.util.List;

/**
 * Superclass for all Driver Exceptions that signal an event from which the Driver layers can recover to
 * process.
 *<p/>
 *
 */
public class DriverResumableException extends DriverException {
	
	private static final long serialVersionUID = 1L;

    /**
     * Sibling of DriverNotResumableException. The resumable status comes from the type alone,
     * since no flag is set here.
     */
    public DriverResumableException (  )
    {
        super (  );
    }

    public DriverResumableException ( String sErrorCode )
    {
        super ( sErrorCode );
    }

    /**
     * The second argument is the cause, not a default message.
     */
    public DriverResumableException ( String sErrorCode, Throwable tCause )
    {
        super ( sErrorCode, tCause );
    }

    public DriverResumableException ( String sErrorCode, String sDefaultMessage )
    {
        super ( sErrorCode, sDefaultMessage );
    }

    public DriverResumableException ( String sErrorCode, String sDefaultMessage, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, tCause );
    }

    public DriverResumableException ( String sErrorCode, String sDefaultMessage, String param )
    {
        super ( sErrorCode, sDefaultMessage, param );
    }

    public DriverResumableException ( String sErrorCode, String sDefaultMessage, String param, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, param, tCause );
    }

    public DriverResumableException ( String sErrorCode, String sDefaultMessage, List<String> vParams )
    {
        super ( sErrorCode, sDefaultMessage, vParams );
    }

    public DriverResumableException ( String sErrorCode, String sDefaultMessage, List<String> vParams, 
                                      Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, vParams, tCause );
    }

    /**
     * Constructor that provides the list of {@link Message} to this exception.
     * @param vMessages List of <code>Message</code>.
     */
    public DriverResumableException ( List<BradescoBranchException.Message> vMessages )
    {
        super ( vMessages );
    }   // constructor

}   // class DriverResumableException
