/*
 * Timeout exception that can only be built from a code, a default text and a parameter list,
 * optionally with a cause, all passed unchanged to the parent.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class BradescoTimeoutException extends BradescoBranchException {

	private static final long serialVersionUID = 936849896424143416L;
	
	public BradescoTimeoutException(final String sErrorCode, final String sDefaultMessage, final List<String> vParams) {
		super(sErrorCode, sDefaultMessage, vParams);
	}

	public BradescoTimeoutException(final String sErrorCode,
			final String sDefaultMessage, final List<String> vParams, final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, vParams, tCause);
	}

}
