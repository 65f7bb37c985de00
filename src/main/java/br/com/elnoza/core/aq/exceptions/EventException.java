package br.com.elnoza.core.aq.exceptions;

import java.util.List;

/**
 * Superclass Exception for event-related problems.
 * <p/>
 * <b>Introduction: </b>This is the base Exception for event-specific Exceptions.<br/>
 * <b>Description:</b><br/>
 * This Exception has codes and arguments to point to a specific Exception message.<br/>
 *<p/>
 *
 */
public class EventException extends BradescoBranchException {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Codes to pass as sErrorCode. They are inherited, so
	 * BusinessRuleException.ERROR_EVENT_NOT_FOUND names the same value.
	 */
	public static final String ERROR_EVENT_NOT_FOUND = "EVT_0001";
	public static final String ERROR_FUNTIONAL = "ERR_FUNC";

	/**
	 * A cause can be attached only through the list-parameter constructor below, together with
	 * code and default message.
	 */
	public EventException (  )
    {
        super (  );
    }

    public EventException (String sErrorCode)
    {
        super (sErrorCode);
    }

    public EventException (String sErrorCode, String sDefaultMessage)
    {
        super (sErrorCode, sDefaultMessage);
    }

    public EventException (String sErrorCode, String sDefaultMessage, List<String> vParams)
    {
        super (sErrorCode, sDefaultMessage, vParams);
    }

    public EventException (String sErrorCode, String sDefaultMessage, List<String> vParams, Throwable tCause)
    {
        super (sErrorCode, sDefaultMessage, vParams, tCause);
    }

    public EventException (String sErrorCode, String sDefaultMessage, String param)
    {
        super (sErrorCode, sDefaultMessage, param);
    }

    /**
     * Constructor that provides the list of {@link Message} to this exception.
     * @param vMsg List of <code>Message</code>
     */
    public EventException (List<BradescoBranchException.Message> vMsg)
    {
        super (vMsg);
    }   // constructor

}   // class EventException
