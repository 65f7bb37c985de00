/*
 * Service exception for a service that is not running. It has no fields of its own, and each
 * constructor forwards its arguments unchanged to the service-exception parent.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class BradescoServiceNotRunningException extends BradescoServiceException {
	
	private static final long serialVersionUID = 1L;
	
	public BradescoServiceNotRunningException() {
		super();
	}

	/**
	 * Without a default text, the message text comes from the locale files or, failing that, from
	 * the unknown-code text.
	 */
	public BradescoServiceNotRunningException(final String sErrorCode) {
		super(sErrorCode);
	}

	public BradescoServiceNotRunningException(final String sErrorCode, final String sDefaultMessage) {
		super(sErrorCode, sDefaultMessage);
	}

	public BradescoServiceNotRunningException(final String sErrorCode, final String sDefaultMessage, final List<String> vParams) {
		super(sErrorCode, sDefaultMessage, vParams);
	}

	public BradescoServiceNotRunningException(final String sErrorCode,
			final String sDefaultMessage, final List<String> vParams, final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, vParams, tCause);
	}

	public BradescoServiceNotRunningException(final String sErrorCode, final String sDefaultMessage, final String sParameter) {
		super(sErrorCode, sDefaultMessage, sParameter);
	}

	public BradescoServiceNotRunningException(final String sErrorCode, final String sDefaultMessage, 
			final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, tCause);
	}		

}
