package br.com.elnoza.core.windowengine;

import br.com.elnoza.core.actionsengine.ExecuteActionLocker;
import br.com.elnoza.core.actionsengine.operationsfactory.IDialogActionTrigger;
import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.actions.IActionsExecutor;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.dataserviceImpl.DataServiceNode;
import br.com.elnoza.core.focusmanager.SimpleFocusManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDesktopPane;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowEvent;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;
import br.com.elnoza.core.util.ArchitecturalDefaultRunnableCallback;
import br.com.elnoza.core.util.BradescoRunnable;
import br.com.elnoza.core.util.CallbackRunnable;
import br.com.elnoza.core.util.LogUtils;
import br.com.elnoza.core.util.ThreadMonitorUtil;
import br.com.elnoza.core.util.ThreadSyncQueue;

import com.sun.awt.AWTUtilities;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.SwingPropertyChangeSupport;

/**
 * Janela de nível arquitetural que associa uma dialog ao seu DSN, aos listeners de janela
 * e ao glass pane que bloqueia a interação enquanto há processamento.
 */
public class ArquitecturalWindow implements IArquitecturalWindow, IBradescoDialogWindowListener, IActionsContainerAccessor {
	
	/**
	 * number of executions calculate
	 */
	private int numberOfExecutions = 0;
	
	/** dialog atrelada */
	private IBradescoArquitecturalDialog dialog;
	
	/** Nome da dialog atrelada */
	private String dialogAlias;
	
	/** Id da janela pai */
	private String parentWindowId;
	
	/** Node with data used in window */
	private IDataServiceNode dataServiceNode;
	
	/** Listener for GUI events (open, close, etc) */
	private IWindowListener windowListener;
	
	/** Executor of actions Associated with a context */
	private IActionsExecutor actionsExecutor;
	
	/** Listener de erros de negocio */
	private IActionListener listener;
	
	/** Painel que permite retirar os eventos do mouse */
	private ModalWindowGlassPane glassPane = null;
	
	/** Indicador de estado ocupado dessa janela */
	private boolean busy = false;
	
	/** Indica se a dialog atrelada está aberta */ 
	private boolean opened = false;

	/** Objeto com as triggers de callback realtivas a dialog atrelada */
	private IDialogActionTrigger dialogActionTrigger = null;
	
	/** Notificador de mudança de estado */
	private SwingPropertyChangeSupport changeSupport = new SwingPropertyChangeSupport(this);
	
	/** Indica se a dialog atrelada é modal */
	private boolean modal = false;
	
	/** Indica o estado de mensagem, para mostrar quando poder ser mostrado agusrde fim do processamento */
	private static boolean showMessage = false;
	
	/** tempo de espera para mostrar mensagem (Em milisegundos) */
	private static final int WAIT_TO_SHOW = 800;
	
	/** tempo de espera para esconder mensagem (Em milisegundos) */
	private static final int WAIT_TO_HIDE = 1300;
	
	/** Mensagem padra a ser exibida */
	private static final String WAITING_PROSSESS = "Aguarde o fim do processamento.";
	
	
	/**
	 * Construtor
	 * 
	 */
	public ArquitecturalWindow() {
	}
	
