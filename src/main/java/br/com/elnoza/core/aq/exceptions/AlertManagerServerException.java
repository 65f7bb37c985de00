/*
 * Exception for alert-manager server errors that adds four error-code constants and otherwise
 * passes each constructor's arguments unchanged to the parent. The parent builds the first message
 * from the code, the default text and any parameters, and it records a given cause's stack trace
 * as technical info. The hierarchy rests on RuntimeException, so callers need not declare it.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class AlertManagerServerException extends BradescoBranchException {

	/**
	 * These codes are used as keys in the locale messages file when the message text is resolved.
	 * A code with no entry falls back to the default text.
	 */
	public static final String ERROR_SERVER_NOT_FOUND = "SRV_001";

	public static final String ERROR_ALERTID_DUPLICATE = "SRV_002";

	public static final String ERROR_ALERT_ADD = "SRV_003";
	
	public static final String ERROR_COMUNICATION_SERVER = "SRV_004";
	

	/**
	 * Leaves the message code null, so getErrorCode returns null even though the root exception
	 * stores DEFAULT.
	 */
	public AlertManagerServerException() {
		super();
	}


	public AlertManagerServerException(final String sErrorCode) {
		super(sErrorCode);
	}


	public AlertManagerServerException(final String sErrorCode, final Throwable tCause) {
		super(sErrorCode, tCause);
	}


	
	public AlertManagerServerException(final String sErrorCode, final String sDefaultMessage) {
		super(sErrorCode, sDefaultMessage);
	}


	public AlertManagerServerException(final String sErrorCode, final String sDefaultMessage, final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, tCause);
	}


	public AlertManagerServerException(final String sErrorCode, final String sDefaultMessage, final String param) {
		super(sErrorCode, sDefaultMessage, param);
	}


	public AlertManagerServerException(final String sErrorCode, final String sDefaultMessage, final String sParameter, final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, sParameter, tCause);
	}


	public AlertManagerServerException(final String sErrorCode, final String sDefaultMessage, final List<String> vParams) {
		super(sErrorCode, sDefaultMessage, vParams);
	}


	public AlertManagerServerException(final String sErrorCode, final String sDefaultMessage, final List<String> vParams,
			final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, vParams, tCause);
	}


	public AlertManagerServerException(final List<Message> vMessages) {
		super(vMessages);
	}

}
