/*
 * Signals a failed update of a serialized object; each constructor only forwards its arguments to
 * the parent exception.
 */
package br.com.elnoza.core.aq.service.serializacao.excecoes;

public class AtualizacaoSerializacaoException extends BradescoSerializacaoException{

    private static final long serialVersionUID = 1L;

    public AtualizacaoSerializacaoException(String errorCode, String message) {
        super(errorCode, message);
    }

    /**
     * Takes the error code from the cause when the cause is of the parent exception type;
     * otherwise the code stays empty.
     */
    public AtualizacaoSerializacaoException(Throwable cause) {
        super(cause);
    }

    public AtualizacaoSerializacaoException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public AtualizacaoSerializacaoException(String errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }
    
}
