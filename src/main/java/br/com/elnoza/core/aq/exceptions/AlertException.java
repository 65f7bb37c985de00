package br.com.elnoza.core.aq.exceptions;

import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A checked exception outside the ActionException hierarchy. It keeps its own list of messages,
 * and the first entry is the one every getter and getMessage use.
 */
public class AlertException extends java.lang.Exception {

	private static final long serialVersionUID = 1L;
	
	/**
     * Campos de error 
     */
    public static final String ERROR_HOUR_END_TASK_NULL = "ALERT_001";
    public static final String ERROR_ID_USER_NULL = "ALERT_002";
    public static final String ERROR_HOUR_START_TASK_NULL = "ALERT_003";
    public static final String ERROR_ID_ALERT_NULL = "ALERT_004";
    public static final String ERROR_ALERT_TITLE_NULL = "ALERT_005";
    public static final String ERROR_ALERT_DUPLICATE = "ALERT_006";
    public static final String ERROR_ALERT_STATUS_NULL = "ALERT_007";
    public static final String ERROR_ALERT_CONSUME = "ALERT_009";
    public static final String ERROR_DATE_HOUR_ALERT_VALIDATE = "ALERT_010";
    public static final String ERROR_ALERTMANAGER_ISRUNNING = "ALERT_011";
    public static final String ERROR_ALERTMANAGER_ISSTOP = "ALERT_012";
    public static final String ERROR_ID_PARTICIPANT_ALERT_NULL = "ALERT_013";
    public static final String ERROR_ALERT_USERID_PARTICIPANT = "ALERT_014";

    /**
     * Every constructor leaves at least one entry, so getMessageInfo can always read index 0. Only
     * setMessagesInfo with an empty list breaks this, and getMessageInfo then throws
     * IndexOutOfBoundsException.
     */
    private List<Message> vMsgInfo = new ArrayList<Message>();

    /**
     * Cria uma instância do {@link AlertException}
     */
    public AlertException() {
        super();
        // An empty Message keeps index 0 present. Its code is null, so getMessage falls through to
        // the unknown-message text.
        addMessage(new Message());
    }

    /**
     * Cria uma instância do {@link AlertException}
     * 
     * @param sErrorCode
     *            O código do texto de erro. Esse código é utilizado para
     *            carregar as mensagens no arquivo messages.xml, para utilizar o
     *            singleton que instancia o locales a partir de um contexto Q.
     */
    public AlertException(String sErrorCode) {
        // The Throwable detail is the raw code, but getMessage is overridden, so toString and
        // getLocalizedMessage show the resolved text instead.
        super(sErrorCode);
        addMessage(new Message(sErrorCode));
    }

    /**
     * Cria uma instância do {@link AlertException}
     * 
     * @param sErrorCode
     *            O código do texto de erro. Esse código é utilizado para
     *            carregar as mensagens no arquivo messages.xml, para utilizar o
     *            singleton que instancia o locales a partir de um contexto Q.
     * 
     * @param tCause
     *            A causa do erro.
     */
    public AlertException(String sErrorCode, Throwable tCause) {
        super(sErrorCode, tCause);
        addMessage(new Message(sErrorCode));
        // The cause is stored as a printed stack trace with a time header. A null cause leaves the
        // technical info null.
        getMessageInfo().setTechnicalInfo(tCause);
    }

    /**
     * Cria uma instância do {@link AlertException}
     * 
     * @param sErrorCode
     *            O código do texto de erro. Esse código é utilizado para
     *            carregar as mensagens no arquivo messages.xml, para utilizar o
     *            singleton que instancia o locales a partir de um contexto Q.
     * 
     * @param sDefaultMessage
     *            O texto default, caso não encontre o código no arquivo.
     */
    public AlertException(String sErrorCode, String sDefaultMessage) {
        // The default text lives only in the Message. The Throwable detail still holds the code
        // alone.
        super(sErrorCode);
        addMessage(new Message(sErrorCode, sDefaultMessage));
    }

