/*
 * Service exception for a service that cannot be found. It adds no state and passes every
 * constructor's arguments unchanged to the service-exception parent, so callers tell it apart only
 * by type.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class BradescoServiceNotFoundException extends BradescoServiceException {

	private static final long serialVersionUID = 1L;

	public BradescoServiceNotFoundException() {
		super();
	}

	public BradescoServiceNotFoundException(final String sErrorCode) {
		super(sErrorCode);
	}

	public BradescoServiceNotFoundException(final String sErrorCode, final String sDefaultMessage) {
		super(sErrorCode, sDefaultMessage);
	}

	public BradescoServiceNotFoundException(final String sErrorCode, final String sDefaultMessage, final List<String> vParams) {
		super(sErrorCode, sDefaultMessage, vParams);
	}

	public BradescoServiceNotFoundException(final String sErrorCode,
			final String sDefaultMessage, final List<String> vParams, final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, vParams, tCause);
	}

	/**
	 * The single parameter becomes a one-element list used to fill *1*.
	 */
	public BradescoServiceNotFoundException(final String sErrorCode, final String sDefaultMessage, final String sParameter) {
		super(sErrorCode, sDefaultMessage, sParameter);
	}

	public BradescoServiceNotFoundException(final String sErrorCode, final String sDefaultMessage, 
			final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, tCause);
	}		

}
