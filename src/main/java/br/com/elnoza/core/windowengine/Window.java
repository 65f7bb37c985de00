/*
 * Binds an operation dialog to a window and forwards named events from the dialog to its
 * operation. The constructor builds the dialog by reflection. It first tries a constructor taking
 * (IServiceProvider, IOperation) and otherwise uses the no-argument constructor. It then wires in
 * the service provider, the operation, an F1 help action when corporate help is enabled, the
 * container accessor and the dialog listener. Each event method casts the dialog's operation to
 * IOperationEventLauncher. With syncron true, the event runs on the caller's thread and its result
 * is returned. Otherwise it runs on a new thread and null is returned. Focus events are queued and
 * run one at a time.
 */
package br.com.elnoza.core.windowengine;

import br.com.elnoza.core.actionsengine.operationsfactory.IOperationEventLauncher;
import br.com.elnoza.core.actionsengine.operationsfactory.OperationHelpAction;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.service.IErrorManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.ISourceInfo;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoOperationDialog;

import java.awt.event.KeyEvent;
import java.lang.reflect.Constructor;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Esta classe é responsável pela implementação do IOperationalWindow.
 * A Window trata da ligação de um diálogo a operação. O Diálogo deve
 * implementar a interface IBradescoOperationDialog.
 */