    /**
     * Cria uma instância do {@link AlertException}
     * 
     * @param sErrorCode
     *            O código do texto de erro. Esse código é utilizado para
     *            carregar as mensagens no arquivo messages.xml, para utilizar o
     *            singleton que instancia o locales a partir de um contexto Q.
     * 
     * @param sDefaultMessage
     *            O texto default, caso não encontre o código no arquivo.
     * @param tCause
     *            A causa do erro.
     */
    public AlertException(String sErrorCode, String sDefaultMessage,
            Throwable tCause) {
        super(sErrorCode, tCause);
        addMessage(new Message(sErrorCode, sDefaultMessage));
        getMessageInfo().setTechnicalInfo(tCause);
    }

    /**
     * Cria uma instância do {@link AlertException}
     * 
     * @param sErrorCode
     *            O código do texto de erro. Esse código é utilizado para
     *            carregar as mensagens no arquivo messages.xml, para utilizar o
     *            singleton que instancia o locales a partir de um contexto Q.
     * 
     * @param sDefaultMessage
     *            O texto default, caso não encontre o código no arquivo.
     * @param szTextParam
     *            O primeiro parâmetro de texto substituível na mensagem uma ou
     *            mais instâncias de "*[0-9]*" Essa lista tem um tamanho
     *            exatamente do tamnho máximo de substituiçõe na mensagem.
     */
    public AlertException(String sErrorCode, String sDefaultMessage,
            String szTextParam) {
        super(sErrorCode);
        addMessage(new Message(sErrorCode, sDefaultMessage, szTextParam));
    }

    /**
     * Cria uma instância do {@link AlertException}
     * 
     * @param sErrorCode
     *            O código do texto de erro. Esse código é utilizado para
     *            carregar as mensagens no arquivo messages.xml, para utilizar o
     *            singleton que instancia o locales a partir de um contexto Q.
     * 
     * @param sDefaultMessage
     *            O texto default, caso não encontre o código no arquivo.
     * @param szTextParam
     *            O primeiro parâmetro de texto substituível na mensagem uma ou
     *            mais instâncias de "*[0-9]*" Essa lista tem um tamanho
     *            exatamente do tamnho máximo de substituiçõe na mensagem.
     * @param tCause
     *            A causa do erro.
     */
    public AlertException(String sErrorCode, String sDefaultMessage,
            String szTextParam, Throwable tCause) {
        super(sErrorCode, tCause);
        addMessage(new Message(sErrorCode, sDefaultMessage, szTextParam));
        getMessageInfo().setTechnicalInfo(tCause);
    }

    /**
     * Cria uma instância do {@link AlertException}
     * 
     * @param sErrorCode
     *            O código do texto de erro. Esse código é utilizado para
     *            carregar as mensagens no arquivo messages.xml, para utilizar o
     *            singleton que instancia o locales a partir de um contexto Q.
     * 
     * @param sDefaultMessage
     *            O texto default, caso não encontre o código no arquivo.
     * @param vTextParam
     *            Lista de parâmetros de texto substituíveis na mensagem uma ou
     *            mais instâncias de "*[0-9]*" Essa lista tem um tamanho
     *            exatamente do tamnho máximo de substituiçõe na mensagem.
     */
    public AlertException(String sErrorCode, String sDefaultMessage,
            List<String> vTextParam) {
        super(sErrorCode);
        addMessage(new Message(sErrorCode, sDefaultMessage, vTextParam));
    }

    /**
     * Cria uma instância do {@link AlertException}
     * 
     * @param sErrorCode
     *            O código do texto de erro. Esse código é utilizado para
     *            carregar as mensagens no arquivo messages.xml, para utilizar o
     *            singleton que instancia o locales a partir de um contexto Q.
     * 
     * @param sDefaultMessage
     *            O texto default, caso não encontre o código no arquivo.
     * @param vTextParam
     *            Lista de parâmetros de texto substituíveis na mensagem uma ou
     *            mais instâncias de "*[0-9]*" Essa lista tem um tamanho
     *            exatamente do tamnho máximo de substituiçõe na mensagem.
     * @param tCause
     *            A causa do erro.
     */
    public AlertException(String sErrorCode, String sDefaultMessage,
            List<String> vTextParam, Throwable tCause) {
        super(sErrorCode, tCause);
        addMessage(new Message(sErrorCode, sDefaultMessage, vTextParam));
        getMessageInfo().setTechnicalInfo(tCause);
    }

