package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.IAccessDriver;
import br.com.elnoza.core.aq.driver.INotifiableDriver;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.functions.IBeansTabelaFunctions;
import br.com.elnoza.core.enums.BeanAttribute;
import br.com.elnoza.core.serviceImpl.fastNotice.bean.IFastNoticeBean;
import br.com.elnoza.core.timemanager.ITimeManager;
import br.com.elnoza.core.ui.beans.basedialog.BradescoFocusOrder;
import br.com.elnoza.core.web.application.BradescoWebApplicationType;
import br.com.elnoza.core.web.application.IBradescoWebApplication;

import java.util.List;
import java.util.Map;

/**
 * Um objeto que implementa essa interface contém 
 * um conjunto de operações que podem ser 
 * chamadas pelo PPD através de algum evento de interface
 * ou mesmo pela camada de controle de um arquiteto de aplicação.
 * <p>
 * 
 */
public interface IArquitecturalActions extends IArquitecturalActionsCustomPanel {

	/**
	 * IMPORTANTE
	 * <strong>Esta chave é valida tanto para adição quanto para leitura dos parâmetros.</strong>
	 */
	public static final String REGISTER_PARAMS_IN_NODE = "REGISTER_PARAMS_IN_NODE";
	
		/**
	 * Tipo de mensagem do tipo informação
	 */
	public static final int MESSAGE_INFO_TYPE = 98;

	/**
	 * Tipo de mensagem normal
	 */
	public static final int MESSAGE_NORMAL_TYPE = 97;

	/**
	 * Tipo de mensagem do tipo erro
	 */
	public static final int MESSAGE_ERROR_TYPE = 99;
	
	/**
	 * Lookups match on the string value "ARQUITECTURAL_ACTIONS", not on the constant's name.
	 * Changing the value breaks any lookup that uses the old text.
	 */
	public static final String ARQ_KEY = "ARQUITECTURAL_ACTIONS";


	/**
	 * Abre um dialogo na mesma visao do PPD. O nome deve estar
	 * no arquivo de configuracao xml.
	 * 
	 * 
	 * @param dsn
	 * @param dialogName
	 * @param operation
	 */
	@Deprecated
	public boolean openDialog(IDataServiceNode dsn, String dialogName, IOperation operation);

	/**
	 * Abre um dialogo na mesma visao do PPD. O nome deve estar
	 * no arquivo de configuracao xml.
	 * 
	 * 
	 * @param dsn
	 * @param dialogName
	 * @param operation
	 */
	public boolean openDialog(IContextNodeItem dsn, String dialogName, IOperation operation);

	/**
	 * Efetua a limpeza da lista (combos), ou tabela.
	 * 
	 * @param dsn
	 * @param fieldName: nome do campo combo ou tabela
	 */
	public void clearSelection(IDataServiceNode dsn, String fieldName);

	/**
	 * Fecha o dialogo passado por parametro.
	 * Obs: Operacao nao recomendada. Todo dialogo se tem um botao fechar.
	 * Utilizar apenas no caso de exclusibilidade mutua.
	 * 
	 * 
	 * @param dsn
	 */
	@Deprecated
	public void closeDialog(IDataServiceNode dsn);
	
	/**
	 * Fecha o dialogo passado por parametro.
	 * Obs: Operacao nao recomendada. Todo dialogo se tem um botao fechar.
	 * Utilizar apenas no caso de exclusibilidade mutua.
	 * 
	 * 
	 * @param dsn
	 */
	public void closeDialog(IContextNodeItem dsn);

	/**
	 * Executa uma operacao especificada pelo nome em uma dsn
	 * passada por parametro.
	 * 
	 * 
	 * @param dsn
	 * @param name: nome da operacao
	 * @param waitForResult: se o parametro for true, a função será invocada de forma
	 * sequencial, ou seja, o fluxo não prossegue até que o evento tenha finalizado.
	 * Se o parametro for false, o controle de execução será assíncrona, ou seja, em segundo plano.
	 */
	@Deprecated
	public boolean executeOperation(IDataServiceNode dsn, String name, boolean waitForResult);

