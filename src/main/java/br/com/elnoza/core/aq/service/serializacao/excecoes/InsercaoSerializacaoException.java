/*
 * Signals a failed insertion of a serialized object; each constructor only forwards its arguments
 * to the parent exception.
 */
package br.com.elnoza.core.aq.service.serializacao.excecoes;

public class InsercaoSerializacaoException extends BradescoSerializacaoException{

    private static final long serialVersionUID = 1L;

    public InsercaoSerializacaoException(String errorCode, String message) {
        super(errorCode, message);
    }

    /**
     * Reuses the cause's error code if the cause is of the parent exception type, else the code
     * stays empty.
     */
    public InsercaoSerializacaoException(Throwable cause) {
        super(cause);
    }

    public InsercaoSerializacaoException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public InsercaoSerializacaoException(String errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

}
