package br.com.elnoza.core.aq.exceptions;

import java.util.List;

/**
 * <p>
 * Title: Action Exception
 * </p>
 * <p>
 * Description: Essa classe generaliza as exceptions de ações do Assistente virtual Q
 * </p>
 */
public class ActionException extends BradescoBranchException
{
	/**
	 * A fixed version id keeps serialized instances readable as long as the fields do not change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Exceção que deve ser lançada quando alguma exceção 
	 * for lançada na criação de uma ação 
	 */
	public final static String CREATE_ACTION_EX = "ACTFTY_001";
	
	/**
	 * Exceção que deve ser lançada quando alguma exceção 
	 * for lançada na resumação de uma ação 
	 */
	public final static String RESUME_ACTION_EX = "ACTFTY_002";
	
	/**
	 * Exceção que deve ser lançada quando alguma exceção 
	 * for lançada na inicialização de uma ação 
	 */
	public final static String START_ACTION_EX = "ACTFTY_003";

	/**
	 * Exceção que deve ser lançada quando alguma exceção 
	 * for lançada na parada de uma ação 
	 */
	public final static String STOP_ACTION_EX = "ACTFTY_004";

	/**
	 * Exceção que deve ser lançada quando o driver não está
	 * com um estado esperado para a chamada de determinado método 
	 */
	public final static String ILLEGAL_STATE_EX = "ACTFTY_005";

	/**
	 * Exceção que deve ser lançada quando a ação não pode 
	 * ser encontrada
	 */
	public final static String ACTION_NOT_FOUND = "ACTFTY_006";
	
	/**
	 * Exceção que deve ser lançada quando o  driver não possui 
	 * método de criação de ação 
	 */
	public final static String CREATE_ACTION_NOT_FOUND = "ACTFTY_007";
	
	/**
	 * Exceção que deve ser lançada quando a ação 
	 * não foi informada
	 */
	public final static String ACTION_NOT_INFORMED = "ACTFTY_008";
	
	/**
	 * Exceção que deve ser lançada quando o driver que está sendo
	 * utilizado para criar uma ação não é encontrado.
	 */
	public final static String DRIVER_NOT_FOUND = "ACTFTY_009";
	
	/**
	 * Exceção que deve ser lançada quando não há permissão
	 * para a ação 
	 */
	public static final String ACTION_NOT_PERMISSION = "ACTFTY_010";

    /**
     * Cria uma instância do {@link ActionException}
     */
    public ActionException()
    {
        // Base of both the resumable and the not-resumable action exceptions. A catch of this type
        // therefore also takes every subclass in this package.
        super();
    }

    /**
     * Cria uma instância do {@link ActionException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     */
    public ActionException(String sErrorCode)
    {
        // The ACTFTY codes declared above are the values meant for sErrorCode. Each one is a key
        // looked up in the messages file, so a new code needs a matching entry there.
        super(sErrorCode);
    }

    /**
     * Cria uma instância do {@link ActionException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param tCause A causa do erro.
     */
    public ActionException(String sErrorCode, Throwable tCause)
    {
        // The code and the cause go up together. No extra state is kept at this level.
        super(sErrorCode, tCause);
    }

    /**
     * Cria uma instância do {@link ActionException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param sDefaultMessage O texto default, caso não encontre o código no arquivo.
     */
    public ActionException(String sErrorCode, String sDefaultMessage)
    {
        // The default text is only a fallback for when the code has no entry in the messages file.
        // The code stays the primary key.
        super(sErrorCode, sDefaultMessage);
    }

    /**
     * Cria uma instância do {@link ActionException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param sDefaultMessage O texto default, caso não encontre o código no arquivo.
     * @param tCause A causa do erro.
     */
    public ActionException(String sErrorCode, String sDefaultMessage, Throwable tCause)
    {
        super(sErrorCode, sDefaultMessage, tCause);
    }

    /**
     * Cria uma instância do {@link ActionException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param sDefaultMessage O texto default, caso não encontre o código no arquivo.
     * @param szTextParam O primeiro parâmetro de texto substituível na mensagem uma ou mais instâncias de "*[0-9]*"
     * Essa lista tem um tamanho exatamente do tamnho máximo de substituiçõe na mensagem.
     */
    public ActionException(String sErrorCode, String sDefaultMessage, String szTextParam)
    {
        // A single text parameter is the one-value form of the list constructors below.
        super(sErrorCode, sDefaultMessage, szTextParam);
    }

    /**
     * Cria uma instância do {@link ActionException}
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
    public ActionException(	String sErrorCode, String sDefaultMessage,
                            String szTextParam, Throwable tCause)
    {
        super(sErrorCode, sDefaultMessage, szTextParam, tCause);
    }

    /**
     * Cria uma instância do {@link ActionException}
     *
     * @param sErrorCode O código do texto de erro. Esse código é utilizado para carregar
     * as mensagens no arquivo messages.xml, para utilizar o singleton que instancia o locales a 
     * partir de um contexto Q.
     *
     * @param sDefaultMessage O texto default, caso não encontre o código no arquivo.
     * @param vTextParam Lista de parâmetros de texto substituíveis na mensagem uma ou mais instâncias de "*[0-9]*"
     * Essa lista tem um tamanho exatamente do tamnho máximo de substituiçõe na mensagem.
     */
    public ActionException(String sErrorCode, String sDefaultMessage, List<String> vTextParam)
    {
        super(sErrorCode, sDefaultMessage, vTextParam);
    }

    /**
     * Cria uma instância do {@link ActionException}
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
    public ActionException(	String sErrorCode, String sDefaultMessage, List<String> vTextParam,
                            Throwable tCause)
    {
        super(sErrorCode, sDefaultMessage, vTextParam, tCause);
    }
    
    /**
     * Takes prepared messages instead of a single code. All other constructors build their message
     * from one code.
     */
    public ActionException(List<Message> vMessages) {
    	super(vMessages);
    }
}