	/**
	 * Executa uma operacao especificada pelo nome em uma dsn
	 * passada por parametro.
	 * 
	 * 
	 * @param dsn
	 * @param name: nome da operacao
	 * @param waitForResult: se o parametro for true, a função será invocada de forma
	 * sequencial, ou seja, o fluxo não prossegue até que o evento tenha finalizado.
	 * Se o parametro for false, o controle de execução será assíncrona, ou seja, em segundo plano.
	 */
	public boolean executeOperation(IContextNodeItem dsn, String name, boolean waitForResult);
	
	/**
	 * Runs the named operation on the node without extra parameters. waitForResult is a primitive
	 * and must always be given. waitResponse is a boxed Boolean, so callers may pass null. That
	 * gives it a third state besides true and false.
	 */
	public boolean executeOperationWithServices(IContextNodeItem node, String operationName, boolean waitForResult, Boolean waitResponse);
	
	/**
	 * Same call as the overload above, plus a parameter map whose keys and values are plain
	 * strings. As with executeOperation, waitForResult true blocks until the operation ends, and
	 * false runs it in the background.
	 */
	public boolean executeOperationWithServices(IContextNodeItem node, String operationName, Map<String, String> params, boolean waitForResult, Boolean waitResponse);

	/**
	 * Executa uma operacao especificada pelo nome em uma dsn
	 * passada por parametro com um conjunto de parametros.
	 * 
	 * @param dsn
	 * @param name: nome da operacao
	 * @param params: mapa definindo os parametros da operacao
	 * @param waitForResult: se o parametro for true, a função será invocada de forma
	 * sequencial, ou seja, o fluxo não prossegue até que o evento tenha finalizado.
	 * Se o parametro for false, o controle de execução será assíncrona, ou seja, em segundo plano.
	 */
	@Deprecated
	public boolean executeOperation(IDataServiceNode dsn, String name, Map<String,String> params, boolean waitForResult);
	
	/**
	 * Executa uma operacao especificada pelo nome em uma dsn
	 * passada por parametro com um conjunto de parametros.
	 * 
	 * @param dsn
	 * @param name: nome da operacao
	 * @param params: mapa definindo os parametros da operacao
	 * @param waitForResult: se o parametro for true, a função será invocada de forma
	 * sequencial, ou seja, o fluxo não prossegue até que o evento tenha finalizado.
	 * Se o parametro for false, o controle de execução será assíncrona, ou seja, em segundo plano.
	 */
	public boolean executeOperation(IContextNodeItem dsn, String name, Map<String,String> params, boolean waitForResult);

	/**
	 * Seta uma propriedade de um bean com um valor boolean.
	 * 
	 * 
	 * @param dsn
	 * @param name: nome do bean.
	 * @param property: propriedade.
	 * @param value: valor do bean.
	 * @throws BradescoBranchException 
	 */
	@Deprecated
	public void setBeanAttribute(IDataServiceNode dsn, String name, String property, boolean value) throws BradescoBranchException;
	
	/**
	 * Define um atributo padrão de um bean. Cada componente por possuir atributos distintos.
	 */
	public void setBeanAttribute(IContextNodeItem dsn, String name, String property, boolean value) throws BradescoBranchException;

	/**
	 * Seta uma propriedade de um bean com um valor arbitrario.
	 * 
	 * 
	 * @param dsn
	 * @param name: nome do bean.
	 * @param property: propriedade.
	 * @param value: valor do bean.
	 * @throws BradescoBranchException 
	 */
	@Deprecated
	public void setBeanAttribute(IDataServiceNode dsn, String name, String property, String value) throws BradescoBranchException;
	
	/**
	 * Define um atributo padrão de um bean. Cada componente por possuir atributos distintos.
	 */
	public void setBeanAttribute(IContextNodeItem dsn, String name, String property, String value) throws BradescoBranchException;

	/**
	 * Seta uma operacao como habilitada ou nao.
	 * 
	 * 
	 * @param dsn
	 * @param name: nome da operacao.
	 * @param enable: habilitada ou nao
	 */
	@Deprecated
	public void setEnableOperation(IDataServiceNode dsn, String name, boolean enable);
	
