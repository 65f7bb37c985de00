package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.functions.IBeansComboFunctions;
import br.com.elnoza.core.aq.service.functions.IBeansCpfCnpjFunctions;
import br.com.elnoza.core.aq.service.functions.IBeansDateFunctions;
import br.com.elnoza.core.aq.service.functions.IBeansTableFunctions;
import br.com.elnoza.core.enums.BeanAttribute;

import java.util.Map;

/**
 * Um objeto que implementa essa interface contém 
 * um conjunto de operações que podem ser 
 * chamadas pelo CVS através de algum evento de interface.
 * 
 */
public interface IArquitecturalActionsCustomPanel extends IMultiChannelService {
	/**
	 * These codes, 0 to 3, are the messageType values for showMessage. They are separate from
	 * MESSAGE_INFO_TYPE, MESSAGE_NORMAL_TYPE and MESSAGE_ERROR_TYPE (97 to 99), which writeMessage
	 * uses. Passing a code from one set to the other method mixes up the two schemes.
	 */
	public static final int WARNING_MESSAGE = 0;
	public static final int ERROR_MESSAGE = 1;
	public static final int QUESTION_MESSAGE = 2;
	public static final int OK_MESSAGE = 3;

	/**
	 * The capitalised names below are suffixes meant to follow this prefix, as in SETTER_PREFIX +
	 * VISIBLE = "setVisible". Keep their first letter in upper case, or the joined name changes.
	 */
	public static final String SETTER_PREFIX = "set";
	public static final String VISIBLE = "Visible";
	public static final String ENABLED = "Enabled";
	public static final String LABEL = "Label";
	public static final String EDITABLE = "Editable"; 
	public static final String MANDATORY = "Mandatory"; 
	public static final String VALIDABLE = "Validable"; 
	public static final String REQUEST_FOCUS = "RequestFocus";
	public static final String CRIPTOGRAFADO = "Criptografado";
	public static final String SELECTED = "Selected";
	public static final String CLEAR_SELECTION = "ClearSelection";
	/**
	 * Unlike the capitalised suffixes, these five start in lower case. SETTER_PREFIX + ENABLE_TAB
	 * would give "setenableTab", so they read as complete names on their own.
	 */
	public static final String ENABLE_TAB = "enableTab";
	public static final String DISABLE_TAB = "disableTab";
	public static final String IS_TAB_ENABLE = "isTabEnable";
	public static final String ENABLE_ALL_TABS = "enableAllTabs";
	public static final String DISABLE_ALL_TABS = "disableAllTabs";
	public static final String OUTPUT_FIELD = "OutputField";
	public static final String TABLE_HEADER_TEXT = "TableHeaderText";			
	public static final String INITIAL_VALUE = "InitialValue";
	public static final String ICON_ID = "IconId";
	public static final String DISABLED_ICON_ID = "DisabledIconId";
	public static final String PRESSED_ICON_ID = "PressedIconId";


	/**
	 * Abre o dialogo de IMPD indentado de acordo com o padrao do Bradesco
	 * 
	 * 
	 * @param dsn
	 */
	@Deprecated
	void openIMPDSearchDialog(IDataServiceNode dsn);

	/**
	 * Define o valor booleano de um atributo.
	 * Exemplo: Definir 'visivel' de um titulo.
	 * 
	 * 
	 * @param dsn
	 * @param name
	 * @param itemName
	 * @param property
	 * @param value
	 * @throws BradescoBranchException 
	 */
	@Deprecated
	void setBeanAttributeCustomPanel(IDataServiceNode dsn, String name, String itemName, String property, boolean value) throws BradescoBranchException;

	/**
	 * Define um valor genérico a um atributo especifico.
	 * Exemplo: ajustar o valor do 'item 2' pra 10.20.30.40.
	 * 
	 * 
	 * @param dsn
	 * @param name
	 * @param itemName
	 * @param property
	 * @param value
	 * @throws BradescoBranchException 
	 */
	@Deprecated
	void setBeanAttributeCustomPanel(IDataServiceNode dsn, String name, String itemName, String property, String value) throws BradescoBranchException;
	
	/**
	 * Adiciona uma linha a um data-service vinculado a uma tabela.
	 * 
	 * @param dsn
	 * @param tableName
	 * @return
	 */
	@Deprecated
	IContainerObject addTableRowToDsn(IDataServiceNode dsn, String tableName);

	/**
	 * Devolve o gerenciador de funcoes para campos de datas.
	 * 
	 * @return IBeansDateFunctions
	 */
	IBeansDateFunctions getDateFunctions();

	/**
	 * Devolve o gerenciador de funcoes para campos de Combos.
	 * 
	 * @return IBeansComboFunctions
	 */
	IBeansComboFunctions getComboFunctions();

