/*
 * Central engine that looks up action and operation factories by alias and uses them to create,
 * start, resume and stop work, and that also drives logon, logoff, shutdown and OS restart.
 * createAction, startAction and stopAction check the operation alias before the action alias,
 * while resumeAction checks the action alias first. Lifecycle progress is kept as string codes in
 * internalState, and every change goes through setState, which notifies "ACTEngState" listeners.
 * On driver failure, open, close, stop and restart set a failure code and then restore the state
 * they started from. open shows the login dialog with this engine as callback, and loginPerformed
 * later opens the drivers with the node that open stored. close, and stop when a user is logged
 * in, first run the logoff operations under the contingency bridge lock, and close can end by
 * offering or forcing the PAB update.
 */
package br.com.elnoza.core.actionsengine;

import br.com.elnoza.branch.util.SystemOS;
import br.com.elnoza.core.actionsengine.actionsfactory.IActionsFactory;
import br.com.elnoza.core.actionsengine.operationsfactory.IOperationsFactory;
import br.com.elnoza.core.actionsengine.operationsfactory.OperationsEngine;
import br.com.elnoza.core.actionsengine.operationsfactory.OperationsFactory;
import br.com.elnoza.core.aq.actions.IActionAdapter;
import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.actions.IActionsExecutor;
import br.com.elnoza.core.aq.actions.implement.OperationExecutorTrigger;
import br.com.elnoza.core.aq.browser.external.BradescoExternalBrowser;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.BradescoLogoffException;
import br.com.elnoza.core.aq.exceptions.BradescoLogoffExecutionManagerException;
import br.com.elnoza.core.aq.exceptions.DriverException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;
import br.com.elnoza.core.aq.notifications.BradescoContingencyMenuNotification;
import br.com.elnoza.core.aq.notifications.BradescoContingencyStatusNotification;
import br.com.elnoza.core.aq.notifications.BradescoExecuteOperationManagerNotification;
import br.com.elnoza.core.aq.notifications.BradescoLogonUserNotification;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.enums.ContingencyMenuTypes;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.contingencia.ContingencyCoreEngine;
import br.com.elnoza.core.aq.service.contingencia.enums.ExportState;
import br.com.elnoza.core.aq.util.DetailMessageFrame;
import br.com.elnoza.core.contextImpl.manager.ContextManager;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.focusmanager.SimpleFocusManager;
import br.com.elnoza.core.security.ILoginCallback;
import br.com.elnoza.core.security.ILoginDialog;
import br.com.elnoza.core.serviceImpl.ContingencyServiceBranchBridge;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.serviceImpl.TaskService;
import br.com.elnoza.core.systemservice.ServerSystem;
import br.com.elnoza.core.systemservice.SystemService;
import br.com.elnoza.core.systemservice.util.Cancel;
import br.com.elnoza.core.tip.TipManager;
import br.com.elnoza.core.util.LogUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.SwingPropertyChangeSupport;

/**
 * Motor responsavel por criar, iniciar, retomar e parar acoes e operacoes,
 * alem de controlar abertura, logon, logoff e parada do sistema.
 */