	/**
	 * Seta uma operacao como habilitada ou nao.
	 * 
	 * 
	 * @param dsn
	 * @param name: nome da operacao.
	 * @param enable: habilitada ou nao
	 */
	public void setEnableOperation(IContextNodeItem dsn, String name, boolean enable);

	/**
	 * Devolve o gerenciador de paineis
	 * 
	 * @return painel manager
	 */
	IPanelManager getPanelManager();

	/**
	 * 
	 * Ativa a impressora fiscal.
	 * 
	 */
	void setStatusCaixa(boolean status);

	/**
	 * 
	 * Escreve uma mensagem, de informacao (geralmente) na barra de mensagens.
	 * 
	 * @param String message: Mensagem do corpo
	 * @param int messageType (::MESSAGE_INFO_TYPE or ::MESSAGE_ERROR_TYPE) 
	 * 
	 */
	void writeMessage(String message, int messageType);	
	
	/**
	 * 
	 * Escreve uma mensagem, de informacao (geralmente) na barra de mensagens.
	 * 
	 * @param String message: Mensagem do corpo
	 * @param int messageType (::MESSAGE_INFO_TYPE or ::MESSAGE_ERROR_TYPE)
	 * @param int flush: Não registra a mensagem 
	 * 
	 */
	void writeMessage(String message, int messageType, int flush);	

	/**
	 * 
	 * Devolve o gerenciador de acesso ao Pinpad.
	 * 
	 * @return IPinpadAccessManager
	 */
	IPinpadAccessManager getPinpadAccessManager();

	/**
	 * 
	 * Devolve o gerenciador de acesso ao CMC7.
	 * 
	 * @return ICMC7AccessManager
	 */
	ICMC7AccessManager getCMC7AccessManager();

	/**
	 * 
	 * Devolve o driver para uma tecnologia especifica passada por parametro
	 * se este estiver desabilitado no xml.
	 * 
	 * 
	 * @param tecnology: tecnologia a ser utilizada 
	 * @return IAccessDriver
	 */
	IAccessDriver getAccessDriver(String tecnology);
	
	/**
	 * 
	 * Devolve o driver para uma tecnologia especifica passada por parametro
	 * se este estiver desabilitado no xml.
	 * 
	 * @return INotifiableDriver
	 */
	INotifiableDriver getNotifiableDriver(String tecnology);

	/**
	 * 
	 * Seta o numero de autenticacao.
	 * 
	 * 
	 * @param auth: numero
	 */
	void setAuthenticationNumber(String auth);

	/**
	 * 
	 *  Devolve o gerenciador de mensagens
	 * 
	 * @return
	 */
	IMessageManager getMessageManager();

	/**
	 * 
	 * Devolve o gerenciador de tempo
	 * 
	 * @return
	 */
	ITimeManager getTimeManager();

	/**
	 * 
	 * Abre uma caixa de dialogo com o navegador WEB
	 * 
	 * 
	 * @param dsn
	 * @param titulo: titulo da janela
	 * @param url: pagina a ser aberta
	 * @param parametro
	 * @param showMenu: se a janela deve ser exibida com menu
	 */
	@Deprecated
	void openBrowser(IDataServiceNode dsn, String titulo, String url, boolean parametro, boolean showMenu);
	
	/**
	 * 
	 * Abre uma caixa de dialogo com o navegador WEB
	 * 
	 * 
	 * @param dsn
	 * @param titulo: titulo da janela
	 * @param url: pagina a ser aberta
	 * @param parametro
	 * @param showMenu: se a janela deve ser exibida com menu
	 * @param parameters: lista de parametros
	 */
	@Deprecated
	void openBrowser(IDataServiceNode dsn, String titulo, String url, boolean parametro, boolean showMenu, Map<String,String> parameters);
	
