package br.com.elnoza.core.aq.exceptions;

import java.util.List;

/**
 * Base Exception for cases in which an invalid use/state is detected by the driver.<br/>
 * <b>Responsibility:</b> To provide a base Exception with default non-resumable status.
 * <p/>
 *
 */
public class DriverIllegalStateNotResumableException extends DriverNotResumableException 
{
	private static final long serialVersionUID = 1L;

    /**
     * Unlike its parent, this class declares no no-argument constructor, so it and its subclasses
     * always take an error code argument. Catching it also catches
     * DriverIllegalStateBusinessException.
     */
    public DriverIllegalStateNotResumableException ( String sErrorCode )
    {
        super ( sErrorCode );
    }

    /**
     * The second argument is the cause, not a default message.
     */
    public DriverIllegalStateNotResumableException ( String sErrorCode, Throwable tCause )
    {
        super ( sErrorCode, tCause );
    }

    public DriverIllegalStateNotResumableException ( String sErrorCode, String sDefaultMessage )
    {
        super ( sErrorCode, sDefaultMessage );
    }

    public DriverIllegalStateNotResumableException ( String sErrorCode, String sDefaultMessage, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, tCause );
    }

    public DriverIllegalStateNotResumableException ( String sErrorCode, String sDefaultMessage, String param )
    {
        super ( sErrorCode, sDefaultMessage, param );
    }

    public DriverIllegalStateNotResumableException ( String sErrorCode, String sDefaultMessage, String param, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, param, tCause );
    }

    public DriverIllegalStateNotResumableException ( String sErrorCode, String sDefaultMessage, List<String> vParams )
    {
        super ( sErrorCode, sDefaultMessage, vParams );
    }

    public DriverIllegalStateNotResumableException ( String sErrorCode, String sDefaultMessage, List<String> vParams, 
                                                     Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, vParams, tCause );
    }

    /**
     * Constructor that provides the list of {@link Message} to this exception.
     * @param vMessages List of <code>Message</code>
     */
    public DriverIllegalStateNotResumableException ( List<BradescoBranchException.Message> vMessages )
    {
        super ( vMessages );
    }   // constructor

}   // class DriverIllegalStateNotResumableException
