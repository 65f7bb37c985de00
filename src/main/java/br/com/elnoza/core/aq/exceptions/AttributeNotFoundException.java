/*
 * Exception for a missing attribute that adds no state. Each constructor hands its code, default
 * text, parameters, messages or cause unchanged to the data-container parent, so all message
 * handling happens there.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class AttributeNotFoundException extends DataContainerException {

	private static final long serialVersionUID = 1L;

	public AttributeNotFoundException() {
		super();
	}


	public AttributeNotFoundException(final String sErrorCode) {
		super(sErrorCode);
	}


	public AttributeNotFoundException(final String sErrorCode, final Throwable tCause) {
		super(sErrorCode, tCause);
	}


	
	public AttributeNotFoundException(final String sErrorCode, final String sDefaultMessage) {
		super(sErrorCode, sDefaultMessage);
	}


	public AttributeNotFoundException(final String sErrorCode, final String sDefaultMessage, final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, tCause);
	}


	public AttributeNotFoundException(final String sErrorCode, final String sDefaultMessage, final String param) {
		super(sErrorCode, sDefaultMessage, param);
	}


	public AttributeNotFoundException(final String sErrorCode, final String sDefaultMessage, final String sParameter, final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, sParameter, tCause);
	}


	public AttributeNotFoundException(final String sErrorCode, final String sDefaultMessage, final List<String> vParams) {
		super(sErrorCode, sDefaultMessage, vParams);
	}


	public AttributeNotFoundException(final String sErrorCode, final String sDefaultMessage, final List<String> vParams,
			final Throwable tCause) {
		super(sErrorCode, sDefaultMessage, vParams, tCause);
	}


	/**
	 * Accepts a ready list of messages instead of building a single one from a code.
	 */
	public AttributeNotFoundException(final List<Message> vMessages) {
		super(vMessages);
	}
	
}
