/*
 * Checked exception that can also record the object that raised it. Only the message-plus-caller
 * constructor sets that reference. Every other constructor leaves the field null, so
 * getObjectCaller returns null for them.
 */
package br.com.elnoza.core.aq.exceptions;

public class PinpadBusinessException extends Exception {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stored as the given reference and exposed only through getObjectCaller; it has no setter.
	 */
	private Object objectCaller;
	
	public PinpadBusinessException(){
		super();
	}
	
	public PinpadBusinessException(String message, Throwable cause){
		super(message, cause);
	}
	
	public PinpadBusinessException(String message){
		super(message);
	}
	
	public PinpadBusinessException(Throwable cause){
		super(cause);
	}
	
	/**
	 * Unlike the other constructors, this one sets no cause and stores ObjCaller, which may itself
	 * be null.
	 */
	public PinpadBusinessException(String message, Object ObjCaller){
		super(message);
		this.objectCaller = ObjCaller;
	}
	
	public Object getObjectCaller(){
		return this.objectCaller;
	}
}
