/*
 * Service exception for invalid arguments that adds no state. Each constructor forwards its
 * arguments unchanged to the service-exception parent, which builds the first message from them.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class BradescoServiceArgumentException extends BradescoServiceException {

	private static final long serialVersionUID = 1L;

	public BradescoServiceArgumentException() {
		super();
	}

	public BradescoServiceArgumentException(final String sErrorCode) {
		super(sErrorCode);
	}

	public BradescoServiceArgumentException(final String sErrorCode, final String sDefaultMessage) {
		super(sErrorCode, sDefaultMessage);
	}

	/**
	 * List entries fill the *1*, *2*, ... placeholders in order.
	 */
	public BradescoServiceArgumentException(final String sErrorCode, final String sDefaultMessage, final List<String> vParams) {
		super(sErrorCode, sDefaultMessage, vParams);
	}

	public BradescoServiceArgumentException(final String sErrorCode,
			final String sDefaultMessage, final List<String> vParams, final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, vParams, tCause);
	}

	public BradescoServiceArgumentException(final String sErrorCode, final String sDefaultMessage, final String sParameter) {
		super(sErrorCode, sDefaultMessage, sParameter);
	}

	public BradescoServiceArgumentException(final String sErrorCode, final String sDefaultMessage, 
			final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, tCause);
	}
	
}