	/**
	 * Cria uma nova ArquitecturalWindow
	 * 
	 * @param argWindowListener ArquitecturalWindow listener
	 * @param inputNode Node with data used by ArquitecturalWindow
	 * @param argDialog dialog atrelada
	 * @param argWindowParentID ID of parent ArquitecturalWindow
	 */
	public ArquitecturalWindow(IWindowListener argWindowListener, IDataServiceNode inputNode, IBradescoArquitecturalDialog argDialog, String argWindowParentID) {
		this(argWindowListener, inputNode, argDialog, argWindowParentID, false);
	}
	
	
	/**
	 * Cria uma nova ArquitecturalWindow
	 * 
	 * @param argWindowListener	windows listener.
	 * @param inputNode			DSN with params to be used by this window
	 * @param argDialog			associated dialog
	 * @param argWindowParentID	parent window ID
	 * @param modal				true if the associated dialog is MODAL
	 */
	public ArquitecturalWindow(IWindowListener argWindowListener, IDataServiceNode inputNode, IBradescoArquitecturalDialog argDialog, String argWindowParentID, boolean modal) {
		
		// The window listener must be set before the block below, which reads its service
		// provider.
		setWindowListener(argWindowListener);
		setWindowParentID(argWindowParentID);
		this.dataServiceNode = inputNode;
		this.dialog = argDialog;
		// The dialog is dereferenced here, so a null argDialog fails in the constructor.
		this.dialogAlias = this.dialog.getDialogAlias();
		this.modal = modal;
		
		// Data from the DSN is pushed into the dialog before a bean dialog is refreshed.
		argDialog.setDataFromDataService(this.dataServiceNode);

		if (argDialog instanceof IBeanDialog) {
			((IBeanDialog)argDialog).refreshDialog();
		}

		if(getInternalComponent() != null){
			// "LB_WindowId" holds the dialog's hash code as a decimal string, the same value
			// getWindowID returns outside the simple-focus policy.
			inputNode.addSimpleObject("LB_WindowId", Integer.toString(getInternalComponent().hashCode()));
			getInternalComponent().setServiceProvider(windowListener.getServiceProvider());
			getInternalComponent().addBradescoDialogListener(this);
			// The dialog is positioned only after the listener is registered.
			locateDialog();
		}
	}
	
	
	/**
	 * Sets dialog's trigger
	 * 
	 * @param trigger dialog trigeer
	 */
	public void setDialogActionTrigger(IDialogActionTrigger trigger) {
		this.dialogActionTrigger = trigger;
	}
	
	
	/**
	 * Obtemr o dialog trigger
	 * 
	 * @return dialog trigeer
	 */
	public IDialogActionTrigger getDialogActionTrigger() {
		return this.dialogActionTrigger;
	}
	
	
	/**
	 * Sets window listener
	 * 
	 * @param wList window listener
	 */
	public void setWindowListener(IWindowListener wList) {
		this.windowListener = wList;		
	}
	
	
	/**
	 * Define id do dialog pai
	 * 
	 * @param argParentWindowId id da dialog pai
	 */
	public void setWindowParentID(String argParentWindowId) {
		this.parentWindowId = argParentWindowId;
	}

	
	/**
	 * Retorno o id dessa dialog
	 * 
	 * @return id dessa dialog
	 */
	public int getWindowID() {
		
		SimpleFocusManager simpleManager = SimpleFocusManager.getInstance();
		
		// Under the simple-focus policy the id comes from the dialog class, so every window of the
		// same class gets the same id.
		if (simpleManager.useSimpleFocus() && simpleManager.isWindowsInPolicy(dialog.getClass())) {
			
			int windowsId = simpleManager.getWindowsID(dialog.getClass());
			ServiceProvider.getInstance().getLogManager().write(
					"core.windowsManager.focusmanager", 
					ILogManager.DEBUG, 
					"ArchitecturalWindow.getWindowID encontrou uma janela na politica de simpleFocus. windowsId=" + windowsId);
			return windowsId;
		}
		
		// Outside that policy the id is the dialog hash, or -1 when there is no dialog.
		if (dialog != null) {
			return dialog.hashCode();
		} else {
			return -1;
		}

	}
	
	
	/**
	 * Retorna o id da dialog pai
	 * 
	 * @return retorna o id da dialog pai
	 */
	public String getWindowParentID() {
		return parentWindowId;
	}
	
	
	/**
	 * Retorna o nome apelido dessa dialog
	 * 
	 * @return retorna o poprio nome dessa dialog
	 */
	public String getDialogAlias() {
		return dialogAlias;
	}
	
	
	/**
	 * Define o nome apelido dessa dialog
	 * 
	 * @param alias nome apelido
	 */
	public void setDialogAlias(String alias) {
		dialogAlias = alias;
	}
	
	
	/**
	 * Obtem o nome do dialog
	 * 
	 * @return nome do dialog
	 */
	public String getDialogTitle() {
		return dialog.getDialogTitle();
	}
	
	
	/**
	 * Coleta dados do visual; sem implementação nesta classe
	 */
	public void getDataFromVisual() {
	}
	
	
	/**
	 * Seta os dados da dialog; sem implementação nesta classe
	 */
	public void setDataToVisual() {
	}
	
	
	/**
	 * Obtem o datasetnode dessa dialog
	 * 
	 * @return datasetNode dessa dialog
	 */
	public IDataServiceNode getDataServiceNode() {
		return dataServiceNode;
	}
	
	
	/**
	 * Sets data service node.
	 * 
	 * @param node DSN
	 */
	public void setDataServiceNode(IDataServiceNode node) { 
		this.dataServiceNode = node;
	}
	
	
	/**
	 * Open the associated dialog and adds window listener and set visual data
	 * 
	 * @param lst action listener
	 */
	public IDataServiceNode open(IActionListener lst) {
		
		this.listener = lst;
		
		dialog.openDialog();
		
		//sertar os valor do DSN para os compoentes da tela
		dialog.setDataFromDataService(dataServiceNode);
		
		if (dialog instanceof JInternalFrame) {
			BradescoDesktopPane parent = 
				ServiceProvider.getInstance().getArchitecturalDesktop().getInternalDesktop();
			parent.getDesktopManager().activateFrame((JInternalFrame) this.dialog);
		}

		// The initialized trigger and the START event panel run through ThreadSyncQueue with the
		// default callback, not inline in open.
		ThreadSyncQueue.getInstance().putThreadInQueue(
			new CallbackRunnable (new BradescoRunnable() {
				
				private Integer id;
				
				// The id is computed once from the runnable's own hash code. Later calls return
				// the same value.
				public int getID() {
					synchronized(this) {
						if (id == null) {
							id = Integer.valueOf(this.hashCode());
						}
					}
					
					return id.intValue();
				}
				
				public void run() throws Throwable {
					
					if (dialogActionTrigger != null) {
						dialogActionTrigger.onDialogInitialized(dataServiceNode);
					}
	
					if(dialog instanceof BradescoDialog){
						((BradescoDialog)dialog).executeEventPanel(BradescoDialog.EventPanelType.START);
					}
				}
			}, ArchitecturalDefaultRunnableCallback.getInstance()));
		
		
		// The action locker is released before the calling thread is put in the wait state.
		ExecuteActionLocker.unlock();
		// The wait key is the class name plus "_" plus the dialog hash. windowClosed passes the
		// same key to notifyThread, so the two must stay in sync.
		ThreadMonitorUtil.putInWaitState(ArquitecturalWindow.class.getName()+"_"+dialog.hashCode());

		return dataServiceNode;
	}
	
	
	/**
	 * Activates a dialog 
	 */
	public void activate() {

		if (dialog != null) {
			try {
				dialog.activateDialog();
				
				if (dialog instanceof JInternalFrame) {
					BradescoDesktopPane parent = 
						ServiceProvider.getInstance().getArchitecturalDesktop().getInternalDesktop();
					parent.getDesktopManager().activateFrame((JInternalFrame) this.dialog);
				}

			} catch (Exception ex) {

				// Activation errors are logged at level 1 and never thrown to the caller.
				ILogManager logManager = ServiceProvider.getInstance().getLogManager();

				logManager.write(
					this,
					ILogManager.ERROR,
					"Erro na ativação da janela",
					ex);

			}
		}
	}
	
	
	/**
	 * Close the associated dialog and remove frasme of window listener
	 */
	public void close() {
		
		// An EventException from the before-close trigger is ignored, so the close always
		// continues.
		if (dialogActionTrigger != null) { 
			try {
				dialogActionTrigger.onBeforeDialogClosed(dataServiceNode);
			} catch (EventException e) {
				//não faz nada
			}
		}
		
		if (glassPane != null) {
			glassPane.dispose();
			glassPane = null;
		}
		
		if (dialog != null) {
			// The listener is removed before closeDialog, so close events that closeDialog may
			// raise do not call windowClosed on this window again.
			dialog.removeBradescoDialogListener(this);
			dialog.closeDialog();
		}
	}
	