	/**
	 * 
	 * Abre uma caixa de dialogo com o navegador WEB
	 * 
	 * 
	 * @param dsn
	 * @param titulo: titulo da janela
	 * @param url: pagina a ser aberta
	 * @param parametro
	 * @param showMenu: se a janela deve ser exibida com menu
	 */
	void openBrowser(IContextNodeItem dsn, String titulo, String url, boolean parametro, boolean showMenu);
	
	/**
	 * 
	 * Abre uma caixa de dialogo com o navegador WEB
	 * 
	 * 
	 * @param dsn
	 * @param titulo: titulo da janela
	 * @param url: pagina a ser aberta
	 * @param parametro
	 * @param showMenu: se a janela deve ser exibida com menu
	 * @param parameters: lista de parametros
	 */
	void openBrowser(IContextNodeItem dsn, String titulo, String url, boolean parametro, boolean showMenu, Map<String,String> parameters);

	/**
	 * Abre o navegador web padrao fora do padrao modal.
	 * @param titulo
	 * @param url
	 * @param modal: ativa ou cancela o padrao modal.
	 * @param showMenu: exibe ou nao a barra de menu do navegador.
	 */
	void openExternalBrowser(String titulo, String url, boolean modal, boolean showMenu);
	
	/**
	 * Abre o navegador web padrao fora do padrao modal.
	 * @param titulo
	 * @param url
	 * @param modal: ativa ou cancela o padrao modal.
	 * @param showMenu: exibe ou nao a barra de menu do navegador.
	 * @param parameters
	 */
	void openExternalBrowser(String titulo, String url, boolean modal, boolean showMenu, Map<String,String> parameters);

	/**
	 * 
	 * Invoca uma chamada de uma DLL carregada
	 * 
	 * @param name: nome da DLL
	 * @param handle: handle da DLL
	 * 
	 * @return int
	 */
	int executeJniDll(String name, String handle);

	/**
	 * 
	 * Executa um processo externo a JVM.
	 * 
	 */
	@SuppressWarnings("static-access")
	public Process executeExternalProcess(final String command);

	/**
	 * 
	 * Executa um processo externo a JVM.
	 */
	public Process executeExternalProcess(final String[] command);

	/**
	 * Devolve o gerenciador da toolbar
	 * @return
	 */
	IToolbarManager getToolbarManager();
	
	/**
	 * 
	 * Devolve o codigo da agencia logica
	 * 
	 * @return
	 */
	String getAgenciaLogica();

	/**
	 * 
	 * Devolve o gerenciador de drivers de seguranca.
	 * 
	 * @return ISecurityDriverManager
	 */
	ISecurityDriverManager getSecurityDriverManager();

	/**
	 * 
	 * Devolve o gerenciador de cartoes com chip 
	 * @return ICardChipManager
	 */
	ICardChipManager getCardChipManager();

	
	/**
	 * Envia um aviso rápido para o pgp
	 * @param fastNotice : objeto com as informações do aviso
	 * @param dsn: Data Service Node
	 * @return informa o sucesso (true) ou a falha (false) na execução
	 */
	@Deprecated
	boolean enviarAvisoRapido(IFastNoticeBean fastNotice, IDataServiceNode dsn);
	
	/**
	 * Envia um aviso rápido para o pgp
	 * @param titulo : titulo do aviso
	 * @param descricao : descricao do aviso
	 * @param usuario : usuario que emitiu o aviso
	 * @param dsn: Data Service Node
	 * @return informa o sucesso (true) ou a falha (false) na execução
	 */
	@Deprecated
	boolean enviarAvisoRapido(String titulo, String descricao, String usuario, IDataServiceNode dsn);
	
	/**
	 * Envia um aviso rápido para o pgp
	 * @param fastNotice : objeto com as informações do aviso
	 * @param node: IContextNodeItem
	 * @return informa o sucesso (true) ou a falha (false) na execução
	 */
	boolean enviarAvisoRapido(IFastNoticeBean fastNotice, IContextNodeItem node);
	
