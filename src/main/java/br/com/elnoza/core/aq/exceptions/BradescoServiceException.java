/*
 * Base for service-layer errors. Every constructor forwards to the parent, which builds the first
 * message from the code, text, parameters and cause. One additional overload takes a
 * ServiceResponseCode and uses its string value as the error code.
 */
package br.com.elnoza.core.aq.exceptions;

import br.com.elnoza.core.servicemanager.enums.ServiceResponseCode;

import java.util.List;

public class BradescoServiceException extends BradescoBranchException {

	private static final long serialVersionUID = 1L;

	/**
	 * Leaves the message code null.
	 */
	public BradescoServiceException() {
		super();
	}

	public BradescoServiceException(final String sErrorCode) {
		super(sErrorCode);
	}

	public BradescoServiceException(final String sErrorCode, final String sDefaultMessage) {
		super(sErrorCode, sDefaultMessage);
	}

	public BradescoServiceException(final String sErrorCode, final String sDefaultMessage, final List<String> vParams) {
		super(sErrorCode, sDefaultMessage, vParams);
	}

	public BradescoServiceException(final String sErrorCode,
			final String sDefaultMessage, final List<String> vParams, final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, vParams, tCause);
	}

	public BradescoServiceException(final String sErrorCode, final String sDefaultMessage, final String sParameter) {
		super(sErrorCode, sDefaultMessage, sParameter);
	}

	public BradescoServiceException(final String sErrorCode, final String sDefaultMessage, 
			final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, tCause);
	}

	public BradescoServiceException(final ServiceResponseCode sErrorCode, final String sDefaultMessage, 
			final Throwable tCause) {
		// A null enum throws NullPointerException here, before the parent constructor runs.
		super(sErrorCode.getStringValue(), sDefaultMessage, tCause);
	}

}