	/**
	 * Windows has closed
	 */
	private synchronized void windowClosed() {
		
		LogUtils.info(this, "Fechando janela: " + ArquitecturalWindow.class.getName() +"_"+dialog.hashCode());
		
		// Steps run in this order: window listener, action listener, visual data, release of the
		// thread waiting in open, then close.
		if (this.windowListener != null) {
			this.windowListener.windowClosed(this);
		}
		
		if (this.listener != null) {
			this.listener.actionClosed();
		}
		
		getDataFromVisual();
		
		ThreadMonitorUtil.notifyThread(ArquitecturalWindow.class.getName()+"_"+dialog.hashCode());
		
		close();
	}



	/* ============================================================= *\
	 *          Implementation of IBradescoDialogWindowListener
	\* ============================================================== */

	public void dialogBradescoOpened(IBradescoDialogWindowEvent e) {
		windowListener.windowOpened(this);
	}


	public void dialogBradescoClosing(IBradescoDialogWindowEvent e) {
		windowClosed();
	}


	public void dialogBradescoClosed(IBradescoDialogWindowEvent e) {

		// The DSN must be a DataServiceNode. Unchaining is blocked while the window closes and
		// enabled again afterwards.
		DataServiceNode dsn = (DataServiceNode)dataServiceNode;
		dsn.setCanUnchain(false);

		windowClosed();

		dsn.setCanUnchain(true);
	}


