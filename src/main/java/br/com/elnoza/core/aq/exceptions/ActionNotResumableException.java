package br.com.elnoza.core.aq.exceptions;

import java.util.List;

/**
 * Essa classe é utilizada para falar que uma determinada ação não 
 * deve ser resumida
 */
public class ActionNotResumableException extends ActionException
{
	private static final long serialVersionUID = 1L;
	
    /**
     * Cria uma instância do {@link ActionNotResumableException}
     */
    public ActionNotResumableException()
    {
        // Marks actions that must not be resumed. It sits beside ActionResumableException under
        // ActionException, so a caller can branch on which of the two was thrown. The
        // illegal-argument and illegal-state variants extend this type.
        super();
    }

    /**
     * Cria uma instância do {@link ActionNotResumableException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     */
    public ActionNotResumableException(String sErrorCode)
    {
        // The code is passed up unchanged and is looked up in the messages file.
        super(sErrorCode);
    }

    /**
     * Cria uma instância do {@link ActionNotResumableException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param tCause A causa do erro.
     */
    public ActionNotResumableException(String sErrorCode, Throwable tCause)
    {
        // The cause travels with the code to the superclass.
        super(sErrorCode, tCause);
    }

    /**
     * Cria uma instância do {@link ActionNotResumableException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param sDefaultMessage O texto default, caso não encontre o código no arquivo.
     */
    public ActionNotResumableException(String sErrorCode, String sDefaultMessage)
    {
        // The default text is used only when the code has no entry in the messages file.
        super(sErrorCode, sDefaultMessage);
    }

    /**
     * Cria uma instância do {@link ActionNotResumableException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param sDefaultMessage O texto default, caso não encontre o código no arquivo.
     * @param tCause A causa do erro.
     */
    public ActionNotResumableException(String sErrorCode, String sDefaultMessage,
                                            Throwable tCause)
    {
        super(sErrorCode, sDefaultMessage, tCause);
    }

    /**
     * Cria uma instância do {@link ActionNotResumableException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param sDefaultMessage O texto default, caso não encontre o código no arquivo.
     * @param szTextParam O primeiro parâmetro de texto substituível na mensagem uma ou mais instâncias de "*[0-9]*"
     * Essa lista tem um tamanho exatamente do tamnho máximo de substituiçõe na mensagem.
     */
    public ActionNotResumableException(String sErrorCode, String sDefaultMessage, 
                                            String szTextParam)
    {
        // One text parameter is the one-value form of the list constructors below.
        super(sErrorCode, sDefaultMessage, szTextParam);
    }

    /**
     * Cria uma instância do {@link ActionNotResumableException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param sDefaultMessage O texto default, caso não encontre o código no arquivo.
     * @param szTextParam O primeiro parâmetro de texto substituível na mensagem uma ou mais instâncias de "*[0-9]*"
     * Essa lista tem um tamanho exatamente do tamnho máximo de substituiçõe na mensagem.
     * @param tCause A causa do erro.
     */
    public ActionNotResumableException(String sErrorCode, String sDefaultMessage,
                                            String szTextParam, Throwable tCause)
    {
        super(sErrorCode, sDefaultMessage, szTextParam, tCause);
    }

    /**
     * Cria uma instância do {@link ActionNotResumableException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param sDefaultMessage O texto default, caso não encontre o código no arquivo.
     * @param vTextParam Lista de parâmetros de texto substituíveis na mensagem uma ou mais instâncias de "*[0-9]*"
     * Essa lista tem um tamanho exatamente do tamnho máximo de substituiçõe na mensagem.
     */
    public ActionNotResumableException(String sErrorCode, String sDefaultMessage,
                                            List<String> vTextParam)
    {
        super(sErrorCode, sDefaultMessage, vTextParam);
    }

    /**
     * Cria uma instância do {@link ActionNotResumableException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param sDefaultMessage O texto default, caso não encontre o código no arquivo.
     * @param vTextParam Lista de parâmetros de texto substituíveis na mensagem uma ou mais instâncias de "*[0-9]*"
     * Essa lista tem um tamanho exatamente do tamnho máximo de substituiçõe na mensagem.
     * @param tCause A causa do erro.
     */
    public ActionNotResumableException(String sErrorCode, String sDefaultMessage, 
                                            List<String> vTextParam, Throwable tCause)
    {
        super(sErrorCode, sDefaultMessage, vTextParam, tCause);
    }
    
    /**
     * Cria uma instância do {@link ActionNotResumableException}
     *
     * @param vmMessages O vetor de mensagens.
     */
    public ActionNotResumableException(List<Message> vmMessages)
    {
    	// Takes prepared messages instead of a single code.
    	super(vmMessages);
    }
    
}
