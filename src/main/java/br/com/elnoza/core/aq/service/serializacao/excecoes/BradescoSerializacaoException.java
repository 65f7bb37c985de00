/*
 * Checked exception for the serialization layer that adds a string error code to the message and
 * cause that Exception keeps; the four operation-specific subclasses forward to these
 * constructors.
 */
package br.com.elnoza.core.aq.service.serializacao.excecoes;

public class BradescoSerializacaoException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, so getCode returns null only if a null code is passed in.
     */
    private String code = "";

    public BradescoSerializacaoException(String errorCode, String message) {
        super(message);
        this.code = errorCode;
    }

    public BradescoSerializacaoException(Throwable cause) {
        super(cause);
        // Wrapping another exception of this type carries its code forward; any other cause leaves
        // the code empty.
        if (cause instanceof BradescoSerializacaoException) {
            BradescoSerializacaoException ex = (BradescoSerializacaoException) cause;
            this.code = ex.getCode();
        }
    }

    public BradescoSerializacaoException(String errorCode, Throwable cause) {
        super(cause);
        this.code = errorCode;
    }

    public BradescoSerializacaoException(String errorCode, String message, Throwable cause) {
        super(message, cause);
        this.code = errorCode;
    }

    public String getCode() {
        return code;
    }

}