    /**
     * Cria uma instância do {@link AlertException}
     * 
     * @param msg
     *            A mensagem.
     */
    public AlertException(Message msg) {
        // A null message fails here with NullPointerException before anything is stored.
        super(msg.getCode());
        this.vMsgInfo.add(msg);
    }

    /**
     * Cria uma instância do {@link AlertException}
     * 
     * @param vMsg
     *            O vetor de mensagens.
     */
    public AlertException(List<Message> vMsg) {
        // The elements are copied into this instance's own list, so later changes to the caller's
        // list do not affect it. A null list throws NullPointerException. No detail string reaches
        // Throwable, but getMessage ignores it anyway.
        this.vMsgInfo.addAll(vMsg);
        // An empty list still gets a blank Message so that index 0 exists.
        if (vMsg.size() == 0) {
            this.vMsgInfo.add(new Message());
        }
    }

    /**
     * Retorna a String relativa ao código de erro
     * 
     * @return o código de erro par utilizar no sistema de mensagens
     */
    public String getErrorCode() {
        return getMessageInfo().getCode();
    }

    /**
     * Retorna a mensagem de texto interna da exceção que deve ser utilizada
     * pelo sistema de mensagens
     * 
     * @return uma mensagem padrão para ser utilizada em casos de exceções
     */
    public String getDefaultText() {
        return getMessageInfo().getDefaultText();
    }

    /**
     * Carrega os parâmetros da mensagem
     * 
     * @return lista de parâmetros a ser substituído
     */
    public List<String> getMessageParameters() {
        return getMessageInfo().getParameters();
    }

    /**
     * Seta a lista de parâmetros a serem substituídos
     * 
     * @param vParams
     *            Lista de parâmetros
     */
    public void setMessageParameters(List<String> vParams) {
        getMessageInfo().setParameters(vParams);
    }

    /**
     * Seta apenas um parâmetro a ser substituído
     * 
     * @param szParam
     *            parâmetro a ser inserido
     */
    public void setMessageParameters(String szParam) {
        getMessageInfo().setParameters(szParam);
    }

    /**
     * Seta a string com a informação técnica. Ela substitui e
     * não concatena a informação que já exista.
     * 
     * @param techInfo
     *            Informação detalhada sobre o erro
     */
    public void setTechnicalInfo(String techInfo) {
        getMessageInfo().setTechnicalInfo(techInfo);
    }

    /**
     * Seta a string com a informação técnica. Ela substitui e
     * não concatena a informação que já exista.
     * 
     * @param e
     *            a exceção que ocorreu
     */
    public void setTechnicalInfo(Throwable e) {
        getMessageInfo().setTechnicalInfo(e);
    }

    /**
     * Retorna a string com a informação técnica a respeito da exception
     * lançada.
     * 
     * @return string com a informação técnica a respeito da exception
     */
    public String getTechnicalInfo() {
        return getMessageInfo().getTechnicalInfo();
    }

    /**
     * Retorna a informação acerca da mensagem
     * 
     * @return a informação acerca da mensagem
     */
    public Message getMessageInfo() {
        // Only the first message answers the code, text and parameter getters. Any further entries
        // are reachable only through getMessagesInfo.
        return vMsgInfo.get(0);
    }

    /**
     * Set a informação acerca da mensagem, resetando todas as outras
     * mensagens
     * 
     * @param msg
     *            uma nova mensagem
     */
    public void setMessageInfo(Message msg) {
        // Clearing first leaves the given message as the only entry.
        vMsgInfo.clear();
        vMsgInfo.add(msg);
    }

    /**
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage() {
        // The text is resolved on every call, so it follows the messages file current at the time
        // of the call.
        return getMessageInfo().getMessageText();
    }

    /**
     * Retorna a lista de mensagens acerca das exceções
     * 
     * @return a lista de mensagens acerca das exceções
     */
    public List<Message> getMessagesInfo() {
        // Returns the live list. Changes made by the caller show up in this exception.
        return this.vMsgInfo;
    }

    /**
     * Set da lista de mensagens acerca das exceções
     * 
     * @param vMessages
     *            lista de mensagens acerca das exceções
     */
    public void setMessagesInfo(List<Message> vMessages) {
        // Stores the caller's list itself, not a copy. An empty list makes getMessageInfo, and so
        // every getter above, throw.
        this.vMsgInfo = vMessages;
    }