	/**
	 * Envia um aviso rápido para o pgp
	 * @param titulo : titulo do aviso
	 * @param descricao : descricao do aviso
	 * @param usuario : usuario que emitiu o aviso
	 * @param node: IContextNodeItem
	 * @return informa o sucesso (true) ou a falha (false) na execução
	 */
	boolean enviarAvisoRapido(String titulo, String descricao, String usuario, IContextNodeItem node);
	

	/**
	 * 
	 * Devolve o gerenciador de arquivos de acordo xml de configuracao
	 * 
	 * @return
	 */
	IGestorArquivos getGestorArquivo();

	/**
	 * Define a ordem p fockComponent. Os elementos são par com chave id
	 * em um sequencial
	 */
	List<BradescoFocusOrder> getNavigationOrder(IDataServiceNode node);
	
	/**
	 * Devolve todos os dados das filhos e descentes de um container via Ajax.
	 */
	String getChildrenNodesContent(IContextNodeItem node);

	/**
	 * Cancela o fluxo de logout (por dependencia de operacao, etc.)
	 * 
	 * 
	 * @param dsn
	 * @param flowSelected
	 */
	void cancelLogoff(IDataServiceNode dsn, IOperation flowSelected);
	
	/**
	 * Cancela o fluxo de logout (por dependencia de operacao, etc.)
	 * 
	 * 
	 * @param dsn
	 * @param flowSelected
	 */
	void cancelLogoff(IContextNodeItem dsn, IOperation flowSelected);

	/**
	 * Define o tamanho da borda para um textArea de acordo com sua mascara
	 * @param dsn
	 * @param mask
	 * @param size
	 */	 
	void setResizeBorderTextArea(final IDataServiceNode dsn, final String mask, final int size);
	
	/**
	 * Define o tamanho da margem para um textArea de acordo com sua mascara
	 * @param dsn
	 * @param mask
	 * @param size
	 */
	public void setResizeMarginTextArea(final IDataServiceNode dsn, final String mask, final int size);
	
	/**
	 * Define o tamanho da borda para um textArea de acordo com sua mascara
	 * @param dsn
	 * @param mask
	 * @param size
	 */	 
	void setResizeBorderTextArea(final IContextNodeItem dsn, final String mask, final int size);
	
	/**
	 * Define o tamanho da margem para um textArea de acordo com sua mascara
	 * @param dsn
	 * @param mask
	 * @param size
	 */
	public void setResizeMarginTextArea(final IContextNodeItem dsn, final String mask, final int size);

	
	/**
	 * Devolve um texto localizado para uma dada operacao, mas agregando também ao texto corrente do recurso.
	 * 
	 * 
	 * @param operation
	 * @param key
	 * @return
	 */
	String getArchText(IOperation operation, String key);

	/**
	 * Aciona a atualizacao de uma dada tabela. O correto aqui eh
	 * atualizar o leiaute
	 * 
	 * 
	 * @param dsn
	 * @param tableName
	 */
	void refreshTable(IDataServiceNode dsn, String tableName);
	
	/**
	 * Atualiza o componte tabela bradesco
	 * 
	 * @param dsn
	 * @param tableName
	 * @param reloadData
	 */
	public void refreshTable(final IDataServiceNode dsn, final String tableName, boolean reloadData);

	/**
	 * Aciona a atualizacao de uma dada tabela. O correto aqui eh
	 * atualizar o leiaute
	 * 
	 * 
	 * @param ctx
	 * @param tableName
	 */
	void refreshTable(IContext ctx, String tableName);
	
	/**
	 * Atualiza o componte tabela bradesco
	 * 
	 * @param context
	 * @param tableName
	 * @param reloadData
	 */
	public void refreshTable(IContext context, String tableName, boolean reloadData);
	
	
	/**
	 * Adiciona uma linha a um data-service vinculado a uma tabela.
	 * 
	 * @param dsn
	 * @param tableName
	 * @return
	 */
	IContainerObject addTableRowToDsn(IDataServiceNode dsn, String tableName);	
	
	/**
	 * Devolve o uid da operacao, passando neste caso o projeto.
	 * 
	 * @param operationName
	 * @param projectName
	 * @return
	 */
	String getActivityId(String operationName, String projectName);
	
