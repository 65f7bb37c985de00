/*
 * Runs one operation of a project, holding its data node, a navigation engine, event and dialog
 * factories and an operations factory. The constructor writes an LB_Operation container into the
 * node with the project, the alias, an id built from System.nanoTime() and an optional parent
 * window id. setNavEngine must be called before start, resume, stop or the nav-element event
 * lookup, because they all delegate to the navigation engine. start copies the caller's op_input
 * into this operation, runs the navigation, then copies op_output back to the caller. Events and
 * business rules run through executeEvent and callBusinessRule, which share the cancel flag, the
 * window cache, critical-section notifications and per-call statistics, while nested rules are
 * queued in one transaction queue that their root commits, rolls back and clears.
 */
package br.com.elnoza.core.actionsengine.operationsfactory;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.operationsfactory.businessrules.BusinessRulesTransactionQueue;
import br.com.elnoza.core.actionsengine.operationsfactory.events.IOperationEventFactory;
import br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement;
import br.com.elnoza.core.actionsengine.operationsfactory.nav.NavEngine;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.actions.IActionsExecutor;
import br.com.elnoza.core.aq.context.items.IContextItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.BusinessRuleException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;
import br.com.elnoza.core.aq.exceptions.RollbackException;
import br.com.elnoza.core.aq.notifications.BradescoBeginCriticalSectionNotification;
import br.com.elnoza.core.aq.notifications.BradescoEndCriticalSectionNotification;
import br.com.elnoza.core.aq.service.AbstractBusinessComponent;
import br.com.elnoza.core.aq.service.AbstractEvent;
import br.com.elnoza.core.aq.service.ICMC7EstruturalAccessManager;
import br.com.elnoza.core.aq.service.IErrorManager;
import br.com.elnoza.core.aq.service.IEvent;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IOperationBusiness;
import br.com.elnoza.core.aq.service.ISourceInfo;
import br.com.elnoza.core.aq.service.TransferBean;
import br.com.elnoza.core.aq.service.source.IActionEvent;
import br.com.elnoza.core.aq.service.source.IExtraValidationEvent;
import br.com.elnoza.core.aq.service.source.IFocusEvent;
import br.com.elnoza.core.aq.service.source.ISelectionEvent;
import br.com.elnoza.core.aq.service.source.IStateEvent;
import br.com.elnoza.core.aq.service.source.IValueEvent;
import br.com.elnoza.core.beans.ProjectOperationBean;
import br.com.elnoza.core.contextImpl.items.ContextNodeItem;
import br.com.elnoza.core.hotkey.HotKeyManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.serviceImpl.VersionsManager;
import br.com.elnoza.core.systemservice.SystemService;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoOperationDialog;
import br.com.elnoza.core.util.LogUtils;
import br.com.elnoza.core.windowengine.IArquitecturalWindow;
import br.com.elnoza.core.windowengine.ModalWindowGlassPane;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.SwingPropertyChangeSupport;

public class Operation implements IOperation, IOperationEventLauncher, IOperationBusiness, IOperationDialogLauncher, IActionsContainerAccessor
{

	/**
	 * Shared by every business-rule call of this operation. Nested rules are queued here under
	 * their root, and only a component that reports no root commits, rolls back or cleans the
	 * queue.
	 */
	BusinessRulesTransactionQueue	transactionQueue					= new BusinessRulesTransactionQueue();
	private static final String	MESSAGE_REFERENCE_GLASSPANE			= "NÃO EXISTE REFERENCIA AO GLASSPANE";
	private static final String	PACKAGE_NAME_DOT					= ".";
	/**
	 * Default message for event failures that are not an EventException, a branch exception or a
	 * class/linkage problem. It is built once at class load and embeds the working directory read
	 * from user.dir.
	 */
	private static final String	ERROR_FRAME_EVENT					= "Erro causado por um erro no desenvolvimento do evento executado.\n    Favor contatar com a equipe de canais para acertar o erro.   Para mais detalhe olhar o arquivo " + System.getProperty("user.dir") +
																				"\\AppCore.log gerado pelo TF.";
	/**
	 * Prefix used when the called code does not match the classes loaded at run time (a missing
	 * method or class, or a linkage error); the exception's own message is appended after it.
	 */
	private static final String	ERROR_COMPILACAO					= "Erro causado por versões incompativeis do codigo funcional.\n\n\n";
	/**
	 * Message for business-rule failures, whether they are wrapped as BusinessRuleException or as
	 * RollbackException.
	 */
	public static final String	ERROR_FRAME_BUSINESS				= "Erro causado por um erro no desenvolvimento da regra de negocio executado.\n    Favor contatar com a equipe de canais para acertar o erro.   Para mais detalhe olhar o arquivo " + System.getProperty("user.dir") +
																				"\\AppCore.log gerado pelo TF.";
	public static final String	ERROR_FRAME_PERSISTENCE				= "Erro causado por um erro no desenvolvimento da persistencia executado.\n    Favor contatar com a equipe de canais para acertar o erro.   Para mais detalhe olhar o arquivo " + System.getProperty("user.dir") +
																				"\\AppCore.log gerado pelo TF.";


	/**
	 * Dots in an operation node's name become underscores, with OP_ in front, to find the caller's
	 * container for it; for example, node name a.b.c maps to OP_a_b_c.
	 */
	private static final char	ALIAS_UNDERSCORE					= '_';
	private static final char	ALIAS_DOT							= '.';
	private static final String	ALIAS_CONTAINER_OP					= "OP_";
	
	/**
	 * Created per operation in the constructor. doStartRes returns an int handle, and that same
	 * handle is passed to doEndRes to close the measurement.
	 */
	private OperationStatistics statistics;

	/**
	 * Atributo instanca de NavEngine.
	 */
	private NavEngine				navigation							= null;

	/**
	 * Atributo instanca de ProjectOperationBean.
	 */
	private ProjectOperationBean	projectOperationBean				= null;