    /**
     * Adiciona informação acerca dessa exceção.
     * 
     * @param msg
     *            Informação acerca dessa exceção.
     */
    private void addMessage(Message msg) {
        this.vMsgInfo.add(msg);
    }

    /**
     * <p>
     * Title: Message
     * </p>
     * <p>
     * Description: Classe que armazena informação acerca dessa exceção
     * </p>
     */
    protected class Message {

        /**
         * Code looked up when a message's own code has no text. It must keep a default text in
         * this class, or the lookup below would have no fallback.
         */
        public static final String UNKNOWN_MSG_CODE = "UNKNOWN_MSG";

        /**
         * *1* is replaced by the missing code. For example, code ALERT_006 gives "Código da
         * mensagem [ALERT_006] não achado".
         */
        private static final String DEFAULT_MSG_TEXT = "Código da mensagem [*1*] não achado";

        /** String com o código de identificação da mensagem. */
        private String code = null;

        /** String com o texto padrão da mensagem. */
        private String defaultText = null;

        /** Lista com os parâmetros para do texto. */
        private List<String> parameters = null;

        /** A informação técnica acerca da exception lançada. */
        private String technicalInfo = null;

        /** Somado aos campos de hora para completá-los com zero à esquerda */
        private final static int PERCENT = 100;

        /**
         * Construtor.
         */
        public Message() {
            // nada necessario
        }

        /**
         * Constrói o objeto setando as propriedades com o código mensagem.
         * 
         * @param szCode
         *            Código do erro a serem localizadas as mensagens nos locales
         * 
         */
        public Message(String szCode) {
            this.code = szCode;
        }

        /**
         * Constrói o objeto setando as propriedades com o código e o texto
         * default a serem utilizados caso não exista o código nos locales.
         * 
         * @param szCode
         *            O código do texto de erro. Esse código é utilizado para
         *            carregar as mensagens no arquivo messages.xml, para
         *            utilizar o singleton que instancia o locales a partir de
         *            um contexto Q.
         * 
         * @param szDefaultText
         *            O texto default, caso não encontre o código no arquivo.
         */
        public Message(String szCode, String szDefaultText) {
            this.code = szCode;
            this.defaultText = szDefaultText;
        }

        /**
         * Constrói o objeto setando as propriedades com o código, o texto
         * default e um parâmetro a ser inserido no texto a ser localizado.
         * 
         * @param szCode
         *            O código do texto de erro. Esse código é utilizado para
         *            carregar as mensagens no arquivo messages.xml, para
         *            utilizar o singleton que instancia o locales a partir de
         *            um contexto Q.
         * @param szDefaultText
         *            O texto default, caso não encontre o código no arquivo.
         * @param szTextParam
         *            O primeiro parâmetro de texto substituível na mensagem uma
         *            ou mais instâncias de "*[0-9]*" Essa lista tem um tamanho
         *            exatamente do tamnho máximo de substituiçõe na mensagem.
         */
        public Message(String szCode, String szDefaultText, String szTextParam) {
            // A single parameter becomes a one-element list. A null parameter still yields a list
            // of one null, printed as "null".
            this(szCode, szDefaultText);
            List<String> vParams = new ArrayList<String>();
            vParams.add(szTextParam);
            this.parameters = vParams;
        }

        /**
         * Constrói o objeto setando as propriedades com o código, o texto
         * default e o vetor de parâmetros a serem inseridos no texto a ser
         * localizado.
         * 
         * @param szCode
         *            O código do texto de erro. Esse código é utilizado para
         *            carregar as mensagens no arquivo messages.xml, para
         *            utilizar o singleton que instancia o locales a partir de
         *            um contexto Q.
         * @param szDefaultText
         *            O texto default, caso não encontre o código no arquivo.
         * @param vTextParam
         *            Lista de parâmetros de texto substituíveis na mensagem uma
         *            ou mais instâncias de "*[0-9]*" Essa lista tem um tamanho
         *            exatamente do tamnho máximo de substituiçõe na mensagem.
         */
        public Message(String szCode, String szDefaultText,
                List<String> vTextParam) {
            this(szCode, szDefaultText);
            // The list is kept as given, not copied.
            this.parameters = vTextParam;
        }

