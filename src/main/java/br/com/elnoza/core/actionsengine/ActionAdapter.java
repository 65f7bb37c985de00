/*
 * Runs one triggered action on a background thread and tracks its lifecycle. executeAction marks
 * the adapter EXECUTING, which marks the container busy, and then starts StartActionRunnable. In
 * execution mode zero with no listener from the trigger, executeAction blocks until actionClosed
 * is called and rethrows a recorded BradescoBranchException. startAction either runs a model
 * action through the actions engine's create, start and stop steps, unchaining data-service nodes
 * along the way, or prepares a dialog on the Swing event thread. It then settles the final state,
 * may close the container, and notifies the listener. The state, exception and close flag are
 * shared between the caller and the worker threads.
 */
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
import br.com.elnoza.core.util.LogUtils;

import java.util.List;

import javax.swing.SwingUtilities;

public class ActionAdapter implements IActionAdapter, IActionListener {

	public final static int ZERO = 0;
	public final static int UM = 1;
	public final static int DOIS = 2;	
	public final static int TRES = 3;

	public static final String TEXT_SPACE = " ";
	public static final String TEXT_EMPTY = "";
	public static final String START_ACTION_RUNNABLE = "StartActionRunnable - ";

	public static final String START_DIALOG_RUNNABLE = "StartDialogRunnable";
	public static final String OPEN_DIALOG = "OpenDialog";
	public static final String ERROR_EXECUTE_DIALOG = "Error na execução do diálogo";
	public static final String NOT_TRIGGER = "Not Trigger informed (i.e. no action to execute)";
	public static final String AGENCIA = "AGENCIA";
	public static final String ERROR_ALIAS_NOT_INFORMED = "AC_AD001";
	public static final String ERROR_OPERATION_ALIAS_NOT_INFORMED = "AC_AD002";
	
	public static final int NOT_EXECUTED_YET = 0;
	public static final int EXECUTING = 1;
	public static final int ALREADY_EXECUTED_AND_OK = 2;
	public static final int ALREADY_EXECUTED_AND_NOK = 3;

	public static final boolean FALSE = false;
	public static final boolean TRUE = true;	
	
	/**
	 * Static counter shared by every adapter. It goes up by one when an adapter enters EXECUTING
	 * and down by one when it reaches a final state, clamped at zero: for example, 0 plus -1 stays
	 * 0.
	 */
	private static int numberOfExecutions = 0;
	/**
	 * Moves from NOT_EXECUTED_YET to EXECUTING, then to ALREADY_EXECUTED_AND_OK or
	 * ALREADY_EXECUTED_AND_NOK. It is changed only through setActionState.
	 */
	private int actionState = NOT_EXECUTED_YET;
	private IServiceProvider srvProvider = null; 
	private IActionsEngine actEngine = null; 
	private IActionsContainerAccessor container = null; 
	private IActionTrigger trigger = null;
	private Throwable exception = null;
	/**
	 * Set by actionClosed and read by waitForClosing, both while holding the adapter's monitor.
	 */
	private boolean bClosed = false;
	private boolean shouldCloseContainer = false;
	/**
	 * Copied from the trigger in executeAction. Zero makes executeAction wait for completion when
	 * the trigger supplies no listener.
	 */
	private int shouldBeExecutedSyncronized = ZERO;
	/**
	 * Starts TRUE. StartActionRunnable disposes the container only when it finds this false, and
	 * it resets the flag to TRUE first.
	 */
	private boolean shouldDisposeContainer = TRUE;

	public ActionAdapter(IServiceProvider srvPrv, 
			IActionsEngine aEngine, IActionTrigger argTrigger){
		this.srvProvider = srvPrv;
		this.actEngine = aEngine;
		this.trigger = argTrigger;
		// Without a trigger the container stays null, and executeAction then records NOT_TRIGGER
		// instead of running anything.
		if( trigger != null ){
			this.container = trigger.getContainerAccessor();
		}
	}
	
	
	public IActionListener getActionListener(){
		// A listener supplied by the trigger takes precedence. Otherwise the adapter is its own
		// listener, which is how startAction's actionClosed calls wake waitForClosing.
		if(trigger != null && trigger.getActionListener() != null){
			return trigger.getActionListener();
		}
		return (IActionListener)this;
	}
	
	public Throwable getExceptionOccured(){
		return this.exception;
	}
	
	public boolean hasExecutedOK(){
		if( actionState == ALREADY_EXECUTED_AND_OK ){
			return TRUE;
		}else{
			return FALSE;
		}
	}

	public boolean hasActionExecuted(){
		boolean bActionState = FALSE;
		if( actionState == ALREADY_EXECUTED_AND_NOK || 
		    actionState == ALREADY_EXECUTED_AND_OK ){
			bActionState = TRUE;
		}
		return bActionState;
	}
	
