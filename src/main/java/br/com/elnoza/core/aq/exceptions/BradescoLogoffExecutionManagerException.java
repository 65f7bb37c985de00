/*
 * Subtype of the logoff exception used for execution-manager failures. Every constructor passes
 * its arguments up unchanged, and its single-String form likewise fixes the code to
 * LOGOFF_CANCELED with the argument as default text. Catching the parent type also catches this
 * one.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class BradescoLogoffExecutionManagerException extends BradescoLogoffException {

    private static final long serialVersionUID = 7352486779330813152L;


    /**
     * The argument is the default text, not a code.
     */
    public BradescoLogoffExecutionManagerException(String sDefaultText) {
        super(BradescoLogoffException.LOGOFF_CANCELED, sDefaultText);
    }

    public BradescoLogoffExecutionManagerException(String sErrorCode, String sDefaultMessage) {
        super(sErrorCode, sDefaultMessage);
    }

    /**
     * Runs the parent no-arg chain, so the message code ends up null.
     */
    public BradescoLogoffExecutionManagerException() {
    }

    public BradescoLogoffExecutionManagerException(String sErrorCode, Throwable tCause) {
        super(sErrorCode, tCause);
    }

    public BradescoLogoffExecutionManagerException(String sErrorCode, String sDefaultMessage, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, tCause);
    }

    public BradescoLogoffExecutionManagerException(String sErrorCode, String sDefaultMessage, String param) {
        super(sErrorCode, sDefaultMessage, param);
    }

    public BradescoLogoffExecutionManagerException(String sErrorCode, String sDefaultMessage, String sParameter, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, sParameter, tCause);
    }

    public BradescoLogoffExecutionManagerException(String sErrorCode, String sDefaultMessage, List<String> vParams) {
        super(sErrorCode, sDefaultMessage, vParams);
    }

    public BradescoLogoffExecutionManagerException(String sErrorCode, String sDefaultMessage, List<String> vParams, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, vParams, tCause);
    }

    public BradescoLogoffExecutionManagerException(List<Message> vMessages) {
        super(vMessages);
    }
}
