/*
 * Most specific error in the security driver chain. Because it extends the unavailable type, a
 * handler for either that type or the general security driver error also catches it. Its eight
 * constructors mirror the parent's one for one and pass every argument unchanged.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class SecurityDriverInProcessingException extends SecurityDriverUnavailableException {
    private static final long serialVersionUID = -2647486303136379705L;

    public SecurityDriverInProcessingException(String sErrorCode) {
        super(sErrorCode);
    }

    public SecurityDriverInProcessingException(String sErrorCode, Throwable tCause) {
        super(sErrorCode, tCause);
    }

    public SecurityDriverInProcessingException(String sErrorCode, String sDefaultMessage) {
        super(sErrorCode, sDefaultMessage);
    }

    public SecurityDriverInProcessingException(String sErrorCode, String sDefaultMessage, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, tCause);
    }

    public SecurityDriverInProcessingException(String sErrorCode, String sDefaultMessage, String param) {
        super(sErrorCode, sDefaultMessage, param);
    }

    public SecurityDriverInProcessingException(String sErrorCode, String sDefaultMessage, String param, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, param, tCause);
    }

    /**
     * Raw List as in the parent types, with the unchecked warning suppressed rather than typing
     * the parameter.
     */
    @SuppressWarnings("unchecked")
	public SecurityDriverInProcessingException(String sErrorCode, String sDefaultMessage, List vParams) {
        super(sErrorCode, sDefaultMessage, vParams);
    }

    @SuppressWarnings("unchecked")
	public SecurityDriverInProcessingException(String sErrorCode, String sDefaultMessage, List vParams, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, vParams, tCause);
    }
}
