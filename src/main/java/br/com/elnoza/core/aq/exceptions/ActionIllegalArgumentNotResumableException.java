package br.com.elnoza.core.aq.exceptions;

import java.util.List;

/**
 * Essa classe é utilizada para falar que uma determinada ação não 
 * deve ser resumida e encontrou um argumento inválido
 */
public class ActionIllegalArgumentNotResumableException extends ActionNotResumableException
{
	private static final long serialVersionUID = 1L;

    /**
     * Cria uma instância do {@link ActionIllegalArgumentNotResumableException}
     */
    public ActionIllegalArgumentNotResumableException()
    {
        // Every constructor here only forwards to ActionNotResumableException, and this type adds
        // no state. Its meaning lies in the type itself: code that catches
        // ActionNotResumableException or ActionException also catches it, so it must stay below
        // them in the hierarchy.
        super();
    }

    /**
     * Cria uma instância do {@link ActionIllegalArgumentNotResumableException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     */
    public ActionIllegalArgumentNotResumableException(String sErrorCode)
    {
        // The code is passed up unchanged. It is looked up in the messages file like any other
        // action code.
        super(sErrorCode);
    }

    /**
     * Cria uma instância do {@link ActionIllegalArgumentNotResumableException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param tCause A causa do erro.
     */
    public ActionIllegalArgumentNotResumableException(	String sErrorCode, Throwable tCause)
    {
        // The cause travels with the code to the superclass.
        super(sErrorCode, tCause);
    }

    /**
     * Cria uma instância do {@link ActionIllegalArgumentNotResumableException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param sDefaultMessage O texto default, caso não encontre o código no arquivo.
     */
    public ActionIllegalArgumentNotResumableException(	String sErrorCode, String sDefaultMessage)
    {
        // The default text only matters when the code has no entry in the messages file.
        super(sErrorCode, sDefaultMessage);
    }

    /**
     * Cria uma instância do {@link ActionIllegalArgumentNotResumableException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param sDefaultMessage O texto default, caso não encontre o código no arquivo.
     * @param tCause A causa do erro.
     */
    public ActionIllegalArgumentNotResumableException(	String sErrorCode, String sDefaultMessage,
                                                        Throwable tCause)
    {
        super(sErrorCode, sDefaultMessage, tCause);
    }

    /**
     * Cria uma instância do {@link ActionIllegalArgumentNotResumableException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param sDefaultMessage O texto default, caso não encontre o código no arquivo.
     * @param szTextParam O primeiro parâmetro de texto substituível na mensagem uma ou mais instâncias de "*[0-9]*"
     * Essa lista tem um tamanho exatamente do tamnho máximo de substituiçõe na mensagem.
     */
    public ActionIllegalArgumentNotResumableException(	String sErrorCode, String sDefaultMessage, 
                                                        String szTextParam)
    {
        // One text parameter is the one-value form of the list constructors below.
        super(sErrorCode, sDefaultMessage, szTextParam);
    }

    /**
     * Cria uma instância do {@link ActionIllegalArgumentNotResumableException}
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
    public ActionIllegalArgumentNotResumableException(	String sErrorCode, String sDefaultMessage,
                                                        String szTextParam, Throwable tCause)
    {
        super(sErrorCode, sDefaultMessage, szTextParam, tCause);
    }

    /**
     * Cria uma instância do {@link ActionIllegalArgumentNotResumableException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param sDefaultMessage O texto default, caso não encontre o código no arquivo.
     * @param vTextParam Lista de parâmetros de texto substituíveis na mensagem uma ou mais instâncias de "*[0-9]*"
     * Essa lista tem um tamanho exatamente do tamnho máximo de substituiçõe na mensagem.
     */
    public ActionIllegalArgumentNotResumableException(	String sErrorCode, String sDefaultMessage,
                                                        List<String> vTextParam)
    {
        super(sErrorCode, sDefaultMessage, vTextParam);
    }

    /**
     * Cria uma instância do {@link ActionIllegalArgumentNotResumableException}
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
    public ActionIllegalArgumentNotResumableException(	String sErrorCode, String sDefaultMessage,
                                                List<String> vTextParam, Throwable tCause)
    {
        super(sErrorCode, sDefaultMessage, vTextParam, tCause);
    }
    
    /**
     * Cria uma instância do {@link ActionIllegalArgumentNotResumableException}
     *
     * @param vmMessages O vetor de mensagens.
     */
    public ActionIllegalArgumentNotResumableException(List<Message> vmMessages)
    {
    	// Takes prepared messages instead of a single code, for the case where one failure carries
    	// several messages.
    	super(vmMessages);
    }
}
