package br.com.elnoza.core.actionsengine;

import br.com.elnoza.core.actionsengine.operationsfactory.IDialogActionTrigger;
import br.com.elnoza.core.aq.actions.IActionAdapter;
import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IDataService;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.dataserviceImpl.DataServiceNode;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.BradescoRunnable;
import br.com.elnoza.core.util.CallbackRunnable;
import br.com.elnoza.core.util.IRunnableCallback;
import br.com.elnoza.core.util.LogUtils;
import br.com.elnoza.core.util.ThreadMonitorUtil;
import br.com.elnoza.core.util.ThreadSyncQueue;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.atomic.AtomicInteger;

public class ActionAdapterSynch implements IActionAdapter, IActionListener, IRunnableCallback {

	public static final int ZERO = 0;
	public static final int UM = 1;
	public static final boolean FALSE = false;
	public static final boolean TRUE = true;
	public static final String NOT_TRIGGER = "Not Trigger informed (i.e. no action to execute)";
	public static final String ERROR_CLEAN_QUEUE = "Excecao ocorreu... Executando limpeza de fila!";
	public static final String FINISHED_THREAD = "Finalizou a thread: ";
	public static final String CALLED_SYNC = "Chamou executeAction synch: ";
	public static final String CALLED_NOT_SYNC = "Chamou executeAction not synch";
	public static final String AGENCIA = "AGENCIA";
	public static final String ERROR_OPEN_DIALOG = "Erro no onChildDialogOpen: ";

	public static final String TEXT_EMPTY = "";
	/** error code for execute action called without action alias */
	public static final String ERROR_ALIAS_NOT_INFORMED = "AC_AD001";
	/** error code for execute action called without operation alias */
	public static final String ERROR_OPERATION_ALIAS_NOT_INFORMED = "AC_AD002";
	/**
	 * Action lifecycle states. Only EXECUTING and the two finished states change the execution
	 * counter and the container's busy flag.
	 */
	public static final int NOT_EXECUTED_YET = 0;
	public static final int EXECUTING = 1;
	public static final int ALREADY_EXECUTED_AND_OK = 2;
	public static final int ALREADY_EXECUTED_AND_NOK = 3;
	/** Counting of simultaneous executions of the action */
	private static int numberOfExecutions = 0;
	/** Stores action execution status */
	private int actionState = NOT_EXECUTED_YET;
	/** this property stores the service provider to this action execution. */
	private IServiceProvider srvProvider = null;
	/** this property stores the reference to the action engine */
	private IActionsEngine actEngine = null;
	/** Stores container that has triggered execution. */
	private IActionsContainerAccessor container = null;
	/** Stores generic components that has triggered execution. */
	private IActionTrigger trigger = null;
	/** Stores runtime exception occurred when action has executed */
	private Throwable exception = null;
	/** Indicates that the container should be closed when action execution has finished */
	private boolean shouldCloseContainer = false;
	/**
	 * Indicates that the action should be executed synchronously. <br>
	 * Note: Action: abstraction for OperationAction or DialogAction
	 */
	private int shouldBeExecutedSyncronized = 0;

	private boolean shouldDisposeContainer = true;

	static AtomicInteger atomicInteger = new AtomicInteger();

	/**
	 * this class uses for definition of action execution (on engine or dialog)
	 * 
	 * @param srvPrv -
	 *            service provider
	 * @param argTrigger -
	 *            generic trigger component
	 * 
	 * @param aEngine -
	 *            action engine
	 */
	public ActionAdapterSynch(IServiceProvider srvPrv, IActionsEngine aEngine, IActionTrigger argTrigger) {
		srvProvider = srvPrv;
		actEngine = aEngine;
		trigger = argTrigger;
		// The container is taken from the trigger. With no trigger it stays null.
		if (trigger != null) {
			container = trigger.getContainerAccessor();
		}
	}

	// *********************************************************************************************************************
	// IActionAdapter
	// *********************************************************************************************************************
	/**
	 * this method return the listener for end of action execution if action was defined by its trigger return its listener, else return
	 * this reference
	 */
	public IActionListener getActionListener() {

		if (trigger != null && trigger.getActionListener() != null) {
			return trigger.getActionListener();
		} else {
			return this;
		}

	}

	/**
	 * this method returns the exception occured on action execution.
	 * 
	 * @return Throwable - exception occured
	 */
	public Throwable getExceptionOccured() {
		return exception;
	}

