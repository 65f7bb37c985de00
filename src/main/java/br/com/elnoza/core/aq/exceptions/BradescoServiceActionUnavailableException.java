/*
 * Service exception for an action that is unavailable. It adds no state, and each constructor
 * forwards its code, default text, parameters and cause to the service-exception parent, so only
 * the caught type distinguishes it.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class BradescoServiceActionUnavailableException extends BradescoServiceException {
	
	private static final long serialVersionUID = 1L;

	public BradescoServiceActionUnavailableException() {
		super();
	}

	public BradescoServiceActionUnavailableException(final String sErrorCode) {
		super(sErrorCode);
	}

	public BradescoServiceActionUnavailableException(final String sErrorCode, final String sDefaultMessage) {
		super(sErrorCode, sDefaultMessage);
	}

	public BradescoServiceActionUnavailableException(final String sErrorCode, final String sDefaultMessage, final List<String> vParams) {
		super(sErrorCode, sDefaultMessage, vParams);
	}

	public BradescoServiceActionUnavailableException(final String sErrorCode,
			final String sDefaultMessage, final List<String> vParams, final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, vParams, tCause);
	}

	/**
	 * The single parameter is wrapped in a one-element list that fills the *1* placeholder.
	 */
	public BradescoServiceActionUnavailableException(final String sErrorCode, final String sDefaultMessage, final String sParameter) {
		super(sErrorCode, sDefaultMessage, sParameter);
	}

	public BradescoServiceActionUnavailableException(final String sErrorCode, final String sDefaultMessage, 
			final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, tCause);
	}		

}