	/**
	 * Atributo instanca de IDataServiceNode.
	 */
	private IDataServiceNode		dataServiceNode						= null;

	/**
	 * Atributo instanca de IOperationsFactory.
	 */
	private IOperationsFactory		operationFactory					= null;

	/**
	 * Atributo instanca de IOperationEventFactory.
	 */
	private IOperationEventFactory	eventFactory						= null;

	/**
	 * Atributo instanca de IOperationDialogFactory.
	 */
	private IOperationDialogFactory	dialogFactory						= null;

	/**
	 * Atributo instanca de IActionsExecutor.
	 */
	private IActionsExecutor		actionsExecutor						= null;

	/**
	 * Atributo instanca de SwingPropertyChangeSupport.
	 */
	private SwingPropertyChangeSupport	changeSupport						= null;

	/**
	 * Caches windows by data node so repeated events on the same node skip the window engine. A
	 * null lookup result is not stored, so that lookup is repeated on every call.
	 */
	private Map<IDataServiceNode, IArquitecturalWindow>	windows						= new HashMap<IDataServiceNode, IArquitecturalWindow>();

	/**
	 * Names of the events that are running now. Although the list is synchronized, executeEvent
	 * and showAllEvents still lock it explicitly, so check-then-add and iteration each happen as
	 * one step.
	 */
	private List<String> activesEvents = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Set by cancelOperation and never cleared in this class. While it is true, executeEvent and
	 * callBusinessRule return null without running anything.
	 */
	private boolean cancelOperation = false;
	
	/**
	 * Only stored by cancelPos and exposed through getCancelPos; nothing in this class reads it.
	 */
	private boolean cancelPos = false;
	
	private String transactionId = null;
	
	private String menuId;
	
	/**
	 * Stored by executeOperationAfterEndOperation and returned by getOperationAfterEndOperation;
	 * this class only holds the name.
	 */
	private String nameOperationAfterEndOperation = null;
	
	/**
	 * Builds an operation with no factory and no data node. The constructor therefore skips the
	 * LB_Operation container, getOperationId and getOperationParentId return null, and only
	 * statistics are created.
	 */
	public static Operation getDummyOperation()
	{
		return new Operation(null, null, "", "", "", "");
	}
	
	@Override
	public void executeOperationAfterEndOperation(String operation)
	{
		this.nameOperationAfterEndOperation = operation;
	}
	
	public String getOperationAfterEndOperation()
	{
		return nameOperationAfterEndOperation;
	}
	
	/**
	 * With a data node, adds an LB_Operation container holding the project name, the operation
	 * alias and an operationID taken from System.nanoTime() as text. windowParentId is added only
	 * when the parent id is non-null and non-blank after trimming; for example, "  " is skipped.
	 * Statistics are created last, once the project bean exists.
	 */
	public Operation(IOperationsFactory factory, IDataServiceNode dsn, String operAlias, String operationParentId, String projName, String operName)
	{
		this.projectOperationBean = new ProjectOperationBean(projName, operAlias, operName);
		this.operationFactory = factory;
		this.dataServiceNode = dsn;
		if (this.dataServiceNode != null)
		{
			IContainerObject cont = this.dataServiceNode.addContainerObject("LB_Operation");
			cont.addSimpleObject("project", projectOperationBean.getProjectName());
			cont.addSimpleObject("operation", projectOperationBean.getOperationAlias());
			cont.addSimpleObject("operationID", String.valueOf(System.nanoTime()));
			if (operationParentId != null && !operationParentId.trim().equals(""))
			{
				cont.addSimpleObject("windowParentId", operationParentId);
			}
		}
		
		statistics = OperationStatistics.create(this);
	}

	public void setEventFactory(IOperationEventFactory argEventFactory)
	{
		this.eventFactory = argEventFactory;
	}

	public void setDialogFactory(IOperationDialogFactory argDialogFactory)
	{
		this.dialogFactory = argDialogFactory;
	}

	/**
	 * Define a instância <code> navigation</code> a partir do parametro <i>argNavigator</i>
	 * e registra esta operação nela.
	 * @param argNavigator .
	 */

	public void setNavEngine(NavEngine argNavigator)
	{
		// argNavigator must not be null. The engine receives this operation as action container,
		// dialog launcher, event launcher and operation, so actions, dialogs and events raised
		// during navigation come back into launchAction, launchDialog and executeEvent.
		this.navigation = argNavigator;
		this.navigation.setActionsContainerAccessor(this);
		this.navigation.setDialogLauncher(this);
		this.navigation.setEventLauncher(this);
		this.navigation.setOperation(this);
	}

	/**
	 * Método responsável por encapsular a execução do método <code>getOperationAlias(). </code>
	 * @return <code> projectOperationBean.getOperationAlias() </code>.
	 */
	@Override
	public String getID()
	{
		return this.projectOperationBean.getOperationAlias();
	}

	/**
	 * Método responsável por retornar a instancia <code> IDataServiceNode </code>.
	 * @return <code> IDataServiceNode </code>.
	 */

	@Override
	public IDataServiceNode getDataServiceNode()
	{
		return this.dataServiceNode;
	}

	@Override
	public void launchAction(IActionTrigger actionTrigger) throws ActionResumableException, ActionNotResumableException, ActionIllegalArgumentNotResumableException, DriverNotResumableException,
																	ActionIllegalStateNotResumableException
	{
		// Binds the trigger to this operation before delegating, so the executed action can reach
		// this operation as its container, including the actions executor set on it.
		actionTrigger.setContainerAccessor(this);
		this.operationFactory.launchAction(actionTrigger);
	}

