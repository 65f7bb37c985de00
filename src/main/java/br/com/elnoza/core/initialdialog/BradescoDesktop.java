package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.actionsengine.IActionsEngine;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.actions.IActionsExecutor;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.MenuException;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.notifications.BradescoAboutNotification;
import br.com.elnoza.core.aq.notifications.BradescoBrowserNotification;
import br.com.elnoza.core.aq.notifications.BradescoFastNoticeDialogNotification;
import br.com.elnoza.core.aq.notifications.BradescoMenuNotification;
import br.com.elnoza.core.aq.notifications.BradescoMenuOptionNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.BradescoWaitProgressStartNotification;
import br.com.elnoza.core.aq.notifications.BradescoWaitProgressStopNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDesktopPane;
import br.com.elnoza.core.ui.beans.laf.BradescoDefaultDesktopManager;
import br.com.elnoza.core.ui.beans.menus.navigation.BradescoBrowserMenuItem;
import br.com.elnoza.core.ui.beans.menus.navigation.BradescoJMenu;
import br.com.elnoza.core.ui.dialogs.WaitDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.MenuSelectionManager;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Mesa de trabalho do terminal: cabe&ccedil;alho com a barra de ferramentas, menu de primeiro
 * n&iacute;vel em abas, desktop interno das opera&ccedil;&otilde;es, linha de mensagens e linha de
 * status. &Eacute; criada pelo JanelaBuilder a partir do elemento <code>window</code> do arquivo de
 * menus.
 */
