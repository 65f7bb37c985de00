package br.com.elnoza.core.aq.exceptions;

import java.util.List;

/**
 * Questionable situation based on the abnormal use of a method.<br/>
 * Event detected at Driver level and caused by a business condition.
 *<p/>
 *
 */
public class DriverIllegalStateBusinessException extends DriverIllegalStateNotResumableException
{
	private static final long serialVersionUID = 1L;

    /**
     * The parent declares no no-argument constructor, so neither can this class; every instance
     * gets an error code argument. Catching DriverIllegalStateNotResumableException also catches
     * this class.
     */
    public DriverIllegalStateBusinessException ( String sErrorCode )
    {
        super ( sErrorCode );
    }

    /**
     * The second argument is the cause, not a default message.
     */
    public DriverIllegalStateBusinessException ( String sErrorCode, Throwable tCause )
    {
        super ( sErrorCode, tCause );
    }

    public DriverIllegalStateBusinessException ( String sErrorCode, String sDefaultMessage )
    {
        super ( sErrorCode, sDefaultMessage );
    }

    public DriverIllegalStateBusinessException ( String sErrorCode, String sDefaultMessage, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, tCause );
    }

    public DriverIllegalStateBusinessException ( String sErrorCode, String sDefaultMessage, String param )
    {
        super ( sErrorCode, sDefaultMessage, param );
    }

    public DriverIllegalStateBusinessException ( String sErrorCode, String sDefaultMessage, String param, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, param, tCause );
    }

    public DriverIllegalStateBusinessException ( String sErrorCode, String sDefaultMessage, List<String> vParams )
    {
        super ( sErrorCode, sDefaultMessage, vParams );
    }

    public DriverIllegalStateBusinessException ( String sErrorCode, String sDefaultMessage, List<String> vParams, 
                                                        Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, vParams, tCause );
    }

    /**
     * Constructor that provides the list of {@link Message} to this exception.
     * @param vMessages List of <code>Message</code>.
     */
    public DriverIllegalStateBusinessException ( List<BradescoBranchException.Message> vMessages )
    {
        super ( vMessages );
    }   // constructor

}   // class DriverIllegalStateBusinessException