	/**
	 * Método responsável por realizar o start da operação
	 * @param oData
	 * @return IDataServiceNode
	 */
	@Override
	public IDataServiceNode start(IDataServiceNode oData) throws ActionResumableException, ActionNotResumableException, ActionIllegalArgumentNotResumableException, DriverNotResumableException,
			ActionIllegalStateNotResumableException
	{
		// The given node replaces the operation's node first, so getDataServiceNode, later events
		// and the returned value all refer to the node passed in.
		dataServiceNode = oData;
		// The operation's own node is the owner of its LB_Operation container. That node's parent,
		// when present, is the calling operation's node, whose LB_Operation container leads to
		// nodeParent.
		IDataServiceNode nodeOperation = dataServiceNode.getContainerObject("LB_Operation").getDataServiceNode();
		IDataServiceNode nodeParent = null;
		if (nodeOperation == null)
		{
			LogUtils.info(this , "nodeOperation esta nulo pode ter erros");
		}
		IContainerObject hasParent = null;
		if (nodeOperation.getParentNode() != null)
		{
			hasParent = nodeOperation.getParentNode().getContainerObject("LB_Operation");
		}
		else
		{
			LogUtils.info(this , "No da operação:"+nodeOperation.getNodeName()+" isUnchaing: "+nodeOperation.isUnchained());
			LogUtils.info(this , "No da operação não tem um no pai");
		}
		if (hasParent != null)
		{
			nodeParent = hasParent.getDataServiceNode();
			if (nodeParent !=  null)
			{
				// The caller keeps one container per called operation under OP_CALLERS; a node
				// named proj.sub is looked up as OP_proj_sub. Its op_input is copied into this
				// operation's op_input before navigation, but only when the OP_CALLERS container,
				// that child container and both op_input containers all exist.
				IContainerObject inCallers = nodeParent.getContainerObject("OP_CALLERS");
				if (inCallers !=  null)
				{
					inCallers = inCallers.getContainerObject(ALIAS_CONTAINER_OP+nodeOperation.getNodeName().replace(ALIAS_DOT, ALIAS_UNDERSCORE));
					IContainerObject in = nodeOperation.getContainerObject("op_input");
					if (inCallers != null && in != null && inCallers.getContainerObject("op_input") != null)
					{
						oData.copyStructureTo(inCallers.getContainerObject("op_input"), in, 0);
					}
				}
			}
		}
		// execução do start
		navigation.execute(oData);
		// After navigation, this operation's op_output is copied back into the caller's
		// OP_<name>.op_output under the same existence checks, so the caller reads the results
		// from its own tree. With no parent node, nothing is copied in either direction.
		if (nodeParent !=  null)
		{
			IContainerObject outCallers = nodeParent.getContainerObject("OP_CALLERS");
			if (outCallers !=  null)
			{
				outCallers = outCallers.getContainerObject(ALIAS_CONTAINER_OP+nodeOperation.getNodeName().replace(ALIAS_DOT, ALIAS_UNDERSCORE));
				IContainerObject out = nodeOperation.getContainerObject("op_output");
				if (outCallers != null && out != null && outCallers.getContainerObject("op_output") != null)
				{
					oData.copyStructureTo(out, outCallers.getContainerObject("op_output"), 0);
				}
			}
		}
		return dataServiceNode;
	}

	@Override
	public IDataServiceNode resume(IDataServiceNode oInputData) throws ActionIllegalStateNotResumableException, ActionIllegalArgumentNotResumableException, ActionResumableException,
			ActionNotResumableException, DriverNotResumableException, NotSuitableMethodException
	{
		// As in start, the resumed node becomes the operation's node, but resume does no caller
		// input or output copying.
		dataServiceNode = oInputData;
		navigation.resume(oInputData);
		return dataServiceNode;
	}

	/**
	 * Método responsável por parar a operação pela instância <i>navigation</i> e
	 * liberar os recursos associados a ela.
	 * @param inputDataNode .
	 */
	@Override
	public void stop(IDataServiceNode inputDataNode) throws ActionIllegalArgumentNotResumableException
	{
		// The navigation is stopped first, then per-operation resources are released. The CMC7 use
		// is freed only when the running version's major number is above 1 (2.x does it, 1.x does
		// not); file beans and hot keys tied to this operation are released after that.
		dataServiceNode = inputDataNode;
		navigation.stop(inputDataNode);
		VersionsManager.VersionInfo version = VersionsManager.getVersion();
		if ( version.getMajor() > 1)
		{
			((ICMC7EstruturalAccessManager)ServiceProvider.getInstance().getArquitecturalActions().getCMC7AccessManager()).freeUseCMC7(inputDataNode);
		}
		
		ServiceProvider.getInstance().getFileManager().clearBasicFileBean(this);
		
		((HotKeyManager)HotKeyManager.getInstace()).releaseOperation(this);
	}

	/**
	 * O motor de navegacao da operacao, com os nos do seu flow.xml.
	 */
	public NavEngine getNavEngine()
	{
		return this.navigation;
	}

	@Override
	public void launchDialog(IDialogActionTrigger dlgActionTrigger) throws ActionResumableException
	{
		// As in launchAction, the trigger is bound to this operation before the dialog factory
		// opens it.
		dlgActionTrigger.setContainerAccessor(this);
		this.dialogFactory.launchDialog(dlgActionTrigger);
	}

	@Override
	public String executeEvent(String eventName, IDataServiceNode oData) throws EventException
	{
		// Default form: a normal (non custom-panel) event that blocks, so a second call with the
		// same name while one is running returns null.
		return executeEvent(eventName, oData, false, true);
	}

	@Override
	public String executeEvent(String eventName, boolean bloq, IDataServiceNode oData) throws EventException
	{
		// Lets the caller decide whether an already running event with the same name blocks this
		// call.
		return executeEvent(eventName, oData, false, bloq);
	}

	@Override
	public String executeEvent(String eventName, IDataServiceNode oData, ISourceInfo sourceInfo) throws EventException
	{
		// Passes the source info so the event receives its triggering source before it runs. The
		// call blocks and is not a custom panel.
		return executeEvent(eventName, oData, sourceInfo, false, true);
	}