public class BradescoDesktop extends JFrame implements IArquitecturalDesktop, IActionsContainerAccessor, IObserver,
		PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	private static final String TEXT_WINDOWS = "windows";

	private final transient IServiceProvider srvProvider;

	private final String alias;

	private String menuId;

	private String toolBarId;

	private String onLoginFinishedId;

	private String message = "";

	private transient IActionsEngine actionsEngine;

	private transient IDataServiceNode dataServiceNode;

	private BradescoHeaderLine headerPanel;

	private BradescoInitialMenuBar initialMenuBar;

	private BradescoStatusLine statusLinePanel;

	private BradescoDesktopPane internalDesktop;

	private JMenu windowMenu;

	private BradescoBrowserMenuItem browserMenuItem;

	private Splash splash;

	private WaitDialog waitDialog;

	public BradescoDesktop(String alias, IServiceProvider srvProvider) {
		super();
		this.alias = alias;
		this.srvProvider = srvProvider;
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}

	/**
	 * Monta a mesa: precisa do ISystemStartup j&aacute; registrado no provider (o cabe&ccedil;alho
	 * e o menu usam o MenuEngine dele).
	 */
	public boolean initialize() {
		onInitilizeDesktopBegin();
		Color background = UIManager.getColor("Statusline.background");
		dataServiceNode = srvProvider.getDataService().getDefaultParentDataServiceNode();

		internalDesktop = new BradescoDesktopPane(srvProvider);
		final BradescoDefaultDesktopManager desktopManager = new BradescoDefaultDesktopManager();
		internalDesktop.setDesktopManager(desktopManager);
		// O clique ativa uma janela so quando o gerenciador aceita (isValidActivation).
		internalDesktop.addContainerListener(new ContainerAdapter() {
			public void componentAdded(ContainerEvent e) {
				if (e.getChild() instanceof JInternalFrame) {
					((JInternalFrame) e.getChild()).addVetoableChangeListener(desktopManager);
				}
			}
		});

		headerPanel = new BradescoHeaderLine(this, background);
		headerPanel.setToolBarId(toolBarId);
		headerPanel.updateToolBar();

		initialMenuBar = new BradescoInitialMenuBar(background);
		String windows = srvProvider.getLocaleManager()
				.getFile(srvProvider.getConfigurationManager().getLiteBranchTextsResourceBundleName())
				.getValue(TEXT_WINDOWS);
		windowMenu = new BradescoJMenu(srvProvider.getLocaleManager().extractMnemonic(windows));
		windowMenu.setMnemonic(srvProvider.getLocaleManager().getMnemonic(windows));
		refresh();

		statusLinePanel = new BradescoStatusLine(background);
		JComponent messageLine = BradescoStatusLine.createMessageLineInstance(statusLinePanel);

		JPanel north = new JPanel(new BorderLayout());
		north.add(headerPanel, BorderLayout.NORTH);
		north.add(initialMenuBar, BorderLayout.SOUTH);

		// A linha de mensagens fica sobre a base do desktop interno.
		JPanel messagePanel = new JPanel(new BorderLayout());
		messagePanel.setOpaque(false);
		messagePanel.add(messageLine, BorderLayout.SOUTH);
		JPanel center = new JPanel() {
			private static final long serialVersionUID = 1L;

			public boolean isOptimizedDrawingEnabled() {
				return false;
			}
		};
		center.setLayout(new OverlayLayout(center));
		center.add(messagePanel);
		center.add(internalDesktop);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(statusLinePanel, BorderLayout.SOUTH);

		srvProvider.getWindowEngine().addPropertyChangeListener(this);
		srvProvider.getObserverManager().addAsObserver(this, BradescoMenuNotification.class, null);
		srvProvider.getObserverManager().addAsObserver(this, BradescoMenuOptionNotification.class, null);
		srvProvider.getObserverManager().addAsObserver(this, BradescoAboutNotification.class, null);
		srvProvider.getObserverManager().addAsObserver(this, BradescoFastNoticeDialogNotification.class, null);
		srvProvider.getObserverManager().addAsObserver(this, BradescoWaitProgressStartNotification.class, null);
		srvProvider.getObserverManager().addAsObserver(this, BradescoWaitProgressStopNotification.class, null);
		srvProvider.getObserverManager().addAsObserver(this, BradescoBrowserNotification.class, null);
		onInitilizeDesktopFinished();
		return true;
	}

	public void open() {
		setSize(srvProvider.getConfigurationManager().getScreenResolution());
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		setVisible(true);
		onDesktopOpened();
	}

	/**
	 * Refaz o menu de primeiro n&iacute;vel, a op&ccedil;&atilde;o de janelas e a barra de
	 * ferramentas com o que o usu&aacute;rio pode ver no estado atual.
	 */
	private void refresh() {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(this::refresh);
			return;
		}
		JMenuBar menuBar = new JMenuBar();
		srvProvider.getSystemStartup().getMenuEngine().populateMenuBar(menuBar, menuId, true, this);
		if (!srvProvider.getConfigurationManager().disableWindowOption()) {
			populateWindowOption();
			menuBar.add(windowMenu);
		}
		initialMenuBar.setMenuBar(menuBar);
		headerPanel.updateToolBar();
	}

	/**
	 * Janelas abertas e o item do navegador aberto na op&ccedil;&atilde;o de janelas.
	 */
	private void populateWindowOption() {
		srvProvider.getWindowEngine().populateWindowOption(windowMenu);
		if (browserMenuItem != null) {
			windowMenu.add(browserMenuItem);
			windowMenu.setEnabled(true);
		}
	}

	/*************************************************************************************************
	 * Eventos
	 *************************************************************************************************/

	/**
	 * Estado do motor de a&ccedil;&otilde;es e n&uacute;mero de janelas abertas.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (IActionsEngine.ACTION_ENGINE_STATE.equals(evt.getPropertyName())) {
			String state = (String) evt.getNewValue();
			headerPanel.updateEngineState(state);
			refresh();
			if (IActionsEngine.ACTION_ENGINE_OPEN.equals(state)) {
				internalDesktop.updateBackGroundImage();
				if (onLoginFinishedId != null) {
					try {
						((IActionsExecutor) actionsEngine).launchAction(onLoginFinishedId, onLoginFinishedId, null, dataServiceNode);
					} catch (Exception e) {
						srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro executando " + onLoginFinishedId, e);
					}
				}
			} else if (IActionsEngine.ACTION_ENGINE_CLOSE.equals(state)) {
				internalDesktop.updateBackGroundImageLogin();
			}
		} else if ("WinEngineChild".equals(evt.getPropertyName())) {
			populateWindowOption();
			initialMenuBar.updateWindowsOption(windowMenu);
		}
	}

	public void processNotification(BradescoNotification aNotification) {
		if (aNotification instanceof BradescoMenuNotification) {
			refresh();
		} else if (aNotification instanceof BradescoMenuOptionNotification) {
			populateWindowOption();
			initialMenuBar.updateWindowsOption(windowMenu);
		} else if (aNotification instanceof BradescoBrowserNotification) {
			BradescoBrowserNotification browser = (BradescoBrowserNotification) aNotification;
			browserMenuItem = browser.isBrowserOpened() ? browser.getBrowserMenuItem() : null;
			populateWindowOption();
			initialMenuBar.updateWindowsOption(windowMenu);
		} else if (aNotification instanceof BradescoAboutNotification) {
			if (((BradescoAboutNotification) aNotification).getContainer() != null) {
				internalDesktop.showAboutDialog(((BradescoAboutNotification) aNotification).getContainer());
			} else {
				internalDesktop.removePanel(null);
			}
		} else if (aNotification instanceof BradescoFastNoticeDialogNotification) {
			internalDesktop.replacePanel(((BradescoFastNoticeDialogNotification) aNotification).getContainer());
		} else if (aNotification instanceof BradescoWaitProgressStartNotification) {
			BradescoWaitProgressStartNotification start = (BradescoWaitProgressStartNotification) aNotification;
			waitDialog = new WaitDialog(this, srvProvider);
			waitDialog.setMessage(start.getMessage());
			internalDesktop.add(waitDialog, JLayeredPane.MODAL_LAYER);
			waitDialog.openDialog(start.isIndeterminated(), start.getMinimum(), start.getMaximum());
		} else if (aNotification instanceof BradescoWaitProgressStopNotification && waitDialog != null) {
			waitDialog.closeDialog();
			waitDialog = null;
		}
	}

	/*************************************************************************************************
	 * IArquitecturalDesktop
	 *************************************************************************************************/

	public void stopApplication() {
		setVisible(false);
	}

	public void closeApplication() {
		srvProvider.getObserverManager().removeAsObserver(this);
		srvProvider.getWindowEngine().removePropertyChangeListener(this);
		if (actionsEngine != null) {
			actionsEngine.removePropertyChangeListener(this);
		}
		dispose();
	}

	public void setMenu(String menu) throws MenuException {
		setMenuId(menu);
		refresh();
	}

	public void setMenuId(String menuName) {
		menuId = menuName;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setDesktopIcon(String desktopId) {
		ImageIcon icon = srvProvider.getImageManager().getDevSharedImage(desktopId);
		if (icon != null) {
			setIconImage(icon.getImage());
		}
	}

	public void onInitilizeDesktopBegin() {
	}

	public void onInitilizeDesktopFinished() {
	}

	public void onDesktopOpened() {
	}

	public IDataServiceNode getDataServiceNode() {
		return dataServiceNode;
	}

	public void setActionsEngine(IActionsEngine actionsEngine) {
		this.actionsEngine = actionsEngine;
		actionsEngine.addPropertyChangeListener(this);
	}

	public void setTitleId(String title) {
		setTitle(srvProvider.getLocaleManager().getArchText(title));
	}

	public void setToolBarId(String toolBarName) {
		toolBarId = toolBarName;
	}

	public BradescoDesktopPane getInternalDesktop() {
		return internalDesktop;
	}

	public void showSplash() {
		splash = new Splash(srvProvider);
		splash.setVisible(true);
	}

	public void closeSplash() {
		if (splash != null) {
			splash.dispose();
			splash = null;
		}
	}

	public void setOnLoginFinishedId(String id) {
		onLoginFinishedId = id;
	}

	public void setFocusToDesktop() {
		toFront();
		initialMenuBar.requestFocus();
	}

	public void setVisibleMenuBar() {
		initialMenuBar.setVisible(true);
	}

	/**
	 * Tira a sele&ccedil;&atilde;o da janela interna ativa.
	 */
	public void cleanTFFocus() {
		JInternalFrame selected = internalDesktop.getSelectedFrame();
		if (selected != null) {
			try {
				selected.setSelected(false);
			} catch (java.beans.PropertyVetoException e) {
				// a janela recusou perder a selecao
			}
		}
	}

	public void cleanMenuSelection() {
		MenuSelectionManager.defaultManager().clearSelectedPath();
	}

	public void recoverFocusToTF() {
		toFront();
		requestFocus();
	}

	/**
	 * Canto superior esquerdo da &aacute;rea da linha de mensagens, cuja base coincide com a do
	 * desktop interno.
	 */
	public Point getPointMessage() {
		return new Point(0, internalDesktop.getHeight() - BradescoMessageLine.MESSAGE_HEIGHT);
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public BradescoHeaderLine getHeaderPanel() {
		return headerPanel;
	}

	public void setHeaderPanel(BradescoHeaderLine headerPanel) {
		this.headerPanel = headerPanel;
	}

	public BradescoStatusLine getStatusLinePanel() {
		return statusLinePanel;
	}

	public void setStatusLinePanel(BradescoStatusLine statusLinePanel) {
		this.statusLinePanel = statusLinePanel;
	}

	public BradescoInitialMenuBar getInitialMenuBar() {
		return initialMenuBar;
	}

	public void setInitialMenuBar(BradescoInitialMenuBar menuBar) {
		this.initialMenuBar = menuBar;
	}

	/*************************************************************************************************
	 * IActionsContainerAccessor
	 *************************************************************************************************/

	public void launchAction(IActionTrigger argActionTrigger) {
		((IActionsExecutor) srvProvider.getActionsEngine()).launchAction(argActionTrigger);
	}

	public String getID() {
		return alias;
	}

	public String getOperationParentId() {
		return null;
	}

	public void setBusy(boolean value) {
		setCursor(java.awt.Cursor.getPredefinedCursor(value ? java.awt.Cursor.WAIT_CURSOR : java.awt.Cursor.DEFAULT_CURSOR));
	}

	public void close() {
	}

	public void getDataFromVisual() {
	}

	public void setDataToVisual() {
	}

	public void setActionsExecutor(IActionsExecutor aExec) {
	}

	public IActionsExecutor getActionsExecutor() {
		return (IActionsExecutor) srvProvider.getActionsEngine();
	}

	public void onExecuteAction(IActionTrigger action) {
	}

	public void onActionExecuted(IActionTrigger action) {
	}

	public void onChildDialogOpen(IActionTrigger argActionTrigger) {
	}
}
