/*
 * Checked exception shaped like the pinpad business error, but it is a separate class extending
 * Exception directly. A catch for one therefore never catches the other. It can also record the
 * object that raised it. That reference is set only by the message-plus-caller constructor and
 * stays null otherwise.
 */
package br.com.elnoza.core.aq.exceptions;

public class PinpadInfraStructureException extends Exception {

	private static final long serialVersionUID = 1L;
	
	private Object objectCaller;
	
	public PinpadInfraStructureException(){
		super();
	}
	
	public PinpadInfraStructureException(String message, Throwable cause){
		super(message, cause);
	}
	
	public PinpadInfraStructureException(String message){
		super(message);
	}
	
	public PinpadInfraStructureException(Throwable cause){
		super(cause);
	}
	
	/**
	 * The caller is kept as given, and no cause is attached in this form.
	 */
	public PinpadInfraStructureException(String message, Object ObjCaller){
		super(message);
		this.objectCaller = ObjCaller;
	}
	
	public Object getObjectCaller(){
		return this.objectCaller;
	}
}