	public void dialogBradescoIconified(IBradescoDialogWindowEvent e) {
	}


	public void dialogBradescoDeiconified(IBradescoDialogWindowEvent e) {
	}


	public void dialogBradescoActivated(IBradescoDialogWindowEvent e) {
		windowListener.windowActivated(this);
	}


	public void dialogBradescoDeactivated(IBradescoDialogWindowEvent e) {
	}




	/* ============================================================= *\
	 *          Implementation of IActionsContainerAccessor
	\* ============================================================== */

	/**
	 * @see IActionsContainerAccessor#launchAction(IActionTrigger)
	 */
	public void launchAction(IActionTrigger actionTrigger)
		throws	ActionResumableException,
				ActionNotResumableException,
				ActionIllegalArgumentNotResumableException,
				DriverNotResumableException,
				ActionIllegalStateNotResumableException
	{
		actionsExecutor.launchAction(actionTrigger);
	}


	/**
	 * @see IActionsContainerAccessor#getID()
	 */
	public String getID() {
		return dialogAlias;
	}


	/**
	 * @see IActionsContainerAccessor#setActionsExecutor(IActionsExecutor)
	 */
	public void setActionsExecutor(IActionsExecutor executor) {
		this.actionsExecutor = executor;
	}


	/**
	 * @see IActionsContainerAccessor#getActionsExecutor()
	 */
	public IActionsExecutor getActionsExecutor() {
		return this.actionsExecutor;
	}


	/**
	 * @see	IActionsContainerAccessor#onExecuteAction(IActionTrigger)
	 */
	public void onExecuteAction(IActionTrigger actionTrigger) {
		//not implemented
	}


	/**
	 * @see	IActionsContainerAccessor#onActionExecuted(IActionTrigger)
	 */
	public void onActionExecuted(IActionTrigger actionTrigger) {
		//not implemented
	}


	/**
	 * @see	IActionsContainerAccessor#onChildDialogOpen(IActionTrigger)
	 */
	public void onChildDialogOpen(IActionTrigger dialogTrigger) {
		//not implemented
	}
	

