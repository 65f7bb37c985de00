/*
 * Security driver error sitting between the general type and the in-processing subtype, so
 * catching it also catches in-processing errors. It keeps no fields. Each of its eight
 * constructors forwards its arguments to the same signature in SecurityDriverException.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class SecurityDriverUnavailableException extends SecurityDriverException {
    private static final long serialVersionUID = -62760879495322031L;

    public SecurityDriverUnavailableException(String sErrorCode) {
        super(sErrorCode);
    }

    public SecurityDriverUnavailableException(String sErrorCode, Throwable tCause) {
        super(sErrorCode, tCause);
    }

    public SecurityDriverUnavailableException(String sErrorCode, String sDefaultMessage) {
        super(sErrorCode, sDefaultMessage);
    }

    public SecurityDriverUnavailableException(String sErrorCode, String sDefaultMessage, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, tCause);
    }

    public SecurityDriverUnavailableException(String sErrorCode, String sDefaultMessage, String param) {
        super(sErrorCode, sDefaultMessage, param);
    }

    public SecurityDriverUnavailableException(String sErrorCode, String sDefaultMessage, String param, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, param, tCause);
    }

    /**
     * Raw List parameter with the unchecked warning suppressed, matching the superclass signature.
     */
    @SuppressWarnings("unchecked")
	public SecurityDriverUnavailableException(String sErrorCode, String sDefaultMessage, List vParams) {
        super(sErrorCode, sDefaultMessage, vParams);
    }

    @SuppressWarnings("unchecked")
	public SecurityDriverUnavailableException(String sErrorCode, String sDefaultMessage, List vParams, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, vParams, tCause);
    }
}
