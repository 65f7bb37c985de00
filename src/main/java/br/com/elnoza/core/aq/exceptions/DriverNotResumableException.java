package br.com.elnoza.core.aq.exceptions;

import java.util.List;

/**
 * Superclass for all Driver Exceptions that signal an event from which the Driver cannot recover.
 * <p/>
 * <b>Responsibility:</b> To signal that a <i>non-resumable</i> situation has occurred at Driver level.<br/>
 *<p/>
 *
 */
public class DriverNotResumableException extends DriverException {

	private static final long serialVersionUID = 1L;

    /**
     * Sibling of DriverResumableException, so one catch takes both only if it catches
     * DriverException. The type alone carries the status, since no flag is set here.
     */
    public DriverNotResumableException (  )
    {
        super (  );
    }

    public DriverNotResumableException ( String sErrorCode )
    {
        super ( sErrorCode );
    }

    /**
     * The second argument is the cause; this form sets no default message.
     */
    public DriverNotResumableException ( String sErrorCode, Throwable tCause )
    {
        super ( sErrorCode, tCause );
    }

    public DriverNotResumableException ( String sErrorCode, String sDefaultMessage )
    {
        super ( sErrorCode, sDefaultMessage );
    }

    public DriverNotResumableException ( String sErrorCode, String sDefaultMessage, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, tCause );
    }

    public DriverNotResumableException ( String sErrorCode, String sDefaultMessage, String param )
    {
        super ( sErrorCode, sDefaultMessage, param );
    }

    public DriverNotResumableException ( String sErrorCode, String sDefaultMessage, String param, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, param, tCause );
    }

    public DriverNotResumableException ( String sErrorCode, String sDefaultMessage, List<String> vParams )
    {
        super ( sErrorCode, sDefaultMessage, vParams );
    }

    public DriverNotResumableException ( String sErrorCode, String sDefaultMessage, List<String> vParams, 
                                         Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, vParams, tCause );
    }

    /**
     * Constructor that provides the list of {@link Message} to this exception.
     * @param vMessages List of <code>Message</code>.
     */
    public DriverNotResumableException ( List<BradescoBranchException.Message> vMessages )
    {
        super ( vMessages );
    }   // constructor

}   // class DriverNotResumableException