	/**
	 * Dispara o evento da caculadora aberta
	 * 
	 * @param context
	 */
	public void openCalculator(IContext context);
	
	/**
	 * Dispara o evento da caculadora XP
	 * 
	 * @param context
	 */
	public void openExternalCalculator(IContext context);

	/**
	 * Fornece o gerenciador de componentes tabelar para uso em jsr-pg.
	 * 
	 * @return
	 */
	IBeansTabelaFunctions getTabelaFunctions();
	
	/**
	 * Pega o estado de uma operacao identificada pelo seu nome
	 * @param operationName
	 * @return
	 */
	int getOperationStatus(String operationName);
	
	/**
	 * Dado o nome de um projeto o citado nele deve ser devolvido em lista
	 * @param projectName: nome do projecto
	 * @return
	 */
	List<String> getOperationsFromProject(String projectName);
	
	/**
	 * Dgado uma operacao devolve os projetos que ela participa
	 * @param operationName
	 * @return
	 */
	List<String> getProjectsFromOperation(String operationName);
	
	
	/**
	 * Este metodo trata as operacoes que deverao ser disparadas no final do metodo actual
	 * @param operationName: Nome da operacao actual
	 * @return
	 */
	boolean executeAfterEndOperation(String operationName);

	/**
	 * Devolve um atributo especifico de um bean
	 */
	Object getBeanAttribute(IContextNodeItem context, String node, BeanAttribute attr);
	
	/**
	 * Para uma dada tabela a mesma sera atualizata tal como os
	 * campos de paginacao para um dado container que devera
	 * conter dados.
	 * 
	 * O metodo acciona inicialmente a atualizacao
	 * @param context
	 * @param nameTable: nome da tabela a ser atualizada
	 */
	void atualizarTabelaCamposPaginacaoFramework(IContext context, String nameTable, String rowName, int size, String outputField, String pageField, String nextText, String prevText);
	
	/**
     * Abre um navegador web em uma aba (se possivel) do navegador padrao do sistema
     * - Usa a versao Desktop da classe IBradescoBrowser
     * - Caso não possua navegador disponivel, devolve uma excessao
     * 
     * @param url: da aplicacao Web a ser aberto
     */
    void openSystemBrowser(String url) throws Exception;
    
    /**
     * Fecha todos os navegadores Bradesco em modo desktop
     * 
     * @throws Exception
     */
    void closeAllSystemBrowsers() throws Exception;

	/**
	 * Instancia, configura e abre uma aplicacao Web
	 * 
	 * 
	 * @param bradescoWebApp: aplicacao Web a ser aberta
	 * @param context
	 * @throws Exception
	 */
	void openBradescoWebApplication (IBradescoWebApplication bradescoWebApp,IContext context) throws Exception;
	
	/**
     * Devolve a lista de aplicacoes web definidas no xml do BradescoWebApplication.xml
     * 
     * @param context: contexto local do projeto
     * @throws Exception
     */
	List<IBradescoWebApplication> getBradescoWebApplicationsList(IContext context) throws Exception;
	
	/**
     * Devolve a lista de aplicacoes web definidas no xml do BradescoWebApplication.xml
     * por tipo
     * 
     * @param type: tipo de aplicacao
     * @param context: contexto local do projeto
     * @throws Exception
     */
	List<IBradescoWebApplication> getBradescoWebApplicationsListByType(BradescoWebApplicationType type, IContext context) throws Exception;
	
	/**
     * Devolve o gerenciador de toda a manipulacao de bits.
     */
	IBitsManager getBitsManager();
	
	
	/**
	 * Permite que um campo especifico do componte tenha os eventos sejam ativos pelo AJAX
	 * 
	 * @param fieldName
	 * @param context
	 */
	void unblockEventsField(String fieldName, IContext context);
	
	/**
	 * Permite que um campo especifico do componte tenha os eventos sejam bloqueados pelo 
	 * processamento ajax
	 *  @param fieldName
	 * @param context
	 */
	void blockEventsField(String fieldName, IContext context);

	

	

	
}
