/*
 * Root of the driver exception types: DriverResumableException and DriverNotResumableException
 * extend it, and it can be thrown itself when resumability is left undecided. It holds no state of
 * its own; the constants supply driver error code strings, and each constructor hands its
 * arguments unchanged to the superclass constructor with the same parameters.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

/**
 * Superclass for all Driver Exceptions.
 * Base class with undefined status of resumability.
 *
 */
public class DriverException extends BradescoBranchException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Public error code strings for driver failures, each a distinct DRV_ value; any of them fits
	 * the sErrorCode argument of the constructors here and in the driver subclasses.
	 */
	public static final String ILLEGAL_STATE_EX = "DRV_001";
	public static final String DRIVER_SECURE_START_ERROR = "DRV_002";
	public static final String DRIVER_SECURE_OPEN_ERROR = "DRV_003";
	public static final String DRIVER_OPEN_ERRO = "DRV_004";
	public static final String DRIVER_ACTION_NOT_EXIST = "DRV_005";
	public static final String DRIVER_CONFIGURATION_FILE_ERROR = "DRV_006";
	public static final String DRIVER_PARAM_NOT_EXIST = "DRV_007";
	public static final String DRIVER_START_ERRO = "DRV_008";
	
	/**
	 * The no-argument form sets no code or message here, leaving both to whatever the superclass
	 * constructor does.
	 */
	public DriverException (  )
    {
        super (  );
    }

    public DriverException ( String sErrorCode )
    {
        super ( sErrorCode );
    }

    public DriverException ( String sErrorCode, Throwable tCause )
    {
        super ( sErrorCode, tCause );
    }

    public DriverException ( String sErrorCode, String sDefaultMessage )
    {
        super ( sErrorCode, sDefaultMessage );
    }

    public DriverException ( String sErrorCode, String sDefaultMessage, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, tCause );
    }

    public DriverException ( String sErrorCode, String sDefaultMessage, String param )
    {
        super ( sErrorCode, sDefaultMessage, param );
    }

    public DriverException ( String sErrorCode, String sDefaultMessage, String param, Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, param, tCause );
    }

    public DriverException ( String sErrorCode, String sDefaultMessage, List<String> vParams )
    {
        super ( sErrorCode, sDefaultMessage, vParams );
    }

    /**
     * The cause always comes last, so every overload keeps the order code, default message,
     * parameters, cause.
     */
    public DriverException ( String sErrorCode, String sDefaultMessage, List<String> vParams, 
                             Throwable tCause )
    {
        super ( sErrorCode, sDefaultMessage, vParams, tCause );
    }

    /**
     * Constructor that provides the list of {@link Message} to this exception.
     * @param vMessages List of <code>Message</code>
     */
    public DriverException ( List<BradescoBranchException.Message> vMessages )
    {
        super ( vMessages );
    }   // constructor

}   // class DriverException