public class Window extends ArquitecturalWindow implements IOperationalWindow {
	/**
	 * Instancia uma janela, setando a mesma o listener e o parent ID, setando o dataServiceNode, inicializando
	 * o dialogo setando a operação, o service provider, colocando a janela como listener do dialogo,
	 * registrando a ID da janela.
	 */
	public Window(IWindowListener windowListener, IDataServiceNode inputNode, Class dlgClass, IOperation operation,
						 String name, String windowParentID) throws InstantiationException, IllegalAccessException {
		//Setando o listener
		setWindowListener(windowListener);
		//Setando o ID da janela Pai
		setWindowParentID(windowParentID);
		//Setando a alias do diálogo
		setDialogAlias(name);
		//Setando o node
		setDataServiceNode(inputNode);

		IBradescoOperationDialog dialogInstance = null;
		// Records whether the two-argument constructor built the dialog, so the service provider
		// and operation are set through setters only when the no-argument constructor was used.
		boolean bServiceProviderSet = false;
		try{
			//Primeiro ele tenta usar o construtor com o serviceprovider e a operação
			Class[] params = {IServiceProvider.class, IOperation.class};
			// Class.getConstructor throws NoSuchMethodException instead of returning null when no
			// such constructor exists. The catch below handles that case and also any exception
			// thrown while constructing, so either one falls through to the no-argument path.
			Constructor c = dlgClass.getConstructor(params);
			if(c != null) {
				//Construtor existe, podemos chamá-lo para que o mesmo instancie o dialogo
				Object[] paramsInstance = {windowListener.getServiceProvider(), operation};
				dialogInstance = (IBradescoOperationDialog)c.newInstance(paramsInstance);
				bServiceProviderSet = true;
			}
		}
		catch(Exception e){
			//Nao existe o construtor
		}
		//Se ainda não foi instanciado o dialogo ele tenta pelo construtor vazio
		if(dialogInstance == null) {
			// InstantiationException and IllegalAccessException from here propagate out of this
			// constructor. A class that does not implement IBradescoOperationDialog fails the cast
			// with ClassCastException.
			dialogInstance = (IBradescoOperationDialog)dlgClass.newInstance();
		}
		//Setando o dialogo na janela
		setInternalComponent(dialogInstance);

		if(getInternalComponent() != null) {
			//Input Node
			inputNode.addSimpleObject("LB_WindowId", "" + getInternalComponent().hashCode());
			/**
			 * Seta o operation no dialogo caso o construtor vazio esteja sendo usado
			 */
			if(!bServiceProviderSet) {
				//Seta o serviceProvider
				getInternalComponent().setServiceProvider(windowListener.getServiceProvider());
				((IBradescoOperationDialog)getInternalComponent()).setOperation(operation);
			}

			// Help is attached only when the configuration manager reports corporate help as
			// active. Registering with WHEN_IN_FOCUSED_WINDOW makes F1 fire the action wherever
			// focus sits inside the dialog's window.
			if (getInternalComponent() != null && ServiceProvider.getInstance().getConfigurationManager().isHelpCoporativoAtivo() ) {
				// Uses the overridable getHelpAction, so a subclass can supply another action.
				// Returning null skips the F1 binding.
				AbstractAction helpAction = getHelpAction(windowListener.getServiceProvider(), operation, name);
				if(helpAction != null){
					((JComponent)((IBradescoOperationDialog)getInternalComponent()).getContentPane()).registerKeyboardAction(helpAction, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
				}
			}

			//Setando a propria window como adapta do dialogo
			((IBradescoOperationDialog)getInternalComponent()).setContainerAccessor(this);
			//Adicionando a janela como listener do dialogo
			getInternalComponent().addBradescoDialogListener(this);
			//Localizando o diálogo
			locateDialog();
		}
	}


	/**
	 * Fire-and-forget: the event runs on a new thread named "ExecuteEvent " plus the event name,
	 * and null is returned at once. An EventException raised on that thread is reported to the
	 * error manager rather than reaching the caller.
	 */
	public String executeEvent(final String finalEventName) throws EventException {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					IBradescoOperationDialog dlg = (IBradescoOperationDialog)getInternalComponent();
					
					// Only BradescoDialog exposes isCloseDlg. A closed BradescoDialog has the
					// event skipped and logged, while other dialog types always run it.
					if (dlg instanceof br.com.elnoza.core.ui.beans.basedialog.BradescoDialog) {
						if (!((br.com.elnoza.core.ui.beans.basedialog.BradescoDialog)dlg).isCloseDlg()) {
							((IOperationEventLauncher)dlg.getOperation()).executeEvent(finalEventName, getDataServiceNode());
						} else
						{
							// Here this is the anonymous Runnable, not the Window, so the log
							// entry is attributed to the Runnable.
							ServiceProvider.getInstance().getLogManager().write(this,
																				ILogManager.ERROR,
																				"Não executou o evento: " + finalEventName + ", pois o diálogo já está fechado");
						}
					} else {
						((IOperationEventLauncher)dlg.getOperation()).executeEvent(finalEventName, getDataServiceNode());
					}
				}
				catch(br.com.elnoza.core.aq.exceptions.EventException e) {
					ServiceProvider.getInstance().getErrorManager().sendError(getDataServiceNode(), IErrorManager.ERROR, e, false, true);
				}
			}
		}, "ExecuteEvent " + finalEventName);

		thread.start();

		return null;
	}

	/**
	 * Same flow as the one-argument version, with sourceInfo passed through to the operation.
	 */
	public String executeEvent(final String finalEventName, final ISourceInfo sourceInfo) throws EventException {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					IBradescoOperationDialog dlg = (IBradescoOperationDialog)getInternalComponent();
					
					if (dlg instanceof br.com.elnoza.core.ui.beans.basedialog.BradescoDialog) {
						if (!((br.com.elnoza.core.ui.beans.basedialog.BradescoDialog)dlg).isCloseDlg()) {
							((IOperationEventLauncher)dlg.getOperation()).executeEvent(finalEventName, getDataServiceNode(), sourceInfo);
						} else
						{
							ServiceProvider.getInstance().getLogManager().write(this,
																				ILogManager.ERROR,
																				"Não executou o evento: " + finalEventName + ", pois o diálogo já está fechado");
						}
					} else {
						((IOperationEventLauncher)dlg.getOperation()).executeEvent(finalEventName, getDataServiceNode(), sourceInfo);
					}
				}
				catch(br.com.elnoza.core.aq.exceptions.EventException e) {
					ServiceProvider.getInstance().getErrorManager().sendError(getDataServiceNode(), IErrorManager.ERROR, e, false, true);
				}
			}
		}, "ExecuteEvent " + finalEventName);

		thread.start();

		return null;
	}
	/**
	 * Gate shared by all focus-event threads. compareAndSet lets exactly one thread run an event
	 * at a time.
	 */
	AtomicBoolean isRunning = new AtomicBoolean(false);
	/**
	 * FIFO queue of pending focus-event names. Each call adds one name at the tail, and each
	 * thread pops one from the head.
	 */
	LinkedList<String> listaEvento = new LinkedList<String>();
	public String executeFocusEvent(final String finalEventName, final ISourceInfo sourceInfo) throws EventException {
		// LinkedList is not thread-safe, so every add and pop locks on the list itself.
		synchronized (listaEvento) {
			listaEvento.add(finalEventName);
		}
		Runnable assynchronousEvent = new Runnable() {
			public void run() {
				// Polls every 20 ms until this thread wins the gate. An InterruptedException is
				// swallowed and the wait continues.
				while(!isRunning.compareAndSet(false, true)){
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
					}
				}
				
					try {
						String s = "";
						synchronized (listaEvento) {
							// The thread runs the oldest queued name, not necessarily its own. For
							// example, with A queued before B, if B's thread wins the gate first
							// it pops and runs A, and A's thread later runs B. Events therefore
							// run in arrival order.
							s = listaEvento.pop();
						}
					IBradescoOperationDialog dlg = (IBradescoOperationDialog)getInternalComponent();
					
					if (dlg instanceof br.com.elnoza.core.ui.beans.basedialog.BradescoDialog) {
						if (!((br.com.elnoza.core.ui.beans.basedialog.BradescoDialog)dlg).isCloseDlg()) {
							((IOperationEventLauncher)dlg.getOperation()).executeEvent(s, getDataServiceNode(), sourceInfo);
						} else
						{
							ServiceProvider.getInstance().getLogManager().write(this,
																				ILogManager.ERROR,
																				"Não executou o evento: " + s + ", pois o diálogo já está fechado");
						}
					} else {
						((IOperationEventLauncher)dlg.getOperation()).executeEvent(s, getDataServiceNode(), sourceInfo);
					}
				}
				catch(br.com.elnoza.core.aq.exceptions.EventException e) {
					ServiceProvider.getInstance().getErrorManager().sendError(getDataServiceNode(), IErrorManager.ERROR, e, false, true);
				}
				finally {
					// Released in finally, so an exception thrown by the event cannot leave the
					// other focus-event threads waiting forever.
					isRunning.set(false);
				}
			}
		};

		Thread thread = new Thread(assynchronousEvent, "ExecuteEvent " + finalEventName);

		thread.start();

		return null;
	}
	
	/**
	 * With syncron true, the event runs on the caller's thread, its result is returned and
	 * EventException propagates. No isCloseDlg check is made on this path. With syncron false, the
	 * call delegates to the asynchronous overload.
	 */
	public String executeEvent(String finalEventName, boolean syncron) throws EventException {
		if(syncron) {
			IBradescoOperationDialog dlg = (IBradescoOperationDialog)getInternalComponent();
			return ((IOperationEventLauncher)dlg.getOperation()).executeEvent(finalEventName, getDataServiceNode());
		}
		executeEvent(finalEventName);
		return null;
	}

	public String executeEvent(String finalEventName, ISourceInfo sourceInfo, boolean syncron) throws EventException {
		if(syncron) {
			IBradescoOperationDialog dlg = (IBradescoOperationDialog)getInternalComponent();
			return ((IOperationEventLauncher)dlg.getOperation()).executeEvent(finalEventName, getDataServiceNode(), sourceInfo);
		}
		executeEvent(finalEventName, sourceInfo);
		return null;
	}

	/**
	 * The synchronous path passes sourceInfo to the operation. The asynchronous path calls the
	 * two-argument executePanelEvent, which has no sourceInfo parameter.
	 */
	public String executePanelEvent(AbstractBradescoCustomPanel panel, String finalEventName, ISourceInfo sourceInfo, boolean syncron) throws EventException{
		if(syncron) {
			IBradescoOperationDialog dlg = (IBradescoOperationDialog)getInternalComponent();
			return ((IOperationEventLauncher)dlg.getOperation()).executePanelEvent(finalEventName, getDataServiceNode(), sourceInfo);
		}
		executePanelEvent(panel, finalEventName);
		return null;
	}	
	
	/**
	 * The synchronous path runs executePanelEvent on the caller's thread and returns its result.
	 * Otherwise the call delegates to the asynchronous overload and returns null.
	 */
	public String executePanelEvent(AbstractBradescoCustomPanel panel, String finalEventName, boolean syncron) throws EventException{
		if(syncron) {
			IBradescoOperationDialog dlg = (IBradescoOperationDialog)getInternalComponent();
			return ((IOperationEventLauncher)dlg.getOperation()).executePanelEvent(finalEventName, getDataServiceNode());
		}
		executePanelEvent(panel, finalEventName);
		return null;
	}	
	
	/**
	 * Runs the panel event on a new thread and returns null. Unlike executeEvent, it makes no
	 * closed-dialog check, and an EventException is reported to the error manager.
	 */
	public String executePanelEvent(final AbstractBradescoCustomPanel panel,final String finalEventName) throws EventException {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					IBradescoOperationDialog dlg = (IBradescoOperationDialog)getInternalComponent();
					((IOperationEventLauncher)dlg.getOperation()).executePanelEvent(finalEventName, getDataServiceNode());
				}
				catch(br.com.elnoza.core.aq.exceptions.EventException e) {
					ServiceProvider.getInstance().getErrorManager().sendError(getDataServiceNode(), IErrorManager.ERROR, e, false, true);
				}
			}
		}, "ExecuteEvent " + finalEventName);
		
		thread.start();
		
		return null;
	}

    public AbstractAction getHelpAction(IServiceProvider srvProvider, IOperation operation, String dialogAlias) {
        return new OperationHelpAction(srvProvider, operation, dialogAlias);
    }
	
}