	private String executeEvent(String eventName, IDataServiceNode oData, boolean customPanel, boolean bloq) throws EventException
	{
		return executeEvent(eventName, oData, null, customPanel, bloq);
	}

	private String executeEvent(String eventName, IDataServiceNode oData, ISourceInfo sourceInfo, boolean customPanel, boolean bloq) throws EventException
	{
		// Cancellation returns here, before the name is registered, so nothing has to be removed
		// afterwards.
		if(cancelOperation)
		{
			SystemService.getLogService().info(this, "Operação Cancelada - Não é possivel executar eventos");
			return null;	
		}
		
		// The contains check and the add run under one lock, so two threads cannot both pass the
		// check for the same blocking event. The null returns lie outside the try, so the finally
		// never removes the entry of the run that is still active. With bloq false the name is
		// added even when already present; two overlapping runs of X leave [X, X], and each
		// finally removes one.
		synchronized (activesEvents)
		{
			if(bloq)
			{
			 	if(activesEvents.contains(eventName))
				{
					SystemService.getLogService().warning(this, "Evento já em execução - " + eventName);
					return null;
				}
			}
	
			activesEvents.add(eventName);
		}
	
		
		
		IDataServiceNode eventData = oData;
		// When a window exists for the node, it is marked busy and its glass pane is raised for
		// the duration of the event; the finally undoes both.
		IArquitecturalWindow windows = getWindow(eventData);
		ModalWindowGlassPane glasspane = null;
		IEvent event = null;
		int controlStatistic = 0;
		try
		{
			if(windows!= null)
			{
				windows.setBusy(Boolean.TRUE);
				windows.useGlassPane(Boolean.TRUE);
				glasspane = windows.getGlassPane();
			}
			// customPanel selects createEventCustomPanel, which the executePanelEvent entry points
			// use; every other entry point uses createEvent.
			if (!customPanel)
			{
				event = this.eventFactory.createEvent(this, eventName);
			}
			else
			{
				event = this.eventFactory.createEventCustomPanel(this, eventName);
			}
			// Source callbacks run before the null check. With a null event every instanceof test
			// fails, so the call does nothing and EVT_0001 follows.
			callSourceEvent(sourceInfo, event);
			if (event == null)
			{
				throw new EventException("EVT_0001", "", eventName);
			}
			// A null data argument falls back to the operation's own node. The window above was
			// looked up with the argument as given, before this fallback.
			if (eventData == null)
			{
				eventData = this.getDataServiceNode();
			}
			if (event instanceof AbstractEvent)
			{
				AbstractEvent abstractEvent = (AbstractEvent)event;
				// Any failure while reading or casting the window's internal component leaves the
				// event without a dialog rather than aborting it.
				try
				{
					IBradescoOperationDialog dialog = (IBradescoOperationDialog) windows.getInternalComponent();
					if(dialog != null)
					{
						abstractEvent.setDialog((IBradescoDialog)dialog);
					}
				}
				catch (Exception e)
				{
					//Deixa nulo
				}
			}
			// The begin-critical-section notification is sent just before the event runs. The
			// finally sends the end notification on every exit of the try, including failures that
			// occur before this begin was sent.
			ServiceProvider.getInstance().getObserverManager().throwNotification(new BradescoBeginCriticalSectionNotification());
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO, "[EVENT_EXEC] Vai executar evento: "+event.getClass().getName());
			
			// The handle is closed in the finally. If a failure occurs before this line, it stays
			// 0 and doEndRes(0) is called.
			controlStatistic = statistics.doStartRes(eventData, event.getClass().getSimpleName(), "Evento", null);
			String result = event.event(this.eventFactory.getEventServiceProvider(), this, eventData);
			
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO, "[EVENT_EXEC] Executou evento: "+event.getClass().getName()+" - Result: "+result);
			return result;
		}
		catch (Throwable e)
		{
			// Every Throwable, errors included, leaves this method as an EventException built by
			// treatException.
			throw treatException(e);
		}
		finally
		{
			// Removes one occurrence of the name, which lifts this run's block on the event.
			activesEvents.remove(eventName);
			ServiceProvider.getInstance().getObserverManager().throwNotification(new BradescoEndCriticalSectionNotification());
			statistics.doEndRes(controlStatistic);
			// Clears the busy state and glass pane of the window found at the start. When no
			// window was found, the other branches only log or hide a visible glass pane.
			if(windows != null)
			{
				windows.setBusy(Boolean.FALSE);
				windows.useGlassPane(Boolean.FALSE);	
			}
			else if(glasspane != null && glasspane.isVisible())
			{
				glasspane.setFocusable(Boolean.FALSE);
				glasspane.setVisible(Boolean.FALSE);
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "Não havia window mas o glass estava visivel");
			}
			else
			{
				ServiceProvider.getInstance().getLogManager().write(MESSAGE_REFERENCE_GLASSPANE, ILogManager.FATAL, this);
			}
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "[EVENT_EXEC] Executou Finally");
		}
	}
	
	private IArquitecturalWindow getWindow(IDataServiceNode node)
	{
		// Returns the cached window for the node, or else asks the window engine and caches a
		// non-null answer. HashMap accepts a null key, so a null node goes through the same
		// lookup.
		if(windows.containsKey(node))
		{
			return windows.get(node);
		}
		IArquitecturalWindow win = ServiceProvider.getInstance().getWindowEngine().getWindow(node);
		if(win != null)
		{
			windows.put(node, win);
		}
		return win;
	}

	/**
	 * Converte o erro ocorrido na execução do evento em uma <code>EventException</code>.
	 * @param e erro ocorrido
	 */
	private EventException treatException(Throwable e)
	{
		// Logs, then maps the error. An EventException passes through unchanged. A branch
		// exception keeps its code, default text and parameters, with its cause, or itself when it
		// has none. NoSuchMethodException, ClassNotFoundException, IncompatibleClassChangeError
		// and other LinkageErrors become ERR_FUNC with the version-mismatch prefix plus their
		// message, and anything else becomes ERR_FUNC with the event message.
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "[EVENT_EXEC] Erro na execução do evento", e);
		if (e instanceof EventException)
		{
			return (EventException) e;
		}
		else if (e instanceof BradescoBranchException)
		{
			BradescoBranchException be = (BradescoBranchException) e;
			return new EventException(be.getErrorCode(), be.getDefaultText(), be.getMessageParameters(), e.getCause() != null ? e.getCause() : e);
		}
		else if (e instanceof NoSuchMethodException)
		{
			return new EventException("ERR_FUNC", ERROR_COMPILACAO + e.getMessage(), new ArrayList(0), e);
		}
		else if (e instanceof IncompatibleClassChangeError)
		{
			return new EventException("ERR_FUNC", ERROR_COMPILACAO + e.getMessage(), new ArrayList(0), e);
		}
		else if (e instanceof ClassNotFoundException)
		{
			return new EventException("ERR_FUNC", ERROR_COMPILACAO + e.getMessage(), new ArrayList(0), e);
		}
		else if (e instanceof LinkageError)
		{
			return new EventException("ERR_FUNC", ERROR_COMPILACAO + e.getMessage(), new ArrayList(0), e);
		}
		else
		{
			return new EventException("ERR_FUNC", ERROR_FRAME_EVENT, new ArrayList(0), e);
		}
	}

	@Override
	public String executeEvent(String navType, String navElementName, String eventType, IDataServiceNode node)
	{
		// Runs the start or end event of a navigation element. It returns "" when the element is
		// missing, when its type differs from navType (case-sensitive equals), when eventType is
		// neither "start" nor "end", or when the element has no such event. For example, ("x",
		// "Step1", "end") with Step1 of type x and end event E runs E as a blocking event.
		String retorno = "";
		try
		{
			NavElement nav = this.navigation.getNavElement(navElementName);
			if (nav == null)
			{
				return retorno;
			}
			String type = nav.getType();
			if (!type.equals(navType))
			{
				return retorno;
			}
			String eventName = null;
			if ("end".equals(eventType))
			{
				eventName = nav.getEvent("end");
			}
			else if ("start".equals(eventType))
			{
				eventName = nav.getEvent("start");
			}
			if (eventName == null)
			{
				return retorno;
			}
			try
			{
				retorno = executeEvent(eventName, node);
			}
			catch (EventException ee)
			{
				ServiceProvider.getInstance().getErrorManager().sendError(node, IErrorManager.ERROR, ee, Boolean.FALSE, Boolean.TRUE);
				retorno = "";
			}
			return retorno;
		}
		catch (EventException e)
		{
			throw e;
		}
		catch (BradescoBranchException e)
		{
			throw new EventException(e.getErrorCode(), e.getDefaultText(), e.getMessageParameters(), e.getCause() != null ? e.getCause() : e);
		}
		catch (Exception e)
		{
			String sDefaultMessage = "";
			if (e.getMessage() != null)
			{
				sDefaultMessage = e.getMessage();
			}
			throw new EventException("ERR_UNREG", sDefaultMessage, null, e);
		}
	}

	@Override
	public void setActionsExecutor(IActionsExecutor executor)
	{
		this.actionsExecutor = executor;
	}

	@Override
	public IActionsExecutor getActionsExecutor()
	{
		return this.actionsExecutor;
	}

	// ----------------------------------------------------------
	// Não Utilizados para Iplementar
	// ----------------------------------------------------------
	
	@Override
	public void getDataFromVisual(){}
	
	@Override
	public void setDataToVisual()
	{
	}

	/**
	 * No-op on an operation; busy state during events is set on the window inside executeEvent
	 * instead.
	 */
	@Override
	public void setBusy(boolean busy)
	{
	}

	@Override
	public void close()
	{
	}

	@Override
	public void onExecuteAction(IActionTrigger actionTrigger)
	{
	}

	@Override
	public void onActionExecuted(IActionTrigger actionTrigger)
	{
	}

	@Override
	public void onChildDialogOpen(IActionTrigger dialogTrigger)
	{
	}

	@Override
	public String getOperationParentId()
	{
		// Returns null when there is no data node, no LB_Operation container or no windowParentId,
		// which the constructor leaves out for a null or blank parent id.
		String retorno = null;
		if (this.dataServiceNode != null)
		{
			IContainerObject cont = this.dataServiceNode.getContainerObject("LB_Operation");
			ISimpleObject parentId = cont != null ? cont.getSimpleObject("windowParentId") : null;
			if (parentId != null)
			{
				retorno = parentId.getValue();
			}
		}
		return retorno;
	}

	@Override
	public String getOperationProjectBaseClass()
	{
		// The project package comes from the actions engine's project table, keyed by project
		// name, and the operation name is appended after a dot; a project mapped to a.b with
		// operation Transfer gives a.b.Transfer.
		String packageName = (String) ((ActionsEngine) ServiceProvider.getInstance().getActionsEngine()).getProjects().get(this.projectOperationBean.getProjectName());
		packageName = packageName + PACKAGE_NAME_DOT + this.projectOperationBean.getOperationName();
		return packageName;
	}

	@Override
	public String getProjectBaseClass()
	{
		// Same project lookup, returning only the project package without the operation name.
		return (String) ((ActionsEngine) ServiceProvider.getInstance().getActionsEngine()).getProjects().get(this.projectOperationBean.getProjectName());
	}
	
	/**
	 * @see javax.swing.JComponent#addPropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	@Override
	public synchronized void addPropertyChangeListener(PropertyChangeListener propListener)
	{
		// The support object is created with the first listener, so firePropertyChange sends
		// nothing until then.
		if (this.changeSupport == null)
		{
			this.changeSupport = new SwingPropertyChangeSupport(this);
		}
		this.changeSupport.addPropertyChangeListener(propListener);
	}

	/**
	 * @see javax.swing.JComponent#removePropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	@Override
	public synchronized void removePropertyChangeListener(PropertyChangeListener propListener)
	{
		if (this.changeSupport != null)
		{
			this.changeSupport.removePropertyChangeListener(propListener);
		}
	}

	/**
	 * Support reporting bound property changes. This method can be called when a bound property has
	 * changed and it will send the appropriate PropertyChangeEvent to any registered
	 * PropertyChangeListeners.
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		// oldValue != newValue compares references. Passing the same object twice sends nothing,
		// while equal but distinct objects still reach the support, which does its own equality
		// check.
		if (this.changeSupport != null && oldValue != newValue)
		{
			this.changeSupport.firePropertyChange(propertyName, oldValue, newValue);
		}
	}

	@Override
	public ProjectOperationBean getProjectOperationBean()
	{
		return this.projectOperationBean;
	}

	public void setProjectOperationBean(ProjectOperationBean prjOperationBean)
	{
		// Replacing the bean changes what getID and the base-class lookups return. The
		// LB_Operation container written by the constructor is not updated.
		this.projectOperationBean = prjOperationBean;
	}

	@Override
	public String callPanelBusinessRule(Class eventName, IDataServiceNode oData, TransferBean transferBean) throws EventException, RollbackException
	{
		// Runs the rule named by the class's full name as a root rule (no parent) with the
		// custom-panel flag set.
		return callBusinessRule(eventName.getName(), oData, transferBean, null, true);
	}

	@Override
	public String callBusinessRule(String eventName, IDataServiceNode oData, TransferBean transferBean) throws EventException, RollbackException
	{
		// Root rule call: no parent rule and not a custom panel.
		return callBusinessRule(eventName, oData, transferBean, null, false);
	}

	@Override
	public String callBusinessRule(String ruleName, IDataServiceNode oData, TransferBean transferBean, AbstractBusinessComponent rootBusinessRule, boolean isCustomPanel) throws EventException, RollbackException
	{
		// Cancellation returns null before the critical section, the transaction queue or
		// statistics are touched.
		if (cancelOperation)
		{
			SystemService.getLogService().info(this, "Operação Cancelada - Não é possivel executar regras de negocio.");
			return null;
		}
		
		SystemService.getLogService().debug(this, "Regra de negócio "+ruleName+" chamada");
		IDataServiceNode eventData = oData;
		getWindow(eventData);
		ModalWindowGlassPane glasspane = null;

		//Statistics 
		int controlStatistic = 0;
		
		try
		{
			IEvent event = this.eventFactory.createBusinessRule(this, ruleName);
			// A missing rule raises EVT_0001 with the rule name as its parameter; the outer
			// EventException catch lets it through unchanged.
			if (event == null)
			{
				ArrayList<String> params = new ArrayList<String>(1);
				params.add(ruleName);
				throw new EventException("EVT_0001", "", params);
			}
			if (eventData == null)
			{
				eventData = this.getDataServiceNode();
			}
			ServiceProvider.getInstance().getObserverManager().throwNotification(new BradescoBeginCriticalSectionNotification());
			String result = "";
			// Only AbstractBusinessComponent events run. Any other event type returns "" without
			// being executed, while both critical-section notifications are still sent.
			if (event instanceof AbstractBusinessComponent)
			{
				// A child rule is queued under its root before it runs, so the root's later commit
				// or rollback also covers it.
				if (rootBusinessRule != null)
				{
					transactionQueue.putBusinessComponent(rootBusinessRule, (AbstractBusinessComponent) event);
				}
				try
				{
					// The static endRes in its own finally closes the measurement right after the
					// rule. The commit is therefore not timed, and a rule that throws still ends
					// its measurement.
					controlStatistic = statistics.doStartRes(eventData, event.getClass().getSimpleName(), "BusinessRule", null);
					
					try
					{
						result = ((AbstractBusinessComponent) event).event(this.eventFactory.getEventServiceProvider(), this, eventData, transferBean, rootBusinessRule);
					}
					finally
					{
						OperationStatistics.endRes(controlStatistic);
					}
					
					// A component reporting no root is treated as the transaction owner and
					// commits the whole queue; nested components leave the commit to their root.
					if (((AbstractBusinessComponent) event).getRootBusinessComponent() == null)
					{
						((AbstractBusinessComponent) event).commit(transactionQueue);
					}
				}
				catch (BusinessRuleException bre)
				{
					// A nested rule rethrows untouched so that the root decides. At the root,
					// every queued component is rolled back before the exception is rethrown.
					if (((AbstractBusinessComponent) event).getRootBusinessComponent() != null)
					{
						throw bre;
					}
					ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Regra de negócio " + ruleName + " chamando rollback da transação", bre);
					transactionQueue.executeRollbacks((AbstractBusinessComponent) event);
					throw bre;
				}
				catch (BradescoBranchException e)
				{
					// Branch exceptions cause a rollback only at the root. They always leave as a
					// BusinessRuleException with the same code, text and parameters.
					if (((AbstractBusinessComponent) event).getRootBusinessComponent() == null)
					{
						ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Regra de negócio " + ruleName + " chamando rollback forçado da transação", e);
						transactionQueue.executeRollbacks((AbstractBusinessComponent) event);
					}
					ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Erro erro gerado na regra de negócio " + ruleName, e);
					throw new BusinessRuleException(e.getErrorCode(), e.getDefaultText(), e.getMessageParameters(), e.getCause());
				}
				catch (Exception e)
				{
					// Any other exception is likewise rolled back only at the root, and wrapped as
					// ERR_FUNC with the business-rule message.
					if (((AbstractBusinessComponent) event).getRootBusinessComponent() == null)
					{
						ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Regra de negócio " + ruleName + " chamando rollback forçado da transação", e);
						transactionQueue.executeRollbacks((AbstractBusinessComponent) event);
					}
					ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Erro erro gerado na regra de negócio " + ruleName);
					ArrayList<String> params = new ArrayList<String>();
					throw new BusinessRuleException("ERR_FUNC", ERROR_FRAME_BUSINESS, params, e);
				}
				finally
				{
					// The root always cleans its queue after a commit or a rollback, so the next
					// root rule starts from an empty transaction.
					if (((AbstractBusinessComponent) event).getRootBusinessComponent() == null)
					{
						ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO, "Limpando fila de regra de negócio. Root_Rule:" + ruleName);
						transactionQueue.cleanTransaction((AbstractBusinessComponent) event);
					}
				}
			}
			return result;
		}
		catch (BusinessRuleException e)
		{
			// Every BusinessRuleException leaving the block, including those built by the inner
			// catches, ends as a RollbackException. A RollbackException cause is unwrapped and
			// rethrown as is; otherwise a new one wraps the error. So a nested rule that throws
			// BusinessRuleException makes the root roll back, and the caller receives a
			// RollbackException.
			if (e.getCause() instanceof RollbackException)
			{
				throw (RollbackException) e.getCause();
			}
			throw new RollbackException(ERROR_FRAME_BUSINESS, "Erro na transação, execução do rollback", e);
		}
		catch (EventException e)
		{
			throw e;
		}
		catch (BradescoBranchException e)
		{
			throw new EventException(e.getErrorCode(), e.getDefaultText(), e.getMessageParameters(), e.getCause() != null ? e.getCause() : e);
		}
		catch (Exception e)
		{
			ArrayList<String> params = new ArrayList<String>();
			throw new EventException("ERR_FUNC", ERROR_FRAME_EVENT, params, e);
		}
		finally
		{
			// Sent on every exit, including the EVT_0001 path where no begin notification was
			// sent.
			ServiceProvider.getInstance().getObserverManager().throwNotification(new BradescoEndCriticalSectionNotification());
		}
	}

	@Override
	public String execBusinessRule(String businessRuleName, IDataServiceNode oData, TransferBean transferBean) throws EventException
	{
		try
		{
			// Runs a root rule and drops its result, so success always returns null. A
			// RollbackException is turned back into a BusinessRuleException carrying the
			// business-rule message.
			callBusinessRule(businessRuleName, oData, transferBean);
			return null;
		}
		catch (RollbackException e)
		{
			ArrayList<String> params = new ArrayList<String>(0);
			throw new BusinessRuleException("ERR_FUNC", ERROR_FRAME_BUSINESS, params, e);
		}
	}

	@Override
	public String executePanelEvent(Class eventName, IDataServiceNode data) throws EventException
	{
		// Panel events are created through createEventCustomPanel and always block.
		return executeEvent(eventName.getName(), data, true, true);
	}

	@Override
	public String executePanelEvent(String eventName, IDataServiceNode data) throws EventException
	{
		return executeEvent(eventName, data, true, true);
	}

	/**
	 * Repassa ao evento a origem informada, conforme o tipo de evento de origem.
	 * @param sourceInfo origem do evento
	 * @param event evento a ser notificado
	 */
	private void callSourceEvent(ISourceInfo sourceInfo, IEvent event)
	{
		int control = 0;
		// The six checks are independent. Each needs the event to implement the matching source
		// interface, the source info to carry that event type and the matching source object to be
		// non-null. Each callback is timed through the static OperationStatistics calls with no
		// data node, and a null sourceInfo skips them all.
		if (sourceInfo != null)
		{
			if (event instanceof IFocusEvent && sourceInfo.getEventType() == ISourceInfo.CHANGE_FOCUS && sourceInfo.getFocusSource() != null)
			{
				control = OperationStatistics.startRes(null, event.getClass().getSimpleName(), "Evento de Focus");
 				((IFocusEvent) event).focusEvent(sourceInfo.getFocusSource());
 				OperationStatistics.endRes(control);
			}
			if (event instanceof IExtraValidationEvent && sourceInfo.getEventType() == ISourceInfo.EXTRA_VALIDATION && sourceInfo.getExtraValidationEventSource() != null)
			{
				control = OperationStatistics.startRes(null, event.getClass().getSimpleName(), "Evento de Validação");
				((IExtraValidationEvent) event).extraValidationEvent(sourceInfo.getExtraValidationEventSource());
				OperationStatistics.endRes(control);
			}
			if (event instanceof IActionEvent && sourceInfo.getEventType() == ISourceInfo.ACTION_EVENT && sourceInfo.getActionEventSource() != null)
			{
				control = OperationStatistics.startRes(null, event.getClass().getSimpleName(), "Evento de Ação");
				((IActionEvent) event).actionEvent(sourceInfo.getActionEventSource());
				OperationStatistics.endRes(control);
			}
			if (event instanceof ISelectionEvent && sourceInfo.getEventType() == ISourceInfo.CHANGE_SELECTION && sourceInfo.getSelectionEventSource() != null)
			{
				control = OperationStatistics.startRes(null, event.getClass().getSimpleName(), "Evento de Seleção");
				((ISelectionEvent) event).selectionChangeEvent(sourceInfo.getSelectionEventSource());
				OperationStatistics.endRes(control);
			}
			if (event instanceof IStateEvent && sourceInfo.getEventType() == ISourceInfo.CHANGE_STATE && sourceInfo.getStateEventSource() != null)
			{
				control = OperationStatistics.startRes(null, event.getClass().getSimpleName(), "Evento de Mudança");
				((IStateEvent) event).stateChangeEvent(sourceInfo.getStateEventSource());
				OperationStatistics.endRes(control);
			}
			if (event instanceof IValueEvent && sourceInfo.getEventType() == ISourceInfo.CHANGE_VALUE && sourceInfo.getValueEventSource() != null)
			{
				control = OperationStatistics.startRes(null, event.getClass().getSimpleName(), "Evento de Valor");
				((IValueEvent) event).valueChangeEvent(sourceInfo.getValueEventSource());
				OperationStatistics.endRes(control);
			}
		}
	}

	@Override
	public String executePanelEvent(String eventName, IDataServiceNode data, ISourceInfo sourceInfo) throws EventException
	{
		return executeEvent(eventName, data, sourceInfo, true, true);
	}

	@Override
	public String getOperationId()
	{
		String value = null;
		// Reads the operationID written by the constructor; the method returns null only when
		// there is no data node.
		if (this.dataServiceNode != null)
		{
			IContainerObject cont = this.dataServiceNode.getContainerObject("LB_Operation");
			ISimpleObject operationID = cont.getSimpleObject("operationID");
			value = operationID.getValue();
		}
		return value;
	}

	@Override
	public String callBusinessRule(String businessRuleName, IContextNodeItem oData, TransferBean transferBean, AbstractBusinessComponent rootBusinessRule, boolean isCustomPanel)
			throws EventException, RollbackException
	{
		// This IContextNodeItem overload and those below cast to ContextNodeItem, unwrap its data
		// node (a null item gives a null node) and delegate to the matching IDataServiceNode
		// version.
		ContextNodeItem item = (ContextNodeItem) oData;
		IDataServiceNode nodeItem = null;
		if (item != null)
		{
			nodeItem = item.getWrapperNode();
		}
		return callBusinessRule(businessRuleName, nodeItem, transferBean, rootBusinessRule, isCustomPanel);
	}

	@Override
	public IContextItem start(IContextNodeItem oData) throws ActionResumableException, ActionNotResumableException, ActionIllegalArgumentNotResumableException, DriverNotResumableException,
																	ActionIllegalStateNotResumableException
	{
		ContextNodeItem item = (ContextNodeItem) oData;
		IDataServiceNode nodeItem = null;
		if (item != null)
		{
			nodeItem = item.getWrapperNode();
		}
		IDataServiceNode startNode = start(nodeItem);
		// The node returned by start is wrapped in a new ContextNodeItem; resume does the same
		// below.
		return new ContextNodeItem(startNode);
	}

	@Override
	public IContextItem resume(IContextNodeItem oInputData) throws ActionIllegalStateNotResumableException, ActionIllegalArgumentNotResumableException, ActionResumableException,
																	ActionNotResumableException, DriverNotResumableException, NotSuitableMethodException
	{
		ContextNodeItem item = (ContextNodeItem) oInputData;
		IDataServiceNode nodeItem = null;
		if (item != null)
		{
			nodeItem = item.getWrapperNode();
		}
		IDataServiceNode resumeNode = resume(nodeItem);
		return new ContextNodeItem(resumeNode);
	}

	@Override
	public void stop(IContextNodeItem inputDataNode) throws ActionIllegalArgumentNotResumableException
	{
		ContextNodeItem item = (ContextNodeItem) inputDataNode;
		IDataServiceNode nodeItem = null;
		if (item != null)
		{
			nodeItem = item.getWrapperNode();
		}
		stop(nodeItem);
	}

	@Override
	public String executeEvent(String navType, String navElementName, String eventType, IContextNodeItem node)
	{
		ContextNodeItem item = (ContextNodeItem) node;
		IDataServiceNode nodeItem = null;
		if (item != null)
		{
			nodeItem = item.getWrapperNode();
		}
		return executeEvent(navType, navElementName, eventType, nodeItem);
	}

	@Override
	public String executeEvent(String eventName, IContextNodeItem oData) throws EventException
	{
		ContextNodeItem item = (ContextNodeItem) oData;
		IDataServiceNode nodeItem = null;
		if (item != null)
		{
			nodeItem = item.getWrapperNode();
		}
		return executeEvent(eventName, nodeItem);
	}

	@Override
	public String executeEvent(String eventName, boolean bloq, IContextNodeItem oData) throws EventException
	{
		ContextNodeItem item = (ContextNodeItem) oData;
		IDataServiceNode nodeItem = null;
		if (item != null)
		{
			nodeItem = item.getWrapperNode();
		}
		return executeEvent(eventName, bloq, nodeItem);
	}

	@Override
	public String callBusinessRule(String businessRuleName, IContextNodeItem oData, TransferBean transferBean) throws EventException, RollbackException
	{
		ContextNodeItem item = (ContextNodeItem) oData;
		IDataServiceNode nodeItem = null;
		if (item != null)
		{
			nodeItem = item.getWrapperNode();
		}
		return callBusinessRule(businessRuleName, nodeItem, transferBean);
	}

	@Override
	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	
	@Override
	public void cancelOperation()
	{
		// Nothing in this class resets the flag, so the cancellation lasts for the rest of this
		// operation.
		cancelOperation = true;
	}
	
	@Override
	public void cancelPos()
	{
		cancelPos = true;
	}
	
	public boolean getCancelOperation()
	{
		return cancelOperation;
	}
	
	public boolean getCancelPos()
	{
		return cancelPos;
	}

	@Override
	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}
	
	public OperationStatistics getStatistics()
	{
		return statistics;
	}
	
	public void showAllEvents()
	{
		// Iterating a synchronized list needs its lock held; without it, a concurrent add or
		// remove in executeEvent could break the iteration.
		synchronized (activesEvents)
		{
			for (String evt : activesEvents)
			{
				SystemService.getLogService().info(this, "Evento em execução: "+evt);
			}
		}
	}
	
	public void showOperationInfo()
	{
		String msg = "Operação: "+this.getProjectOperationBean().getOperationAlias();
		
		SystemService.getLogService().info(this, msg);
	}
	
	
	/**
	 * Defaults to true. This class only stores the flag and exposes it through executeService().
	 */
	private boolean executeService = true;
	
	public void setExecuteService(Boolean enabled)
	{
		executeService = enabled;
	}
	
	public boolean executeService()
	{
		return executeService;
	}
}
