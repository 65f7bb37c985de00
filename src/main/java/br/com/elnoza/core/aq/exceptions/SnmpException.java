/*
 * Base SNMP error type that shares its superclass with the operation and resource error types. Its
 * ten constructors pass their arguments straight through. They cover a code alone, a code with a
 * default message, and a single parameter or a typed parameter list, each with or without a cause,
 * plus a list of prepared messages.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class SnmpException extends BradescoBranchException {
	private static final long serialVersionUID = 1L;

	public SnmpException() {
		super();
	}

	public SnmpException(String sErrorCode) {
		super(sErrorCode);
	}

	public SnmpException(String sErrorCode, Throwable tCause) {
		super(sErrorCode, tCause);
	}

	public SnmpException(String sErrorCode, String sDefaultMessage) {
		super(sErrorCode, sDefaultMessage);
	}

	public SnmpException(String sErrorCode, String sDefaultMessage, Throwable tCause) {
		super(sErrorCode, sDefaultMessage, tCause);
	}

	public SnmpException(String sErrorCode, String sDefaultMessage, String param) {
		super(sErrorCode, sDefaultMessage, param);
	}

	public SnmpException(String sErrorCode, String sDefaultMessage, String param, Throwable tCause) {
		super(sErrorCode, sDefaultMessage, param, tCause);
	}

	public SnmpException(String sErrorCode, String sDefaultMessage, List<String> vParams) {
		super(sErrorCode, sDefaultMessage, vParams);
	}
	
	public SnmpException(String sErrorCode, String sDefaultMessage, List<String> vParams, Throwable tCause) {
		super(sErrorCode, sDefaultMessage, vParams, tCause);
	}

	/**
	 * Unlike the other constructors, this one takes no code; the superclass receives the Message
	 * list as given.
	 */
	public SnmpException(List<Message> vMessages) {
		super(vMessages);
	}

}