	/**
	 * Devolve o gerenciador de funcoes para campos de tabelas.
	 * 
	 * @return IBeansTableFunctions
	 */
	IBeansTableFunctions getTableFunctions();
	
	/**
	 * 
	 * Devolve o gerenciador de funcoes para campos de CPFs e CNPFs.
	 * 
	 * @return IBeansCpfCnpjFunctions
	 */
	IBeansCpfCnpjFunctions getPessoaFunctions();

	/**
	 * Solicita a janela de mensagem de acordo como o valor das strings passadas
	 * por parametro. Normalmente estas mensagens obedecem a um padrao
	 * bradesco.
	 * 
	 * @param dsn
	 * @param messageType
	 * @param title
	 * @param message
	 * @return int
	 */
	@Deprecated
	int showMessage(IDataServiceNode dsn, int messageType, String title, String message);
	
	/**
	 * Solicita a janela de mensagem de acordo como o valor das strings passadas
	 * por parametro. Normalmente estas mensagens obedecem a um padrao
	 * bradesco.
	 * 
	 * @param dsn
	 * @param messageType
	 * @param title
	 * @param message
	 * @param option
	 * @return int
	 */
	@Deprecated
	int showMessage(IDataServiceNode dsn, int messageType, String title, String message, int option);
	
	/**
	 * Solicita a janela de mensagem de acordo como o valor das strings passadas
	 * por parametro. Este metodo trabalha na verdade com uma lista de linhas
	 * diferentes.
	 * 
	 * @param dsn
	 * @param messageType (WARNING_MESSAGE, ERROR_MESSAGE, QUESTION_MESSAGE, OK_MESSAGE)
	 * @param title (informa o motivo/taxonomia da mensagem)
	 * @param messages (mensagem do corpo a ser enviada)
	 * @param errorID
	 * @return int: OK_OPTION(0), NO_OPTION(1), OK_CANCEL, CANCEL_OPTION(1) -> Os valores das opcoes retornadas sao
	 *         retornadas pelo zero e um na ordem das mesmas.
	 */
	@Deprecated
	int showMessage(IDataServiceNode dsn, int messageType, String title, String messages[], String errorID);
	
	/**
	 * Solicita a janela de mensagem de acordo como o valor das strings passadas
	 * por parametro. Este metodo trabalha na verdade com uma lista de linhas
	 * diferentes.
	 * 
	 * @param dsn
	 * @param messageType (WARNING_MESSAGE, ERROR_MESSAGE, QUESTION_MESSAGE, OK_MESSAGE)
	 * @param title (informa o motivo/taxonomia da mensagem)
	 * @param messages (mensagem do corpo a ser enviada)
	 * @param buttonLabel
	 * @param option: opção inteira com valor OK_CANCEL_OPTION(2) ou YES_NO_OPTION(0)
	 * @return int: OK_OPTION(0), NO_OPTION(1), OK_CANCEL, CANCEL_OPTION(1) -> Os valores das opcoes retornadas sao
	 *         retornadas pelo zero e um na ordem das mesmas.
	 */
	@Deprecated
	int showMessage(IDataServiceNode dsn, int messageType, String title, String messages[],String buttonLabel, int option);
	
	/**
	 * Scaneia uma imagem de uma area de trabalho do usuario. Os parametros
	 * x, y, largura e altura do JPEG scaneado definam a localizacao da mesma.
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	@Deprecated
	void scanImage(double x, double y, double width, double height, String name, IDataServiceNode dsn);

	/**
	 * Scaneia uma imagem de uma area de trabalho do usuario. Os parametros
	 * x, y, largura e altura do JPEG scaneado definam a localizacao da mesma.
	 * Alem disso um parametro adicional informa se o scan deve ser colorido ou
	 * preto e branco.
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	@Deprecated
	void scanImage(double x, double y, double width, double height, String name, boolean isColor, IDataServiceNode dsn);

	/**
	 * Verifica se todos os campos da view que sejam obrigatórios estão
	 * devidamente preenchidos.
	 * @param objDsn: Dsn principal da view.
	 * @return
	 */
	@Deprecated
	boolean isMandatoryFieldsEmpty(IDataServiceNode objDsn);
	
	/**
	 * 
	 * Devolve o gerenciador de atributos de beans, componentes.
	 * 
	 * @return
	 */	
	IHandlingBean getHandlingBean();

    /**
     * Node-based replacements for the deprecated IDataServiceNode overloads above. In showMessage
     * and scanImage the node moves to the last argument, so a call cannot be ported by changing
     * only the first parameter's type.
     */
    void openIMPDSearchDialog(IContextNodeItem node);

