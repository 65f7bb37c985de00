/*
 * Tracks the desktop's internal windows and opens dialogs into them, while keeping an external
 * focus manager informed over local sockets. Dialogs are built either by loading a class derived
 * from an operation's base class and alias, or from a ready dialog object. The resulting window is
 * added to the initial frame's internal desktop. Windows report back through windowOpened and
 * windowClosed, which keep openedWindows in opening order, notify the focus manager and fire
 * "WinEngineChild" with the new count; that list drives the window menu, activation after a close,
 * and the bulk close and query methods. A listener thread started by the constructor accepts
 * line-based commands from the focus manager to activate a window or switch its glass pane.
 */
package br.com.elnoza.core.windowengine;

import br.com.elnoza.core.actionsengine.operationsfactory.IDialogActionTrigger;
import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.actions.IActionsExecutor;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.service.IFocusManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IMultiChannelService;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.focusmanager.IFocusManagerClient;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDesktopPane;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.dialogs.AuthorizationDialog;
import br.com.elnoza.core.ui.dialogs.MessageDialog;
import br.com.elnoza.core.ui.dialogs.PEAUDialog;
import br.com.elnoza.core.util.LogUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

public class WindowEngine implements ActionListener, IArchitecturalWindowEngine, IWindowListener, IFocusManagerClient,
		IMultiChannelService {

	/**
	 * Log category for the open, close and bulk-close debug messages; the focus messages use a
	 * separate category.
	 */
	private static final String logname = "com.test";
	/**
	 * Shared monitor for the list changes in windowOpened and windowClosed and for the search in
	 * getWindow(int).
	 */
	private static final Integer lock = new Integer(0);
	/**
	 * Only stored and returned by its accessor pair; nothing else here reads it.
	 */
	private boolean disposeShortCurt = false;

	public final static String ID = "WindowsEngine";

	/**
	 * Port the SocketListener binds to, and the one registered with the focus manager through
	 * getFocusManagerClientPort.
	 */
	private int port = 10979;
	private final static int DEFAUL_PORT = 10979;

	/** Provedor de serviço */
	private IServiceProvider srvProvider;

	/** Executor de Ações */
	private IActionsExecutor actionsExecutor;

	/** Cache de objetos da classe de diálogo */
	private Map<String, Class> htDialogCache;

	// Frame Inicial.
	private IArquitecturalDesktop initWindowFrame = null;

	/** Lista de Diálogos Abertos */
	private List<IArquitecturalWindow> openedWindows;

	/** Controlador do menu */
	WindowMenuItemController controller = null;

	/**
	 * Fires "WinEngineChild" with the open-window count as a string.
	 */
	private PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	/** Janela Arquitetural */
	private IArquitecturalWindow arquitecturalWindow = null;

	/** Janela pai */
	private IArquitecturalWindow parentWindow = null;
	
	/** 
	 * Cria uma nova instância da classe WindowEngine 
	 */
	public WindowEngine(IServiceProvider argSrvProvider, IArquitecturalDesktop initialWindow,
			IActionsExecutor argActionsExecutor, Map argHtOperationProjects) {
		actionsExecutor = argActionsExecutor;
		srvProvider = argSrvProvider;
		initWindowFrame = initialWindow;
		// Synchronized wrappers guard single calls; both the Swing thread and the socket listener
		// thread reach these collections.
		htDialogCache = (Map<String, Class>) Collections.synchronizedMap(new HashMap());
		openedWindows = (List<IArquitecturalWindow>) Collections.synchronizedList(new ArrayList());
		// Starts the focus-manager listener thread during construction, so srvProvider must
		// already be assigned, which is why the assignments come first.
		createSocketListener();
	}

	/**
	 * Cria uma nova janela de operação.
	 */
	public Window createOperationWindow(IDataServiceNode inputNode, IOperation operation, String dialogAlias) {
		Window window = null;
		// A null base class or a null operation name makes the method return null without logging
		// anything.
		String className = operation.getOperationProjectBaseClass();
		if ((className != null) && (operation.getProjectOperationBean().getOperationName() != null)) {
			StringBuffer tmp = new StringBuffer();

			tmp.append(className).append(".").append("layout");

			// Example: base "a.b" and alias "x" give "a.b.layout.x.x"; the alias serves as both
			// the last package name and the class name.
			tmp.append(".").append(dialogAlias).append(".").append(dialogAlias);

			String dlgClassName = tmp.toString();
			// Only classes that loaded are cached, so a missing class is looked up, and logged,
			// again on each call.
			Class dlgClass = htDialogCache.get(dlgClassName);
			if (dlgClass == null) {
				try {
					dlgClass = Class.forName(dlgClassName);
					htDialogCache.put(dlgClassName, dlgClass);
				} catch (ClassNotFoundException e) {
					srvProvider
							.getLogManager()
							.write(this,
									ILogManager.ERROR,
									new StringBuilder("Diálogo ").append(dialogAlias).append(" on ")
											.append(operation.getProjectOperationBean().getProjectName())
											.append(" não encontrado").toString(), e);
				}
			}

			String parentWindowID = getParentWindowId(inputNode);

			if (dlgClass != null) {
				try {
					// Any exception from the constructor is logged and null is returned, which
					// openDialog turns into an exception for its caller.
					window = new Window(this, inputNode, dlgClass, operation, dialogAlias, parentWindowID);
					// Only JInternalFrame components are put on the internal desktop, at layer 0;
					// other component kinds are not added here.
					if ((window != null) && (window.getInternalComponent() instanceof JInternalFrame)) {
						initWindowFrame.getInternalDesktop().add((JInternalFrame) window.getInternalComponent(),
								new Integer(0));
					}
				} catch (Exception windowExc) {
					srvProvider
							.getLogManager()
							.write(this,
									ILogManager.ERROR,
									new StringBuilder("Diálogo ").append(dialogAlias).append(" on ")
											.append(operation.getProjectOperationBean().getProjectName())
											.append(" não instanciado").toString(), windowExc);
				}
			}
		}
		return window;
	}

	/**
	 * Reads from the parent of inputNode, not from inputNode itself. LB_WindowId wins over
	 * windowParentId. A null node, no parent, neither entry present, or any exception during
	 * lookup all yield null.
	 */
	private String getParentWindowId(IDataServiceNode inputNode) {
		// se existe uma váriavel LB_WindowId no IDataNode então é porque estamos tentando abrir uma outra janela de dentro
		// de uma já existente, nesse caso temos que passar o id para a nova Window
		if ((inputNode != null) && (inputNode.getParentNode() != null)) {
			try {
				ISimpleObject parent = inputNode.getParentNode().getSimpleObject("LB_WindowId");
				if (parent != null) {
					return parent.getValue();
				} else {
					parent = inputNode.getParentNode().getSimpleObject("windowParentId");
					if (parent == null)
						return null;
					else
						return parent.getValue();
				}
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Empty; the desktop is taken from initWindowFrame wherever windows are added or removed.
	 */
	public void setInternalDesktop(BradescoDesktopPane desktop) {

	}

	public ArquitecturalWindow createArquitecturalWindow(IDataServiceNode inputNode,
			IBradescoArquitecturalDialog dialog) throws BradescoBranchException {
		// Defaults to a non-modal window.
		return createArquitecturalWindow(inputNode, dialog, false);
	}

	/**
	 * Cria uma nova janela arquitetural.
	 */
	public ArquitecturalWindow createArquitecturalWindow(IDataServiceNode inputNode,
			IBradescoArquitecturalDialog dialog, boolean modal) throws BradescoBranchException {

		ArquitecturalWindow window = null;
		String parentWindowID = getParentWindowId(inputNode);

		// A null dialog or a failed construction returns null. The failure is logged with its
		// exception.
		if (dialog != null) {
			try {
				window = new ArquitecturalWindow(this, inputNode, dialog, parentWindowID, modal);

				if ((window != null) && (window.getInternalComponent() instanceof JInternalFrame)) {
					initWindowFrame.getInternalDesktop().add((JInternalFrame) window.getInternalComponent(),
							new Integer(0));
				}

			} catch (Exception windowExc) {
				srvProvider.getLogManager().write(this, ILogManager.ERROR,
						new StringBuilder("Dialog ").append(dialog.getDialogTitle()).append(" not instanciated")
								.toString(), windowExc);
			}
		}

		return window;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		listeners.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		listeners.removePropertyChangeListener(l);
	}

	private void firePropertyChange(String prop, Object old, Object newValue) {
		listeners.firePropertyChange(prop, old, newValue);
	}

	private void fireChildChanged() {
		// The new value is the count after the change, e.g. "3" once a third window opens; the old
		// value is null, so PropertyChangeSupport fires even when the count string repeats.
		firePropertyChange("WinEngineChild", null, Integer.toString(openedWindows.size()));
	}

	/**
	 * Popula a opção de janelas
	 * 
	 * @param windowOption
	 */
	public synchronized void populateWindowOption(JMenu windowOption) {

		// Old items are unhooked before removal, so this engine is not left as a listener on
		// discarded items.
		Component[] comps = windowOption.getComponents();
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof WindowMenuItem) {
				((WindowMenuItem) comps[i]).removeActionListener(this);
			}
		}
		windowOption.removeAll();

		WindowMenuItem tmp;
		int totalMenus = openedWindows.size();
		IArquitecturalWindow win;

		// The controller is created on first use and kept, so its start offset carries over from
		// one call to the next.
		if (controller == null) {
			controller = new WindowMenuItemController(getServiceProvider());
		}
		controller.setTotal(totalMenus);
		controller.setCurrentWidth(0);

		controller.setBalanceSize(false);

		// When verifyMenusWidth returns false, every window gets an item at its natural width.
		boolean control = controller.verifyMenusWidth(openedWindows);

		if (control) {
			// no máximo 6 menus visíveis a partir do início atual
			controller.setBalanceSize(true);
			// Example with 10 windows: start 3 gives end 9 and start stays 3; start 7 gives end
			// 10, and the start - end test then moves start back to 4, so six items show.
			controller.setEnd(6 + controller.getStart());
			if (controller.getEnd() > totalMenus) {
				controller.setEnd(totalMenus);
			}
			// With six or fewer windows, end is capped at the total and start resets to 0, so all
			// of them show.
			if (totalMenus <= 6) {
				controller.setStart(0);
			} else {
				if ((controller.getStart() - controller.getEnd()) < 6) {
					controller.setStart(controller.getEnd() - 6);
				}
			}
		} else {
			controller.setStart(0);
			controller.setEnd(totalMenus);
		}

		for (int i = controller.getStart(); i < controller.getEnd(); i++) {
			win = openedWindows.get(i);
			tmp = new WindowMenuItem(win);
			tmp.addActionListener(this);

			if (controller.isBalanceSize()) {
				if (totalMenus <= 6) {
					// Example: 4 windows share 792 pixels as 198 each and 6 windows get 132 each;
					// with more than six, every item is a fixed 125. The total is never 0 here
					// because the loop runs only over existing windows.
					tmp.setPreferredSize(new Dimension(792 / totalMenus, tmp
							.getPreferredSize().height));
				} else {
					tmp.setPreferredSize(new Dimension(125, tmp.getPreferredSize().height));
				}

				// Titles longer than 12 characters are cut: "Account statement" becomes "Account
				// stat...".
				if (tmp.getText().length() > 12) {
					tmp.setText(new StringBuilder(tmp.getText().substring(0, 12)).append("...")
							.toString());
				}
			} else {
				// Fixes the current preferred size explicitly instead of leaving it computed.
				tmp.setPreferredSize(new Dimension(tmp.getPreferredSize().width, tmp.getPreferredSize().height));
			}

			windowOption.add(tmp);
		}

		// Paging items appear only when balancing applies and more than six windows are open.
		if (control && (totalMenus > 6)) {
			windowOption.add(controller.getMenuItemPrevious());
			windowOption.add(controller.getMenuItemNext());
		}

		// The menu is disabled when no windows are open.
		windowOption.setEnabled(totalMenus > 0);
	}

	/** Notifica que uma janela foi aberta. */
	public synchronized void windowOpened(IArquitecturalWindow window) {
		// The method's synchronized uses the engine's own monitor; the list change additionally
		// takes lock, the monitor shared with windowClosed and getWindow.
		synchronized (lock) {
			openedWindows.add(window);
		}

		getServiceProvider().getLogManager().write(logname, ILogManager.DEBUG,
				"WindowEngine.windowOpened, Id=" + window.getWindowID() + ", windows=" + window.hashCode() + " INIT");
		getServiceProvider()
				.getLogManager()
				.write(logname, ILogManager.DEBUG, "WindowEngine.windowOpened-->notifyCreateWindowEvent, Id=" + window.getWindowID());
		// The focus manager first learns of the window and its parent id, then that the window has
		// focus.
		srvProvider.getFocusManager().notifyCreateWindowEvent(getFocusManagerClientId(), "" + window.getWindowID(),
				window.getWindowParentID());

		getServiceProvider().getLogManager().write(logname, ILogManager.DEBUG,
				"WindowEngine.windowOpened-->notifyFocusGainedWindowEvent, Id=" + window.getWindowID());
		srvProvider.getFocusManager().notifyFocusGainedWindowEvent(getFocusManagerClientId(),
				"" + window.getWindowID());

		// The window is marked opened only after the notifications; windowActivated ignores
		// windows not yet marked, so activations during construction are not forwarded.
		window.setOpened(true);
		fireChildChanged();
	}

	public String getFocusManagerClientId() {
		return ID;
	}

	public int getFocusManagerClientPort() {
		return port;
	}

	public void createSocketListener() {
		// Constructing the listener binds the port and starts its thread; the focus manager is
		// told of this client only if the bind succeeded.
		SocketListener socketListener = new SocketListener(getFocusManagerClientPort());
		// Register WindowEngine to receive focus changes in the application level

		if (socketListener.server != null) {
			srvProvider.getFocusManager().addListener(getFocusManagerClientId(), getFocusManagerClientPort());
		}
	}

	/**
	 * Notifica a ativação de uma janela. Passar o foco para a janela ativada.
	 */
	public void windowActivated(IArquitecturalWindow window) {
		if (window.isOpened()) {
			getServiceProvider().getLogManager().write(
					"core.windowsManager.focusmanager",
					ILogManager.DEBUG,
					"WindowEngine.windowActivated-->notifyFocusGainedWindowEvent, Id=" + window.getWindowID()
							+ ", listenerID= " + getFocusManagerClientId() + ", windows=" + window.hashCode()
							+ " INIT");
			srvProvider.getFocusManager().notifyFocusGainedWindowEvent(getFocusManagerClientId(),
					"" + window.getWindowID());
		}
	}

	/** Encaminha para todos os listeners a ativação de uma janela. */
	public void windowActivatedForced(IArquitecturalWindow window) {
		getServiceProvider().getLogManager().write(
				"core.windowsManager.focusmanager",
				ILogManager.DEBUG,
				"WindowEngine.windowActivatedForced-->notifyFocusGainedWindowEvent, Id=" + window.getWindowID()
						+ ", windows=" + window.hashCode() + " INIT");
		// Unlike windowActivated, this sends the forced focus event and does not check isOpened.
		srvProvider.getFocusManager().notifyFocusGainedForcedWindowEvent(getFocusManagerClientId(),
				"" + window.getWindowID());
	}

	/**
	 * Deactivation is not reported to the focus manager.
	 */
	public void windowDeactivated(IArquitecturalWindow window) {
	}

	/** Notifica que a arquiteturalwindow foi fechada. */
	public synchronized void windowClosed(IArquitecturalWindow window) {
		int id = window.getWindowID();

		getServiceProvider().getLogManager().write(logname, ILogManager.DEBUG, "WindowEngine.windowClosed-->notifyDestroyWindowEvent, Id=" + id);
		// The destroy notice goes out before the list is searched, even when the id is not in the
		// list.
		srvProvider.getFocusManager().notifyDestroyWindowEvent(getFocusManagerClientId(), "" + id);

		int removed = -1;

		// verificando a última janela aberta antes dessa ser removida
		int lastWindow = -1;

		// nao está sincronizado pois dentro da listar existe a sincronização, quando o removido o item
		for (int i = 0; i < openedWindows.size(); i++) {
			IArquitecturalWindow win = openedWindows.get(i);
			if (win.getWindowID() != id) {
				// lastWindow ends as the id of the entry just before the closed one, or -1 when
				// the closed window is first. Example: list ids [3,5,8], closing 5 leaves
				// lastWindow 3.
				lastWindow = win.getWindowID();
				continue;
			}

			if (openedWindows.get(i).getWindowParentID() != null) {
				try {
					// The parent id must parse as an int; a non-numeric value is logged and
					// parentWindow keeps its old value. A parent that is not open makes
					// parentWindow null.
					this.parentWindow = this.getWindow(Integer.parseInt(openedWindows.get(i).getWindowParentID()));
				} catch (NumberFormatException nfe) {
					LogUtils.error(this, "Erro", nfe);
				}
			}
			synchronized (lock) {
				// Removal is by position, so the entry that followed now sits at index i, which
				// the branches below use.
				openedWindows.remove(i);
			}

			getServiceProvider().getLogManager().write(logname, ILogManager.DEBUG,
					"WindowEngine.windowClosed-->Removido, Id=" + id);

			removed = i;

			// Uses the list entry win, so the component removed from the desktop is the one this
			// engine registered.
			if (win.getInternalComponent() instanceof JInternalFrame) {
				initWindowFrame.getInternalDesktop().remove((JInternalFrame) win.getInternalComponent());
			}

			// Modality is taken from the argument, not from the list entry.
			if (!window.isModal()) {
				/*
				 * ativa o último menu no WindowMenuItemLabel
				 */
				if (lastWindow != -1) {
					// Example: closing 5 from [3,5,8] activates 3; closing 3 from [3,5,8]
					// activates 5, which now sits at index 0.
					getWindow(lastWindow).activate();

				} else if (i < openedWindows.size()) {
					win = openedWindows.get(i);
					getWindow(win.getWindowID()).activate();
				} else if (openedWindows.size() > 0) {
					win = openedWindows.get(openedWindows.size() - 1);
					getWindow(win.getWindowID()).activate();
				}
			} else {

				/*
				 * deixa de ser modal o WindowMenuItemLabel
				 */
				if (lastWindow != -1) {
					// After a modal close, the previous window becomes arquitecturalWindow; the
					// cast on the next line requires it to be an ArquitecturalWindow.
					setArquitecturalWindow(this.getWindow(lastWindow));

					IBradescoArquitecturalDialog dialog = ((ArquitecturalWindow) getArquitecturalWindow()).getDialog();
					// Authorization dialogs are activated and given keyboard focus directly; other
					// windows go through activate.
					if (dialog instanceof AuthorizationDialog) {
						dialog.activateDialog();
						((Container) dialog).requestFocusInWindow();
					} else {
						getArquitecturalWindow().activate();
					}

				} else if (i < openedWindows.size()) {
					win = openedWindows.get(i);
					// When the closed modal window was first, the next window is only recorded,
					// not activated.
					setArquitecturalWindow(this.getWindow(win.getWindowID()));
				}
			}
			// Only the first entry with the matching id is removed.
			break;
		}

		if (removed != -1) {
			fireChildChanged();
		}
	}

	/** Ativa uma janela */
	public void activateWindow(int id) {
		// The lookup runs on the calling thread, which may be the socket listener; the activation
		// itself is queued to the Swing event thread. An unknown id does nothing beyond
		// getWindow's warnings.
		IArquitecturalWindow win = getWindow(id);
		final IArquitecturalWindow finalWin = win;
		final int finalId = id;
		if (win != null) {
			try {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getServiceProvider().getLogManager().write("core.windowsManager.focusmanager", ILogManager.DEBUG,
								"activateWindow, Id=" + finalId + ", windows=" + finalWin.hashCode() + " INIT");
						finalWin.activate();
						getServiceProvider().getLogManager().write("core.windowsManager.focusmanager", ILogManager.DEBUG,
								"activateWindow, Id=" + finalId + ", windows=" + finalWin.hashCode() + " END");
					}
				});
			} catch (Exception e1) {
			}
		}
	}

	/** Retorna a janela pelo seu ID. */
	public IArquitecturalWindow getWindow(int id) {
		IArquitecturalWindow win;
		// Searches under lock, the same monitor windowOpened and windowClosed take when changing
		// the list.
		synchronized (lock) {
			for (Iterator iterator = openedWindows.iterator(); iterator.hasNext();) {
				win = (IArquitecturalWindow) iterator.next();
				if ((win == null)) {
					continue;
				}
				if (win.getWindowID() == id) {
					return win;
				}
			}
			// On a miss, every open window id is logged as a warning before null is returned, so
			// isWindowOpened and other lookups of closed ids also produce these warnings.
			LogUtils.warning(this, new StringBuilder("Não existe o dialogo id ").append(id)
					.append(" na lista de dialogos abertos").toString());
			LogUtils.warning(this, "Listando dialogs em aberto");

			for (IArquitecturalWindow win1 : openedWindows) {
				if (win1 != null) {
					LogUtils.warning(this,
							new StringBuilder("Dialog Aberto: ").append(win1.getWindowID()).toString());
				}
			}
			return null;
		}
	}

	public void setDisposeShortCurt(boolean disposeShortCurt) {
		this.disposeShortCurt = disposeShortCurt;
	}

	public boolean getDisposeShortCurt() {
		return disposeShortCurt;
	}

	public void refreshWindows() {

		// Activates the most recently added window, asynchronously; an empty list does nothing.
		int total = openedWindows.size();
		IArquitecturalWindow win;

		if (total > 0) {
			win = openedWindows.get(total - 1);
			activateWindow(win.getWindowID());
		}
	}

	public boolean isWindowOpened(int windowId) {
		if (getWindow(windowId) != null)
			return true;
		return false;
	}

	public IArquitecturalWindow getWindow(IDataServiceNode node) {
		if (node != null) {
			ISimpleObject windowId = node.getSimpleObject("LB_WindowId");
			// A missing or empty id returns null; a non-numeric id throws NumberFormatException to
			// the caller.
			if ((windowId != null) && (windowId.getValue() != null) && (!"".equals(windowId.getValue()))) {
				return getWindow(Integer.parseInt(windowId.getValue()));
			}
		}
		return null;
	}

	/** Retorna o IActionsContainerAccessor a partir do id */
	public IActionsContainerAccessor getWindowContainer(String id) {
		// A non-numeric id throws NumberFormatException; only windows that also implement
		// IActionsContainerAccessor are returned.
		IArquitecturalWindow window = getWindow(Integer.parseInt(id));
		if ((window != null) && (window instanceof IActionsContainerAccessor)) {
			return (IActionsContainerAccessor) window;
		}
		return null;
	}

	/** Ativa / desativa o GlassPane da janela a pedido do focus manager, registrando no log */
	public void setGlassPaneToWindow(boolean glasspane, int windowId) {

		// Unknown ids are ignored after getWindow's warnings.
		IArquitecturalWindow window = getWindow(windowId);

		if (window != null) {
			getServiceProvider().getLogManager().write(
					"core.windowsManager.focusmanager",
					ILogManager.DEBUG,
					"setGlassPaneToWindow, Id=" + windowId + ", GLASSPANE=" + glasspane + ", windows="
							+ window.hashCode() + " INIT");

			// the glass pane is the one of operation dialogs (BradescoDialog)
			if (window.getInternalComponent() instanceof BradescoDialog) {
				// Other component types ignore the request, though both log lines are still
				// written.
				window.setGlassPaneFromFocusManager(glasspane);
			}

			getServiceProvider().getLogManager().write(
					"core.windowsManager.focusmanager",
					ILogManager.DEBUG,
					"setGlassPaneToWindow, Id=" + windowId + ", GLASSPANE=" + glasspane + ", windows="
							+ window.hashCode() + " END");
		}
	}

	public void actionPerformed(ActionEvent event) {
		Object src = event.getSource();

		if (src instanceof WindowMenuItem) {
			// A menu click activates its window asynchronously through activateWindow.
			activateWindow(((WindowMenuItem) src).getWindowID());
		}
	}

	public IServiceProvider getServiceProvider() {
		return srvProvider;
	}

	public IDataServiceNode openDialog(IDialogActionTrigger trigger, IActionListener actionListener,
			IDataServiceNode inputNode) throws BradescoBranchException {

		// Pegando através do gatilho que veio via parâmetro seu alias
		String dlgAlias = trigger.getOperationDialogAlias();

		// Obter a Operação proprietária
		IOperation ownerOperation = trigger.getOperation();

		// Iniciando a Janela
		Window w = createOperationWindow(inputNode, ownerOperation, dlgAlias);
		// The cause was logged by createOperationWindow; the caller gets the engine's error.
		if (w == null) {
			throw new BradescoBranchException(BradescoBranchException.ERROR_UNREGISTERED,
					new StringBuilder("Diálogo ").append(dlgAlias).append(" não aberto").toString());
		}

		// Passando referências importantes
		w.setActionsExecutor(actionsExecutor);
		w.setDialogActionTrigger(trigger);

		// Importando os dados do bean de request do Projeto para o DSN aberto conforme o alias.dsn
		try {

			StringBuffer dsnFile = new StringBuffer();
			// Example: base "a.b" and alias "x" give a/b/layout/x/data.dsn with '/' as separator,
			// following the same layout path as the dialog class.
			dsnFile.append(ownerOperation.getOperationProjectBaseClass().replace('.', File.separatorChar));
			dsnFile.append(File.separatorChar).append("layout").append(File.separatorChar);
			dsnFile.append(dlgAlias).append(File.separatorChar).append("data.dsn");

			/**
			 * Parametro zero: nome do dsn Parametro um: node inicial onde o dsn será aberto Parametro dois: boolean para
			 * indicar se deve vir vazio.
			 */
			srvProvider.getDataService().parseDSNFile(dsnFile.toString(), inputNode, false);

		} catch (Exception e) {
			// A failed DSN load is only logged; the dialog still opens with inputNode as it was.
			srvProvider
					.getLogManager()
					.write(this.getClass(),
							ILogManager.ERROR,
							new StringBuilder("Erro na carga do DSN do diálogo ").append(ownerOperation).append(".")
									.append(dlgAlias).toString(), e);
		}

		// The node returned by the window's open is what the caller receives.
		return w.open(actionListener);
	}

	public IDataServiceNode openDialog(IDataServiceNode inputNode, IBradescoArquitecturalDialog dialog, boolean modal)
			throws BradescoBranchException {
		// The modal flag is passed through as modalToApp, with no parent dialog and no listener.
		return openDialog(inputNode, dialog, null, null, modal);
	}

	public IDataServiceNode openDialog(IDataServiceNode inputNode, IBradescoArquitecturalDialog dialog,
			IBeansBradescoDialog parentDialog, boolean modalToApp) throws BradescoBranchException {
		return openDialog(inputNode, dialog, parentDialog, null, modalToApp);
	}

	public IDataServiceNode openDialog(IDataServiceNode inputNode, IBradescoArquitecturalDialog dialog)
			throws BradescoBranchException {
		// Defaults to modal to the application.
		return openDialog(inputNode, dialog, true);
	}

	private IDataServiceNode openDialog(final IDataServiceNode inputNode, final IBradescoArquitecturalDialog dialog,
			final IBeansBradescoDialog parentDialog, final IActionListener listener, boolean modalToApp)
			throws BradescoBranchException {

		// dialog must be non-null, since getClass is called on it first.
		LogUtils.debug(this, new StringBuilder("Abrindo janela: ").append(dialog.getClass().getSimpleName()).toString());

		IDataServiceNode outputNode;

		// Each call uses a fresh adapter, which does the actual opening.
		WindowAdapter winAdapt = new WindowAdapter(getServiceProvider());

		outputNode = winAdapt.openDialog(inputNode, dialog, parentDialog, listener, modalToApp);

		LogUtils.debug(this, new StringBuilder("Janela fechada: ").append(dialog.getClass().getSimpleName()).toString());

		return outputNode;
	}

	public IDataServiceNode openDialog(IDataServiceNode inputNode, IBradescoArquitecturalDialog dialog,
			IBeansBradescoDialog parentDialog, IActionListener listener) throws BradescoBranchException {
		// Defaults to not modal to the application.
		return openDialog(inputNode, dialog, parentDialog, listener, false);
	}

	public IDataServiceNode openArquitecturalDialog(IDataServiceNode inputNode, IActionListener actionListener,
			IBradescoArquitecturalDialog dialog) throws BradescoBranchException {
		return openArquitecturalDialog(inputNode, actionListener, dialog, null);
	}

	public IDataServiceNode openArquitecturalDialog(IDataServiceNode inputNode, IActionListener actionListener,
			IBradescoArquitecturalDialog dialog, IBeansBradescoDialog parentDialog) throws BradescoBranchException {
		// Defaults to a non-modal window.
		return openArquitecturalDialog(inputNode, actionListener, dialog, parentDialog, false);
	}

	public IDataServiceNode openArquitecturalDialog(IDataServiceNode inputNode, IActionListener actionListener,
			IBradescoArquitecturalDialog dialog, IBeansBradescoDialog parentDialog, boolean modal)
			throws BradescoBranchException {

		String idParentWindow = null;
		// The parent id is read only when there is a parentDialog, and then inputNode must be
		// non-null. It comes from inputNode itself, unlike getParentWindowId, which reads the
		// parent node.
		if (parentDialog != null) {
			// Se a janela possuir um pai
			ISimpleObject parentWindowObj = inputNode.getSimpleObject("LB_WindowId");
			if (parentWindowObj != null) {
				idParentWindow = parentWindowObj.getValue();
			}
		}

		// Iniciando a Janela
		ArquitecturalWindow w = createArquitecturalWindow(inputNode, dialog, modal);
		if (w == null) {
			throw new BradescoBranchException(BradescoBranchException.ERROR_UNREGISTERED,
					new StringBuilder("Diálogo ").append(dialog.getDialogTitle()).append(" não aberto").toString());
		}

		if (idParentWindow != null) {
			// Overrides any parent id the window constructor derived.
			w.setWindowParentID(idParentWindow);
		}

		IActionListener listener = actionListener;
		// With a parent that has a container accessor, the listener is wrapped so the parent stays
		// busy until the child closes. Otherwise the caller's listener is used as is, and a
		// missing accessor is logged.
		if (w != null && parentDialog != null && parentDialog.getContainerAccessor() != null) {
			listener = new ParentActionListener((actionListener), parentDialog.getContainerAccessor());
		} else if (w != null && parentDialog != null) {
			getServiceProvider()
					.getLogManager()
					.write(getClass(), ILogManager.INFO,
							"Foi enviado ao Focus Manager uma Janela onde getContainerAccessor() == null.");
		}
		return w.open(listener);
	}

	public class SocketListener extends Thread {
		/** Canal de saída do socket aceito */
		private BufferedOutputStream outStream = null;

		/** Canal de entrada do socket aceito */
		private BufferedInputStream inStream = null;

		private ServerSocket server;

		/** Contrutor */
		public SocketListener(int argPort) {
			// Named so the thread is recognizable in thread dumps.
			setName("Window Engine - Socket Listener");
			try {
				// Binds to the loopback interface only, with a backlog of 50. If binding fails the
				// exception is logged and server stays null. run then fails on accept, logs the
				// error and the thread ends.
				server = new ServerSocket(argPort, 50, InetAddress.getByName("localhost"));
			} catch (IOException e) {
				srvProvider.getLogManager().write(this.getClass(), ILogManager.ERROR,
						"Erro ao abrir a porta do Gestor de Foco", e);
			}

			// The thread is started from the constructor, even when binding failed.
			start();
		}

		/** Conecta o socket */
		private boolean connectSocket(Socket socket) {
			// The new streams replace those of any earlier connection; the result reports whether
			// both were created.
			boolean bRetorno = false;

			if (socket != null) {
				try {
					// Cria os canais de comunicação aqui
					inStream = new BufferedInputStream(socket.getInputStream(), 1000);
					outStream = new BufferedOutputStream(socket.getOutputStream(), 1000);
					bRetorno = true;

				} catch (Exception sock) {
					bRetorno = false;
				}
			}

			return bRetorno;
		}

		/** Aceita conexões e processa as mensagens recebidas */
		public void run() {
			try {
				while (true) {
					// One connection is served at a time; the next accept waits until this
					// connection ends.
					Socket socket = server.accept();
					connectSocket(socket);

					try {
						BufferedReader in = new BufferedReader(new InputStreamReader(inStream));
						String response = "";
						while (true) {
							// Each line is one command, answered with "OK" and no line end. When
							// the peer closes, readLine returns null and ProcessMessage throws;
							// that ends the inner loop, and the finally closes the socket before
							// the next accept.
							response = in.readLine();
							new ProcessMessage(response);

							// A writer is built per reply over the shared stream; flushing both
							// pushes the reply out.
							BufferedWriter out = new BufferedWriter(new OutputStreamWriter(outStream));
							out.write("OK");
							out.flush();
							outStream.flush();
						}
					} catch (Exception e) {
					} finally {
						try {
							socket.close();
						} catch (IOException closeExc) {
						}
					}
				}
			} catch (IOException ioe) {
				srvProvider.getLogManager().write(this.getClass(), ILogManager.ERROR,
						"Erro na comunicação com sockets com o Gestor de Foco", ioe);

			} catch (Exception ex) {
				srvProvider.getLogManager().write(this.getClass(), ILogManager.ERROR,
						"Erro na comunicação com sockets com o Gestor de Foco", ex);
			}
		}
	}

	public class ProcessMessage {
		private int event;
		private String par1;
		private String par2;

		/** Formato da mensagem: evento|parametro1|parametro2 */
		public ProcessMessage(String msg) {
			getServiceProvider().getLogManager().write("core.windowsManager.focusmanager", ILogManager.DEBUG,
					"WindowEngine.SocketListener.ProcessMessage, msg=" + msg);
			// Example: "4|12|ON" gives event 4, par1 "12" and par2 "ON". Fewer than two separators
			// throw StringIndexOutOfBoundsException, and a non-numeric event throws
			// NumberFormatException; the listener's catch then drops the connection.
			int i = msg.indexOf("|");
			par1 = msg.substring(0, i);
			event = Integer.parseInt(par1);
			i++;
			int i2 = msg.indexOf("|", i);
			par1 = msg.substring(i, i2);
			par2 = msg.substring(i2 + 1);

			// Event 5 activates the window whose id is par1; par2 is ignored.
			if (event == 5) {
				activateWindow(Integer.parseInt(par1));
			} else if (event == 4) {
				boolean bActive;
				// Event 4 needs exactly "ON" or "OFF", and anything else is ignored; event numbers
				// other than 4 and 5 do nothing.
				if ("ON".equals(par2)) {
					bActive = true;
				} else if ("OFF".equals(par2)) {
					bActive = false;
				} else {
					return;
				}
				setGlassPaneToWindow(bActive, Integer.parseInt(par1));
			}
		}
	}

	/** Envia mensagem via socket ao FocusManager. */

	public class SocketSender {
		/** Número máximo de tentativas de conexão socket */
		private static final int MAX_RETRY = 200;

		/** Milisegundos entre uma tentativa e outra */
		private static final int MAX_MS = 300;

		/** SOCKET que enviará mensagens (bytes) para o FocusManager */
		private Socket socket = null;

		/** SOCKET que enviará mensagens (bytes) para o FocusManager */
		private BufferedOutputStream outStream = null;

		/** SOCKET que receberá mensagens (bytes) do FocusManager */
		private BufferedInputStream inStream = null;

		/** Porta em que o FocusManager Server ouve uma requisição Socket */
		private int port = IFocusManager.FOCUSMANAGER_HANDLER_PORT;

		/** Construtor */
		public SocketSender(int argPort) {
			// The argument replaces the focus manager's default handler port.
			port = argPort;
			// Connecting happens in the constructor, so construction can block for up to 200
			// attempts 300 ms apart, about 60 seconds, while nothing listens on the port.
			connectSocket();
		}

		/** Conecta ao FocusManager, com novas tentativas em caso de falha */
		private boolean connectSocket() {
			int retries = 0;

			// The loop stops at the first success; socket is reset to null after each failure so
			// the condition keeps retrying.
			while ((socket == null) && (retries < MAX_RETRY)) {
				try {
					socket = new Socket("localhost", port);

					// Cria os canais de comunicação aqui
					inStream = new BufferedInputStream(socket.getInputStream(), 1000);
					outStream = new BufferedOutputStream(socket.getOutputStream(), 1000);

					return true;

				} catch (Exception sock) {
					socket = null;
					retries++;
					try {
						Thread.sleep(MAX_MS);
					} catch (Exception ex) {
					}
				}
			}

			// After all retries fail, socket and outStream stay null, and putMessage's write then
			// fails inside its own catch.
			if (retries >= MAX_RETRY)
				return false;

			return true;
		}

		/** Envia mensagem e aguarda o retorno */
		public void putMessage(int event, String parm1, String parm2, String parm3) {
			String sending = getMessageToSend(event, parm1, parm2, parm3);

			try {
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(outStream));
				out.write(sending);
				out.flush();
				outStream.flush();

				BufferedReader in = new BufferedReader(new InputStreamReader(inStream));
				char[] inchar = new char[1];
				// The reply is read as two single characters and not checked; the call blocks
				// until both arrive or the stream ends.
				in.read(inchar);
				in.read(inchar);
			} catch (Exception e) {
			}
		}

		/** Monta a mensagem para envio */
		private String getMessageToSend(int event, String parm1, String parm2, String parm3) {
			// Example: event 3 with "7", "2" and null gives "3|7|2|null\n", since StringBuffer
			// appends null as the text "null".
			StringBuffer buffer = new StringBuffer(1000);
			buffer.append(event);
			buffer.append("|");
			buffer.append(parm1);
			buffer.append("|");
			buffer.append(parm2);
			buffer.append("|");
			buffer.append(parm3);
			buffer.append("\n");

			return buffer.toString();
		}
	}

	/**
	 * Keeps the parent container busy while the child dialog is open, a parent window under its
	 * glass pane. Busy is set on construction and cleared on either close path. The original
	 * listener, which may be null, is told afterwards.
	 */
	private class ParentActionListener implements IActionListener {

		private IActionListener originalListener;

		private IActionsContainerAccessor parentContainerAccessor;

		public ParentActionListener(IActionListener original, IActionsContainerAccessor parentContainer) {
			this.originalListener = original;
			this.parentContainerAccessor = parentContainer;
			// The parent turns busy as soon as the wrapper is built, which openArquitecturalDialog
			// does before opening the child.
			setBusy(true);
		}

		private void setBusy(boolean busy) {
			this.parentContainerAccessor.setBusy(busy);
			// The glass pane is switched only when the accessor is also a window.
			if (this.parentContainerAccessor instanceof IArquitecturalWindow) {
				((IArquitecturalWindow) this.parentContainerAccessor).useGlassPane(busy);
			}
		}

		public void actionClosed() {
			// Busy is cleared before forwarding, so the original listener already sees the parent
			// free.
			setBusy(false);
			if (originalListener != null) {
				originalListener.actionClosed();
			}
		}

		public void actionClosed(Throwable e) {
			setBusy(false);
			if (originalListener != null) {
				originalListener.actionClosed(e);
			}
		}

	}

	/**
	 * Fecha todas as janelas
	 */
	public void closeAllWindows() {
		getServiceProvider().getLogManager().write(logname, ILogManager.DEBUG, "WindowEngine.closeAllWindows()");
		// Windows that are not IActionsContainerAccessor are not closed but are still dropped from
		// tracking; authorization dialogs are cancelled rather than closed.
		for (IArquitecturalWindow window : openedWindows) {
			if ((window instanceof IActionsContainerAccessor)) {
				if (window.getInternalComponent() instanceof AuthorizationDialog) {
					((AuthorizationDialog) window.getInternalComponent()).cancel();
				} else {
					((IActionsContainerAccessor) window).close();
				}
			}
		}
		// Replacing the list leaves tracking empty whatever the close calls did; references
		// obtained earlier from getOpenedWindows keep pointing at the old list.
		openedWindows = Collections.synchronizedList(new ArrayList<IArquitecturalWindow>());
	}

	public void closeAllWindowsMinusLegacy() {
		IArquitecturalWindow peau = null;
		IArquitecturalWindow readCard = null;

		for (IArquitecturalWindow window : openedWindows) {
			if ((window instanceof IActionsContainerAccessor)) {
				// PEAUDialog windows and the WaitDialog named by its class-name string are kept
				// open; if several of one kind match, only the last one is kept.
				if (window.getInternalComponent() instanceof PEAUDialog) {
					peau = window;
				} else if (window.getInternalComponent().getClass().getName()
						.equals("br.com.elnoza.branch.aq.driver.CardReader$WaitDialog")) {
					readCard = window;
				} else if (window.getInternalComponent() instanceof AuthorizationDialog) {
					((AuthorizationDialog) window.getInternalComponent()).cancel();
				} else {
					((IActionsContainerAccessor) window).close();
				}
			}
		}

		// The list is rebuilt with only the kept windows, PEAU first; every other window is closed
		// or cancelled and no longer tracked.
		openedWindows = Collections.synchronizedList(new ArrayList<IArquitecturalWindow>());
		if (peau != null) {
			openedWindows.add(peau);
		}
		if (readCard != null) {
			openedWindows.add(readCard);
		}

	}

	/**
	 * Metodo que retorna verdadeiro caso exista janelas abertas , falso caso contrário
	 * 
	 * @return true se houver janelas abertas
	 */
	public boolean hasOpenedWindows() {
		int count = 0;
		for (IArquitecturalWindow window : openedWindows) {
			// Message dialogs and windows that are not IActionsContainerAccessor do not count.
			if (window instanceof IActionsContainerAccessor && !(window.getInternalComponent() instanceof MessageDialog)) {
				count++;
			}
		}
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Verifica se há alguma janela aberta que não é pequena
	 * 
	 * @return true se houver qualquer janela aberta que não seja pequena
	 */
	public boolean hasOpenedFullWindows() {
		int count = 0;
		for (IArquitecturalWindow window : openedWindows) {
			if (window instanceof IActionsContainerAccessor && window.getInternalComponent() instanceof BradescoDialog) {
				BradescoDialog dlg = ((BradescoDialog) window.getInternalComponent());
				// Only dialog-type components whose size is not Constants.SMALL count; other
				// component kinds never do.
				if (dlg.getDialogSize() != Constants.SMALL) {
					count++;
				}
			}
		}
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	public List<IArquitecturalWindow> getOpenedWindows() {
		// Returns the live list, not a copy, so callers share the engine's state.
		return openedWindows;
	}

	public void setOpenedWindows(List<IArquitecturalWindow> openedWindows) {
		// The engine then tracks whatever list it is given, including its synchronization or lack
		// of it.
		this.openedWindows = openedWindows;
	}

	public IArquitecturalWindow getArquitecturalWindow() {
		return arquitecturalWindow;
	}

	public void setArquitecturalWindow(IArquitecturalWindow arquitecturalWindow) {
		// Also set by windowClosed when a modal window closes.
		this.arquitecturalWindow = arquitecturalWindow;
	}

	public IArquitecturalWindow getParentWindow() {
		// Set by windowClosed from the closed window's parent id.
		return parentWindow;
	}

	/**
	 * @return os aliases das janelas abertas
	 */
	public ArrayList<String> getListOpenedWindows() {
		ArrayList<String> listOpenedWindows = new ArrayList<String>();

		for (IArquitecturalWindow window : openedWindows) {
			if (window instanceof IActionsContainerAccessor) {
				// Only IActionsContainerAccessor windows are listed, in opening order.
				listOpenedWindows.add(window.getDialogAlias());
			}
		}

		return listOpenedWindows;
	}

	/**
	 * @return os aliases das janelas abertas com o estado do GlassPane de cada uma
	 */
	public ArrayList<String> getListOpenedWindowsWhithGlassPane() {
		ArrayList<String> listOpenedWindows = new ArrayList<String>();
		String dialogString;

		for (IArquitecturalWindow window : openedWindows) {
			if (window instanceof IActionsContainerAccessor) {
				// Example: "x glass:true", or "x glass:noReference" when the window has no glass
				// pane.
				dialogString = window.getDialogAlias() + " glass:"
						+ (window.getGlassPane() != null ? window.getGlassPane().isVisible() + "" : "noReference");
				listOpenedWindows.add(dialogString);
			}
		}

		return listOpenedWindows;
	}
}
