package br.com.elnoza.core.aq.exceptions;

import java.util.List;

/**
 * Thrown when a violation against an <u>Business Rule</u> has occurred.
 *
 */
public class BusinessRuleException extends EventException {
   /**
    * Every constructor forwards unchanged to EventException, so the code, default message and
    * parameters behave exactly as they do there.
    */
   public BusinessRuleException ()
    {
        super ();
    }

    public BusinessRuleException (String sErrorCode)
    {
        super (sErrorCode);
    }

    public BusinessRuleException (String sErrorCode, String sDefaultMessage)
    {
        super (sErrorCode, sDefaultMessage);
    }

    public BusinessRuleException (String sErrorCode, String sDefaultMessage, List<String> vParams)
    {
        super (sErrorCode, sDefaultMessage, vParams);
    }

    /**
     * This is the only overload here that carries a cause, and it needs the parameter list as
     * well.
     */
    public BusinessRuleException (String sErrorCode, String sDefaultMessage, List<String> vParams, Throwable tCause)
    {
        super (sErrorCode, sDefaultMessage, vParams, tCause);
    }

    public BusinessRuleException (String sErrorCode, String sDefaultMessage, String param)
    {
        super (sErrorCode, sDefaultMessage, param);
    }


    /**
     * Constructor that provides the list of {@link Message} to this exception.
     * @param vMsg List of <code>Message</code>
     */
    public BusinessRuleException (List<BradescoBranchException.Message> vMsg)
    {
        super (vMsg);
    }   // constructor

}   // class BusinessRuleException
