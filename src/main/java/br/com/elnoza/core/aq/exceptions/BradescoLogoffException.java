/*
 * Logoff exception that forwards every constructor to the parent, except that its single-text
 * constructor supplies the LOGOFF_CANCELED code itself. There is no constructor taking a code
 * alone, so one String argument is always read as the default text.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class BradescoLogoffException extends BradescoBranchException {


    private static final long serialVersionUID = 1429968169288062983L;
    public static final String LOGOFF_CANCELED = "LOGOFF_CANCELED";

    /**
     * For example, passing "x" gives getErrorCode() == LOGOFF_CANCELED with "x" as the default
     * text.
     */
    public BradescoLogoffException(String sDefaultText) {
        super(LOGOFF_CANCELED, sDefaultText);
    }

    public BradescoLogoffException(String sErrorCode, String sDefaultText) {
        super(sErrorCode, sDefaultText);
    }

    /**
     * Implicitly runs the parent no-arg constructor, leaving the message code null.
     */
    public BradescoLogoffException() {
    }

    public BradescoLogoffException(String sErrorCode, Throwable tCause) {
        super(sErrorCode, tCause);
    }

    public BradescoLogoffException(String sErrorCode, String sDefaultMessage, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, tCause);
    }

    public BradescoLogoffException(String sErrorCode, String sDefaultMessage, String param) {
        super(sErrorCode, sDefaultMessage, param);
    }

    public BradescoLogoffException(String sErrorCode, String sDefaultMessage, String sParameter, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, sParameter, tCause);
    }

    public BradescoLogoffException(String sErrorCode, String sDefaultMessage, List<String> vParams) {
        super(sErrorCode, sDefaultMessage, vParams);
    }

    public BradescoLogoffException(String sErrorCode, String sDefaultMessage, List<String> vParams, Throwable tCause) {
        super(sErrorCode, sDefaultMessage, vParams, tCause);
    }

    public BradescoLogoffException(List<Message> vMessages) {
        super(vMessages);
    }

}
