package br.com.elnoza.core.actionsengine.operationsfactory;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.IActionsEngine;
import br.com.elnoza.core.actionsengine.operationsfactory.events.IOperationEventFactory;
import br.com.elnoza.core.actionsengine.operationsfactory.nav.DecissionNavElement;
import br.com.elnoza.core.actionsengine.operationsfactory.nav.DialogNavElement;
import br.com.elnoza.core.actionsengine.operationsfactory.nav.EndNavElement;
import br.com.elnoza.core.actionsengine.operationsfactory.nav.ExecNavElement;
import br.com.elnoza.core.actionsengine.operationsfactory.nav.InitNavElement;
import br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement;
import br.com.elnoza.core.actionsengine.operationsfactory.nav.NavEngine;
import br.com.elnoza.core.actionsengine.operationsfactory.nav.RuleNavElement;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsExecutor;
import br.com.elnoza.core.aq.context.IOperationContext;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;
import br.com.elnoza.core.aq.exceptions.OperationException;
import br.com.elnoza.core.aq.menu.MenuSECOManager;
import br.com.elnoza.core.aq.notifications.BradescoAB2MenuActivationNotification;
import br.com.elnoza.core.aq.notifications.BradescoAB2MenuAllowedTransactionNotification;
import br.com.elnoza.core.aq.notifications.BradescoAB2MenuBarVisibleTransactionNotification;
import br.com.elnoza.core.aq.notifications.BradescoAB2MenuVisibleTransactionNotification;
import br.com.elnoza.core.aq.notifications.BradescoConnectingStatusNotification;
import br.com.elnoza.core.aq.notifications.BradescoContingencyMenuNotification;
import br.com.elnoza.core.aq.notifications.BradescoMenuItemChangeNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.BradescoOperationAllowedNotification;
import br.com.elnoza.core.aq.notifications.BradescoSyncronizedMenuNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.notifications.enums.ContingencyMenuTypes;
import br.com.elnoza.core.aq.notifications.enums.SynchronizationStatus;
import br.com.elnoza.core.aq.persistence.PersistenceTransactionalManager;
import br.com.elnoza.core.aq.service.IErrorManager;
import br.com.elnoza.core.aq.service.IEvent;
import br.com.elnoza.core.aq.service.IEventsServiceProvider;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.IUserSession;
import br.com.elnoza.core.areapesquisa.ISearchMechanism;
import br.com.elnoza.core.areapesquisa.enums.SearchItemType;
import br.com.elnoza.core.beans.ProjectOperationBean;
import br.com.elnoza.core.contextImpl.OperationContextImpl;
import br.com.elnoza.core.enums.BeanAttribute;
import br.com.elnoza.core.event.notificator.GlobalHotKeyManager;
import br.com.elnoza.core.menuengine.MenuItemActionView;
import br.com.elnoza.core.menuengine.VisualWidget;
import br.com.elnoza.core.orquestrador.IOrquestrador;
import br.com.elnoza.core.orquestrador.OrquestradorImpl;
import br.com.elnoza.core.orquestrador.OrquestradorOperacao;
import br.com.elnoza.core.orquestrador.OrquestradorServico;
import br.com.elnoza.core.orquestrador.OrquestradorUtils;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.systemservice.SystemService;
import br.com.elnoza.core.ui.beans.menus.navigation.BradescoJMenuItem;
import br.com.elnoza.core.util.DSNUtil;
import br.com.elnoza.core.util.LogUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Classe de representação da fabrica de operações.
 */