public final class ActionsEngine implements IActionsEngine,
										  	IActionsExecutor,
										  	IActionsFactoryProvider,
										  	IOperationsFactoryProvider,
										  	ILoginCallback,
										  	PropertyChangeListener
{
	private static final String	MESSAGE_WARNING						= "Aviso";
	private static final String	QUESTION_OPERATIONS_OPENED			= "Existem operações (diálogos) em aberto, deseja prosseguir?";
	private static final String	MESSAGE_OPERATIONS_OPENED			= "Existem operações abertas, confirmando com o usuário a ação que deve ser tomada.";
	/**
	 * Options are always passed as {YES, NO}, so a showMessage result of 0 means YES and every
	 * other value is handled as a refusal.
	 */
	private static final String	QUESTION_MESSAGE_NO					= "Não";
	private static final String	QUESTION_MESSAGE_YES				= "Sim";
	private static final String	SELECTED_NO							= "Selecionado a opção [NÃO].";
	private static final String	SELECTED_YES						= "Selecionado a opção [SIM].";

	private static final String	ERROR_TF							= "Ocorreu erro no Terminal Financeiro, por favor entre em contato com a equipe de suporte.";
	/**
	 * Sizes given to each DetailMessageFrame built by the login and logoff error messages, in
	 * constructor order: width 303, height 128, total height 232.
	 */
	private static final int	TOTAL_HEIGHT_FRAME_232				= 232;
	private static final int	HEIGHT_FRAME_128					= 128;
	private static final int	WIDTH_FRAME_303						= 303;
	private static final String	VALUE_0								= "0";
	private static final String	VALUE_1								= "1";

	private static final String	CANCELED_LOGIN						= "LOGIN Cancelado.";

	private static final String	ERRO_LOGIN_PERFORMED				= "Erro no loginPerformed().";

	private static final String	RESULT_LOGON						= "RESULT_LOGON";

	private static final String	END_STOP_ACTION_ENGINE				= "END stop Action Engine";

	private static final String	STOP_ACTION_ENGINE					= "stop Action Engine";

	private static final String	PRESSED_BUTTON_LOGIN				= "Pressionado o botão de LOGIN.";
	private static final String	INITIALIZE_OPERATIONS_END			= "Initialize Operations - END";
	private static final String	INITIALIZE_OPERATIONS_BEGIN			= "Initialize Operations - BEGIN";
	private static final String	INITIALIZE_ACTIONS					= "Initialize Actions";

	private static final String	END_PREPARE_RESTART					= "END prepare restart application";

	private static final String	ERROR_RESTART_SO					= "Erro no restart do SO.";
	private static final String	ERROR_RESTART_SYSTEM				= "Erro no restart do sistems.";
	private static final String	RESTART_TF							= "O Terminal Financeiro será reiniciado para que as alterações tenham efeito.";
	private static final String	PREPARE_RESTART_APPLICATION			= "prepare restart application";
	private static final String	ERROR_STOP_SYSTEM					= "Erro ao parar o sistema.";

	private static final String	ERROR_LOGON_SERVICES				= "Erro ao iniciar o serviços de logon.";

	/**
	 * TRUE is the argument that stop and restart pass to the security manager's logoff.
	 */
	private static final boolean	FALSE								= false;
	private static final boolean	TRUE								= true;

	private static final String	AE_CLOSE							= "AE close";

	private static final String	NULL								= "NULL";

	/**
	 * ZERO and UM are the thresholds of the open-operations counter: fireOperationNumberChange
	 * notifies only when the count falls to ZERO or below, or equals UM.
	 */
	public static final int		ZERO								= 0;
	public static final int		UM									= 1;
	
	/**
	 * startAction turns an action with this alias into a call to close() instead of a factory
	 * lookup.
	 */
	private static final String RESERVED_LOGOFF_ACTION = "LOGOFF";

	/**
	 * Messages (resource)
	 */
	public static final String	TEXT_EMPTY							= "";
	/**
	 * Fragments appended around an alias to build log text and exception technical info, e.g.
	 * ACTION + alias + NOT_FOUND.
	 */
	public static final String	NOT_FOUND							= " não achada ";
	public static final String	ACTION								= "ação ";
	public static final String OPERATION							= "operação";
	public static final String	ACTION_PARAM						= "ação com parâmetros ";
	public static final String	ERROR_LOGOFF						= "Erro no logoff do sistema.";
	public static final String	ERROR_OPEN_DRIVER					= "Erro ao abrir o driver de segurança.";
	public static final String	END_OPEN_DRIVERS					= "END Open Drivers";
	public static final String	ALIAS_NOT_PROVIDED					= "Alias da Ação/Operação NÃO FORNECIDO ";
	public static final String	ALIAS_NOT_FOUND						= "Alias da ação NÃO ENCONTRADO ";
	/**
	 * isAllowedCurrentState would accept an array like this only while the engine is exactly in
	 * "STP" or "STRC".
	 */
	public static final String[] STATES_TO_ACCEPT_START				= new String[] {"STP","STRC"};

	public static final long	MEMORY_KB							= 1024;
	public static final String	AGENCIA								= "AGENCIA";

	/**
	 * Atributes
	 */
	private IServiceProvider	srvProvider							= null;

	/* Identify the internal state of engine */
	private String				internalState						= null;

	/* Hold the list of projects */
	private Map<String, String> projects;

	/* Holds action factories */
	private Map actionFactories = null;

	/* Holds all operations list */
	private Map<String, OperationsFactory> operationsFactories = null;

	/* Holds all listeners when the State of Engine changes */
	private PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	/**
	 * Created lazily by InternalActionTrigger.addPropertyChangeListener. It is a field of the
	 * engine, so every trigger of the same engine shares this one listener set.
	 */
	private SwingPropertyChangeSupport changeSupport = null;

	/*
	 * holds the number of opened operations (open)
	 */
	private Integer operationsRunning = new Integer(ZERO);

	/*
	 * guards updates of operationsRunning
	 */
	private final Object operationsRunningLock = new Object();

	/*
	 * holds all property change listeners by the operation started and ended
	 */
	private PropertyChangeSupport operatinsRunningListeners = new PropertyChangeSupport(this);
	
	/**
	 * Input node saved by open. loginPerformed passes it to openDrivers and showLogoffErrorMessage
	 * uses it as the dialog node. It stays null until open runs.
	 */
	private IDataServiceNode loginDataNode = null;

	/**
	 * Inicializa o motor
	 * 
	 * @param serviceProvider
	 *            o motor so pode ser iniciado via ServiceProvider
	 */
	public ActionsEngine(IServiceProvider serviceProvider)
	{
		// The engine starts in "STP". In that state and in "STRN" the factory lookups return null
		// for unknown aliases instead of throwing.
		srvProvider = serviceProvider;
		internalState = "STP";
		// The synchronized wrappers allow access from several threads. initializeActions and
		// initializeOperationProjects later replace both factory maps with the maps the builders
		// return.
		projects = Collections.synchronizedMap(new HashMap<String, String>());
		actionFactories = Collections.synchronizedMap(new HashMap());
		operationsFactories = Collections.synchronizedMap(new HashMap<String, OperationsFactory>());
	}

	public IServiceProvider getServiceProvider()
	{
		return srvProvider;
	}

	/**
	 * Logs the user off but keeps the engine alive, ending in "CLS". Three checks run first, in
	 * this order: logoff operations, the server pre-logoff hook, then the open-dialog question. A
	 * refusal from any of them throws before the engine state changes.
	 */
	public void close() throws DriverIllegalStateNotResumableException
	{
		// false means a logoff operation refused the logoff; the exception carries the code
		// LOGOFF_CANCELED.
		if (!checkOfflineOperation())
		{
			throw new BradescoLogoffExecutionManagerException(
					"LOGOFF_CANCELED", "Logoff cancelado por rotina funcional"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// A non-null Cancel means a pre-logoff hook refused; its reason is logged and carried by
		// the thrown logoff exception.
		Cancel cancel = ServerSystem.preLogoff();
		if (cancel != null)
		{
			LogUtils.warning(this, "Logoff Cancelado: " + cancel.getReason());
			throw new BradescoLogoffException("LOGOFF_CANCELED", cancel.getReason());
		}

		// If the user answers "Não" here, BradescoLogoffException propagates. The export state has
		// not yet been switched to IN_LOGOFF at this point.
		verifyOpenedDialogs();

		// From this point the contingency engine treats the logoff as under way. The catch block
		// below does not reset this export state when a driver step fails.
		ContingencyCoreEngine.getInstance().setExportState(ExportState.IN_LOGOFF);

		trace(AE_CLOSE, ILogManager.INFO);
		// Saved so that a DriverException in the main block can restore it after the "CLSC"
		// failure state.
		String currentState = getState();
		try
		{
			// A failure here is logged and rethrown before any state change, so the engine keeps
			// its current state.
			getServiceProvider().getDriverManager().prepareToCloseDriver();
		} catch (DriverException ex)
		{
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Erro no pre-close", ex);
			throw ex;
		}

		try
		{
			setState("CLSN"); // setState too fire Property Change
			/*
			 * fecha todos os drivers, exceto o logon driver
			 */
			List<String> driverLst = new ArrayList<String>(1);
			// FWDriver is left open by closeAllDriversExcept and closed separately afterwards, so
			// it is still open during the security logoff and the logoff event.
			driverLst.add("FWDriver");
			getServiceProvider().getDriverManager().closeAllDriversExcept(driverLst);

			srvProvider.getSecurityManager().logoff(false);

			/* Dispara notificacao de LOGOFF */
			EventNotificator.getLogoffEventNotificator().notifyEvents(null);

			// Fechar logon driver
			try
			{
				// The list now holds only FWDriver. A not-resumable illegal-state error here is
				// logged at INFO level and the logoff continues.
				getServiceProvider().getDriverManager().close(driverLst);
			} catch (DriverIllegalStateNotResumableException e)
			{
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO, e);
			}

			// Finaliza gerenciadores
			getServiceProvider().getAlertManager().finish();
			// The session object manager may be absent, so finish is called only when the getter
			// returns one.
			if (getServiceProvider().getGestorObjetoSessao() != null)
			{
				getServiceProvider().getGestorObjetoSessao().finish();
			}

			ServerSystem.posLogoff();

			/*
			 * Cancela operacoes montadas
			 */
			LogUtils.debug(this, "CANCEL ALL OPERATIONS");
			// Assembled operations are cancelled only after the drivers and managers have been
			// closed.
			OperationsEngine.getInstace().cancelAllOperation();

			// Limpa a arvore de contexto a partir do no pai padrao
			IDataServiceNode TFRootNode = srvProvider.getDataService().getDefaultParentDataServiceNode();
			// Each direct child of the default parent node is detached. The node named AGENCIA
			// keeps its place and loses only its children, so that node itself survives the
			// logoff.
			List nodeList = TFRootNode.getChildDataServiceNodes();
			for (int i = 0; i < nodeList.size(); i++)
			{
				IDataServiceNode node = (IDataServiceNode) nodeList.get(i);
				if (AGENCIA.equals(node.getNodeName()))
				{
					node.unchainChildren();
				} else
				{
					node.unchain();
				}
			}

			ContextManager.getInstance().getSessionContext().removeAllComplexData();

			// Runs after the session data is cleared. It may show a dialog, restart the OS or
			// force the PAB update.
			verifyUpdatePab();

			// This flag is cleared only on a successful logoff; the catch block below leaves it as
			// it was.
			ContingencyServiceBranchBridge.getInstance().setContingencyAlreadyExecuted(false);
			setState("CLS"); // setState too fire Property Change
		} catch (DriverException ex)
		{
			// Two transitions on purpose: listeners first see "CLSC" and then the restored state,
			// and each one fires ACTEngState.
			setState("CLSC");
			setState(currentState);
			error(ERROR_LOGOFF, ex);
			throw ex;
		}
	}

	/**
	 * Does nothing when the PAB service reports no pending update (null). Otherwise it compares
	 * the pending days with the limit. With the default limit of 10, 10 or more days forces the
	 * update, and 4 days asks the user and says 6 days remain.
	 */
	private void verifyUpdatePab()
	{
		Integer pendentDays = SystemService.getPABService().getPendentDaysUpdates();
		
		int limit = getLimitDaysToUpdatePab();

		if (pendentDays != null)
		{
			log("Localizado arquivo de atualização do PAB. Verificando obrigatoriedade da atualização.");

			if (pendentDays >= limit)
			{
				forceUpdatePab();
			} else
			{
				askForUpdatePab(pendentDays, limit);
			}
		}
	}

	/**
	 * Only answer 0 (Sim) acts. It writes the flag file, ends the helper processes and restarts
	 * the OS. Any other answer returns, and the logoff finishes normally.
	 */
	private void askForUpdatePab(int pendentDays, int limit)
	{
		log("Prazo de atualização valido. Usuário deverá escolher se irá atulizar a estação.");

		String msgPendingUpdates = "Existem atualizações de Sistema para serem executadas. \n" +
		"Você tem %s dia(s) para atualizar ou elas serão executadas automaticamente. \n" +
		"Deseja executá-las agora?";

		// The %s receives the days left, limit - pendentDays. For example, 10 - 4 gives 6.
		msgPendingUpdates = String.format(msgPendingUpdates, limit - pendentDays);
		log(msgPendingUpdates);

		int res = - 2;
		res = srvProvider //
			.getArquitecturalActions() //
			.showMessage(null, //
					2, //
					MESSAGE_WARNING, //
					new String[] { QUESTION_MESSAGE_YES, QUESTION_MESSAGE_NO }, //
					msgPendingUpdates);//
		if (res == 0)
		{
			// Cria a flag de atualizacao, encerra os processos e reinicia a estacao
			try
			{
				createYesActionUpdateFile();
				readProcess();
				// If readProcess throws an IOException, the restart is skipped and the error is
				// only logged.
				SystemOS.os.restart();
			} catch (IOException ex)
			{
				log(ex.getMessage());
			}
			
		}
	}
	
	/**
	 * Runs taskkill with /F for three image names and logs the first output line of each. All
	 * three commands are started before any output is read, and the readers are closed in the
	 * finally block.
	 */
	private void readProcess()throws IOException
	 {		   
	  BufferedReader tkNtvdm = null;
	  BufferedReader tkAb2Socks = null;
	  BufferedReader tkGetHandle = null;
	  try
	  {
	   tkNtvdm = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("taskkill /IM ntvdm.exe /F").getInputStream()));
	   tkAb2Socks = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("taskkill /IM AB2SOCKS.EXE /F").getInputStream()));
	   tkGetHandle = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("taskkill /IM GETHANDLE.EXE /F").getInputStream()));
	   
	   log("Matando ntvdm.exe: " + tkNtvdm.readLine());
	   log("Matando AB2SOCKS.EXE: " + tkAb2Socks.readLine());
	   log("Matando GETHANDLE.EXE: " + tkGetHandle.readLine());
	  } 
	  finally
	  {
	  if (tkNtvdm != null) tkNtvdm.close();
	  if (tkAb2Socks != null) tkAb2Socks.close();
	  if (tkGetHandle != null) tkGetHandle.close();
	  }
	 }

	// cria arquivo de flag para ser lido na reinicializacao da estacao
	private static void createYesActionUpdateFile() {
		// The path is relative, so it resolves against the process working directory.
		String functionalFlagPath = "persistent/controls/btnYesActionUpdate.tf";
		File updateFlagFile = new File(functionalFlagPath);
		log("Verificando criação da flag para indicar que foi clicado em sim e a maquina sera reiniciada para matar a vanguarda");
		// Parent folders are created first so that createNewFile does not fail on a missing
		// directory. An existing file is left as is, and a failure to create it is only logged.
		updateFlagFile.getParentFile().mkdirs();

		if (!updateFlagFile.exists()) {
			String msg = "Criando flag de YesActionUpdate";
			log(String.format(msg, functionalFlagPath));

			try {
				updateFlagFile.createNewFile();
			} catch (IOException ignored) {
				String errorMsg = "Erro ao criar flag de YesActionUpdate"
						+ ignored;
				log(errorMsg);
			}
		} else {
			String msg = "Arquivo de flag de YesActionUpdate ja existe";
			log(String.format(msg, functionalFlagPath));
		}
	}

	/**
	 * Shows an OK-only message and then calls forceUpdate; the dialog result is not checked.
	 */
	private void forceUpdatePab()
	{
		log("Limite de dias para atualização vencido. Atualização será iniciada.");

		String msgPendingUpdates = "Existem atualizações de Sistema para serem executadas. O processo será iniciado, não desligue a estação";

		srvProvider //
			.getArquitecturalActions() //
			.showMessage(null, //
					3, //
					MESSAGE_WARNING, //
					new String[] {"OK"}, //
					msgPendingUpdates);//

		SystemService.getPABService().forceUpdate();
	}

	/**
	 * Reads PABLimitDaysUpdates from configuration. Any exception while reading or parsing it,
	 * such as a missing or non-numeric value, keeps the default of 10 days.
	 */
	private int getLimitDaysToUpdatePab()
	{
		int limit = 10;
		try
		{
			limit = Integer.parseInt(srvProvider.getConfigurationManager().getKey("PABLimitDaysUpdates"));
		} catch (Exception es)
		{
			// pois ficara como 10 se nao possuir confiuracao e valida
		}
		return limit;
	}

	/**
	 * Static so that the static createYesActionUpdateFile can use it. It writes through the
	 * ServiceProvider singleton, not through srvProvider.
	 */
	private static void log(String msg)
	{
		ServiceProvider.getInstance().getLogManager().write(ActionsEngine.class, ILogManager.INFO, msg);
	}

	/**
	 * Creates without starting. A non-empty operation alias selects the operation path, which is
	 * checked against the user's profiles. Otherwise a non-empty action ID selects an action
	 * factory. With neither, the method returns null.
	 */
	public IDataServiceNode createAction(IActionTrigger actionTrigger, IDataServiceNode oInputData)
			throws ActionIllegalStateNotResumableException,
				NotSuitableMethodException,
				ActionIllegalArgumentNotResumableException
	{
		IDataServiceNode ret = null;
		String actionId = actionTrigger.getActionID();

		String operation = actionTrigger.getOperationAlias();
		// Se tem uma operacao ativa verifica perfil
		if (operation != null && !TEXT_EMPTY.equals(operation))
		{
			// The factory must be an OperationsFactory, because profile validation and the profile
			// list are reached only through that cast.
			IOperationsFactory of = getOperationFactory(operation);

			boolean valido = ((OperationsFactory) of).validarPerfis();
			if (!valido)
			{
				List<String> params = new ArrayList<String>();
				params.add(srvProvider.getSecurityManager().getUserInfo().getUserName());
				params.add(operation);

				// The params fill the *1* and *2* slots of the message: the user name first, then
				// the operation alias. Each required profile is logged before the exception is
				// thrown.
				ActionIllegalStateNotResumableException ex = new ActionIllegalStateNotResumableException("OPE_0007",
						"Usuário *1* não possui perfil necessário para executar a operação *2*", params);
				srvProvider.getLogManager().write(this, ILogManager.ERROR, ex.getMessage());

				srvProvider.getLogManager().write(this, ILogManager.ERROR,
						"Lista de Perfis necessários para executar a operação:");
				for (String perfil : ((OperationsFactory) of).getOperationProfiles())
				{
					srvProvider.getLogManager().write(this, ILogManager.ERROR, perfil);
				}

				throw ex;
			}

			ret = of.createOperation(actionTrigger.getOperationAlias(), actionTrigger.getOperationParentId(),
					oInputData);

			// Only an OperationExecutorTrigger receives the created node's LB_Operation container
			// to configure its tags.
			if (actionTrigger instanceof OperationExecutorTrigger)
			{
				IContainerObject cont = ret.getContainerObject("LB_Operation");
				((OperationExecutorTrigger) actionTrigger).configureDsnTags(cont);
			}

		} else if (actionId != null && actionId.length() > 0)
		{
			IActionsFactory af = getAction(actionId);
			ret = af.create(actionTrigger.getActionParams(), oInputData);
		}

		return ret;
	}

	/**
	 * Encontra a fabrica da acao identificada pelo alias. Caso nao encontre,
	 * tenta novamente com o alias ate o primeiro "_".
	 * 
	 * @param szAlias
	 *            alias thas identifies the action
	 * @return IActionsFactory the action related to alias informed
	 * @throws ActionIllegalArgumentNotResumableException
	 */
	private IActionsFactory getAction(String szAlias) throws ActionIllegalArgumentNotResumableException
	{
		// A null alias returns null. A miss, whether a null result or an exception from the map,
		// is retried with the text before the first underscore: "ABC_1" is retried as "ABC". In
		// "STP" and "STRN" a final miss returns null; in any other state it throws ACTFTY_006
		// naming the last alias tried.
		String auxAlias = szAlias;

		if (auxAlias == null)
		{
			return null;
		}
		// Try to find the action
		IActionsFactory action = null;
		try
		{
			action = (IActionsFactory) getActions().get(auxAlias);
		} catch (Exception actionNotFound)
		{
			srvProvider
					.getLogManager()
					.write(getClass(), ILogManager.ERROR,
							new StringBuilder(ACTION).append(auxAlias).append(NOT_FOUND).toString());
		}

		// try actions with parameters
		// If parameter was not included or is a incorrect parameter
		if (action == null)
		{
			int pos = auxAlias.indexOf("_");
			if (pos != - 1)
			{
				auxAlias = auxAlias.substring(0, pos);
				try
				{
					action = (IActionsFactory) getActions().get(auxAlias);
				} catch (Exception actionReallyDontExists)
				{
					srvProvider
							.getLogManager()
							.write(getClass(), ILogManager.ERROR,
									new StringBuilder(ACTION_PARAM).append(auxAlias).append(NOT_FOUND).toString());
				}
			}
		}

		if (action == null && !getState().equals("STP") && !getState().equals("STRN"))
		{
			ActionIllegalArgumentNotResumableException ex = 
				new ActionIllegalArgumentNotResumableException("ACTFTY_006", TEXT_EMPTY, auxAlias);
			ex.setTechnicalInfo(new StringBuilder(ACTION).append(" não achada ").append(auxAlias).toString());
			throw ex;
		}

		return action;
	}

	public IOperationsFactory getOperationFactory(String szAlias) throws ActionIllegalArgumentNotResumableException
	{
		// Matches the exact alias only, with no underscore fallback. As in getAction, a miss
		// returns null in "STP" and "STRN" and throws OPE_0006 in any other state.
		if (szAlias == null)
		{
			return null;
		}

		IOperationsFactory operation = null;

		// Try to find the action
		try
		{
			operation = (IOperationsFactory) getOperations().get(szAlias);
		} catch (Exception actionNotFound)
		{
			srvProvider
					.getLogManager()
					.write(getClass(), ILogManager.ERROR,
							new StringBuilder(OPERATION).append(szAlias).append(NOT_FOUND).toString());
		}

		if (operation == null && !getState().equals("STP") && !getState().equals("STRN"))
		{
			List<String> v = new ArrayList<String>(1);
			v.add(szAlias);
			ActionIllegalArgumentNotResumableException ex = 
				new ActionIllegalArgumentNotResumableException("OPE_0006",
									  TEXT_EMPTY, szAlias);
			ex.setTechnicalInfo(new StringBuilder(OPERATION).append(" não achada ").append(szAlias).toString());
			throw ex;
		}

		return operation;
	}

	/**
	 * Returns the live synchronized map that initializeOperationProjects reads, so entries added
	 * here are what the operation builder loads.
	 */
	public Map getProjects()
	{
		return projects;
	}

	/**
	 * Return the current State of Engine
	 * 
	 * @return
	 */
	public String getState()
	{
		return internalState;
	}

	/**
	 * Starts the logon: "INIT_OPN", the pre-logon hook, then "OPNG" while the login dialog is
	 * shown. Drivers are not opened here. The dialog calls back loginPerformed or loginCancelled
	 * on this engine.
	 */
	public void open(IDataServiceNode inputDataNode) throws DriverNotResumableException
	{
		String currentState = getState(); // preserva o estado anterior para
											// retornar caso ocorra algum erro
		try // tries to open the framework...
		{
			setState("INIT_OPN");

			ServerSystem.preLogon();

			/*
			 * Aguarda o login; os drivers sao abertos apos o login
			 */
			setState("OPNG");

			// Stored before the dialog is shown, because loginPerformed, called back from that
			// dialog, reads this node.
			loginDataNode = inputDataNode;
			srvProvider.getSecurityManager().showLoginDialog(srvProvider, false, this);
		} catch (DriverNotResumableException e)
		{
			// remontar o state machine para o um estado anterios e alertar
			// sobre o erro
			setState("OPNC");
			// Listeners see "OPNC" first and then the state from before open.
			setState(currentState);
			error(ERROR_OPEN_DRIVER, e);
			throw e;
		}

		// Logged once showLoginDialog returns without a driver exception.
		trace(END_OPEN_DRIVERS, ILogManager.INFO);
	}

	public IDataServiceNode resumeAction(IActionTrigger actionTrigger, IDataServiceNode oInputData)
			throws ActionIllegalStateNotResumableException,
				ActionIllegalArgumentNotResumableException,
				ActionResumableException,
				ActionNotResumableException,
				DriverNotResumableException,
				NotSuitableMethodException
	{

		// Unlike startAction, this method checks the action alias first and resolves it by alias,
		// not by action ID. The operation alias is used only when there is no action alias. With
		// neither, ACTFTY_008 is thrown.
		IDataServiceNode dsn = null;
		String alias = actionTrigger.getActionAlias();
		if (alias != null && alias.length() > 0)
		{
			dsn = getAction(actionTrigger.getActionAlias()).resume(oInputData);
		} else
		{
			alias = actionTrigger.getOperationAlias();
			if (alias != null && alias.length() > 0)
			{
				IOperationsFactory of = getOperationFactory(alias);

				dsn = of.resumeOperation(alias, oInputData);
			} else
			{
				List<String> v = new ArrayList<String>(1);
				v.add(NULL);
				ActionIllegalArgumentNotResumableException ex = 
					new ActionIllegalArgumentNotResumableException("ACTFTY_008",
							TEXT_EMPTY, v);
				ex.setTechnicalInfo(ALIAS_NOT_PROVIDED);
				throw ex;
			}
		}

		return dsn;
	}

	/**
	 * Starts the execution of the action or operation related to the trigger.
	 * 
	 * @param actionTrigger
	 *            trigger of the action that will be started
	 * @param oData
	 *            input data
	 */
	public IDataServiceNode startAction(IActionTrigger actionTrigger, IDataServiceNode oData)
			throws ActionResumableException,
				ActionNotResumableException,
				ActionIllegalArgumentNotResumableException,
				DriverNotResumableException,
				ActionIllegalStateNotResumableException
	{
		// The operation alias wins. Otherwise the action path unlocks ExecuteActionLocker, rejects
		// a missing alias with ACTFTY_008, turns the reserved LOGOFF alias into close() and
		// returns null, and resolves any other factory by action ID.
		IDataServiceNode dsn = null;

		String sAlias = actionTrigger.getOperationAlias();

		// Se possui operacao ativa usar ela...
		if (sAlias != null && !TEXT_EMPTY.equals(sAlias))
		{
			IOperationsFactory of = getOperationFactory(sAlias);

			dsn = of.startOperation(actionTrigger, sAlias, oData);
		} else
		{
			// The unlock happens before the alias checks, so the locker is released even when this
			// call then throws.
			ExecuteActionLocker.unlock();

			sAlias = actionTrigger.getActionAlias();

			if (sAlias == null || sAlias.length() <= 0)
			{
				List<String> v = new ArrayList<String>(1);
				v.add(NULL);
				ActionIllegalArgumentNotResumableException ex = 
					new ActionIllegalArgumentNotResumableException("ACTFTY_008",
							TEXT_EMPTY, v);
				ex.setTechnicalInfo(ALIAS_NOT_PROVIDED);
				throw ex;
			}
			if(RESERVED_LOGOFF_ACTION.equals(sAlias))
			{
				close();
			}
			else
			{ 
				String actionId = actionTrigger.getActionID();
				IActionsFactory af = getAction(actionId);
				
				// getAction returns null for a null action ID, or for a miss in "STP" or "STRN".
				// This branch reports that case as ACTFTY_007 with the alias.
				if(af == null)
				{ 
					List<String> v = new ArrayList<String>(1);
					v.add(sAlias);
					ActionIllegalArgumentNotResumableException ex = 
						new ActionIllegalArgumentNotResumableException("ACTFTY_007",
													  TEXT_EMPTY, v);
					ex.setTechnicalInfo(new StringBuilder(ALIAS_NOT_FOUND).append(sAlias).toString());
					throw ex;
				}
				// The item menu is loaded from the trigger before start runs.
				af.loadItemMenu(actionTrigger);
				dsn = af.start(actionTrigger.getActionParams(), oData);
			}
		}
		return dsn;
	}

	/**
	 * Try to return the control to application (finalizar). Irreversible
	 * operations running and/or closes all drivers.
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 * 
	 */
	public synchronized void stop() throws DriverIllegalStateNotResumableException
	{
		// Synchronized with restart and the initialize methods. If a user is logged in and a
		// logoff operation refuses, it shows a message and returns with the state unchanged.
		// Otherwise it sets the IN_SHUTDOWN export state and moves through "STPN" to "STP". Driver
		// preparation, logoff and driver stop happen only when the engine was not already in
		// "STP".
		trace(STOP_ACTION_ENGINE, ILogManager.INFO);

		// Quando entra para finalizar o terminal que está logado
		if (ServiceProvider.getInstance().getSecurityManager().isLogged())
		{
			if (!checkOfflineOperation())
			{
				ServiceProvider.getInstance().getArquitecturalActions().showMessage(
						ServiceProvider.getInstance().getDataService().getRootDataServiceNode(), 0, 
						TEXT_EMPTY, "Logoff cancelado por rotina funcional." //$NON-NLS-1$
				);
				return;
			}
		}

		ContingencyCoreEngine.getInstance().setExportState(ExportState.IN_SHUTDOWN);

		// Processo de encerramento do servidor
		String currentState = getState();
		try
		{
			setState("STPN");

			if (!currentState.equals("STP"))
			{
				/**
				 * Prepara drivers para parada
				 */
				getServiceProvider().getDriverManager().prepareToStopDrivers();

				/*
				 * faz logoff caso ainda nao tenha sido efetuado
				 */
				if (srvProvider.getSecurityManager().isLogged())
				{
					srvProvider.getSecurityManager().logoff(TRUE);
				}

				/*
				 * fecha todos os drivers
				 */
				getServiceProvider().getDriverManager().stopDrivers();
			}

			// finalization runs even when the engine was already stopped.
			ServerSystem.finalization();
			setState("STP");
		} catch (DriverIllegalStateNotResumableException e)
		{
			// Same failure pattern as close: "STPC", then the earlier state, then log and rethrow.
			setState("STPC");
			setState(currentState);
			error(ERROR_STOP_SYSTEM, e);
			throw e;
		}

		trace(END_STOP_ACTION_ENGINE, ILogManager.INFO);

	}

	/**
	 * Try to restart the application (reiniciar). Irreversible operations
	 * running and/or closes all drivers.
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 * 
	 */
	public synchronized void restart() throws DriverIllegalStateNotResumableException
	{
		// Logs off and stops the drivers on the calling thread, then hands the OS restart to a new
		// thread and sets "STP" right away without waiting for it. The delay is read from
		// configuration before any state change. An exception inside the restart thread is only
		// logged.
		trace(PREPARE_RESTART_APPLICATION, ILogManager.INFO);
		final String message = RESTART_TF;
		final int delay = new Integer(ServiceProvider.getInstance().getConfigurationManager().restartDelay())
				.intValue();
		String currentState = getState();
		try
		{
			setState("STPN");

			if (srvProvider.getSecurityManager().isLogged())
			{
				srvProvider.getSecurityManager().logoff(TRUE);
			}
			getServiceProvider().getDriverManager().stopDrivers();

			Thread thread = new Thread(new Runnable()
			{
				public void run()
				{
					try
					{
						SystemOS.os.restart(delay, message);
					} catch (Exception e)
					{
						error(ERROR_RESTART_SO, e);
					}
				}
			});
			thread.start();

			setState("STP");
		} catch (DriverIllegalStateNotResumableException e)
		{
			setState("STPC");
			setState(currentState);
			error(ERROR_RESTART_SYSTEM, e);
			throw e;
		}

		trace(END_PREPARE_RESTART, ILogManager.INFO);
	}

	/**
	 * Stops a running operation. Forces the finalization of operation. Throws
	 * {@link NotSuitableMethodException} in case the operation doesn't support
	 * this method.
	 * 
	 * @param actionTrigger
	 *            trigger of the action or operation to stop.
	 * @param inputDataNode
	 *            input data
	 * @throws NotSuitableMethodException
	 * @throws ActionIllegalArgumentNotResumableException
	 */
	public void stopAction(IActionTrigger actionTrigger, IDataServiceNode inputDataNode)
			throws ActionIllegalArgumentNotResumableException,
				NotSuitableMethodException
	{

		// The operation alias is checked first. Otherwise a non-empty action alias is required,
		// but the factory is looked up by action ID. With neither alias, ACTFTY_008 is thrown.
		String alias = actionTrigger.getOperationAlias();
		if (alias != null && alias.length() > 0)
		{
			IOperationsFactory of = getOperationFactory(alias);

			of.stopOperation(alias, inputDataNode);
		} else
		{
			alias = actionTrigger.getActionAlias();
			if (alias != null && alias.length() > 0)
			{
				getAction(actionTrigger.getActionID()).stop(inputDataNode);
			} else
			{
				List<String> v = new ArrayList<String>(1);
				v.add(NULL);
				ActionIllegalArgumentNotResumableException ex = 
					new ActionIllegalArgumentNotResumableException("ACTFTY_008",
							TEXT_EMPTY, v);
				ex.setTechnicalInfo(ALIAS_NOT_PROVIDED);
				throw ex;
			}
		}
	}

	/**
	 * Called by setState on every real state change, so each transition requests a collection and
	 * a finalization run.
	 */
	private void callGarbage()
	{
		System.gc();
		System.runFinalization();
	}

	private Map getActions()
	{
		return actionFactories;
	}

	/**
	 * A plain key lookup, with no underscore fallback and no exception; returns null when the ID
	 * is absent.
	 */
	public IActionsFactory getActionFactory(String actionId)
	{
		return (IActionsFactory) getActions().get(actionId);
	}

	public Map getOperations()
	{
		return operationsFactories;
	}

	/**
	 * Initialize all actions registered...
	 * 
	 */
	public synchronized void initializeActions() throws DriverNotResumableException
	{
		// Replaces the action map with the one the builder returns. The builder receives the
		// driver manager's driver map.
		trace(INITIALIZE_ACTIONS, ILogManager.INFO);
		ActionsFactoryBuilder afBuild = new ActionsFactoryBuilder(srvProvider);
		actionFactories = afBuild.loadActions(getServiceProvider().getDriverManager().getDriverMap());
	}

	public synchronized void initializeOperationProjects()
	{
		trace(INITIALIZE_OPERATIONS_BEGIN, ILogManager.INFO);
		// ClassPreloadThread is only constructed here; no further call is made on it.
		new ClassPreloadThread(srvProvider);
		OperationProjectBuilder opBuild = new OperationProjectBuilder(srvProvider);

		// Operations are built from the projects map, so projects must be in getProjects() before
		// this runs.
		operationsFactories = opBuild.loadOperations(projects);
		trace(INITIALIZE_OPERATIONS_END, ILogManager.INFO);
	}

	public void setState(String newState)
	{
		// Does nothing when the state is unchanged, so setting the same state twice fires once.
		// Each real change fires ACTEngState with the old and new codes and then calls
		// callGarbage.
		if (!internalState.equals(newState))
		{
			String oldState = internalState;
			internalState = newState;
			firePropertyChange("ACTEngState", oldState, internalState);
			callGarbage();
		}
	}

	private void trace(String aText, int traceLevel)
	{
		srvProvider.getLogManager().write(ActionsEngine.class, traceLevel, aText);
	}

	private void error(String message, Throwable t)
	{
		srvProvider.getLogManager().write(ActionsEngine.class, ILogManager.ERROR, message, t);
	}

	/**
	 * Test if the state is allowed to run the action.
	 * 
	 * @param allowedStates
	 *            the allowed states...
	 * @return true if allowed or false otherwise
	 */
	public boolean isAllowedCurrentState(String[] allowedStates)
	{
		// A null or empty array returns false. Matching uses String.equals, so it is exact and
		// case-sensitive.
		if (allowedStates != null)
		{
			String currentState = getState();

			for (int i = 0; i < allowedStates.length; i++)
			{
				if (currentState.equals(allowedStates[i]))
				{
					return true;
				}
			}
			return false;
		}

		return false;
	}

	/**
	 * Init a ContainerAccessor and return its IDataServiceNode.
	 * 
	 * @param IActionsContainerAccessor
	 * @return IDataServiceNode
	 * 
	 */
	public IDataServiceNode initContainerAccessor(IActionsContainerAccessor accessor)
	{
		// Creates a new data service node named by the accessor's ID.
		return srvProvider.getDataService().createDataServiceNode(accessor.getID());
	}

	/**
	 * Insert an IPropertyChangeListener to listen a specific Action.
	 * 
	 * @param ActionId
	 *            - the Id of the action to listen.
	 * @param IPropertyChangeListener
	 *            - the listener to add.
	 */
	public void addActionPropertyChangeListener(String actionName, PropertyChangeListener l)
	{
		// Unknown action names are ignored without error. The three methods below behave the same
		// way, the operation ones on the operation map.
		IActionsFactory actionFactory = (IActionsFactory) actionFactories.get(actionName);
		if (actionFactory != null)
		{
			actionFactory.addPropertyChangeListener(l);
		}
	}

	/**
	 * Remove an IPropertyChangeListener from an specific action.
	 * 
	 * @param ActionId
	 *            - the id of the action.
	 * @param IPropertyChangeListener
	 *            - the listener itself.
	 */
	public void removeActionPropertyChangeListener(String actionName, PropertyChangeListener l)
	{
		IActionsFactory actionFactory = (IActionsFactory) actionFactories.get(actionName);
		if (actionFactory != null)
		{
			actionFactory.removePropertyChangeListener(l);
		}
	}

	/**
	 * Insert an IPropertyChangeListener to listen a specific Opetation.
	 * 
	 * @param OperationName
	 *            - the name of the Operation to listen.
	 * @param IPropertyChangeListener
	 *            - the listener to add.
	 */
	public void addOperationPropertyChangeListener(String operation, PropertyChangeListener l)
	{
		IOperationsFactory opFactory = (IOperationsFactory) operationsFactories.get(operation);
		if (opFactory != null)
		{
			opFactory.addPropertyChangeListener(l);
		}
	}

	/**
	 * Remove an IPropertyChangeListener from an specific Operation.
	 * 
	 * @param ActionId
	 *            - the id of the Operation.
	 * @param IPropertyChangeListener
	 *            - the listener itself.
	 */
	public void removeOperationPropertyChangeListener(String operation, PropertyChangeListener l)
	{
		IOperationsFactory opFactory = (IOperationsFactory) operationsFactories.get(operation);
		if (opFactory != null)
		{
			opFactory.removePropertyChangeListener(l);
		}

	}

	/**
	 * Inner class that implements IActionTrigger, IActionsContainerAccessor,
	 * IActionsExecutor para realizar execucao de um action...
	 */
	public class InternalActionTrigger implements IActionTrigger, IActionsContainerAccessor
	{
		/**
		 * true gives execution mode 0 and false gives mode 1; see getExecutionMode.
		 */
		private boolean				sync				= true;

		private String				action				= null;

		private String				actionOwner			= null;

		private IDataServiceNode	node				= null;

		private Map<String, String>	actionParams		= new HashMap<String, String>();

		/**
		 * The params map is stored as given and replaces the empty default, so passing null makes
		 * getActionParams return null.
		 */
		public InternalActionTrigger(String actionName, String argActionOwner, Map<String, String> params,
				IDataServiceNode argNode)
		{
			action = actionName;

			actionOwner = argActionOwner;

			actionParams = params;

			setDataServiceNode(argNode);
		}

		public void setModalidadeExecution(boolean syncronicity)
		{
			sync = syncronicity;
		}

		public String getActionAlias()
		{
			return action;
		}

		public String getActionOwner()
		{
			return actionOwner;
		}

		/**
		 * The ID is the alias followed by the owner: "A" with owner "B" gives "AB". Without an
		 * owner the alias is repeated, so "A" gives "AA". An owner with a null alias gives "nullB"
		 * through String.valueOf. A null alias with no owner gives null.
		 */
		public String getActionID()
		{
			if ((actionOwner != null) && (!"".equals(actionOwner)))
			{
				return new StringBuilder(String.valueOf(action)).append(actionOwner).toString();
			} else if (action != null)
			{
				return new StringBuilder(action).append(action).toString();
			} else
			{
				return null;
			}
		}

		/**
		 * Always null, so the engine always takes the action path for these triggers.
		 */
		public String getOperationAlias()
		{
			return null;
		}

		public String getOperationParentId()
		{
			return null;
		}

		public String getNextDialogOpenWay()
		{
			return null;
		}

		public boolean isClosingContainer()
		{
			return false;
		}

		public void setContainerAccessor(IActionsContainerAccessor accessor)
		{
		}

		/**
		 * The trigger is its own container accessor, and setContainerAccessor ignores its
		 * argument.
		 */
		public IActionsContainerAccessor getContainerAccessor()
		{
			return this;
		}

		public IActionListener getActionListener()
		{
			return null;
		}

		public int getExecutionMode()
		{
			if (sync)
			{
				return 0;
			} else
			{
				return 1;
			}
		}

		public Map<String, String> getActionParams()
		{
			return actionParams;
		}

		public void setActionParams(Map<String, String> params)
		{
			actionParams = params;
		}

		public void close()
		{
		}

		public IActionsExecutor getActionsExecutor()
		{
			return null;
		}

		public void getDataFromVisual()
		{
		}

		public IDataServiceNode getDataServiceNode()
		{
			return node;
		}

		public void setDataServiceNode(IDataServiceNode argNode)
		{
			node = argNode;

		}

		public String getID()
		{
			return null;
		}

		public void launchAction(IActionTrigger actionTrigger) throws ActionResumableException,
				ActionNotResumableException,
				ActionIllegalArgumentNotResumableException,
				DriverNotResumableException,
				ActionIllegalStateNotResumableException
		{

			// Built from the ServiceProvider singleton and that provider's engine, which need not
			// be the enclosing engine instance.
			IActionAdapter aa = new ActionAdapterSynch(ServiceProvider.getInstance(), ServiceProvider.getInstance()
					.getActionsEngine(), actionTrigger);

			aa.executeAction();

		}

		public void onActionExecuted(IActionTrigger actionTrigger)
		{
		}

		public void onChildDialogOpen(IActionTrigger dialogTrigger)
		{
		}

		public void onExecuteAction(IActionTrigger actionTrigger)
		{
		}

		public void setActionsExecutor(IActionsExecutor executor)
		{
		}

		public void setBusy(boolean busy)
		{
		}

		public void setDataToVisual()
		{
		}

		/**
		 * Synchronized on this trigger, while the support object is the enclosing engine's
		 * changeSupport field.
		 */
		public synchronized void addPropertyChangeListener(PropertyChangeListener propListener)
		{
			if (changeSupport == null)
			{
				changeSupport = new SwingPropertyChangeSupport(this);
			}
			changeSupport.addPropertyChangeListener(propListener);
		}

		public synchronized void removePropertyChangeListener(PropertyChangeListener propListener)
		{
			if (changeSupport != null)
			{
				changeSupport.removePropertyChangeListener(propListener);
			}
		}

		protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
		{
			// oldValue != newValue compares references. PropertyChangeSupport also skips the event
			// when both values are equal and non-null.
			if (changeSupport != null && oldValue != newValue)
			{
				changeSupport.firePropertyChange(propertyName, oldValue, newValue);
			}
		}

	}// fim internal class

	public void launchAction(IActionTrigger actionTrigger) throws ActionResumableException,
			ActionNotResumableException,
			ActionIllegalArgumentNotResumableException,
			DriverNotResumableException,
			ActionIllegalStateNotResumableException
	{
		// Runs the trigger synchronously through ActionAdapterSynch, with this engine as the
		// executor.
		IActionAdapter aa = new ActionAdapterSynch(getServiceProvider(), this, actionTrigger);
		aa.executeAction();
	}
	
	
	public void launchAction(String actionName, String argActionOwner, Map<String, String> params,
			IDataServiceNode dataNode) throws ActionResumableException,
			ActionNotResumableException,
			ActionIllegalArgumentNotResumableException,
			DriverNotResumableException,
			ActionIllegalStateNotResumableException
	{
		// Wraps name, owner, params and node in an InternalActionTrigger and launches it through
		// that trigger, so the ServiceProvider's engine is the one used.
		InternalActionTrigger internalActionTrigger = new InternalActionTrigger(actionName, argActionOwner, params, dataNode);
		internalActionTrigger.launchAction(internalActionTrigger);
	}

	/**
	 * Insert an PropertyChangeListener to be included in all currently running
	 * operation (open dialogs)
	 * 
	 * @param PropertyChangeListener
	 */
	public void addOperationNumberChangeListener(PropertyChangeListener l)
	{
		// These listeners receive only the OperationsRunning events from
		// fireOperationNumberChange, separate from the engine-state listeners.
		operatinsRunningListeners.addPropertyChangeListener(l);
	}

	/**
	 * Remove an PropertyChangeListener to be included in all currently running
	 * operation (open dialogs)
	 * 
	 * @param PropertyChangeListener
	 */
	public void removeOperationNumberChangeListener(PropertyChangeListener l)
	{
		operatinsRunningListeners.removePropertyChangeListener(l);
	}

	/**
	 * Updates the number of opened operations and throws an event of
	 * {@link PropertyChangeEvent} when that number becomes zero (or less) or
	 * one.
	 * 
	 * @param oldNumber
	 *            the old number of operations open
	 * @param newNumber
	 *            the new value related to operations open
	 */
	private void fireOperationNumberChange(Integer oldNumber, Integer newNumber)
	{
		// Turns each source's old/new pair into a delta added to the engine-wide counter. Example:
		// two 0->1 reports take the counter 0->1, firing (0, 1), then 1->2 with no event. Two
		// later 1->0 reports take it 2->1, firing (2, 1), then 1->0, firing (1, 0). A zero delta
		// does nothing.
		int o = oldNumber.intValue();
		int n = newNumber.intValue();

		int value = n - o;

		if (value != ZERO)
		{
			synchronized (operationsRunningLock)
			{
				// o and n are overwritten with the counter's own before and after values, and
				// these are what the event carries.
				o = operationsRunning.intValue();

				n = new Integer(operationsRunning.intValue() + value);
				operationsRunning = n;
			}
			int r = operationsRunning.intValue();
			if (r <= ZERO || r == UM)
			{
				operatinsRunningListeners.firePropertyChange(new PropertyChangeEvent(this, "OperationsRunning", o, n));
			}
		}
	}

	/**
	 * Monitor the events of css
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Only OperationsRunning events are acted on. Their old and new values must be Integer or
		// the cast fails. DriverStatus and every other property are ignored.
		String propertyName = evt.getPropertyName();

		if ("DriverStatus".equals(propertyName))
		{
			// eventos de status de driver sao ignorados
		} else if ("OperationsRunning" == propertyName)
		{
			fireOperationNumberChange(((Integer) evt.getOldValue()), ((Integer) evt.getNewValue()));
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		// Listeners added here receive the ACTEngState changes fired by setState.
		listeners.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		listeners.removePropertyChangeListener(l);
	}

	private void firePropertyChange(String prop, Object old, Object newValue)
	{
		listeners.firePropertyChange(prop, old, newValue);
	}
	
	public void loginPerformed() throws Throwable
	{
		// Called back by the login dialog after open. Order matters: drivers open from the node
		// saved by open, then the contingency process or the init operations run, and only then is
		// the state set to "OPN" and the logon announced. Any throwable is logged and rethrown,
		// and the state then stays as it was instead of "OPN".
		ContingencyServiceBranchBridge.getInstance().setForceLogoff(false);

		ContingencyCoreEngine.getInstance().setExportState(ExportState.IN_LOGIN);

		srvProvider.getLogManager().write(ActionsEngine.class, ILogManager.DEBUG, PRESSED_BUTTON_LOGIN);

		// Started before the try block, so a later failure does not stop the task service.
		TaskService.getInstance().start();

		try
		{
			// An empty-text message notification, the same kind loginCancelled sends.
			BradescoMessageNotification messageNotification = new BradescoMessageNotification(TEXT_EMPTY);
			getServiceProvider().getObserverManager().throwNotification(messageNotification);
			getServiceProvider().getArquitecturalActions();

			ServerSystem.posLogon();

			/**
			 * Abre os drives
			 */
			IDataServiceNode inputDataNode = loginDataNode;
			getServiceProvider().getDriverManager().openDrivers(inputDataNode);

			ServerSystem.preparing();

			// The contingency process also ends with execInitOperations, so the init operations
			// run in both branches.
			boolean useContingency = ServiceProvider.getInstance().getConfigurationManager().useContingency();
			if (useContingency)
			{
				execContingencyProcess();
			} else
			{
				srvProvider.getExecuteOperationManager().execInitOperations();
			}

			setState("OPN");
			// Enabling SimpleFocusManager
			SimpleFocusManager.getInstance().useSimpleFocus(true);

			getServiceProvider().getArchitecturalDesktop().cleanTFFocus();

			/* Dispara notificacao de LOGON */
			EventNotificator.getLogonEventNotificator().notifyEvents(
					srvProvider.getSecurityManager().getUserInfo().getUserName());

			/* Dispara notificacao de LOGON */
			BradescoLogonUserNotification notif = new BradescoLogonUserNotification(getServiceProvider()
					.getSecurityManager().getUserInfo());
			srvProvider.getObserverManager().throwNotification(notif);

			// inicializar gerenciadores
			getServiceProvider().getGestorObjetoSessao();

			// Só inicia o tip se a chave estiver habilitada
			if (srvProvider.getConfigurationManager().enableTipClient())
			{
				TipManager objTipManager = new TipManager();
				objTipManager.startTipProcess();
			}

			// Inicia objetos nativos do pinpad
			if (srvProvider.getDriverManager().getPinpadDriver() != null)
			{
				srvProvider.getDriverManager().getPinpadDriver().initialVerify();
			}

		} catch (Throwable e)
		{
			srvProvider.getLogManager().write(ActionsEngine.class, ILogManager.ERROR, ERRO_LOGIN_PERFORMED, e);
			throw e;
		}
	}

	private void execContingencyProcess()
	{
		// The backend is checked once. Online sends status (false, true) and the ONLINE menu, then
		// flushes pending messages. Offline sets IN_LOGIN_OFFLINE and exports first, sends status
		// (true, false) and the OFFLINE menu, then initializes the bridge.
		boolean lineIsOn = ContingencyServiceBranchBridge.getInstance().isBackendOnline();
		BradescoContingencyStatusNotification loginPerformedNotif;
		BradescoContingencyMenuNotification menuNotif = null;

		if (lineIsOn)
		{
			loginPerformedNotif = new BradescoContingencyStatusNotification(false, true);
			menuNotif = new BradescoContingencyMenuNotification(ContingencyMenuTypes.ONLINE);
		} else
		{
			loginPerformedNotif = new BradescoContingencyStatusNotification(true, false);
			menuNotif = new BradescoContingencyMenuNotification(ContingencyMenuTypes.OFFLINE);

			ContingencyCoreEngine.getInstance().setExportState(ExportState.IN_LOGIN_OFFLINE);
			ContingencyServiceBranchBridge.getInstance().export();
		}

		ServiceProvider.getInstance().getObserverManager().throwNotification(loginPerformedNotif);
		ServiceProvider.getInstance().getObserverManager().throwNotification(menuNotif);

		if (lineIsOn)
		{
			ContingencyServiceBranchBridge.getInstance().flushMessages();
		} else
		{
			ContingencyServiceBranchBridge.getInstance().init();
		}

		/* Executa operacoes de inicio */
		srvProvider.getExecuteOperationManager().execInitOperations();
	}

	public void loginCancelled()
	{
		/* Printa no log */
		srvProvider.getLogManager().write(ActionsEngine.class, ILogManager.DEBUG, CANCELED_LOGIN);

		/* Seta o estado para Dialogo Cancelado */
		setState("OPNC");

		BradescoMessageNotification message = new BradescoMessageNotification(TEXT_EMPTY);
		getServiceProvider().getObserverManager().throwNotification(message);
	}

	public void showLoginErrorMessage(String message, String details, ILoginDialog loginDialog)
	{
		// The SM0028 and SM0027 texts come from the resource bundle through getText. The detail
		// dialog opens on the login dialog's node, with the login dialog passed along.
		BradescoMessageNotification messageNotification = new BradescoMessageNotification(getText("SM0028"),
				BradescoMessageNotification.MESSAGE_ERROR_TYPE);
		getServiceProvider().getObserverManager().throwNotification(messageNotification);

		DetailMessageFrame detailMessage = new DetailMessageFrame(getText("SM0027"), WIDTH_FRAME_303,
				HEIGHT_FRAME_128, TOTAL_HEIGHT_FRAME_232);
		detailMessage.setMessage(message, details);
		srvProvider.getWindowEngine().openDialog(loginDialog.getNode(), detailMessage, loginDialog, true);
	}

	public void showLogoffErrorMessage(String message, String details)
	{
		String auxDetails = details;
		BradescoMessageNotification messageNotification = new BradescoMessageNotification(getText("SM0032"),
				BradescoMessageNotification.MESSAGE_ERROR_TYPE);
		getServiceProvider().getObserverManager().throwNotification(messageNotification);

		DetailMessageFrame detailMessage = new DetailMessageFrame(getText("SM0031"), WIDTH_FRAME_303,
				HEIGHT_FRAME_128, TOTAL_HEIGHT_FRAME_232);

		// Only an exactly empty detail is replaced with ERROR_TF; null passes through unchanged.
		if ("".equals(details))
		{
			auxDetails = ERROR_TF;
		}

		detailMessage.setMessage(message, auxDetails);
		// Uses loginDataNode from open, which is still null if open never ran.
		srvProvider.getWindowEngine().openDialog(loginDataNode, detailMessage, true);
	}

	public String getText(String constant)
	{
		// Looks up the bundle name on every call and returns the value stored under the given key
		// in that locale file.
		String fileName = ServiceProvider.getInstance().getConfigurationManager().getLiteBranchTextsResourceBundleName();
		return ServiceProvider.getInstance().getLocaleManager().getFile(fileName).getValue(constant);
	}


	/**
	 * Verifica se existem operacoes cadastradas no gerenciador de operacoes
	 * @return
	 */
	public boolean isOperationsFactoriesEmpty()
	{
		return operationsFactories.isEmpty();
	}
	
	/**
	 * Verifica se existem acoes cadastradas no gerenciador de acoes
	 * @return
	 */
	public boolean isActionFactoriesEmpty()
	{
		return actionFactories.isEmpty();
	}
	
	/**
	 * Verifica se dialogos estao abertos (operacoes em aberto)
	 */
	private void verifyOpenedDialogs()
	{
		// When windows are open, the user must answer before the logoff goes on. Sim closes every
		// window and then waits 500 ms, and an interrupt during that wait is ignored. The browser
		// step below runs whether or not windows were open.
		if (getServiceProvider().getWindowEngine().hasOpenedWindows())
		{
			int res = - 2;
			srvProvider.getLogManager().write(getClass(), ILogManager.DEBUG, MESSAGE_OPERATIONS_OPENED);
			res = srvProvider.getArquitecturalActions().showMessage(null, 2,
			MESSAGE_WARNING, new String[]//
			{ QUESTION_MESSAGE_YES, QUESTION_MESSAGE_NO }, //
			QUESTION_OPERATIONS_OPENED);

			while (res == - 2)
			{
			}
			// Any answer other than "Sim" (index 0) clears the message bar and aborts with
			// BradescoLogoffException (LOGOFF_CANCELED), as the other cancellations of the logoff.
			if (res != 0)
			{
				srvProvider.getArquitecturalActions().getMessageManager().cleanMessageBar();
				srvProvider.getLogManager().write(getClass(), ILogManager.DEBUG, SELECTED_NO);
				throw new BradescoLogoffException("Logoff cancelado pelo usuário.");
			}
			getServiceProvider().getWindowEngine().closeAllWindows();
			srvProvider.getLogManager().write(getClass(), ILogManager.DEBUG, SELECTED_YES);
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
			}
		}
		
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "Etapa browser");
		verifyOpenedExternalBrowser();
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "Etapa browser fim");
	}
	
	private void verifyOpenedExternalBrowser() {
		// Any exception while closing the external browser is logged and swallowed, so the logoff
		// continues.
		try
		{
			BradescoExternalBrowser browser =  BradescoExternalBrowser.getInstance();
			if (browser != null)
			{
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "Entrou no if do browser");
				browser.close();
			} 
		} catch (Exception e)
		{
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Ocorreu um erro ao fechar o Browser Externo", e);
		}
	}

	// Operacao offline...
	private boolean checkOfflineOperation()
	{
		// Holds the bridge lock while checking for an offline sync. On each wait the lock is
		// released for 500 ms and then taken again, until the bridge's sync has ended. The finally
		// block releases the lock on every exit path.
		try
		{
				// Se nao tiver operacao offline ou ja foi encerrada, prossegue
				ContingencyServiceBranchBridge.getInstance().lock();
				// Once the sync has ended, execLogoffOperations runs while the bridge lock is
				// still held, between EXECUTION_STARTED and EXECUTION_ENDED notifications, and its
				// result is returned. If it throws, the ENDED notification is skipped.
				boolean isSync = ContingencyServiceBranchBridge.getInstance().isSync();
					while (isSync)
					{
						ContingencyServiceBranchBridge.getInstance().unlock();
						try
						{
							Thread.sleep(500);
							ContingencyServiceBranchBridge.getInstance().lock();
							isSync = ContingencyServiceBranchBridge.getInstance().isSync();
						} catch (InterruptedException e)
						{
							ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, e);
						}
					}
				
				getServiceProvider().getObserverManager().throwNotification(new BradescoExecuteOperationManagerNotification(BradescoExecuteOperationManagerNotification.ExecuteOperationManagerStatus.EXECUTION_STARTED));
				boolean allowLogoff = ServiceProvider.getInstance().getExecuteOperationManager().execLogoffOperations();
				getServiceProvider().getObserverManager().throwNotification(new BradescoExecuteOperationManagerNotification(BradescoExecuteOperationManagerNotification.ExecuteOperationManagerStatus.EXECUTION_ENDED));
				return allowLogoff;

		} finally
		{
			ContingencyServiceBranchBridge.getInstance().unlock();
		}

	}
	
	public IActionsFactory getActionFactoryByListenerId(String id)
    {
        // Same key lookup on the action map as getActionFactory.
        return (IActionsFactory) actionFactories.get(id);
    }
}
