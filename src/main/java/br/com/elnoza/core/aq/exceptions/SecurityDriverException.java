/*
 * Driver error for the security driver and the root of a chain: the unavailable type extends it,
 * and the in-processing type extends that. Every constructor takes an error code first. It
 * forwards the code, and optionally a default message, a single parameter or a parameter list, and
 * a cause, to the same signature in the superclass. There is no no-argument constructor.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class SecurityDriverException extends DriverException {
    private static final long serialVersionUID = 1L;

    public SecurityDriverException(String sErrorCode) {
        super(sErrorCode);
    }

    public SecurityDriverException(String sErrorCode, Throwable tCause) {
        super(sErrorCode, tCause);
    }

    public SecurityDriverException(String sErrorCode, String sDefaultMessage) {
        super(sErrorCode, sDefaultMessage);
    }

    public SecurityDriverException(String sErrorCode, String sDefaultMessage, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, tCause);
    }

    public SecurityDriverException(String sErrorCode, String sDefaultMessage, String param) {
        super(sErrorCode, sDefaultMessage, param);
    }

    public SecurityDriverException(String sErrorCode, String sDefaultMessage, String param, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, param, tCause);
    }

    /**
     * The parameter list is a raw List. The annotation silences the unchecked warning from passing
     * it on, so lists of any element type compile here.
     */
    @SuppressWarnings("unchecked")
    public SecurityDriverException(String sErrorCode, String sDefaultMessage, List vParams) {
        super(sErrorCode, sDefaultMessage, vParams);
    }

    @SuppressWarnings("unchecked")
    public SecurityDriverException(String sErrorCode, String sDefaultMessage, List vParams, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, vParams, tCause);
    }
}