    void setBeanAttributeCustomPanel(IContextNodeItem node, String name, String itemName, String property, boolean value) throws BradescoBranchException;

    void setBeanAttributeCustomPanel(IContextNodeItem node, String name, String itemName, String property, String value) throws BradescoBranchException;

    /**
     * Returns IContainerItem, while the deprecated overload returns IContainerObject. Callers
     * switching to the node form must change the receiving type too.
     */
    IContainerItem addTableRowToDsn(IContextNodeItem node, String tableName);

    int showMessage(int messageType, String title, String message, IContextNodeItem node);

    int showMessage(int messageType, String title, String message, int option, IContextNodeItem node);

    /**
     * This array form takes buttonLabel in the slot where the deprecated form took errorID. The
     * option values and returned codes follow the deprecated showMessage docs: OK_CANCEL_OPTION(2)
     * or YES_NO_OPTION(0) in, 0 or 1 out.
     */
    int showMessage(int messageType, String title, String[] messages, String buttonLabel, IContextNodeItem node);

    int showMessage(int messageType, String title, String[] messages, String buttonLabel, int option, IContextNodeItem node);

    void scanImage(double x, double y, double width, double height, String name, IContextNodeItem node);

    void scanImage(double x, double y, double width, double height, String name, boolean isColor, IContextNodeItem node);

    boolean isMandatoryFieldsEmpty(IContextNodeItem objDsn);

    /**
     * Abre um dialogo na mesma visao do CVS. O nome deve estar
     * no arquivo de configuracao xml (NÃO USAR). Mantido por compatibilidade
     *
     * 
     * @param dsn - Data service node
     * @param dialogName - Nome do dialogo devendo estar no arquivo XML
     * @param operation - Operacao que devera ser executada apos a finalizacao do dialogo
     * @return: falso
     */
    @Deprecated
    boolean openDialog(IDataServiceNode dsn, String dialogName, IOperation operation);
    
    /**
     * IArquitecturalActions declares this same signature again. Java treats the two as one method,
     * so one implementation serves both interfaces.
     */
    boolean openDialog(IContextNodeItem dsn, String dialogName, IOperation operation);

    /**
     * Pede uma mudanca no custom painel
     * 
     * @param actions - IActionsCustomPanel
     * @param context - IContext
     * @param visao - String com a visao que sofrera a mudanca
     * @param event - Evento 
     */
    void changeCustomPanel(IActionsCustomPanel actions, IContext context, String visao, AbstractEventCustomPanel event);

    /**
     * Fecha a visao passada
     * 
     * @param actions - IActionsCustomPanel
     * @param context - IContext
     * @param mapRetorno - Mapa de retorno
     */
    void closeCustomPanel(IActionsCustomPanel actions, IContext context, Map<String,String> mapRetorno);

    
    /**
	 * Devolve um atributo especifico de um bean
	 */
	Object getBeanAttribute(IContextNodeItem context, String node, BeanAttribute attr);
	
	/**
     * Aciona a atualizacao de uma dada tabela do CVS. O correto aqui eh
     * atualizar o leiaute
     * 
     * @param customPanel.
     * @param tableName.
     */
    void refreshTableCustomPanel(IDataServiceNode dsn, String tableName, String customPanel);

    /**
	 * Atualiza o componente Tabela.
	 * @param dsn.
	 * @param tableName.
	 * @param customPanel.
	 * @param reloadData -> boolean (se verdadeiro, indica que deve-se carregar os dados do container) 
	 */
	void refreshTableCustomPanel(IDataServiceNode dsn, String tableName, String customPanel, boolean reloadData);
	
	/**
     * Aciona a atualizacao de uma dada tabela do CVS. O correto aqui eh
     * atualizar o leiaute
     * 
     * @param customPanel.
     * @param tableName.
     */
    void refreshTableCustomPanel(IContext ctx, String tableName, String customPanel);
    
    /**
	 * Atualiza o componte tabela bradesco
	 */
	void refreshTableCustomPanel(IContext context, String tableName, String customPanel, boolean reloadData);
	
	/**
	 * Define um novo titulo para uma determinada janela
	 * 
	 * @param context - IContext - Context do componente
	 * @param title - String - Titulo que deve ser exibido no dialog 
	 */
	void setDialogTitle(final IContext context, final String title);
	
	/**
	 * Permite que um campo especifico do componte tenha os eventos sejam ativos pelo AJAX
	 * @param fieldName
	 * @param context
	 */
	void unblockEventsCustomPanelField(String fieldName, IContext context);

	/**
	 * Permite que um campo especifico do componte tenha os eventos sejam bloqueados pelo 
	 * processamento ajax
	 * @param fieldName
	 * @param context
	 */
	void blockEventsCustomPanelField(String fieldName, IContext context);
	
}
