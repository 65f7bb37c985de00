/*
 * Exception type that extends the non-resumable driver error without adding state. Each
 * constructor hands its error code, default message and parameter list unchanged to the superclass
 * constructor of the same shape.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class NotSuitableMethodException extends  DriverNotResumableException{
	
	private static final long serialVersionUID = 1L;

	public NotSuitableMethodException (){
		super();
	}
	
	public NotSuitableMethodException (String sErrorCode){
		super(sErrorCode);
	}	
	
	public NotSuitableMethodException (String sErrorCode, String sDefaultMessage){
		super(sErrorCode, sDefaultMessage);
	}

	public NotSuitableMethodException (String sErrorCode, String sDefaultMessage, List<String> vParam){
		super(sErrorCode, sDefaultMessage, vParam);
	}
	
}