	/**
	 * @param value indica se o glass pane deve ser usado
	 */
	public void useGlassPane(boolean value) {

		IBradescoArquitecturalDialog finalDialog = dialog;
		
		
		if (value) {
			
			synchronized (this) {
				if (this.glassPane == null) {
					// The dialog must be a BradescoDialog. The pane is created once, under the
					// lock, and reused by later calls.
					this.glassPane = new ModalWindowGlassPane((BradescoDialog)this.dialog);
					this.glassPane.setMinimumSize(new Dimension(1024, 768));
				}
			}
			
			// Each useGlassPane(true) must be paired with one useGlassPane(false), or the pane
			// stays visible.
			incrementNumberOfExecutions();
			// Only the first call (counter going from 0 to 1) shows the glass pane, disables the
			// dialog and fires "enabled" true to false. Nested calls only add to the counter.
			if (numberOfExecutions == 1) {
				finalDialog.getGlassPane().setFocusable(true);
				finalDialog.getGlassPane().setVisible(true);
				((BradescoDialog)finalDialog).setEnabled(false);
				firePropertyChange("enabled", true, false);
			}
			
		} else {
			// With no pane held, a ModalWindowGlassPane already set on the dialog is adopted and
			// released normally. Otherwise there is nothing to hide, so the counter is reset to 0
			// and only the message is cleared.
			if (this.glassPane == null) {
				
				boolean bradescoGlass = 
					finalDialog.getGlassPane() != null 
						&& finalDialog.getGlassPane() instanceof ModalWindowGlassPane;
					
				if (bradescoGlass) {
					this.glassPane = (ModalWindowGlassPane) finalDialog.getGlassPane();
					desabilitarGlassPane(finalDialog);
				} else {
					numberOfExecutions = 0;
					ServiceProvider
							.getInstance()
							.getLogManager()
							.write("NÃO EXISTE REFERENCIA AO GLASSPANE", ILogManager.FATAL, this);
					hideMessage();
				}
				
				
			} else {
				desabilitarGlassPane(finalDialog);
			}
			
			
		}
	}


