/*
 * Marks a driver-level failure caused by an illegal argument and, by extending
 * DriverNotResumableException, puts it among the driver errors the driver cannot recover from. A
 * handler catching DriverNotResumableException or DriverException therefore also receives this
 * type. It adds no fields or logic: every constructor forwards its arguments to the matching
 * DriverNotResumableException constructor, which in turn forwards them to DriverException.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

/**
 * Questionable situation based on the use of illegal parameters (or arguments) at Driver level.
 * <p/>
 * Its behavior is <i>not-resumable</i>.
 *<p/>
 *
 */
public class DriverIllegalArgumentNotResumableException extends DriverNotResumableException
{
	private static final long serialVersionUID = 1L;

    public DriverIllegalArgumentNotResumableException (  )
    {
        super (  );
    }

    public DriverIllegalArgumentNotResumableException ( String sErrorCode )
    {
        super ( sErrorCode );
    }

    public DriverIllegalArgumentNotResumableException ( String sErrorCode, Throwable tCause )
    {
        super ( sErrorCode, tCause );
    }

    public DriverIllegalArgumentNotResumableException ( String sErrorCode, String sDefaultMessage )
    {
        super ( sErrorCode, sDefaultMessage );
    }

    public DriverIllegalArgumentNotResumableException ( String sErrorCode, String sDefaultMessage, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, tCause );
    }

    public DriverIllegalArgumentNotResumableException ( String sErrorCode, String sDefaultMessage, String param )
    {
        super ( sErrorCode, sDefaultMessage, param );
    }

    public DriverIllegalArgumentNotResumableException ( String sErrorCode, String sDefaultMessage, String param, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, param, tCause );
    }

    public DriverIllegalArgumentNotResumableException ( String sErrorCode, String sDefaultMessage, List<String> vParams )
    {
        super ( sErrorCode, sDefaultMessage, vParams );
    }

    /**
     * This form keeps the underlying exception as the cause while the code and parameter list
     * describe the illegal argument.
     */
    public DriverIllegalArgumentNotResumableException ( String sErrorCode, String sDefaultMessage, List<String> vParams, 
                                                        Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, vParams, tCause );
    }

    /**
     * Constructor that provides the list of {@link Message} to this exception.
     * @param vMessages List of <code>Message</code>
     */
    public DriverIllegalArgumentNotResumableException ( List<BradescoBranchException.Message> vMessages )
    {
        // The message list is passed up the chain as given, with no error code attached at this
        // level.
        super ( vMessages );
    }   // constructor

}   // class DriverIllegalArgumentNotResumableException