        /**
         * Retorna a String relativa ao código de erro
         * 
         * @return o código de erro par utilizar no sistema de mensagens
         */
        public String getCode() {
            return code;
        }

        /**
         * Retorna a mensagem de texto interna da exceção que deve ser
         * utilizada pelo sistema de mensagens
         * 
         * @return uma mensagem padrão para ser utilizada em casos de exceções
         */
        public String getDefaultText() {
            return this.defaultText;
        }

        /**
         * Retorna o texto finalizado para ser utilizado nas exceptions
         * 
         * @return um texto acerca de uma mensagem
         */
        public String getMessageText() {
            String szText = null;
            // Resolution order is messages file first, then the default text, then the
            // unknown-message text, so the result is never null.
            szText = getNLSText();
            // não conseguiu informação do NLS
            if (szText == null) {
                szText = defaultText;
                // não tinha mensagem default
                if (szText == null) {
                    // The inner Message built here has a default text, so this fallback goes only
                    // one level deep. A null code prints as "null" inside the brackets.
                    szText = getUnknownMessageText(this.code);
                }
            }
            // Parameters are applied to whichever text was chosen, including the fallback texts.
            return replaceParameters(szText, this.parameters);
        }

        /**
         * Retorna a lista de parâmetros associados a mensagem
         * 
         * @return a lista de parâmetros associados a mensagem
         */
        public List<String> getParameters() {
            return parameters;
        }

        /**
         * Retorna a string com a informação técnica a respeito da exception
         * lançada. A string deve ser preparada para impressão.
         * 
         * @return String com a informação técnica a respeito da exception
         */
        public String getTechnicalInfo() {
            return technicalInfo;
        }

        /**
         * Seta o código de um informaçõa acerca dessa exceção
         * 
         * @param szCode
         *            código de um informação acerca dessa exceção
         */
        public void setCode(String szCode) {
            this.code = szCode;
        }

        /**
         * Seta o texto padrão de uma informaçõa acerca dessa exceção
         * 
         * @param szDefaultText
         *            Texto padrão de uma informaçõa acerca dessa exceção
         */
        public void setDefaultText(String szDefaultText) {
            this.defaultText = szDefaultText;
        }

        /**
         * Seta apenas um parâmetro a ser inserido no texto padrão da mensagem
         * 
         * @param szParameter
         *            o parâmetro a ser inserido no texto padrão da mensagem
         */
        public void setParameters(String szParameter) {
            List<String> vParams = new ArrayList<String>();
            vParams.add(szParameter);
            setParameters(vParams);
        }

        /**
         * Seta a lista de parâmetros associados a mensagem
         * 
         * @param vParams
         *            lista de parâmetros associados a mensagem
         */
        public void setParameters(List<String> vParams) {
            // Stores the caller's list itself, not a copy.
            this.parameters = vParams;
        }

        /**
         * Seta a string com a informação técnica. Ela substitui e não
         * concatena a informação que já exista.
         * 
         * @param szTechInfo
         *            Informação detalhada sobre o erro
         */
        public void setTechnicalInfo(String szTechInfo) {
            // The new header and text replace anything stored before, including a stack trace set
            // through the other overload.
            this.technicalInfo = getTechnicalInfoHeader() + szTechInfo;
        }

        /**
         * Seta a string com a informação técnica. Ela substitui e não
         * concatena a informação que já exista.
         * 
         * @param ex
         *            a exceção que ocorreu
         */
        public void setTechnicalInfo(Throwable ex) {
            // A null exception is ignored, and any earlier technical info is kept.
            if (ex != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The stack trace is printed in the platform default charset, and toString reads
                // it back in the same charset.
                ex.printStackTrace(new PrintStream(out));
                setTechnicalInfo(out.toString());
            }
        }