	/**
	 * Obtem referencia ao logmanager
	 * 
	 * @return equivalente a ServiceProvider.getInstance().getLogManager()
	 */
	private ILogManager log() {
		return ServiceProvider.getInstance().getLogManager();
	}
	
	
	/**
	 * Método que executa a handshaking gráfica para esconder o glass pane
	 * 
	 * @param finalDialog dialog final
	 */
	private void desabilitarGlassPane(IBradescoArquitecturalDialog finalDialog) {
		
		decrementNumberOfExecutions();
		
		// The pane is hidden only when the counter drops to zero or below. With three nested true
		// calls, the third false call is the one that hides it.
		if (numberOfExecutions > 0) {
			return;
		}
		
		hideMessage();
		
		finalDialog.getGlassPane().setFocusable(false);
		finalDialog.getGlassPane().setVisible(false);
		((BradescoDialog)finalDialog).setEnabled(true);
		firePropertyChange("enabled", false, true);

		// The focus repair runs later on the event thread, after the pane hiding has been
		// processed. It acts only if the glass pane still owns the focus.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {

				Component focusOwner = ((BradescoDialog) getInternalComponent()).getFocusOwner();

				if (focusOwner instanceof ModalWindowGlassPane) {
					log().write(getClass(), ILogManager.DEBUG, "Foi realizado procedimento de reorganização de foco.");
					
					// janela quase transparente que recebe um clique simulado para devolver o foco
					final JButton comp = new JButton();
					
					final JFrame jDialog = new JFrame();
					// A frame at 1% opacity gets a simulated click on its button so that focus
					// moves away from the glass pane.
					AWTUtilities.setWindowOpacity(jDialog, 0.01f);
	
					// If the click never arrives, the frame is disposed after 1000 ms. When the
					// click does land, the button listener disposes it and cancels this timer.
					final Timer t = new Timer();
	
					t.schedule(new TimerTask() {
						public void run() {
							jDialog.setVisible(false);
							jDialog.dispose();
							log().write(getClass(), ILogManager.DEBUG,
									"Fecha o reorganizador de foco tt.");
							cancel();
							t.purge();
							t.cancel();
						}
					}, 1000);
	
					comp.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							jDialog.setVisible(false);
							jDialog.dispose();
							t.purge();
							t.cancel();
							log().write(getClass(), ILogManager.DEBUG,
									"Fecha o reorganizador de foco.");
	
						}
	
					});
					
					log().write(getClass(), ILogManager.DEBUG, "Abre o reorganizador de foco.");
					jDialog.setVisible(true);
					jDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
					jDialog.add(comp);
					jDialog.setSize(5, 55);
	
					try {
						Robot robot = new Robot();
						
						// The pointer position is saved so the user's mouse returns to where it
						// was after the simulated click.
						Point old = MouseInfo.getPointerInfo().getLocation();
						
						Point locationOnScreen = comp.getLocationOnScreen();
						
						
						robot.mouseMove(locationOnScreen.x, locationOnScreen.y);
						robot.mousePress(InputEvent.BUTTON1_MASK);
						robot.mouseRelease(InputEvent.BUTTON1_MASK);
						robot.mouseMove(old.x, old.y);
					} catch (AWTException e1) {
						log().write(getClass(), ILogManager.ERROR, "Erro no robot.", e1);
					}
				}
			}

		});
	}
	
	
	
	/**
	 * user message to glass is send.
	 */
	private static boolean hideMessage = true;
	
	/**
	 * esconde a mensagen que estava sendo mostrada no canto da tela
	 */
	private void hideMessage() {
		
		hideMessage = true;
		
		// showMessage and hideMessage are static, so this state is shared by every window.
		if(showMessage){
		
			try {
				// This sleeps for 1300 ms on the calling thread before the status line is cleared.
				Thread.sleep(WAIT_TO_HIDE);
			} catch (InterruptedException e) {
				// Realmente no fez nada.
			}


		}
		
		showMessage = false;
		// The status line is cleared only while it still shows the waiting text, so any other
		// message is kept.
		if (ServiceProvider.getInstance().getArchitecturalDesktop().getMessage().equals(WAITING_PROSSESS)) {
			((BradescoDialog) dialog).showMessageOnStatusLine("");
		}
	}

	
	/**
	 * Indica o estado de busy de uma operação operação
	 * @param value busy
	 */
	public void setBusy(boolean value) {
		busy = value;
	}
	
	
	/**
	 * Obter o valor do atributo busy
	 * @return Esse valor
	 */
	public boolean isBusy() {
		return busy;
	}
	
	
	/**
	 * Obter um valor indicando se a dialog em questão encontra-se aberta
	 * 
	 * @return opened Esse valor
	 */
	public boolean isOpened() {
		return opened;
	}
	
	
	/**
	 * Indicak se a dialog é modal.
	 * 
	 * @return true se dialog for MODAL, false oc.
	 */
	public boolean isModal() {
		return this.modal;
	}	
	
	
	/**
	 * Define o estado dessa dialog para a opção ABERTA
	 * @param argOpened aberta
	 */
	public void setOpened(boolean argOpened) {
		opened = argOpened;
	}

	
	/**
	 * Obtem a operação atrelada
	 * 
	 * @return operação atrelada a essa operação
	 */
	public String getOperationParentId() {
		return getID();
	}
	
	
	/**
	 * Define se o glass pane da dialog em questão deve ser usado. Isso ocorre na implementação do focus manager
	 * @param glasspane usar glass pane quando segundo plano?
	 */
	public void setGlassPaneFromFocusManager(boolean glasspane) {
		useGlassPane(glasspane);
	}

	/**
	 * Retorna a dialog atrela a essa windows
	 * @return dialog referente
	 */
	public IBradescoArquitecturalDialog getInternalComponent() { 
		return this.dialog; 
	}
	
	
	/**
	 * Sets windows internal component
	 * @param dlg internal component
	 */
	public void setInternalComponent(IBradescoArquitecturalDialog dlg) { 
		this.dialog = dlg; 
	}
	
	
	
	/**
	 * Posiciona a tela na posição indicada em sua configuração
	 */
	protected void locateDialog() {
		
		if (this.dialog!=null) {
			
			// Location type 0 centres the dialog. For example, a 1920x1080 screen and an 800x600
			// dialog give (560, 240).
			if (this.dialog.getLocationType() == 0) {
				
				Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
				Dimension dlgD = dialog.getDialogDimSize();
				
				// An internal frame is centred in the desktop pane instead of the screen. If there
				// is no pane, the frame is not moved.
				if (dialog instanceof JInternalFrame) {
					
					BradescoDesktopPane parent = 
						ServiceProvider.getInstance().getArchitecturalDesktop().getInternalDesktop();
					
					if (parent !=null) {
						d = parent.getSize();
						dialog.setLocation((int)((d.getWidth()-dlgD.getWidth())/2),  (int)((d.getHeight()-dlgD.getHeight())/2));
					}
				
				} else {
					
					dialog.setLocation((int)((d.getWidth()-dlgD.getWidth())/2),  (int)((d.getHeight()-dlgD.getHeight())/2));
					
				}
			} else if (this.dialog.getLocationType() == 2) {
				// Location type 2 places the dialog at (1, -3). Any other type leaves the position
				// unchanged.
				this.dialog.setLocation(1, -3);
			}
		}
	}

	

	/* **********************************************************
	 * Suporte a Fireing de property changes
	 * **********************************************************/
	
	/**	
	 * Acrescenta listener de properties changes.
	 * 
	 * @param propListener prop listener
	 */
	public void addPropertyChangeListener ( PropertyChangeListener propListener ) {
		 this.changeSupport.addPropertyChangeListener ( propListener );
	}	
	
	
	/**
	 * Remove o property change listerner
	 * 
	 * @param propListener property change listener
	 */
	public synchronized void removePropertyChangeListener ( PropertyChangeListener propListener ) {
		if ( this.changeSupport != null ) {
			this.changeSupport.removePropertyChangeListener ( propListener );
		}
	}
	

	/**
	 * Notifica os observadores sobre a mudança da propriedade vinculada
	 * 
	 * @param propertyName propertyName
	 * @param oldValue valor anterior
	 * @param newValue novo valor
	 */
	protected void firePropertyChange( String propertyName, Object oldValue, Object newValue) {
		
		// The values are compared by reference. The Booleans passed in this class are autoboxed to
		// the shared TRUE and FALSE instances, so a true to false change always fires.
		if ( this.changeSupport != null && oldValue !=  newValue ) {			
			
			this.changeSupport.firePropertyChange(propertyName,oldValue,newValue);
		
		}
	}

	
	
	/**
	 * indica se uma tela está disabilitada ou não
	 * @return disabilidate
	 */
	public boolean isEnabled() {
		if (getInternalComponent() != null) {
			return getInternalComponent().isEnabled();
		}
		return false;
	}
	
	
	
	
	/**
	 * The counter is changed only under the object lock, which is shared with useGlassPane's pane
	 * creation.
	 */
	protected synchronized void incrementNumberOfExecutions() {
		numberOfExecutions++;
	}
	
	
	
	
	protected synchronized void decrementNumberOfExecutions() {
		numberOfExecutions--;
	}
	
	
	protected synchronized int getNumberOfExecutions() {
		return numberOfExecutions;
	}


	/**
	 * Retorna a dialog atrelada
	 * 
	 * @return A dialog atrelada
	 */
	public IBradescoArquitecturalDialog getDialog() {
		return dialog;
	}
	

    /**
	  * Request the focos to the dialog.
	  */
	public void requestFocus() {
		this.dialog.requestFocus();
	}	

	
	
	/**
	 * @return glass pane associated with this dialog
	 */
	public ModalWindowGlassPane getGlassPane(){
		return glassPane;
	}
	

	
	/**
	 * Usa o hash code da dialog atrelada, quando existir
	 */
	@Override
	public int hashCode() {
		
		// The hash code follows the dialog, matching the fallback in getWindowID and the wait key
		// used in open.
		if (dialog != null) {
			return dialog.hashCode();
		} else {
			return super.hashCode();
		}		
	}
	
}