	public boolean isActionExecuting(){
		if( actionState == EXECUTING ){
			return TRUE;
		}else{
			return FALSE;
		}
	}
	
	public IActionTrigger getActionTrigger(){
		return this.trigger;
	}
	
	public void executeAction() throws BradescoBranchException{
		if( trigger != null ){
			// This must happen before the thread starts. It marks the container busy, and
			// startAction later checks for this state to decide on ALREADY_EXECUTED_AND_OK.
			// Entering EXECUTING dereferences the container, so the trigger must provide one.
			setActionState(EXECUTING);
			shouldCloseContainer = trigger.isClosingContainer();
			shouldBeExecutedSyncronized = trigger.getExecutionMode();

			//Cria a Thread que será a responsável por iniciar a Ação
			Thread th = new Thread(new StartActionRunnable(), "StartActionRunnable - "+shouldCloseContainer+
					TEXT_SPACE+shouldBeExecutedSyncronized);
			//Inicia a Ação
			th.start();
			
			// Only mode zero without a trigger listener blocks here. In that case the adapter is
			// the listener, and startAction calls actionClosed on every caught failure and on a
			// successful model action. Exceptions of other types are stored but not rethrown, so
			// callers read them with getExceptionOccured.
			if(shouldBeExecutedSyncronized == ZERO && trigger.getActionListener() == null){
				waitForClosing();
				Throwable ex = getExceptionOccured();
				if(ex != null){
					if(ex instanceof BradescoBranchException){
						throw(BradescoBranchException) ex;
					}
				}
			}
		}else{
			// With no trigger the action is marked failed at once and nothing runs. The caller
			// gets no exception, only the stored one.
			setActionState(ALREADY_EXECUTED_AND_NOK);
			setExceptionOccured((new Exception(ActionAdapter.NOT_TRIGGER)));
		}
	}
	
	private synchronized void waitForClosing(){
		// The loop guards against spurious wakeups. An interrupt is logged and the wait resumes,
		// so only actionClosed ends it.
		while( !bClosed ){
			try{
				wait();
			}catch(InterruptedException ignored){
				srvProvider.getLogManager().write(
						(Object)this, ILogManager.ERROR, ignored);
			}
		}
	}
	
	synchronized public void actionClosed(){
		this.bClosed =TRUE;
		try{
			notifyAll();
		}catch(Exception ignored){
			srvProvider.getLogManager().write(
					(Object)this, ILogManager.ERROR, ignored);
		}
	}
	
	/**
	 * Records the error before waking the waiters, so the blocked executeAction sees it. The
	 * nested actionClosed call reenters the monitor this method already holds.
	 */
	synchronized public void actionClosed(Throwable e){
		setExceptionOccured(e);
		actionClosed();
	}

	protected IActionsContainerAccessor getContainer(){
		return this.container;
	}

	protected void setExceptionOccured(Throwable e){
		this.exception = e;
	}

	protected IDataServiceNode getDataServiceNode(){
		if( container != null ){
			return container.getDataServiceNode();
		}
		return null;
	}
	
	public boolean isShouldCloseContainer() {
		return shouldCloseContainer;
	}

	protected IDataServiceNode getNextDataServiceNode(){
		IDataServiceNode backNode = null;
		//Recupera a instancia do IDataService.
		IDataService dataSrv = srvProvider.getDataService();
		// The new node is built from the container's current node. If that throws, including when
		// the container is null, the no-argument overload is used instead.
		try {
			backNode = dataSrv.createDataServiceNode(
					container.getDataServiceNode());
		} catch (Exception ex) {
			backNode = dataSrv.createDataServiceNode();
		}
		return backNode;
	}
	

	protected synchronized void setActionState(int newState){
		// A call with the current state is ignored, so the counter moves only once per transition.
		// The final states accept a null container, but EXECUTING does not.
		if( newState != actionState ){
			switch( newState ){
				case EXECUTING :
					setNumberOfExecutions(UM);
					container.setBusy( TRUE );
				break;
				case ALREADY_EXECUTED_AND_OK:
				case ALREADY_EXECUTED_AND_NOK:
					setNumberOfExecutions(-1);
					if( container != null ){
						container.setBusy( FALSE );
					}
				break;
			}
			actionState = newState;
		}
	}

