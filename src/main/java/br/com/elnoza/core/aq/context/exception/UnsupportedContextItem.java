/*
 * Unchecked exception for context items; the constructors that take arguments hand them unchanged
 * to RuntimeException, so callers need not declare or catch it.
 */
package br.com.elnoza.core.aq.context.exception;

public class UnsupportedContextItem extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Leaves both message and cause null.
     */
    public UnsupportedContextItem() {
    }

    /**
     * @param message
     */
    public UnsupportedContextItem(String message) {
        super(message);
    }

    /**
     * @param cause
     */
    public UnsupportedContextItem(Throwable cause) {
        super(cause);
    }

    /**
     * @param message
     * @param cause
     */
    public UnsupportedContextItem(String message, Throwable cause) {
        super(message, cause);
    }

}