	/**
	 * Method to know if the action was executed successfully.
	 * 
	 * @return boolean true => if it was executed successfully.
	 */
	public boolean hasExecutedOK() {
		if (actionState == ALREADY_EXECUTED_AND_OK) {
			return true;
		}
		return false;
	}

	/**
	 * Method to know if the action was already executed.
	 * 
	 * @return boolean true => if it was already executed. false => if it was not executed.
	 * 
	 * @see br.com.elnoza.core.aq.actions.IActionAdapter#hasActionExecuted()
	 */
	public boolean hasActionExecuted() {
		if ((actionState == ALREADY_EXECUTED_AND_NOK) || (actionState == ALREADY_EXECUTED_AND_OK)) {
			return true;
		}
		return false;
	}

	/**
	 * Method to know if the action is executing currently.
	 * 
	 * @return boolean true => if it is executing currently. false => if it is not executing.
	 * 
	 * @see br.com.elnoza.core.aq.actions.IActionAdapter#isActionExecuting()
	 */
	public boolean isActionExecuting() {
		if (actionState == EXECUTING) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * method that get trigger that is executing
	 * 
	 * @return IActionTrigger returns the trigger that has launched the action.
	 * 
	 */
	public IActionTrigger getActionTrigger() {
		return trigger;
	}

	public IRunnableCallback getCallback() {
		return this;
	}

	public void trace(String msg) {
		ServiceProvider.getInstance().getLogManager().write(ActionAdapterSynch.class, ILogManager.INFO, msg);
	}

	/**
	 * this method execute the action informed by the trigger
	 */
	public void executeAction() throws BradescoBranchException {

		if (trigger != null) {

			setActionState(EXECUTING);

			// Setting a value for flag to close any outter container
			shouldCloseContainer = trigger.isClosingContainer();
			// Setting a value for flag to execute an action synchronously
			shouldBeExecutedSyncronized = trigger.getExecutionMode();

				final BradescoRunnable th = new StartActionRunnable();
				
				// Mode ZERO is the synchronous path: the runnable goes through the shared
				// ThreadSyncQueue and this thread waits until hasFinished notifies the same id.
				// getID() fixes the id on this first call, before the runnable is queued, so the
				// wait key and the id the runnable reports stay equal.
				if (shouldBeExecutedSyncronized == ZERO) {
					trace(CALLED_SYNC + th.getID());
					ThreadSyncQueue.getInstance().putThreadInQueue(new CallbackRunnable(th,getCallback()));
					ThreadMonitorUtil.putInWaitState("" + th.getID());
					// The exception is read after the wait, so it holds what hasFinished or
					// startAction stored. Only a BradescoBranchException is rethrown to the
					// caller; any other failure stays available through getExceptionOccured().
					Throwable ex = this.getExceptionOccured();
					if (ex != null && ex instanceof BradescoBranchException) {
						throw (BradescoBranchException) ex;
					}
				} else { 


					trace(CALLED_NOT_SYNC);

						// Asynchronous path: the action runs on its own thread, and the unlock
						// sits in finally so it is reached even when the action throws.
						new Thread("ExecuteAction - " + trigger) {
							public void run() {
								try {
									th.run();
								} catch (Throwable e) {
									ServiceProvider.getInstance().getLogManager().write(ActionAdapterSynch.class, ILogManager.ERROR, e, e);
								} finally {
									ExecuteActionLocker.unlock();
								}
							}
						}.start();

						//aguarda lock ser liberado
						ExecuteActionLocker.lock();
						Thread.yield();
						
				}

		} else {
			setActionState(ALREADY_EXECUTED_AND_NOK);
			setExceptionOccured(new Exception(NOT_TRIGGER));
		}
	}

	/**
	 * Method which is called when the thread finished.
	 */
	public void hasFinished(String threadId, Throwable ex) {
		trace(FINISHED_THREAD + threadId);

		// On failure the whole sync queue is dropped rather than advanced, so actions queued
		// behind this one never run. On success the next queued runnable is started.
		if (ex != null) {
			ServiceProvider.getInstance().getLogManager().write(ActionAdapterSynch.class, ILogManager.ERROR, ERROR_CLEAN_QUEUE);
			ServiceProvider.getInstance().getLogManager().write(ActionAdapterSynch.class, ILogManager.ERROR, ex, ex);
			setExceptionOccured(ex);
			ThreadSyncQueue.getInstance().cleanAllQueue();
		} else {
			ThreadSyncQueue.getInstance().processNextThread();
		}

		// This stays last so the exception is already stored when the waiting executeAction caller
		// wakes up.
		ThreadMonitorUtil.notifyThread(threadId);

	}

	// *********************************************************************************************************************
	// IActionListener
	// *********************************************************************************************************************
	/**
	 * method to be called by action when action has been closed
	 */
	public synchronized void actionClosed() {
	}

	/**
	 * method to be called by action when action has been closed
	 */
	public synchronized void actionClosed(Throwable e) {
		setExceptionOccured(e);
		actionClosed();
	}

	/**
	 * method to access the container that triggered action
	 * 
	 */
	protected IActionsContainerAccessor getContainer() {
		return container;
	}

	/**
	 * this method set exception occured by action.
	 * 
	 * @param e
	 *            - exception occured.
	 */
	protected void setExceptionOccured(Throwable e) {
		exception = e;
	}

	/**
	 * this method return the current data service node of action that is executing
	 * 
	 * @return IDataServiceNode
	 * 
	 */
	protected IDataServiceNode getDataServiceNode() {
		if (container != null) {
			return container.getDataServiceNode();
		}
		return null;
	}

	/**
	 * @return boolean
	 */
	public boolean isShouldCloseContainer() {
		return shouldCloseContainer;
	}

	/**
	 * this method return the next data service node of action that is executing
	 * 
	 * @return IDataServiceNode
	 * 
	 */
	protected IDataServiceNode getNextDataServiceNode() {
		// If the container or its node is missing, or creation fails, the node is created without
		// a parent.
		IDataServiceNode backNode = null;
		IDataService dataSrv = srvProvider.getDataService();
		try {
			backNode = dataSrv.createDataServiceNode(container.getDataServiceNode());
		} catch (Exception ex) {
			backNode = dataSrv.createDataServiceNode();
		}
		return backNode;
	}

	/**
	 * this method set state of action
	 * 
	 */
	protected synchronized void setActionState(int newState) {

		// The counter and busy flag change only on a real transition, so setting the same state
		// twice does not count an execution twice. EXECUTING adds 1 and either finished state
		// subtracts 1.
		if (newState != actionState) {
			switch (newState) {
				case EXECUTING: {
					setNumberOfExecutions(UM);
					container.setBusy(TRUE);
					break;
				}
				case ALREADY_EXECUTED_AND_NOK:
				case ALREADY_EXECUTED_AND_OK: {
					setNumberOfExecutions(-(UM));
					if (container != null) {
						container.setBusy(FALSE);
					}
					break;
				}
			}

			this.actionState = newState;
		}

	}

	/**
	 * this method start execution of the model action
	 */
	private void executeModelAction() throws Exception {

		String actionAlias = getActionTrigger().getActionAlias();
		String actionOwnerAlias = getActionTrigger().getActionOwner();
		String operationAlias = getActionTrigger().getOperationAlias();
		trace("executeModelAction: Action Alias: " + actionAlias + " - Operation Alias: " + operationAlias);

		IDataServiceNode outputNode = null;
		// The action needs a non-blank action alias or operation alias. With neither, the attempt
		// is only logged and nothing runs.
		if ((actionAlias != null && actionAlias.trim().length() > 0) || (operationAlias != null && operationAlias.trim().length() > 0)) {

			IDataServiceNode inputNode = null;
			try {
				// Antes de chamar a ação a ser executada:
				IDataServiceNode node;
				// Input node parent: in mode ZERO it is the container's current node. Otherwise it
				// is the nearest ancestor named AGENCIA, falling back to the container's node when
				// no such ancestor exists.
				if (trigger.getExecutionMode() == ZERO) {
					inputNode = getNextDataServiceNode();
				} else {
					node = container.getDataServiceNode();

					while (node != null) {
						if (AGENCIA.equals(node.getNodeName())) {
							break;
						}
						node = node.getParentNode();
					}
					if (node != null) {
						IDataService dataSrv = srvProvider.getDataService();
						try {
							inputNode = dataSrv.createDataServiceNode(node);
						} catch (Exception ex) {
							srvProvider.getLogManager().write(this, ILogManager.ERROR, ex);
							throw ex;
						}
					} else {
						inputNode = getNextDataServiceNode();
					}
				}

				if (actionAlias != null && actionAlias.length() > 0) {
					inputNode.setNodeName(actionAlias);
					inputNode.addSimpleObject("LB_Action", actionAlias);
					inputNode.addSimpleObject("LB_Action_Owner", actionOwnerAlias);
				} else {
					inputNode.setNodeName(operationAlias);
				}
				if (this.getActionTrigger() != null) {
					Map<String, String> initialSimpleObjects = this.getActionTrigger().getActionParams();
					if( initialSimpleObjects != null ){
						// Parameters are copied into the node only when the map contains
						// REGISTER_PARAMS_IN_NODE, and that marker entry is copied along with the
						// rest.
						if( initialSimpleObjects.get("REGISTER_PARAMS_IN_NODE") != null ){
							Iterator<Entry<String, String>> it = initialSimpleObjects.entrySet().iterator();
							while ( it.hasNext() ) {
								Entry<String,String> entry = it.next();
								inputNode.addSimpleObject(entry.getKey(), entry.getValue());
							}
						}
					}
				}
				outputNode = actEngine.createAction(this.getActionTrigger(), inputNode);

				// Verificar se o nó onde voltar é o mesmo onde saiu
				if (!inputNode.equals(outputNode)) {
					inputNode.unchain();
				}

				// just for debug propose
				LogUtils.debug(this, "ActionsContainerAccessor: "+container);
				container.getDataFromVisual();
				container.onExecuteAction(this.getActionTrigger());
				IDataServiceNode outputNode2 = null;
				
				// Controle para conclusão do último start para então 
				// permitir o unchain
				LogUtils.debug(this, "Vai iniciar o start da ação");
				outputNode2 = actEngine.startAction(this.getActionTrigger(), outputNode);
				LogUtils.debug(this, "Realizou o start da ação");
				
				((DataServiceNode)outputNode).setCanUnchain(false);			

				if (outputNode2 != null && !outputNode2.equals(outputNode)) {
					outputNode.unchain();
				}
				container.setDataToVisual();
				container.onActionExecuted(this.getActionTrigger());
				
				LogUtils.debug(this, "Vai iniciar o stop da ação");
				actEngine.stopAction(this.getActionTrigger(), outputNode);
				LogUtils.debug(this, "Realizou o stop da ação");
				
				((DataServiceNode)outputNode).setCanUnchain(true);

			} catch (Exception e) {
				// The container is told the action ended even on failure, so it can undo what
				// onExecuteAction did.
				container.onActionExecuted(this.getActionTrigger());
				throw e;
			} finally {
				// Only actions named by actionAlias release their output node here. Operation-only
				// runs leave outputNode chained.
				if (actionAlias != null && actionAlias.length() > 0) {
					// Unchain fora do catch para garantir que haverá o unchain
					if (outputNode != null) {
						outputNode.unchain();
					}
				}
			}

		} else {
			srvProvider.getLogManager().write(
											this,
											ILogManager.ERROR,
											"Tentativa de executar ação sem informar o alias. operationAlias: " + operationAlias + " - actionAlias: "
															+ actionAlias + " - actionOwnerAlias: " + actionOwnerAlias);
		}

	}

	/**
	 * The count is clamped at zero. For example, 0 plus -1 gives 0, not -1.
	 */
	protected static synchronized void setNumberOfExecutions(int differencial) {

		numberOfExecutions += differencial;

		if (numberOfExecutions < 0) {
			numberOfExecutions = 0;
		}
	}

	/**
	 * this method verify if is dialog execution
	 */
	protected boolean isDialogExecution() {
		if ((this.getActionTrigger() != null) && (this.getActionTrigger() instanceof IDialogActionTrigger)) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * this method starts action execution
	 */
	protected void startAction() throws Throwable {
		// The stored exception is cleared first, so an exception read later comes from this run
		// only.
		try {
			setExceptionOccured(null);
			// Dialog triggers open a dialog, and all other triggers run a model action.
			if (!this.isDialogExecution()) {
				executeModelAction();

				if (this.getActionListener() != null) {
					this.getActionListener().actionClosed();
				}
			} else {
				container.getDataFromVisual();
				openDialog();
			}
		} catch (BradescoBranchException e) {
			setActionState(ALREADY_EXECUTED_AND_NOK);
			setExceptionOccured(e);
			if (this.getActionListener() != null) {
				this.getActionListener().actionClosed(e);
			}

			throw e;
		} catch (Exception e) {
			setActionState(ALREADY_EXECUTED_AND_NOK);
			setExceptionOccured(e);
			if (this.getActionListener() != null) {

				// Exceptions that are not BradescoBranchException reach the listener wrapped as
				// ERR_UNREG. A null message becomes the empty text.
				String message = null;
				if (e.getMessage() != null) {
					message = e.getMessage();
				} else {
					message = TEXT_EMPTY;
				}

				srvProvider.getLogManager().write(this, ILogManager.ERROR, e);
				this.getActionListener().actionClosed(new BradescoBranchException("ERR_UNREG", message, (List) null, e));
			}

			throw e;
		}

		// State moves to OK only if it is still EXECUTING, so a NOK set during the run is kept.
		if (isActionExecuting()) {
			setActionState(ALREADY_EXECUTED_AND_OK);
		}

		// Caso seja sinalizado pela trigger que desejava fechar o container do componente
		// após a sua execução, inicia o método que fecha o container atual.
		if (this.isShouldCloseContainer() && hasExecutedOK()) {
			container.close();
		}
	}

	/**
	 * this method is to dispose the zombi objects of the execution
	 */
	protected void disposeContainer() {

		if (container != null) {
			container = null;
		}
		if (trigger != null) {
			trigger = null;
		}
	}

	/**
	 * this method releases the references held by the execution.
	 */
	public void dispose() {
		// References are dropped only when the trigger asked to close the container. The exception
		// is always cleared.
		if (this.isShouldCloseContainer()) {
			this.disposeContainer();
		}
		exception = null;
	}

	/**
	 * Runnable that starts the action execution.
	 */
	class StartActionRunnable implements BradescoRunnable {

		private Integer id;

		public StartActionRunnable() {
		}

		public void run() throws Throwable {
			try {
				ActionAdapterSynch.this.trace("Vai executar start action - ID: " + this.getID());
				ActionAdapterSynch.this.startAction();
				if (!shouldDisposeContainer) {
					shouldDisposeContainer = true;
					disposeContainer();
				}
			} catch (Exception ex) {
				ActionAdapterSynch.this.setActionState(ActionAdapterSynch.ALREADY_EXECUTED_AND_NOK);
				throw ex;
			}
		}

		/**
		 * The id is assigned lazily on the first call and then kept. Ids come from a shared
		 * counter starting at 1.
		 */
		public int getID() {
			synchronized (this) {
				if (id == null) {
					id = getThreadId();
				}
			}
			return id.intValue();
		}

	}

	/**
	 * The dialog input node is named after the dialog alias, and that alias is also stored under
	 * LB_Dialog.
	 */
	public void openDialog() {

		container.getDataFromVisual();
		IDialogActionTrigger dlgTrigger = (IDialogActionTrigger) this.getActionTrigger();
		IDataServiceNode inputNode = this.getNextDataServiceNode();
		String dialogAlias = dlgTrigger.getOperationDialogAlias();
		inputNode.setNodeName(dialogAlias);
		inputNode.addSimpleObject("LB_Dialog", dialogAlias);
		// A failure in onChildDialogOpen is only logged, and the dialog still opens.
		try {
			container.onChildDialogOpen(this.getActionTrigger());
		} catch (Exception ex) {
			srvProvider.getLogManager().write(this.getClass(), ILogManager.ERROR, ERROR_OPEN_DIALOG + ex.getMessage(), ex);
		}
		final IDataServiceNode outputNode = ServiceProvider.getInstance().getWindowEngine().openDialog(dlgTrigger, this.getActionListener(),
						inputNode);
		if (!inputNode.equals(outputNode)) {
			inputNode.unchain();
		}
		container.setDataToVisual();

		BradescoRunnable th = new BradescoRunnable() {
			private Integer id;

			public int getID() {
				synchronized (this) {
					if (id == null) {
						id = getThreadId();
					}
				}
				return id.intValue();
			}

			public void run() throws Throwable {

				// This waits in 1000 ms steps until the node may be unchained. Any exception, such
				// as an interrupt, ends the wait and goes straight to the unchain.
				try {
					// aguarda até que o nó possa ser desencadeado
					while ( !((DataServiceNode)outputNode).isCanUnchain()) {
						Thread.sleep(1000);
					}

				} catch (Exception ex) {
				}
				
				if (outputNode != null && !outputNode.isUnchained()) {
					outputNode.unchain();
				}
				
			}
		};
		// The runnable goes through the same sync queue, so its completion also reaches
		// hasFinished.
		ThreadSyncQueue.getInstance().putThreadInQueue(new CallbackRunnable(th,this.getCallback()));
		
	}

	/**
	 * Ids are unique across all adapters in the JVM because the counter is static.
	 */
	int getThreadId() {
		return atomicInteger.incrementAndGet();
	}
}