	private void executeModelAction() throws Exception{
		String actionAlias = getActionTrigger().
		                            getActionAlias(); 
		String actionOwnerAlias = getActionTrigger().
		                            getActionOwner(); 
		String operationAlias = getActionTrigger().
                        getOperationAlias(); 
		
		// At least one of the action alias or the operation alias must be non-blank. If both are
		// blank, ERROR_ALIAS_NOT_INFORMED is thrown before the try block, so onActionExecuted is
		// not called.
		if ((actionAlias != null && actionAlias.trim().length() > 0) ||
			(operationAlias != null && operationAlias.trim().length() > 0)){
			
            IDataServiceNode inputNode = null;
			try{
			    // Mode zero builds the input from the container's node. Other modes walk up the
			    // parents to the first node named AGENCIA and build from that one, or fall back to
			    // the container's node when no such node exists.
			    if( trigger.getExecutionMode() == ZERO){
                    inputNode = getNextDataServiceNode();
                }else{
                    IDataServiceNode node = container.getDataServiceNode();
                    while( node != null && 
                           !ActionAdapter.AGENCIA.equals(node.getNodeName()) ){
                        node = node.getParentNode();
                    }
                    
                    if( node != null ){
                        IDataService dataSrv = srvProvider.getDataService();
                        try {
                            inputNode = dataSrv.createDataServiceNode( node );
                        } catch (Exception ex) {
                            srvProvider.getLogManager().write((Object)this, ILogManager.ERROR, ex);
                            throw ex;
                        }
                    }else{
                        inputNode = getNextDataServiceNode();
                    }
                }
			    
			    // The action alias wins over the operation alias: for action "X" and operation
			    // "Y", the node is named X and stores X and its owner. Unlike the check above,
			    // this test does not trim.
			    if( actionAlias != null && actionAlias.length() > 0){
			        inputNode.setNodeName(actionAlias);
			        inputNode.addSimpleObject("LB_Action", actionAlias );            
					inputNode.addSimpleObject("LB_Action_Owner", actionOwnerAlias);  
			    }else{
			        inputNode.setNodeName(operationAlias);
			    }
	
				IDataServiceNode outputNode = actEngine.createAction(
						getActionTrigger(), inputNode );
				
				// When the engine returns a different node, the input node is unchained here. When
				// it returns the same node, that node continues as outputNode.
				if( !inputNode.equals(outputNode) ){
					inputNode.unchain();
				}
	
				// Visual data is pulled into the model before the engine's start step and pushed
				// back into the visual after it.
				container.getDataFromVisual();
				container.onExecuteAction(getActionTrigger());
	
				IDataServiceNode outputNode2 = null;
				outputNode2 = actEngine.startAction(getActionTrigger(), outputNode);
				((DataServiceNode)outputNode).setCanUnchain( FALSE );
				if( outputNode2 != null && !outputNode2.equals(outputNode) ){
					outputNode.unchain();
				}
				container.setDataToVisual();
				container.onActionExecuted(getActionTrigger());
				LogUtils.debug(this, "Vai iniciar o stop da ação");
				actEngine.stopAction(getActionTrigger(), outputNode);
				LogUtils.debug(this, "Realizou o stop da ação");
				((DataServiceNode)outputNode).setCanUnchain( ActionAdapter.TRUE );
				LogUtils.debug(this, "Vai realizar o node unchain.");
				outputNode.unchain();
				LogUtils.debug(this, "Realizou o node unchain.");
			}catch(Exception e ){
				if( inputNode != null ){
					inputNode.unchain();
				}
				container.onActionExecuted(getActionTrigger());
				throw e;
			}
		}else{
			throw new BradescoBranchException(ERROR_ALIAS_NOT_INFORMED,
					TEXT_EMPTY, (List) null);
		}	  
	}

	
	/**
	 * Este método soma o diferencial ao total de execuções,
	 * sem deixar o total ficar negativo. 
	 * 
	 * 
	 * @param differencial - valor a somar ao total (positivo incrementa,
	 * negativo decrementa). 
	 * 
	 */
	static protected synchronized void setNumberOfExecutions( int differencial ){
		numberOfExecutions += differencial;
		if( numberOfExecutions < ZERO ){
			numberOfExecutions = ZERO;
		}
	}

	protected boolean isDialogExecution(){
		if( getActionTrigger() != null &&
			getActionTrigger() instanceof IDialogActionTrigger){
			return TRUE;
		}
		return FALSE;
	}