public class OperationsFactory 
       implements IOperationsFactory
                , IOperationEventFactory
                , IOperationDialogFactory
                , PropertyChangeListener
                , IObserver
                , IOperationContingency {

	/** Campo É flag de ativação ou não do menu contingencia */
	public boolean contingencyDisable = false;

	/** Constante NO ENABLED indica que não há operações habilitadas. */
	private static final int    NO_ENABLED = -1;

	/** Constante para homogeneização do identificador de uma operação. */
	private static final Integer  ONE_OPERATION  = new Integer(1);

	/** Constante para homogeneização do identificador de operações. */
	private static final Integer  NONE_OPERATION = new Integer(0);

	/** Constante para a mensagem de erro na instanciação de objetos. */
	private static final String ERROR_INSTANTIATION
	                       = " Erro instanciação ";

	/** Constante para a mensagem de erro para acesso a objetos */
	private static final String ERROR_ACCESS_ILLEGAL
	                       = " Erro acesso ilegal";

	/** Constante para a mensagem de erro na configuração de um
	 * elemento de fluxo da operacao. */
	private static final String MESSAGE_FLOW_ELEMENT
	                       = "Elemento de fluxo ";

	/** Constante para a mensagem de erro; não pertence a operação. */
	private static final String MESSAGE_NOT_HANDLED
	                       = " não pertence ao ";
	
	/** Constante para a mensagem de erro não utilizado. */
	private static final String MESSAGE_DIALOG_FLOW
	                       = "Diálogo não utilizado no elemento de fluxo";

	/** Constante para a mensagem de erro para evento. */
	private static final String MESSAGE_EVENT
	                       = "Evento ";

	/** Constante para a mensagem de erro para pacote de evento. */
	private static final String MESSAGE_BUSINESS_RULES
	                       = "Componente Regra de negócio ";

	/** Constante para a mensagem não achado. */
	private static final String MESSAGE_NOT_FOUND
	                       = " não achado";

	/** Constante para a mensagem de erro ao calcular o estado da operação. */
	private static final String ERROR_CALC_OP
	                       = "Erro ao calcular a disponibilidade da operação para níveis do usuário.";

	/** Constante para o separador de pacotes. É usado para identificar
	 * o projeto ao qual a operação pertence. */
	private static final String PACKAGE_PROJECT_SEPARATOR 
	                       = ".";

	/** Constante para separador de diretório (caminho). 
	 * É usado na busca do arquivo flow.xml de uma operação.*/
	private static final String PACKAGE_PROJECT_BAR 
	                       = "/";

	/** Constante para separador de diretório. */
	private static final char   PACKAGE_CHAR_BAR       = '/';

	/** Constante para separador de pacotes.*/
	private static final char   PACKAGE_CHAR_SEPARATOR = '.';

	/** Constante para atribuir vazio a um objeto String.*/
	public static final String  TEXT_EMPTY             = "";

	/** Tag do elemento de navegação do arquivo de configuração da operação.*/
	private static final String NAV_TAG                = "nav";

	/** Tag do elemento de não navegação do arquivo de configuração da operação.*/
	private static final String UNUSED_NAV_TAG         = "unUsedNav";

	/** Tag do elemento de evento do arquivo de configuração da operação.*/
	private static final String EVENTS_TAG             = "events";

	/** Identificador de tipo definido no arquivo de configuração da operação.*/
	private static final String  TYPE_ATTR             = "type";

	/** Identificador de alias definido no arquivo de configuração da operação.*/
	private static final String  ALIAS_ATTR            = "alias";

	/** Tipo do elemento de navegação, inicial, no arquivo de configuração da operação.*/
	public static final String INIT_TYPE             = "start";

	/** Referência ao provedor de serviços da arquitetura.*/
	private IServiceProvider srvProvider               = null;

	/** Referência ao motor de açoes da arquitetura.*/
	private IActionsEngine   actEngine                 = null;

	/** Id da transacao do botao selecionado
	 *  caso a operacao esteja sendo referenciada por funcao deve ser nula. */
	private String transactionId = null;

	/** Id da atividade do botao selecionado
	 *  caso a operacao esteja sendo referenciada por funcao deve ser nula. */
	private String activity = null;

	/** Referência ao executor de ações - actionExecutor */
	private IActionsExecutor actExecutor = null;

	/** Hashtable com os motores de navegacao, carregado uma vez
	 *  e clonado a cada vez que a operação é executada. */
	private Map<String, NavEngine>   htNavCache = null;

	/** ID da operação. */
	private String OperationId = null;
	
	/** Armazena o id da operacao qaundo um item da barra de menu deve forçar a operação a ficar invisível*/
	private String forceInvisibleOperationId = "";

	/** Armazena o id da operacao qaundo um item da barra de menu deve forçar a operação a ficar desabilitada*/
	private String forceDesabledOperationId = "";

	/** Hashtable com as classes de eventos, carregado uma vez. */
	private Map<String, Class<?>> htEventsCache  = null;

	/** Hashtable com as operações correntes, indexado
	 * pelo nome absoluto da operação. */
	private Map<String, Map<String, Operation>>  htRunningOperations  = null;

	/** Tabela de perfis de usuário que podem executar a operação.*/
	private List<String> lUserProfiles                 = null;

	/** Flag para controlar se a operação é para desenvolvimento.*/
	private boolean bDevelopmentOperation              = Boolean.FALSE;

	/**
	 *  Estado da operação.
	 */
	private IOperationState state                 = NotAvailableOperationState.getInstance();

	/**
	 *  Property Change Support,
	 */
	private PropertyChangeSupport 	listeners     = new PropertyChangeSupport(this);

	/**
	 *  atributo para armazenar o codigo do menu atualmente ativado na tela
	 *  padrão -1
	 */
	private int currentIdMenu = NO_ENABLED;

	/**
	 *  atributo para armazenar o codigo do menu associado a funcao atual
	 *  caso a operacao nao esteja associada a um id padrao -1
	 */
	private int idMenu = NO_ENABLED;


	/**
	 * mapa de parametros para essa operacao
	 */
	private Map<String, String> mapParams = new HashMap<String, String>();

	/**
	 * Status de sincronizacao dessa operacao
	 */
	private SynchronizationStatus synch = SynchronizationStatus.OK;

	/**
	 * flag de receptor de notificação de sincronização
	 */
	private Boolean receiveNotificationSynch = Boolean.FALSE;

	/**
	* Variável para armazenar o nome do item de menu 
	* que executou a operacao caso ele exista
	*/
	private static String itemMenu = "";
	/**
	 * Construtor do objeto.
	 * @param argSrvProvider Provedor de serviço
	 * @param argActEngine Motor de ações
	 * @param argActExecutor Executor de ações
	 * @param operationProjects Projetos de operações.
	 */
	public OperationsFactory(IServiceProvider argSrvProvider
	                       , IActionsEngine argActEngine
	                       , IActionsExecutor  argActExecutor
	                       , Map operationProjects
	                       , String operationId
	                       , Map<String, String> mapParams) {


		this.srvProvider  = argSrvProvider;
		this.actExecutor  = argActExecutor;
		this.actEngine    = argActEngine;

		// The listener is removed in dispose. propertyChange reacts only to "ACTEngState".
		actEngine.addPropertyChangeListener(this);
		this.OperationId = operationId;
		this.mapParams = mapParams;

		// Each single get or put on these maps is synchronized. A get followed by a put, as in
		// getOperation and createEvent, is not atomic as a pair.
		htNavCache       = Collections.synchronizedMap(new HashMap<String, NavEngine>());
		htEventsCache    = Collections.synchronizedMap(new HashMap<String, Class<?>>());
		htRunningOperations  = Collections.synchronizedMap(new HashMap<String, Map<String, Operation>>());

		// Allowed-operation and menu-item notifications are always subscribed. The menu,
		// contingency and sync notifications are subscribed only when the trigger driver is the
		// active controller. processNotification checks the same condition again.
		argSrvProvider.getObserverManager().addAsObserver(this, BradescoOperationAllowedNotification.class, null);
		
		if (srvProvider.getDriverManager().getOperationTriggerDriver() != null && srvProvider.getDriverManager().getOperationTriggerDriver().isActiveOpController()) {
		    ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoAB2MenuActivationNotification.class, null);
		    ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoAB2MenuAllowedTransactionNotification.class, null);
		    ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoAB2MenuVisibleTransactionNotification.class, null);
		    ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoAB2MenuBarVisibleTransactionNotification.class, null);
		    ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoContingencyMenuNotification.class, null);
		    ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoSyncronizedMenuNotification.class, null);    	
		}

	    ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoMenuItemChangeNotification.class, null);

	    MenuSECOManager.menus.put(OperationId, this);
	}

	/**
	 *  Trata as notificações dos observers.
	 */
	@Override
	public void processNotification(BradescoNotification aNotification){

		//notificacao para verificar se itemmenu alterou status de Enabled ou Visible.
		if(aNotification instanceof BradescoMenuItemChangeNotification) {
            BradescoMenuItemChangeNotification notif = (BradescoMenuItemChangeNotification)aNotification;
            // The item id is compared with OperationId, the key this factory is registered under
            // in MenuSECOManager.menus. It must be non-null, or equals throws.
            if (notif.getTransactionId().equals(OperationId)) {
                if (notif.getProperty()==BeanAttribute.ENABLED) {
        		    // A forced flag equal to OperationId means forced, and "" means not forced.
        		    // calculateState tests only for equality with OperationId.
        		    forceDesabledOperationId = !notif.getValue() ? OperationId : "";
                }else if(notif.getProperty()==BeanAttribute.VISIBLE) {
                    forceInvisibleOperationId = !notif.getValue()? OperationId : "";
                }
                setState(calculateState());                
            }
		}


		//Caso a notificação seja a invisibilidade ou desabilitamento da operação.
		if(aNotification instanceof BradescoOperationAllowedNotification)
		{
			/* Varifica se o nome da operação está na notificação. */
			String op = ((BradescoOperationAllowedNotification)aNotification).getOperationId();

			// Pega o valor da propriedade
			String property = ((BradescoOperationAllowedNotification)aNotification).getProperty();

			// pega o valor do atributo allowed (visible ou enabled);
			boolean value = ((BradescoOperationAllowedNotification)aNotification).isAllowed() ;

			// se a propriedade for visible
			if ("Visible".equals(property)) {
				// checa se realmente é a operação em questão
				if (OperationId.equals(op)) {
					// Property names are compared case-sensitively. Any other property is ignored.
					if(!value)
					{
						forceInvisibleOperationId = OperationId ;
					}
					else
					{
						forceInvisibleOperationId = "" ;
					}
					setState(calculateState());

				}
			}else if ("Enabled".equals(property)) {

				if (OperationId.equals(op)) {
					if(!value) {
						
						forceDesabledOperationId = OperationId ;
					}
					else {
						forceDesabledOperationId = "";
					}

					setState(calculateState());
				}
			}
		}

		if(aNotification instanceof BradescoContingencyMenuNotification) {

			BradescoContingencyMenuNotification bcn = (BradescoContingencyMenuNotification) aNotification;

			if(bcn.getType() == ContingencyMenuTypes.OFFLINE) {

					// Menu em contingencia dependente
					if (this.getMenuContingencyType() == CONTINGENCY_MENU_ONLINE) {

						// Verifica se o sistema esta em contingencia
						contingencyDisable = true;
						this.setState(calculateState());
					} else {

						// Menu em contingencia independente
						contingencyDisable = false;
						this.setState(calculateState());
					}

			} else if (bcn.getType() == ContingencyMenuTypes.ONLINE)  {
				
				int menuContingencyType = this.getMenuContingencyType();

				// Se TODOS entao tratado como dependente.
				if(menuContingencyType == CONTINGENCY_MENU_ALL) {
					menuContingencyType = CONTINGENCY_MENU_ONLINE;
				}

				// && binds tighter than ||, so this reads as (dependent, synch OK and a sync
				// notification received) or (dependent and not a synchronizer). Type 2 has already
				// been folded into 0 above, so "all" behaves as dependent when going online.
				if (menuContingencyType == CONTINGENCY_MENU_ONLINE && synch == SynchronizationStatus.OK
						&& receiveNotificationSynch
						|| menuContingencyType == CONTINGENCY_MENU_ONLINE && !this.isSynchronizer()) {

					// Clearing the flag means that, after an online transition, a synchronizer
					// operation needs a fresh sync notification before the next online
					// notification can re-enable it.
					receiveNotificationSynch = false;

					// Menu em contingencia dependente
					contingencyDisable = false;
					this.setState(calculateState());
				} else
					if (menuContingencyType == CONTINGENCY_MENU_OFFLINE) {
						contingencyDisable = true;
						this.setState(calculateState());
				}	

			} else {
				// Any other contingency type is logged and then thrown as a RuntimeException,
				// which propagates out of processNotification to the notifier.
				srvProvider.getLogManager().write(this, ILogManager.INFO, "Tipo de menu em contigencia invalido!");
				throw new RuntimeException("Tipo de menu em contigencia invalido!");
			}
		}


		// verifica se o driver de conexao esta lideando com o recebimento
		// das notificacoes
		if(srvProvider.getDriverManager().getOperationTriggerDriver() != null && srvProvider.getDriverManager().getOperationTriggerDriver().isActiveOpController()) {


			// Entra neste caso somente se a operacao for marcada como dependende do estado de sincronização.
			if(aNotification instanceof BradescoSyncronizedMenuNotification) {

				// Marca que a notificacao de sincronizacao foi recebida.
				receiveNotificationSynch = Boolean.TRUE;

				//Obtem o objeto de notificacao
				BradescoSyncronizedMenuNotification bxn = (BradescoSyncronizedMenuNotification) aNotification;

				// Se existe erro entao marcar pra que a operacao se mantenha inativa.
				if(bxn.getType().equals(SynchronizationStatus.ERROR)) {
					// An ERROR status is recorded only for operations flagged as synchronizers. An
					// OK status is recorded for every operation.
					if(this.isSynchronizer() ) {

						synch = SynchronizationStatus.ERROR;
					}
				}
				 else
					 if(bxn.getType().equals(SynchronizationStatus.OK)){
					// Marca que a operacao podera se habilitar ao contingencia caso permita.
					synch = SynchronizationStatus.OK;
							}
			}

			// se a transactionId for nula nao possui alteracoes de menu a serem executadas
			if (transactionId == null)
				return;


			// se a notificacao for de visibilidade do menu
			if (aNotification instanceof BradescoAB2MenuVisibleTransactionNotification ) {
				
				// pega a informacao de visibilidade da notificacao
				boolean visible = ((BradescoAB2MenuVisibleTransactionNotification)aNotification).isVisible();

				// pega a informacao de id da transaction
				String act = ((BradescoAB2MenuVisibleTransactionNotification)aNotification).getIdTransaction();


				// esta operação só se torna invisible se o id for q transactionId atual
				String currentActivity = activity + ";" + transactionId;
				
				// Notification ids have the form "activity;transactionId". For example, activity
				// "A1" and transaction "3010" give "A1;3010". A null activity concatenates as
				// "null;3010".
				if (currentActivity.equals(act)) {
                    
					// A visibility notification also clears the forced-disabled flag. The allowed
					// notification below clears the forced-invisible flag, so the latest one of
					// either kind decides.
					forceDesabledOperationId = "";
					if (visible == true) {
						forceInvisibleOperationId = "";
					} else {
						forceInvisibleOperationId = OperationId;
					}


					this.setState(calculateState());

				}

			}

			// se a notificacao for de habilitacao da transacao
			if (aNotification instanceof BradescoAB2MenuAllowedTransactionNotification ) {

                // pega a informacao de id da transaction
				String act = ((BradescoAB2MenuAllowedTransactionNotification)aNotification).getIdTransaction();

				// pega a informacao se esta habilitada
				boolean visible = ((BradescoAB2MenuAllowedTransactionNotification)aNotification).isAllowed();


				// esta opcao só se torna desabilitada se o id for o transactionId atual
				String currentActivity = activity + ";" + transactionId;
				
				if (currentActivity.equals(act)) {
                    
					forceInvisibleOperationId = "";
					if (visible == true) {
						forceDesabledOperationId = "";
					} else {
						forceDesabledOperationId = OperationId;
					}


					this.setState(calculateState());
				}

			}

			// se a notificacao for de habilitacao da barra de menu
			if (aNotification instanceof BradescoAB2MenuBarVisibleTransactionNotification ) {
                
				// pega a informacao de id da transaction
				int idMenuNotf = ((BradescoAB2MenuBarVisibleTransactionNotification)aNotification).getIdMenu();

				// pega a informacao se esta habilitada
				boolean enable = ((BradescoAB2MenuBarVisibleTransactionNotification)aNotification).isMenuAvailable();


				// esta opcao só se torna desabilitada se o menu for referente a menu atual
				if (transactionId.startsWith("" + idMenuNotf)) {

					// Matching is a prefix test on the decimal menu id. For example, menu 3
					// matches transactionId "3010", and menu 12 matches "1201".
					forceInvisibleOperationId = "";
					if (enable == true) {
						forceDesabledOperationId = "";
					} else {
						forceDesabledOperationId = OperationId;
					}


					this.setState(calculateState());
				}

			}

			// se a notificacao for de ativacao da barra de menu
			if (aNotification instanceof BradescoAB2MenuActivationNotification ) {
				// pega a informacao de id da transaction
				int idMenuNotf = ((BradescoAB2MenuActivationNotification)aNotification).getIdMenu();

				// Activation applies to every operation regardless of id. It clears both forced
				// flags, leaving the menu-match rules in calculateState to decide.
				currentIdMenu = idMenuNotf;
                forceDesabledOperationId = "";
                forceInvisibleOperationId = "";
                
				this.setState(calculateState());
			}
		}
	}

	/**
	 * Recupera o Provider de eventos.
	 */
	@Override
	public IEventsServiceProvider getEventServiceProvider() {
		return srvProvider.getEventsServiceProvider();
	}

	/**
	 * Defini o perfil do usuário que pode executar a operação.
	 * @param userProfiles
	 */
	public void setUserProfiles(List<String> userProfiles) {

		List<String> list = userProfiles;

		// A null list is stored as empty, so later reads never see null from this setter.
		if (list == null) list = new ArrayList<String>();

		this.lUserProfiles = list;
		
		setState( calculateState() );
	}

	/**
	 * Calcula a disponibilidade da operação através do nível 
	 * de acesso do usuário.
	 * @return o estado da operação.
	 */
	public final IOperationState calculateState() {
		return calculateState(false);
	}

	/**
	 * Calcula a disponibilidade da operação através do nível 
	 * de acesso do usuário.
	 * @param liberarEmVazio associado [opcional].
	 * @return o estado da operação.
	 */
	public final IOperationState calculateState(boolean liberarEmVazio) {


		// Checks run in a fixed order and the first match wins: forced invisible gives NotAllowed,
		// then menu contingency, then forced disabled gives NotAvailable, then permissions, then
		// the transaction rules. The default is NotAvailable without a transaction and NotAllowed
		// with one. Moving a check changes which flag dominates when several are set.
		IOperationState aState = transactionId == null? NotAvailableOperationState.getInstance() : NotAllowedOperationState.getInstance() ;

		try {
			//Prioridade de execução segundo a regra:
			if( this.forceInvisibleOperationId != null
		     && this.forceInvisibleOperationId.equals(this.OperationId) ) {
		        
		        return NotAllowedOperationState.getInstance();
			}

			// Prioridade se for Contingência do Menu
			if (this.contingencyDisable) {
				// With contingency active, an operation whose transaction menu is not the active
				// one becomes NotAllowed, and otherwise NotAvailable. For example, with
				// transactionId "3010", idMenu is 3; currentIdMenu 2 or -1 gives NotAllowed, and
				// currentIdMenu 3 gives NotAvailable.
				if (transactionId != null && !transactionId.equals("") && (this.currentIdMenu == NO_ENABLED || this.currentIdMenu != this.idMenu)){
                    return NotAllowedOperationState.getInstance();
				}
				return NotAvailableOperationState.getInstance() ;
			}

			
			if( this.forceDesabledOperationId != null
			 && this.forceDesabledOperationId.equals(this.OperationId) ) {
               return NotAvailableOperationState.getInstance(); 
			}

			// Cálculo pela permissão ou ainda quando liberarEmVazio
			if ( areStatesActive(liberarEmVazio) ) {
				aState    = AvailableOperationState.getInstance();
			}

			// Complemento para Transactions
			if (transactionId != null && !transactionId.equals("")) {
				aState = extraCalculateState(aState);
			}

		} catch (Throwable ignore) {
			srvProvider.getLogManager().write(this, ILogManager.WARNING, ERROR_CALC_OP, ignore);
		}

		return aState;

	}

	/**
	 * Complemento do cálculo através do nível de acesso do usuário.
	 * @param aState Estado corrente
	 * @return o estado da operação.
	 */
	private IOperationState extraCalculateState(IOperationState aState) {

		IOperationState aState2 = aState;

		// se o id da transacao for nulo deve usar o state
		// criado anteriormente
		if ( transactionId == null ) return aState;

		if (aState != null ) {
			// Só pode estar habilitado se tiver uma função de menu
			// selecionada e o id da função for o id do menu ativo
			if ( this.currentIdMenu == NO_ENABLED) {
				aState2    = NotAllowedOperationState.getInstance();
                
			} else if (this.currentIdMenu != this.idMenu) {
				aState2    = NotAllowedOperationState.getInstance();

			} else if (this.forceInvisibleOperationId != null && this.forceInvisibleOperationId.equals(this.OperationId)) {

				aState2    = NotAllowedOperationState.getInstance();

			} else if (AvailableOperationState.getInstance().getClass().getName().equals(aState.getClass().getName())) {
				// se o calculo inicial retornou a operação disponível
				// então ainda pode ser desabilitada pela transaction executando
				// agora
				if (this.forceDesabledOperationId != null && this.forceDesabledOperationId.equals(this.OperationId)) {
						aState2 = NotAllowedOperationState.getInstance();
				} else {
					aState2 = AvailableOperationState.getInstance();
				}

			} else {
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR,"Atividade - " + this.activity + ";" + this.transactionId + "hasPermission retornou ");
				// Para qualquer outro estado a operação fica não permitida
				aState2 = NotAllowedOperationState.getInstance();
			}
		} else {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR,"Atividade - " + this.activity + ";" + this.transactionId + "hasPermission retornou ");
			aState2 = NotAllowedOperationState.getInstance();
		}

		return aState2;
	}

	/**
	 * Defini o estado da operação.
	 */
	public void setState(IOperationState aState) {

		// States are compared by class name, so passing another instance of the current state
		// class does nothing. In that case the search item is not updated and no event is fired.
		if ( (!aState.getClass().getName().equals(state.getClass().getName()) ) ) {

			IOperationState old = state; state = aState;


			ISearchMechanism mechanism = SystemService.getSearchService().getSearchMechanism();

			// The search item is enabled only when the state is both allowed and available, and
			// disabled for every other state.
			if (state.isAllowed() && state.isAvailable()){

				mechanism.enabledItem(SearchItemType.OPERATION, this.OperationId);

			}else {

				mechanism.disableItem(SearchItemType.OPERATION, this.OperationId);
			}

			firePropertyChange("OperationStatus", old, state);

		}

	}

	/**
	 * Calcula a disponibilidade da operação através da permissão
	 * de acesso do usuário.
	 * @param liberarEmVazio
	 * @return
	 */
	protected boolean areStatesActive(boolean liberarEmVazio) {

		ProjectOperationBean pob = new ProjectOperationBean();

		// All three bean fields get everything after the first '.'. For example, "proj.ops.Cad"
		// becomes "ops.Cad". Without a '.', indexOf returns -1, the +1 makes it 0, and the whole
		// id is used.
		pob.setProjectName(this.OperationId.substring(this.OperationId.indexOf('.') + ONE_OPERATION.intValue()));
		pob.setOperationAlias(this.OperationId.substring(this.OperationId.indexOf('.') + ONE_OPERATION.intValue()));
		pob.setOperationName(this.OperationId.substring(this.OperationId.indexOf('.') + ONE_OPERATION.intValue()));

		// Development operations are available before, and regardless of, the security manager
		// check.
		if (isDevelopmentOperation())
			return Boolean.TRUE;

		if ( srvProvider.getSecurityManager().permitted(pob) ) {

			// An empty profile list yields liberarEmVazio. Through calculateState() that is false,
			// so the operation is not active.
			if (lUserProfiles == null || lUserProfiles.size() == NONE_OPERATION.intValue())
				if (liberarEmVazio)	return Boolean.TRUE;	else return Boolean.FALSE;

			int size = lUserProfiles.size();

			IUserSession session = srvProvider.getSessionManager().getUserSession();

			// Without a user session, any permitted operation counts as active.
			if (session == null) return Boolean.TRUE;

			for (int i=NONE_OPERATION; i<size; i++) {
				if(session.isProfileActive(lUserProfiles.get(i))) {
					return Boolean.TRUE;
				}
			}
		}

		return Boolean.FALSE;
	}

	/**
	 * Valida os perfis de usuário que pode executar a operação.
	 * @return true caso o usuário tenha permissão de executar a operação.
	 */
	public boolean validarPerfis() {

		// Unlike areStatesActive, an empty profile list here counts as permitted, and the security
		// manager is not consulted.
		if (lUserProfiles == null || lUserProfiles.size() == NONE_OPERATION.intValue())
			return Boolean.TRUE;

		int size = lUserProfiles.size();

		IUserSession session = srvProvider.getSessionManager().getUserSession();

		if (session == null) return Boolean.TRUE;

		for (int i=NONE_OPERATION; i<size; i++)
			if(session.isProfileActive(lUserProfiles.get(i)))
				return Boolean.TRUE;

		return Boolean.FALSE;
	}

	/**
	 * Recupera a lista de perfis de usuário que podem executar a operação.
	 * @return lista de perfis de usuário
	 */
	public List<String> getOperationProfiles() {
		return lUserProfiles;
	}

	/**
	 * Método de criação de uma operação (factory method).
	 * Esta método busca o arquivo flow.xml contendo o mapeamento dos elementos
	 * que compõem o fluxo da operação. Verificada a validade do arquivo de
	 * configuração o objeto navegador é clonado para construir um objeto operação.
	 * @param operationAlias Nome por extenso da operação em um pacote.
	 * @param inputNode Parâmetros iniciais da operação.
	 * @param operationParentId Pacote que contém o nome da operação / projeto / operação
	 * @return próximo DSN.
	 */
	@Override
	public IDataServiceNode createOperation(String operationAlias
	                                      , String operationParentId
	                                      , IDataServiceNode inputNode)
	                       throws ActionIllegalStateNotResumableException
	                            , NotSuitableMethodException 
	                            , ActionIllegalArgumentNotResumableException {

		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO,"Vai criar a operação: " + operationAlias);

 		// The general lock is static and shared by every factory. It is checked only when the
 		// input lacks ARQUITECTURAL_ACTIONS="true" and the checkOpening parameter is not false.
 		// The local lock below is always checked.
 		boolean res = DSNUtil.checkValue(inputNode,"ARQUITECTURAL_ACTIONS", "true");
		boolean checkOpening = checkOpening();
		if (!res && checkOpening)
			conControlGeneral.checkLock();
 		else
 			LogUtils.debug(this, "Operação não bloqueada - " +  res + " - " + checkOpening );

 		
		this.conControlLocal.checkLock();

		String opProject = getOpeProject(operationAlias);
		// The alias is split at its last '.'. For example, "a.b.Op" gives project "a.b" and name
		// "Op". The project maps to its package through the actions engine's projects map.
		String projectPackage = (String) ((ActionsEngine)ServiceProvider.getInstance().getActionsEngine()).getProjects().get(opProject);
		String opName = getOpeAlias(operationAlias);

		Operation op = null;
		try {
            op = getOperation( inputNode
                        , projectPackage
                        , opProject
                        , operationParentId
                        , opName
                        , operationAlias);

            // The operation is registered as running only after the operations engine has started
            // it.
            if (op != null) {
                OperationsEngine.getInstace ().startOperation(op);
                insertRunningOperation(operationAlias, op);
            } else {
            	 throw new ActionIllegalArgumentNotResumableException("OPE_0002", "", operationAlias);
            }
		} catch (OperationException e) {
			// The error is reported first, then rethrown as a non-resumable argument error that
			// keeps the cause when there is one.
			srvProvider.getErrorManager().sendError(inputNode, IErrorManager.FATAL, e, Boolean.FALSE.booleanValue(), Boolean.TRUE.booleanValue());

            ActionIllegalArgumentNotResumableException ex=null;

            if (e.getCause()!=null) {
               ex = new ActionIllegalArgumentNotResumableException (
                  e.getErrorCode(), e.getDefaultText(), e.getMessageParameters(), e.getCause());
            } else {
               ex = new ActionIllegalArgumentNotResumableException (
                    e.getErrorCode(), e.getDefaultText(), e.getMessageParameters());
            }

            throw ex;
		} finally {
       	    // Only the general lock is cleared here. The local lock stays set until startOperation
       	    // clears both.
       	    conControlGeneral.setLock(false);
		}

    // The same node is returned, now filled from data.dsn.
    return inputNode;
	}

	/**
	 * Método para retornar a execucao de servicos definida na actionTrigger.
	 * @param actionTrigger trigger recebida
	 * @param op operacao
	 */
    private void setExecuteService(IActionTrigger actionTrigger, Operation op){
    	// Recupera a flag que define se deve ou não executar chamadas
		// aos serviços pré e pós desta operação - caso a flag não tenha sido setada
		// a operação mantém o seu valor atual.
		Map<String, String> actionParams = actionTrigger.getActionParams();
		if (actionParams != null) {
			// The key is "withServices" followed by the alias, e.g. "withServicesproj.Op".
			// Boolean.valueOf treats anything but "true" (case-insensitive) as false. An absent
			// key keeps the operation's current value.
			String idFlag ="withServices".concat(actionTrigger.getOperationAlias());
			if (actionParams.containsKey(idFlag)) {
				String executeService = actionParams.get(idFlag);
				op.setExecuteService(Boolean.valueOf(executeService));
			}
		}
    }

	/**
	 * Método para a execução de uma operação.
	 * @param actionTrigger trigger recebida
	 * @param operationAlias Nome por extenso da operação em um pacote.
	 * @param inputNode parâmetros iniciais.
	 * @return próximo DSN.
	 * @throws ActionIllegalStateNotResumableException
	 * @throws ActionNotResumableException
	 * @throws ActionIllegalArgumentNotResumableException
	 * @throws DriverNotResumableException
	 * @throws ActionResumableException
	 */
	@Override
	public IDataServiceNode startOperation(IActionTrigger actionTrigger, String operationAlias, IDataServiceNode inputNode)
	                                          throws ActionResumableException
	                                               , ActionNotResumableException
	                                               , ActionIllegalArgumentNotResumableException
	                                               , DriverNotResumableException
	                                               , ActionIllegalStateNotResumableException {

    try	{
		boolean res = DSNUtil.checkValue(inputNode,"ARQUITECTURAL_ACTIONS", "true");
		
		if (!res)
			conControlGeneral.checkLock();

		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO,"Vai iniciar a operação: " + operationAlias);

		IDataServiceNode dsn = inputNode;

		// The lookup needs the same node that createOperation registered. Without it op is null,
		// and the next line throws NullPointerException.
		Operation op = getRunningOperation(operationAlias, inputNode);
		
		op.getStatistics().startOperation();

		// An "activityId" entry in the DSN overrides the operation's transaction id.
		if (inputNode != null && inputNode.getSimpleObject("activityId") != null) {
			op.setTransactionId(inputNode.getSimpleObject("activityId").getValue());
		}

		// define o item de menu como o label do item do menu de operação
		if (actionTrigger instanceof MenuItemActionView) {
			loadItemMenu((MenuItemActionView)actionTrigger);
			op.getProjectOperationBean().setItemMenuName(itemMenu);
		} else{	
			//atribui o itemName da action ao ProjectOperationBean para posterior uso
			//no endpoint no caso de esta operação ter sido chamada por outra operação
			if(actionTrigger.getActionParams()!=null) {
			        if (actionTrigger.getActionParams().get("itemMenu")!=null && 
					  !actionTrigger.getActionParams().get("itemMenu").equals("")){
				    	 itemMenu = actionTrigger.getActionParams().get("itemMenu");
				}
				    
				 op.getProjectOperationBean().setItemMenuName(itemMenu);
			}
		
		}

		//Apenas para garantir a atribuicao do ItemMenu desta vez no contexto do PNE...
		op.getProjectOperationBean().setItemMenuName(itemMenu);

		//Define se a operação executa os serviços pré e pós.
		this.setExecuteService(actionTrigger, op);
		
		// Pre-services depend on the withServices flag, so setExecuteService must run first.
		if (op.executeService()) {
			execPreOrchestrator( operationAlias, op, inputNode );
		}
		
		// Cancellation is checked after the pre-services have run. treatCancel does not prevent
		// op.start below.
		if( op.getCancelOperation() ){
			treatCancel( op, operationAlias, inputNode);
		}
		// Both locks are cleared before op.start, so code run inside the operation is not held by
		// them. The finally clears them again on every exit path, including exceptions.
		conControlGeneral.setLock(false);		
		this.conControlLocal.setLock(false);
		
		dsn = op.start(inputNode);
		
		return dsn;
	} finally {
    	conControlGeneral.setLock(false);		
		this.conControlLocal.setLock(false);
	}

	}
	
	/**
	 * Método que recupera o valor que define se uma operação é REMOTA ou LOCAL.
	 * @param node dsnEntrada
	 * @param op operação que está sendo iniciada
	 * @return oper caso true, remota. Local, caso contrário.
	 */
	private boolean executeWithServices(IDataServiceNode node, String op){
		 String idWithServices ="withServices".concat(op);
		 boolean exec = (node.getSimpleObject(idWithServices) == null);
		 if (DSNUtil.checkValue(node, idWithServices, "true") || exec){
			 return true;
		 }else{
				return false;
			}
	}
	
	/**
	 * Chama o orquestrador para operacoes do tipo de Remote
	 * @param operationAlias alias
	 * @param iOp Operação
	 * @param inputNode parâmetros iniciais.
	 */
	private void execPreOrchestrator(String operationAlias, IOperation iOp, IDataServiceNode inputNode) {
		
		OrquestradorOperacao operacao = OrquestradorUtils.obterOperacao( operationAlias );
		
		/**
		 * Nao deu match com nenhuma operacao que deva seguir para o barramento
		 */
		if (operacao == null) {
			// Operations with no orchestrator configuration are logged and skipped.
			ServiceProvider.getInstance().getLogManager().write(OrquestradorUtils.class,ILogManager.DEBUG,"Operacao "+operationAlias+" não esta configurado no XML");
			return;
		}
		
		IOrquestrador orquestrador = new OrquestradorImpl();

		try	{
			BradescoConnectingStatusNotification bcsnTrue = new BradescoConnectingStatusNotification(true);
			ServiceProvider.getInstance().getObserverManager().throwNotification(bcsnTrue);
			orquestrador.executaBarramentoPre( operacao, iOp );
		} catch (BradescoBranchException bbe) {
			ServiceProvider.getInstance().getErrorManager().sendError(inputNode, IErrorManager.ERROR, bbe, true, true);
			// A pre-service error is reported and rethrown, which aborts the start. The
			// post-service version only reports.
			throw bbe;
		} finally {
			// The connecting notification is always paired: true before the call and false in
			// finally.
			BradescoConnectingStatusNotification bcsnFalse = new BradescoConnectingStatusNotification(false);
			ServiceProvider.getInstance().getObserverManager().throwNotification(bcsnFalse);
		}
	}
	/**
	 * Chama o orquestrador para operacoes do tipo de Remote
	 * @param operationAlias alias
	 * @param iOp Operação
	 * @param inputNode parâmetros iniciais.
	 */
	private void execPosOrchestrator(String operationAlias, IOperation iOp, IDataServiceNode inputNode) {
		
		OrquestradorOperacao operacao = OrquestradorUtils.obterOperacao( operationAlias );
	
		/**
		 * Nao deu match com nenhuma operacao que deva seguir para o barramento
		 */
		if (operacao == null) {
			ServiceProvider.getInstance().getLogManager().write(OrquestradorUtils.class,ILogManager.DEBUG,"Operacao "+operationAlias+" não esta configurado no XML");
			return;
		}
		
		IOrquestrador orquestrador = new OrquestradorImpl();
	
		try	{
			// Function keys stay blocked only while the post-services run. The finally block
			// unblocks them on every exit.
			GlobalHotKeyManager.setBlockFunctionKey(true);
			
			BradescoConnectingStatusNotification bcsnTrue = new BradescoConnectingStatusNotification(true);
			ServiceProvider.getInstance().getObserverManager().throwNotification(bcsnTrue);
			orquestrador.executaBarramentoPos( operacao, iOp );
		} catch (BradescoBranchException bbe) {
			ServiceProvider.getInstance().getErrorManager().sendError(inputNode, IErrorManager.ERROR, bbe, true, true);
		} finally {
			BradescoConnectingStatusNotification bcsnFalse = new BradescoConnectingStatusNotification(false);
			ServiceProvider.getInstance().getObserverManager().throwNotification(bcsnFalse);
			GlobalHotKeyManager.setBlockFunctionKey(false);
		}	
	}

	

	/**
	* Carrega o nome do item de menu para popular na operaca caso exista.
	* @param actionTrigger
	*/
	public void loadItemMenu(IActionTrigger actionTrigger) {
                        // The trigger must be a MenuItemActionView, or the cast throws. When the
                        // widget is not a menu item, itemMenu keeps its previous value.
                        VisualWidget visualWidget = ((MenuItemActionView)actionTrigger).getVisualWidget();

                        if (visualWidget != null && visualWidget.getVisualComponent() instanceof BradescoJMenuItem)
						{
                           BradescoJMenuItem bradescoJMenuItem = (BradescoJMenuItem)visualWidget.getVisualComponent();
						   itemMenu = bradescoJMenuItem.getText();
				        }
	}

	/**
	 * Restaura uma operação em execução.
	 * @param operationAlias Nome da operacao
	 * @param inputNode Parametros da execução
	 * @return próximo DSN.
	 * @throws ActionIllegalStateNotResumableException
	 * @throws ActionResumableException
	 * @throws ActionNotResumableException
	 * @throws DriverNotResumableException
	 * @throws ActionIllegalArgumentNotResumableException
	 * @throws NotSuitableMethodException
	 */
	@Override
	public IDataServiceNode resumeOperation(String operationAlias, IDataServiceNode inputNode)
	                                             throws ActionIllegalStateNotResumableException
	                                                  , ActionIllegalArgumentNotResumableException
	                                                  , ActionResumableException
	                                                  , ActionNotResumableException
	                                                  , DriverNotResumableException
	                                                  , NotSuitableMethodException {

		IDataServiceNode dsn = inputNode;

		Operation op = getRunningOperation(operationAlias, inputNode);

		if (op != null) {
			dsn = op.resume(inputNode);
		} else {
			 throw new ActionIllegalArgumentNotResumableException("OPE_0004", "", operationAlias);
		}

		return dsn;
	}

	/**
	 * Finaliza a execução de uma operação.
	 * @param operationAlias Nome por extenso da operação em um pacote.
	 * @param inputNode DSN a ser encerrado.
	 */
	@Override
	public void stopOperation(String operationAlias, IDataServiceNode inputNode)
	                                            throws ActionIllegalArgumentNotResumableException
	                                                 , NotSuitableMethodException {
		
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO,"Vai finalizar a operação: " + operationAlias);

		Operation op = getRunningOperation(operationAlias, inputNode);
                       
		if (op != null) {
			if (!op.getCancelPos()) {
				if (op.executeService()) {
					execPosOrchestrator( operationAlias, op, inputNode );
				}
			}
			
            op.stop(inputNode);
    		
    		// The entry is removed using the same alias and node hash that insertRunningOperation
    		// used.
    		removeRunningOperation(operationAlias, inputNode);

    		ServiceProvider.getInstance().getArchitecturalDesktop().requestFocus();
			
            new OperationContextImpl(inputNode).removeAllComplexData();
            inputNode.unchain();
            
    		op.getStatistics().stopOperation();
			OperationsEngine.getInstace().stopOperation(op);
            
			// The count is read after this operation left the engine. Persistence transactions are
			// closed only when none remain and no image viewer window is open.
			int cont = OperationsEngine.getInstace ().getOperationsCount();
			if (cont==0 && !isImageViewerOpened()) {
				PersistenceTransactionalManager ptm = (PersistenceTransactionalManager)ServiceProvider.getInstance().getPersistenceTransactionalManager();
				ptm.closeAll();
			}
			
			// The follow-up operation runs only after this one has been fully stopped and cleaned
			// up.
			if (op.getOperationAfterEndOperation() != null){
				   ServiceProvider.getInstance().getArquitecturalActions()
		             .executeAfterEndOperation(op.getOperationAfterEndOperation());
			   
			}
			
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO,"Finalizou a operação: " + operationAlias);

        } else {
			throw new ActionIllegalArgumentNotResumableException("OPE_0005", "", operationAlias);
		}

	}

	private boolean isImageViewerOpened() {
		Iterator it = ServiceProvider.getInstance()
			.getWindowEngine().getListOpenedWindows().iterator();
		while(it.hasNext()) {
			String windowAlias = (String)it.next();
			if (windowAlias.equals("Visualizador de Imagem")) return true;
		}
		return false;
	}
	
	/**
	 * Trata o cancelamento da operação, executando o rollback do
	 * orquestrador funcional quando configurado.
	 * @param op
	 * @param operationAlias
	 * @param node
	 */
	private void treatCancel(Operation op, String operationAlias, IDataServiceNode node){
		
		if (!op.getCancelPos()){
			execPosOrchestrator( operationAlias, op, node );
		}
		OrquestradorOperacao operacao = OrquestradorUtils.obterOperacao( operationAlias );
		
		if (operacao != null) {
			Iterator iterator = operacao.getListaPre().iterator();
			OrquestradorServico servico;
			while(iterator.hasNext()){
				servico = (OrquestradorServico)iterator.next();
				// Only the first pre-service with exactly this name gets a "rollback" call.
				// Post-services run before it unless cancelPos is set.
				if (servico.getNome().equals(".orquestradorfuncional.OrquestradorFuncional")){
					IServiceProvider srvProv = ServiceProvider.getInstance();
					IOperationContext opContext = srvProv.getContextManager().getOperationContext(op);
					OrquestradorUtils.execBusAction(servico, "rollback",opContext,false, op);
					break;
				}
			}
		}
	}
	
	/**
	 * Recupera uma operação através da configuração do fluxo da operação
	 * representada por um arquivo flow.xml. Clona um navegador e atribui a operação
	 * clonada. Popula também a última versão do arquivo de configuração DSN
	 * atribuindo seus valores a DataServiceNode da operação.
	 * @param initialNode Parâmetros iniciais da operação.
	 * @param projectPackage Package completo do projeto contendo a operação.
	 * @param projectName Nome do projeto.
	 * @param operationParentId    Id de referencia principal (caso Start seja o nome do menu)
	 * @param opName Nome da operação.
	 * @return Operacação instanciado.
	 * @throws OperationException
	 */
	private Operation getOperation(IDataServiceNode initialNode
	                             , String projectPackage
	                             , String projectName 
	                             , String operationParentId
	                             , String opName
	                             , String opAlias)
	                       throws OperationException {

		Operation op = null;

		// Concatenation never yields null, so the className check always passes. A null
		// projectPackage produces a name starting with "null.".
		String className  = projectPackage + PACKAGE_PROJECT_SEPARATOR + opName;
		
		if (className != null && opName != null) {
			// The nav engine is built once per class name and cached. Each operation receives
			// nEngine.clone(), never the cached engine itself.
			NavEngine nEngine = htNavCache.get(className);

			if (nEngine == null) {

				String packageName = className;
				// A class name such as "a.b.Op" becomes the resource path "a/b/Op/flow.xml". The
				// data.dsn path below is built the same way.
				String flowFile = packageName.replace(PACKAGE_CHAR_SEPARATOR
	                                                 ,PACKAGE_CHAR_BAR) + PACKAGE_PROJECT_BAR
					+ "flow.xml";


                Element flow = srvProvider.getConfigurationManager().loadDOMFile(flowFile);

				if (flow == null) {
					List<String> params = new ArrayList<String>();
					params.add(flowFile);
					params.add(className);
					throw new OperationException("OPE_0001", "", params);
				}

				nEngine = new NavEngine();
				nEngine.setNavElements(getNavElementTable(flowFile, flow));
				nEngine.setUnusedElements(getUnusedDialogsNavElementTable(flowFile, flow));

				// The engine is cached before validate runs. An invalid flow therefore stays
				// cached, and later calls return null without rereading the file.
				htNavCache.put(className, nEngine);
			}

			// When validation fails, op stays null, and createOperation reports that as OPE_0002.
			if (nEngine != null && nEngine.validate()) {
				op = new Operation(this, initialNode, opAlias, operationParentId, projectName, opName); //Create a operation

				op.setNavEngine( (NavEngine) nEngine.clone());
				op.setDialogFactory(this);
				op.setEventFactory(this);

				String dsnFile = className.replace(PACKAGE_CHAR_SEPARATOR
	                                              ,PACKAGE_CHAR_BAR) + PACKAGE_PROJECT_BAR
						+ "data.dsn";

				// data.dsn is parsed into initialNode on every creation, not only when the nav
				// engine is first built.
				srvProvider.getDataService().parseDSNFile(dsnFile, initialNode);
			}
		}

		return op;
	}

	/**
	 * Métodos de desalocador destes objetos.
	 */
	public void dispose() {
		// Only the listener added in the constructor is removed. Observer registrations and the
		// menus entry stay.
		actEngine.removePropertyChangeListener(this);
	}

	/**
	 * Recupera o status de operação é de desenvolvimento ou normal.
	 * @return true caso seja de desenvolvimento; false caso contrário.
	 */
	public boolean isDevelopmentOperation() {
		return bDevelopmentOperation;
	}

	/**
	 * Define se a operação é de desenvolvimento ou não.
	 * @param developmentOperation true caso seja de desenvolvimento.
	 */
	public void setDevelopmentOperation(boolean developmentOperation) {
		this.bDevelopmentOperation = developmentOperation;
	}

	/**
	 *  Adiciona as propertyChangelisteners.
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		listeners.addPropertyChangeListener(l);
	}

	/**
	 *  Remove as propertyChangelisteners.
	 */
	@Override
	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		listeners.removePropertyChangeListener(l);
	}

	/**
	 *  Dispara o eventos de mudancas de propriedades .
	 */
	private void firePropertyChange(String prop, Object old, Object newValue){
		listeners.firePropertyChange(prop,old,newValue);
	}

	/**
	 * Método de tratamento de evento de propriedade.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		String propName = evt.getPropertyName();
		if ("ACTEngState".equals(propName)) {
			String newState    = (String) evt.getNewValue();
			if ("OPN".equals(newState)) {
				setState(calculateState());
			} else {
				// Any engine state other than "OPN" assigns NotAvailable directly, bypassing
				// setState, so the search item is not updated. The event carries a null old value,
				// so PropertyChangeSupport always delivers it.
				state = NotAvailableOperationState.getInstance();
				firePropertyChange("OperationStatus", null, NotAvailableOperationState.getInstance());
			}
		}
	}

	/**
	 * Obtém parte nome do projeto contendo na extensão parcial
	 * do nome completo da operação.
	 * @param alias Nome completo da operação.
	 * @return nome parcial da operação.
	 */
	private String getOpeProject(String alias) {
		String ret = alias;

		if (alias != null && alias.length() > NONE_OPERATION.intValue()) {
			int index = alias.lastIndexOf(PACKAGE_PROJECT_SEPARATOR);

			// NO_ENABLED (-1) is also the not-found result of lastIndexOf. Without a '.', the
			// whole alias is returned as the project.
			if (index != NO_ENABLED) {
				ret = alias.substring(NONE_OPERATION.intValue(), index);
			}
		}

		return ret;
	}

	/**
	 * Obtém parte nome parcial da operação com a extensão nome do pacote
	 * contendo na extensão completa do nome completo da operação.
	 * @param alias Nome completo da operação.
	 * @return nome parcial da operação.
	 */
	private String getOpeAlias(String alias) {
		String ret = alias;

		if (alias != null && alias.length() > NONE_OPERATION.intValue()) {
			int index = alias.lastIndexOf(PACKAGE_PROJECT_SEPARATOR);

			// Without a '.', the whole alias is returned as the operation name.
			if (index != NO_ENABLED) {
				ret = alias.substring(index + ONE_OPERATION.intValue());
			}
		}

		return ret;
	}

	/**
	 * Recupera uma tabela contendo os elementos de navegação de uma operação;
	 * convertendo-os para objetos do tipo NavElement.
	 * @param file Nome do arquivo de origem do elemento Element
	 * @param flow Elemento Element.
	 * @return Tabela com elementos de navegação.
	 */
	private Map<String, NavElement> getNavElementTable(String file, Element flow) {
		List l = flow.getChildren(NAV_TAG);
		Iterator it = l.iterator();
		Element nav    = null;
		NavElement tmp = null;
		String alias   = null;
		
		Map<String, NavElement> navElems =
		       Collections.synchronizedMap(new HashMap<String, NavElement>());

		while(it.hasNext()) {
			nav = (Element) it.next();

			alias = getAttribute(nav, ALIAS_ATTR);

			// A nav element without an alias is logged and skipped. An unknown type yields null
			// and is skipped silently. A duplicate alias replaces the earlier element.
			if (alias != null && alias.length() > NONE_OPERATION.intValue()) {
				tmp = createNavElement(nav, alias);
				if (tmp != null) {
					navElems.put(alias, tmp);
				}
			} else {
				srvProvider.getLogManager().write(this, ILogManager.WARNING,MESSAGE_FLOW_ELEMENT
                                                                      + nav
                                                                      + MESSAGE_NOT_HANDLED
                                                                      + file);
			}
		}

		return navElems;
	}

	/**
	 * Recupera uma tabela contendo os elementos desuso de navegação de uma operação;
	 * convertendo-os para objetos do tipo NavElement.
	 * Somente elementos do tipo dialog são considerados.
	 * @param file Nome do arquivo de origem do elemento Element
	 * @param flow Element file.
	 * @return Tabela com elementos de desuso de navegação.
	 */
	private Map<String, NavElement> getUnusedDialogsNavElementTable(String file, Element flow) {
		List l = flow.getChildren(UNUSED_NAV_TAG);
		Iterator it = l.iterator();
		Element nav    = null;
		NavElement tmp = null;
		String alias   = null;
		
		Map<String, NavElement> navElems =
		       Collections.synchronizedMap(new HashMap<String, NavElement>());

		while(it.hasNext()) {
			nav = (Element) it.next();

			alias = getAttribute(nav, ALIAS_ATTR);

			if (alias != null && alias.length() > NONE_OPERATION.intValue()) {
				String type = getAttribute(nav, TYPE_ATTR);

				if ("dialog".equals(type)) {
					
					tmp = createNavElement(nav, alias);
					if (tmp != null) {
						// Unused dialogs are keyed by their dialog alias, not by the nav alias.
						// Other types are ignored without a log entry.
						navElems.put(((DialogNavElement)tmp).getOperationDialogAlias(), tmp);
					}
				}

			} else {
				srvProvider.getLogManager().write(this, ILogManager.WARNING,MESSAGE_DIALOG_FLOW
                                                                      + nav
                                                                      + MESSAGE_NOT_HANDLED
                                                                      + file);
			}
		}

		return navElems;
	}

	
	/**
	 * Método responsável pela criação de um elemento de navegação da operação;
	 * preenche os atributos oriundo do arquivo de configuração (flow.xml).
	 * @param nav Element a ser convertido
	 * @param alias Nome do elemento.
	 * @return o elemento de navegação.
	 */
	private NavElement createNavElement(Element nav, String alias) {
		NavElement navElem = null;

		String type = getAttribute(nav, TYPE_ATTR);
		// The type must match one of these six literals exactly. Anything else returns null.
		if ("start".equals(type)) {
			navElem = new InitNavElement();
		} else if ("end".equals(type)) {
			navElem = new EndNavElement();
		} else if ("exec".equals(type)) {
			navElem = new ExecNavElement();
		} else if ("rule".equals(type)) {
			navElem = new RuleNavElement();
		} else if ("dialog".equals(type)) {
			navElem = new DialogNavElement();
		} else if ("decission".equals(type)) {
			navElem = new DecissionNavElement();
		}

		if (navElem != null) {
			navElem.setType(type);
			navElem.setAlias(alias);

			/* Trata eventos */

			Map<String, String> eventsTable =
			       Collections.synchronizedMap(new HashMap<String, String>());

			Element tmpElement = nav.getChild(EVENTS_TAG);
			if (tmpElement != null) {
				List eventTypes = tmpElement.getChildren();
				Iterator it = eventTypes.iterator();
				while(it.hasNext()) {
					tmpElement = (Element) it.next();
					// Events map each child's element name to its text. A repeated name keeps the
					// last value.
					eventsTable.put(tmpElement.getName(), tmpElement.getValue());
				}
			}

			navElem.setEvents(eventsTable);

			/* Trata atributos específicos */

			List childs = nav.getChildren();
			Iterator it = childs.iterator();
			while(it.hasNext()) {
				 tmpElement = (Element) it.next();
				// Every child except the events block goes to handleElement.
				if (!EVENTS_TAG.equals(tmpElement.getName()))
				navElem.handleElement(tmpElement);
			}
			return navElem;
		}

		return navElem;
	}

	/**
	 * Insere uma operação para controle de execução em memória.
	 * @param fullOperationPackage Nome completo da operação incluindo o pacote.
	 * @param op Operação a ser controlada pela execução.
	 */
	private void insertRunningOperation(String fullOperationPackage
			                          , Operation op) {
        // Running operations are keyed by alias and then by the decimal hashCode of the DSN.
        // Start, resume and stop must pass a node whose hashCode equals the one used here. If two
        // DSNs share a hash, the first entry is kept and the second operation is not stored.
        String hashOpCode = Integer.toString(op.getDataServiceNode().hashCode());
		Map<String, Operation> htOperation  = htRunningOperations.get(fullOperationPackage);

		if (htOperation  == null) {
			// Only the outer map is synchronized. This inner HashMap is mutated without its own
			// lock.
			htOperation  = new HashMap<String,Operation>(ONE_OPERATION.intValue());
			htOperation.put(hashOpCode, op);
		} else {
			if (!htOperation.containsKey(hashOpCode)) {
				htOperation.put(hashOpCode, op);
			}
		}

		htRunningOperations.put(fullOperationPackage, htOperation);

		// The event always goes from 0 to 1, so PropertyChangeSupport delivers it on every insert.
		firePropertyChange("OperationsRunning", NONE_OPERATION, ONE_OPERATION);
	}

	/**
	 * Recupera uma operação para controle de execução.
	 * @param operationAlias Pacote contendo a operação.
	 * @param node Indicador de uma operação.
	 * @return a operação.
	 */
	private Operation getRunningOperation(String operationAlias, IDataServiceNode node) {
		Operation ret = null;
		String hashOpCode = Integer.toString(node.hashCode());
		Map<String, Operation> htOperation  = htRunningOperations.get(operationAlias);

		if (htOperation != null) {
			ret = htOperation.get(hashOpCode);
		}

		return ret;
	}

	/**
	 * Remove uma operação para controle de execução em memória.
	 * @param operationAlias Pacote contendo a operação.
	 * @param node Indicador de uma operação.
	 * @return a operação.
	 */
	Operation removeRunningOperation(String operationAlias, IDataServiceNode node) {
		Operation ret = null;
		String hashOpCode = Integer.toString(node.hashCode());
		Map<String, Operation> htOperation  = htRunningOperations.get(operationAlias);

		if (htOperation != null) {
			ret = htOperation.remove(hashOpCode);
		}

		// The 1→0 event fires even when nothing was removed. An emptied inner map stays in
		// htRunningOperations.
		firePropertyChange("OperationsRunning", ONE_OPERATION, NONE_OPERATION);

		return ret;
	}

	/**
	 * Recupera um atributo de um elemento Element.
	 * @param elem Elemento Element a ser avaliado.
	 * @param attrName Atributo a ser localizado.
	 * @return o atributo.
	 */
	private String getAttribute(Element elem, String attrName) {
		String ret = null;

		try {
			// JDOM returns null for a missing attribute. The resulting NullPointerException is
			// caught, so absent attributes read as null.
			ret = elem.getAttribute(attrName).getValue();
		} catch (Exception ignored) {
			ret = null;
		}

		return ret;
	}

	/**
	 * Cria um comando (evento) interno da operação.
	 * @param operation Operação contendo o evento interno.
	 * @param eventName Nome do comando a ser localizado.
	 * @param type Identifica o diretório base.
	 * @return o evento interno.
	 */
	@Override
	public IEvent createEvent(IOperation operation, String eventName, String type) {
		String className = operation.getOperationProjectBaseClass();
		String eventPackName = TEXT_EMPTY;

			String packageName = operation.getProjectBaseClass() + PACKAGE_PROJECT_SEPARATOR + "project"
                                            + PACKAGE_PROJECT_SEPARATOR + "events"
                                            + PACKAGE_PROJECT_SEPARATOR + eventName;

            // The event class is looked up in three places, and the first hit wins. The first is
            // projectBaseClass.project.events.eventName. The second is eventName itself for
            // "panel" and "panelBusiness", and otherwise operationProjectBaseClass.type.eventName.
            // The third is eventName as a full class name. For example, with base "a.b" and event
            // "Calc", the first try is "a.b.project.events.Calc".
            Class<?> eventClass = htEventsCache.get(packageName);
            if (eventClass == null) {

	            try {
	                eventClass = Class.forName(packageName);
	                // Only hits are cached. A missing class is looked up again through
	                // Class.forName on every call.
	                htEventsCache.put(packageName, eventClass);
	            } catch (ClassNotFoundException ignored) {}
            }

    if (eventClass == null) {
                if(type.equals("panel") || type.equals("panelBusiness")){
                	eventPackName = eventName;
                }else {
        eventPackName = className + PACKAGE_PROJECT_SEPARATOR + type
                                      + PACKAGE_PROJECT_SEPARATOR + eventName;
                }
			eventClass = htEventsCache.get(eventPackName);

			if (eventClass == null)
				try {
					eventClass = Class.forName(eventPackName);
					htEventsCache.put(eventPackName, eventClass);
				} catch (ClassNotFoundException ignored) {
					eventClass = null;
				}

			if (eventClass == null) {
				eventClass = htEventsCache.get(eventName);

				if (eventClass == null)
					try {
						eventClass = Class.forName(eventName);
						htEventsCache.put(eventName, eventClass);
					} catch (ClassNotFoundException e) {
						eventClass = null;
					}
			}
		}

		if (eventClass != null) {
			try {
				// A new instance is created on every call. Failures are logged and null is
				// returned.
				return (IEvent) eventClass.newInstance();
			} catch (InstantiationException e) {

				srvProvider.getLogManager().write(IOperationEventFactory.class, ILogManager.WARNING,type.equals("business") ? MESSAGE_BUSINESS_RULES
					                                                            : MESSAGE_EVENT + eventPackName + ERROR_INSTANTIATION);
			} catch (IllegalAccessException e) {

				srvProvider.getLogManager().write(IOperationEventFactory.class, ILogManager.WARNING,type.equals("business") ? MESSAGE_BUSINESS_RULES
			                                                                :
			                                      MESSAGE_EVENT + eventPackName + ERROR_ACCESS_ILLEGAL);
			}
		} else {

			srvProvider.getLogManager().write(IOperationEventFactory.class, ILogManager.WARNING,type.equals("business") ? MESSAGE_BUSINESS_RULES : MESSAGE_EVENT + eventPackName + MESSAGE_NOT_FOUND, new Exception("Evento não localizado - " + eventPackName));
		}

		return null;
	}

	/**
	 * Cria o evento de uma operação.
	 * @param operation Operação contendo o evento.
	 * @param eventName Nome do evento a ser localizado.
	 * @return o evento.
	 */
	@Override
	public IEvent createEvent(IOperation operation, String eventName) {
		return createEvent(operation, eventName, "events");
	}

	/**
	 * Cria uma regra de negócio da operação.
	 * @param operation Operação contendo a regra de negócio.
	 * @param eventName Nome do evento a ser localizado.
	 * @return a regra de negócio.
	 */
	@Override
	public IEvent createBusinessRule(IOperation operation, String eventName) {
		return createEvent(operation, eventName, "business");
	}

	/**
	 * Cria um evento customizado do painel.
	 * @param operation Operação contendo o evento.
	 * @param eventName Nome do evento a ser localizado.
	 * @return o evento customizado.
	 */
	@Override
	public IEvent createEventCustomPanel(IOperation operation, String eventName) {
		return createEvent(operation, eventName, "panel");
	}
	
	
	
	/**
	 * Método para lançar uma ação (trigger).
	 * Este método é executado quando o usuário causa uma ação comandada por um objeto, 
	 * um botão por exemplo. O driver IOperationTriggerDriver está configurado para 
	 * capturar este evento e será o responsável por iniciar a operação correspondente, 
	 * ou restaurá-la se necessário.
	 * @param actionTrigger: parâmetros iniciais.
	 * @throws ActionResumableException erro recuperável
	 * @throws ActionNotResumableException erro irrecuperavel
	 * @throws ActionIllegalArgumentNotResumableException
	 * @throws DriverNotResumableException erro no driver
	 * @throws ActionIllegalStateNotResumableException erro no estado
	 */
	@Override
	public void launchAction(IActionTrigger actionTrigger) throws ActionResumableException
	                                                            , ActionNotResumableException
	                                                            , ActionIllegalArgumentNotResumableException
	                                                            , DriverNotResumableException
	                                                            , ActionIllegalStateNotResumableException {
		actExecutor.launchAction(actionTrigger);
	}

	/**
	 * Lança a ação de um diálogo da operação; quando a operação foi
	 * cancelada trata o cancelamento. Erros recuperáveis são propagados; os demais são ignorados.
	 * @param dlgActionTrigger
	 * @throws ActionResumableException
	 */
	@Override
	public void launchDialog(IDialogActionTrigger dlgActionTrigger)
		throws ActionResumableException {
		try{
			
			Operation op ;
			
				op = (Operation)dlgActionTrigger.getOperation();
			
			// After treatCancel, the BranchException thrown here is caught by the catch below. The
			// dialog action is not launched, and the caller sees no exception.
			if( op.getCancelOperation() ){
				
				treatCancel(op,op.getID(),dlgActionTrigger.getContainerAccessor().getDataServiceNode());
				
				throw new BradescoBranchException( "OP_CANCEL" , "A operação foi cancelado por ordem do funcional");
			}
			
			actExecutor.launchAction(dlgActionTrigger);
		
		} catch(ActionResumableException e){
			throw e;
		} catch( Exception e ){
		}
	}

	/**
	 * retorna o id da transacao associado a operação
	 * @return id da transacao do botao selecionado
	 */
	public String getTransactionId() {
		return this.transactionId;
	}

	/**
	 * define o id da transacao associado a operação
	 * @param transactionId id da transacao do botao selecionado
	 */
	public void setTransactionId(String transactionId) {
		// Null and the literal text "null" are ignored, and the previous transactionId is kept.
		if (transactionId != null && !transactionId.equals("null")){
			this.transactionId = transactionId;
			// idMenu is the first character of transactionId parsed as a digit. For example,
			// "3010" gives 3. A non-digit first character throws NumberFormatException, and an
			// empty string throws StringIndexOutOfBoundsException.
			this.idMenu = Integer.parseInt(transactionId.substring(0, 1));

			// por padrao a operacao fica invisivel ate ser liberada pelo menu
			this.forceInvisibleOperationId = OperationId;
		}
	}

	/**
	 * retorna a atividade associada a operação
	 * @return atividade da opcao de menu selecionada
	 */
	public String getActivity() {
		return this.activity;
	}

	/**
	 * define a atividade associada a operação
	 * @param activity atividade da opcao de menu selecionada
	 */
	public void setActivity(String activity) {
		this.activity = activity;
	}

	/**
	 * Recupera o evento customizado de painel para tratamento de
	 * componentes do mesmo.
	 * @param operation operation associado ao evento customizado
	 * @param eventName nome do evento
	 * @return o evento de painel para tratamento de componentes
	 */
	@Override
	public IEvent createPanelBusinessRule(IOperation operation, String eventName) {
		return createEvent(operation, eventName, "panelBusiness");
	}

	/**
	 * Retorna o tipo de contigencia do menu.
	 * @return a representação numérica do tipo de contigencia.<br>
	 * <ul><li>0 - Dependente (padrão)</li>
	 * <li>1 - Independente ("offline")</li>
	 * <li>2 - Todos ("all")</li></ul>
	 */
	@Override
	public int getMenuContingencyType(){

		// Verifica se o parâmetro existe
		String menuContingencyType = this.mapParams.get("contingencyType");
		// Values are case-sensitive: "offline" gives 1, "all" gives 2, and anything else or absent
		// gives 0.
		int returnValue = CONTINGENCY_MENU_ONLINE;

		// Se não for indicado o parâmetro o default retornado é 0
		if(menuContingencyType != null) {
			if(menuContingencyType.equals("offline")) {
				returnValue = CONTINGENCY_MENU_OFFLINE;
			} else if(menuContingencyType.equals("all")) {
				returnValue = CONTINGENCY_MENU_ALL;
			} else {
				returnValue = CONTINGENCY_MENU_ONLINE;
			}
		}

		return returnValue;
	}

	/**
	 * Método para indicar se um menu está associado ao status de Sync
	 * @return true caso o menu esteja associado ao status de sincronização.
	 */
	@Override
	public boolean isSynchronizer(){

		// Verifica se o parâmetro existe.
		String menuDependenceSynchronizer = this.mapParams.get("synchDependence");

		if(menuDependenceSynchronizer == null) {
			return Boolean.FALSE;
		}

		// Any casing of "true" marks the operation as a synchronizer. An absent or other value
		// does not.
		return menuDependenceSynchronizer.equalsIgnoreCase("true");
	}
	/**
	 * The general lock is one static instance shared by every factory. The local lock belongs to
	 * this factory only.
	 */
	private static OperationConcurrencyControl conControlGeneral = OperationConcurrencyControl.getInstance();
	private OperationConcurrencyControl  conControlLocal = new OperationConcurrencyControl();
	/**
	 * Parametro que define se o sistema deve ou não bloquear a abertura concorrente de operações
	 * @return true caso não exista a configuração; caso contrário o valor configurado
	 */
	private boolean checkOpening(){
		String checkOpeningStr = this.mapParams.get("checkOpening");
		boolean checkOpening = true;
		if (checkOpeningStr != null) {
			// Boolean.valueOf treats anything but "true" (case-insensitive) as false. An absent
			// parameter enables the check.
			checkOpening = Boolean.valueOf(checkOpeningStr).booleanValue();
		}
		return checkOpening;
	}

}