        /**
         * Retorna a mensagem se ela existir no repositório de mensagens do Q
         * 
         * @return uma mensagem do repositório, caso exista e possa ser
         *         localizada
         */
        private String getNLSText() {
            String text = null;
            if (code != null) {
                String messageTextCode = ServiceProvider.getInstance()
                        .getLocaleManager().getMessagesFile().getValue(code);
                // An entry must have the form "<code>**<text>". An entry with no "**" leaves the
                // text null even though the entry exists.
                if ((messageTextCode != null) && (!"".equals(messageTextCode))) {
                    int idx = messageTextCode.indexOf("**");
                    if (idx != -1) {
                        // The part before "**" is looked up through getArchText. The part after it
                        // is used only when that lookup is null or empty. For example, "X1**Falha"
                        // falls back to "Falha".
                        String codeArqText = messageTextCode.substring(0, idx);
                        text = ServiceProvider.getInstance().getLocaleManager()
                                .getArchText(codeArqText);
                        if ((text == null) || ("".equals(text))) {
                            text = messageTextCode.substring(idx + 2);
                        }
                    }
                }
            }
            // A lookup that just echoes the code back is treated as not found, so the default text
            // can be used instead.
            if ((text != null) && (text.equals(code))) {
                text = null;
            }
            return text;
        }

        /**
         * Devolve a informação de cabeçalho para ser inserida na informação
         * técnica. Inclui Data, Hora e caracters estruturais.
         * 
         * @return String de cabeçalho par a informação técnica
         */
        private String getTechnicalInfoHeader() {
            Calendar cal = Calendar.getInstance();

            String szTmp = null;
            StringBuffer ret = new StringBuffer();
            ret.append(cal.get(Calendar.DAY_OF_MONTH));
            ret.append(".");
            // Calendar months start at zero, hence the added 1. Day and month are not zero-padded.
            ret.append(cal.get(Calendar.MONTH) + 1);
            ret.append(".");
            ret.append(cal.get(Calendar.YEAR));
            ret.append(" - ");
            // Adding 100 and dropping the first digit pads to two digits: hour 7 gives "107", then
            // "07"; hour 23 gives "123", then "23".
            szTmp = String.valueOf(PERCENT + cal.get(Calendar.HOUR_OF_DAY));
            ret.append(szTmp.substring(1, szTmp.length()));
            ret.append(":");
            szTmp = String.valueOf(PERCENT + cal.get(Calendar.MINUTE));
            ret.append(szTmp.substring(1, szTmp.length()));
            ret.append(":");
            szTmp = String.valueOf(PERCENT + cal.get(Calendar.SECOND));
            ret.append(szTmp.substring(1, szTmp.length()));
            ret.append("\n---------------------------------\n");
            return ret.toString();
        }

        /**
         * Devolve o texto usado para mensagens desconhecidas.
         * 
         * @param szUnknownCode
         *            O código que não pode ser encontrado em nenhum locale.
         * 
         * @return O texto de mensagem desconhecida.
         */
        private String getUnknownMessageText(String szUnknownCode) {
            Message temp = new Message(UNKNOWN_MSG_CODE, DEFAULT_MSG_TEXT,
                    szUnknownCode);
            return temp.getMessageText();
        }

        /**
         * retorna a string orginal com os parâmetros substituídos.
         * 
         * @param szOrigin
         *            a string a ser manipulada
         * @param vParameters
         *            os parâmetros a serem inseridos na string original
         * @return a string original com os parâmetros inseridos
         */
        private String replaceParameters(String szOrigin,
                List<String> vParameters) {
            String szText = szOrigin;
            if ((vParameters != null) && (szText != null)) {
                // tem parametros? entao troca...
                int iParams = vParameters.size();
                // Markers run *1*, *2* and so on, matching list positions 0, 1 and so on. Only the
                // first occurrence of each marker is replaced.
                for (int i = 0; i < iParams; i++) {
                    String szKey = "*" + String.valueOf(i + 1) + "*";
                    int index = szText.indexOf(szKey);
                    // se o marcador nao existe na mensagem,
                    // encerra a substituicao
                    if (index == -1) {
                        // The first missing marker ends all substitution, so later parameters are
                        // dropped even if their markers exist. With ["A", "B"], the text "só *2*"
                        // stays unchanged.
                        return szText;
                    }

                    String prev = szText.substring(0, index);
                    String next = szText.substring(index + szKey.length());
                    // texto anterior + parametro + texto seguinte
                    szText = prev + (vParameters.get(i)) + next;

                }
            }

            // A null text or null parameter list comes back unchanged. Because each pass searches
            // the text built so far, a parameter that contains the next marker gets replaced in
            // turn.
            return szText;
        }

    }

}