	/**
	 * Runs on the StartActionRunnable thread. Each caught exception marks the action failed and
	 * notifies the listener, and control then continues to the state settling below.
	 */
	protected void startAction(){
		try{
			setExceptionOccured(null);
			if(!isDialogExecution()){
				executeModelAction();
			}else{
				container.getDataFromVisual();
				StartDialogRunnable startDialogRunnable = new StartDialogRunnable();
				Thread thSDR = new Thread(startDialogRunnable, START_DIALOG_RUNNABLE);
				// invokeAndWait runs the runnable on the Swing event thread and waits for it. The
				// Thread object is only used as a Runnable and is never started.
				SwingUtilities.invokeAndWait(thSDR);
			}
		}catch(BradescoBranchException e)
		{
			// Branch exceptions go to the listener unchanged.
			setActionState(ALREADY_EXECUTED_AND_NOK);
			setExceptionOccured(e);
			if( getActionListener() != null ){
				getActionListener().actionClosed(e);
			}
		}catch(Exception e)
		{
			// Other exceptions are logged and wrapped as ERR_UNREG with the original message, or
			// with an empty message when it is null.
			setActionState(ALREADY_EXECUTED_AND_NOK);
			setExceptionOccured(e);
			if( getActionListener() != null ){
				String message = null;
				if(e.getMessage() != null){
					message = e.getMessage();
				}else{
					message = TEXT_EMPTY;
				}
				srvProvider.getLogManager().write((Object)this, ILogManager.ERROR, e);
				getActionListener().actionClosed( new BradescoBranchException("ERR_UNREG", message, (List) null, (Throwable) e));
			}
		}

		// If the state is still EXECUTING, no failure was caught, so the action is marked OK. A
		// dialog reaches this point as soon as its opening thread has started, not when the dialog
		// closes.
		if( isActionExecuting() ){
			setActionState( ALREADY_EXECUTED_AND_OK );
		}

		// The container is closed only after a successful run, and only when the trigger asked for
		// it.
		if( this.isShouldCloseContainer() == TRUE){
			if(hasExecutedOK()){
				container.close();
			}
		}

		// A successful model action notifies the listener only after its state and container are final.
		if( !isDialogExecution() && hasExecutedOK() && getActionListener() != null ){
			getActionListener().actionClosed();
		}
	}

	/**
	 * Runs on the event thread. It builds the dialog's input node named after the dialog alias,
	 * then hands openDialog to a new thread, so run returns as soon as that thread starts.
	 */
	class StartDialogRunnable implements Runnable{
		public void run(){
			try{
				container.getDataFromVisual();
				IDialogActionTrigger dlgTrigger = (IDialogActionTrigger)getActionTrigger();
				
				IDataServiceNode inputNode = getNextDataServiceNode();
				String dialogAlias = dlgTrigger.getOperationDialogAlias();
				inputNode.setNodeName(dialogAlias);
                inputNode.addSimpleObject("LB_Dialog", dialogAlias );

				// A failure in onChildDialogOpen is only logged, and the dialog still opens.
				try{
					container.onChildDialogOpen(getActionTrigger());
				}catch(Exception ex){
					ServiceProvider.getInstance().getLogManager().write((Object)this, ILogManager.ERROR, ex);
				}
				
				final IDataServiceNode node = inputNode;
				final IDialogActionTrigger trg = dlgTrigger;

				Thread th = new Thread(new Runnable(){
					public void run(){
						try{
							IDataServiceNode outputNode = 
							ServiceProvider.getInstance().getWindowEngine().
							openDialog( trg, getActionListener(), node );
							// The input node is unchained when openDialog returns a different
							// node. A null result also counts as different and skips the final
							// unchain of the output.
							if( !node.equals(outputNode) ){
								node.unchain();
							}
							container.setDataToVisual();
							if( outputNode != null ){
								outputNode.unchain();
							}
						}catch(Exception e){
							// Errors on the dialog thread are only logged, and the adapter's state
							// and listener are not touched.
							ServiceProvider.getInstance().getLogManager().write((Object)this, ILogManager.ERROR, e);
						}
					}
				}, OPEN_DIALOG);
				th.start();
			}catch(Exception ex){
				// A failure while preparing the dialog is logged, marks the action NOK and is
				// passed to the listener.
				srvProvider.getLogManager().write(this.getClass(), ILogManager.ERROR, ERROR_EXECUTE_DIALOG);
				srvProvider.getLogManager().write((Object)this, ILogManager.ERROR, ex);
				setActionState(ALREADY_EXECUTED_AND_NOK);
				setExceptionOccured(ex);
				getActionListener().actionClosed(ex);
			}
		}
	}

	class StartActionRunnable implements Runnable{
		public StartActionRunnable(){
		}

		public void run(){

			try{
				startAction();
                if( !shouldDisposeContainer ){
                    shouldDisposeContainer = TRUE;
                    disposeContainer();
                }
			}catch( Exception ex ){
				// This catch covers only exceptions that escape startAction or the disposal step.
				// It marks the action failed but does not notify the listener.
				ServiceProvider.getInstance().getLogManager().write((Object)this, ILogManager.ERROR, ex);
				setActionState(ALREADY_EXECUTED_AND_NOK);
			}
		}
	}

	protected void disposeContainer(){
			// After this, executeAction finds no trigger and takes the NOT_TRIGGER path.
			container = null;
			trigger = null;
	}

	public void dispose(){
		// The container and trigger are dropped only if the trigger asked for the container to
		// close during executeAction. The stored exception is cleared in every case.
		if( isShouldCloseContainer() == TRUE){
			disposeContainer();
		}
		exception = null;
	}
}
