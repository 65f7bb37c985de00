/*
 * Operation error type that keeps no state of its own. Every constructor passes its arguments
 * unchanged to the superclass constructor of the same shape. How codes, messages, parameters and
 * causes are stored and rendered depends entirely on that superclass. Beside the constructors sit
 * six public string constants in the same form as the sErrorCode argument.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class OperationException extends BradescoBranchException {
	private static final long serialVersionUID = 1L;

	/**
	 * The six codes are distinct, OPE_0001 through OPE_0006 in declaration order, so comparing a
	 * received code by value matches at most one constant. A new constant needs an unused number
	 * to keep that true.
	 */
	public static final String FLUXO_ERRONEO					= "OPE_0001";

	public static final String CREATE_OPERATION_NOT_FOUND				= "OPE_0002";

	public static final String START_OPERATION_NOT_FOUND				= "OPE_0003";

	public static final String RESUME_OPERATION_NOT_FOUND				= "OPE_0004";

	public static final String STOP_OPERATION_NOT_FOUND				= "OPE_0005";

	public static final String OPERATION_NOT_FOUND				= "OPE_0006";

	public OperationException() {
		super();
	}

	public OperationException(String sErrorCode) {
		super(sErrorCode);
	}

	public OperationException(String sErrorCode, Throwable tCause) {
		super(sErrorCode, tCause);
	}

	public OperationException(String sErrorCode, String sDefaultMessage) {
		super(sErrorCode, sDefaultMessage);
	}

	public OperationException(String sErrorCode, String sDefaultMessage, Throwable tCause) {
		super(sErrorCode, sDefaultMessage, tCause);
	}

	public OperationException(String sErrorCode, String sDefaultMessage, String param) {
		super(sErrorCode, sDefaultMessage, param);
	}

	public OperationException(String sErrorCode, String sDefaultMessage, String param, Throwable tCause) {
		super(sErrorCode, sDefaultMessage, param, tCause);
	}

	public OperationException(String sErrorCode, String sDefaultMessage, List<String> vParams) {
		super(sErrorCode, sDefaultMessage, vParams);
	}
	
	public OperationException(String sErrorCode, String sDefaultMessage, List<String> vParams, Throwable tCause) {
		super(sErrorCode, sDefaultMessage, vParams, tCause);
	}

	/**
	 * This is the only constructor without an error code. It takes a list of already built Message
	 * objects and forwards that list as is.
	 */
	public OperationException(List<Message> vMessages) {
		super(vMessages);
	}

}
