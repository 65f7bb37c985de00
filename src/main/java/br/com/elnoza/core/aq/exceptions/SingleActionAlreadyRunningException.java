/*
 * Non-resumable illegal-state action error with no fields. It offers only no-argument, code, and
 * code-plus-message constructors, each forwarding to the superclass. It cannot be created with a
 * cause or parameters.
 */
package br.com.elnoza.core.aq.exceptions;

public class SingleActionAlreadyRunningException extends ActionIllegalStateNotResumableException {
	private static final long serialVersionUID = 1L;

	public SingleActionAlreadyRunningException (){
		super();	
	}
	
	public SingleActionAlreadyRunningException (String sErrorCode){
		super(sErrorCode);
	}	
	
	public SingleActionAlreadyRunningException (String sErrorCode, String sDefaultMessage){
		super(sErrorCode, sDefaultMessage);
	}

}
