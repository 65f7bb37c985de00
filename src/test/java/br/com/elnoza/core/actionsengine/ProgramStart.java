package br.com.elnoza.core.actionsengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.operationsfactory.OperationsEngine;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.notifications.BradescoLogonUserNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.ILoadServiceProvider;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.event.notificator.GlobalKeyBoardFocusManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.security.ILoginDialog;
import br.com.elnoza.core.serviceImpl.VersionsManager;
import br.com.elnoza.core.startup.SystemStartup;
import br.com.elnoza.core.systemservice.ServerSystem;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicLookAndFeel;
import br.com.elnoza.core.windowengine.IArquitecturalWindow;
import br.com.elnoza.core.windowengine.WindowEngine;
import br.com.elnoza.exemplo.cliente.layout.dlgCliente.dlgCliente;

import java.awt.Component;
import java.awt.Container;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Test start of the program: the steps of SystemStartup.main up to the open desktop (no splash,
 * no logon dialog), once per JVM; {@link #logon()} then takes the actions engine through the
 * states of a logon to the logged-on state the logon dialog would leave it in.
 */
public final class ProgramStart {

	private static final IServiceProvider SP = ServiceProvider.getInstance();

	private static IArquitecturalDesktop desktop;

	private ProgramStart() {
	}

	public static synchronized IArquitecturalDesktop start() throws Exception {
		if (desktop == null) {
			GlobalKeyBoardFocusManager.getInstance();
			IServiceProvider sp = ServiceProvider.getInstance();
			UIManager.setLookAndFeel(new BradescoBasicLookAndFeel(sp));
			sp.getLocaleManager();
			sp.getImageManager();
			VersionsManager.loggerVersion(sp);
			ServerSystem.init();
			ServerSystem.initialization();

			IArquitecturalDesktop newDesktop = new JanelaBuilder(sp).loadDesktop(SystemStartup.DESKTOP_ALIAS);
			ILoadServiceProvider loader = (ILoadServiceProvider) sp;
			loader.setArchicteturalDialog(newDesktop);
			ActionsEngine ae = (ActionsEngine) sp.getActionsEngine();
			loader.setSystemStartUp(new SystemStartup(sp, newDesktop, ae));

			sp.getDriverManager().initializeDrivers();
			ae.initializeActions();
			ae.initializeOperationProjects();
			ServerSystem.load();
			newDesktop.setActionsEngine(ae);
			newDesktop.initialize();
			newDesktop.open();
			ServerSystem.open();
			desktop = newDesktop;
		}
		return desktop;
	}

	/**
	 * The states open() and loginPerformed() pass through.
	 */
	public static void logon() {
		ActionsEngine engine = (ActionsEngine) SP.getActionsEngine();
		engine.setState(IActionsEngine.ACTION_ENGINE_INIT_OPEN);
		engine.setState(IActionsEngine.ACTION_ENGINE_OPENING);
		engine.setState(IActionsEngine.ACTION_ENGINE_OPEN);
		waitForMenus();
	}

	/**
	 * The desktop rebuilds its menus on the event thread after each engine state change.
	 */
	private static void waitForMenus() {
		if (!SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> { });
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * A logon as the user does it: open() shows the modal logon dialog, the user and password go
	 * into its fields and OK logs on (login mechanisms, drivers opened, logon events), up to the
	 * logon notification. A logoff is {@code getActionsEngine().close()}.
	 */
	public static void logon(String user, String password) throws Exception {
		final ActionsEngine engine = (ActionsEngine) SP.getActionsEngine();
		final AtomicInteger notified = new AtomicInteger();
		IObserver observer = new IObserver() {
			public void processNotification(BradescoNotification notification) {
				notified.incrementAndGet();
			}
		};
		SP.getObserverManager().addAsObserver(observer, BradescoLogonUserNotification.class, null);
		JInternalFrame dialog = openLogonDialog();
		assertNotNull("logon dialog", dialog);
		typeLogon(dialog, user, password);
		for (int i = 0; i < 200 && (!IActionsEngine.ACTION_ENGINE_OPEN.equals(engine.getState()) || notified.get() == 0); i++) {
			Thread.sleep(50);
		}
		SP.getObserverManager().removeAsObserver(observer);
		assertEquals(IActionsEngine.ACTION_ENGINE_OPEN, engine.getState());
	}

	/**
	 * What the Logon button starts: open() on a thread of its own, which shows the logon dialog and
	 * waits for the user; returns the logon dialog once it shows (null after 5 s).
	 */
	public static JInternalFrame openLogonDialog() throws InterruptedException {
		startLogon();
		JInternalFrame dialog = null;
		for (int i = 0; i < 100 && (dialog = showingLogonDialog()) == null; i++) {
			Thread.sleep(50);
		}
		return dialog;
	}

	/** open() on a thread of its own, as the Logon button runs it. */
	public static void startLogon() {
		Thread opening = new Thread(new Runnable() {
			public void run() {
				((ActionsEngine) SP.getActionsEngine()).open(SP.getArchitecturalDesktop().getDataServiceNode());
			}
		});
		opening.setDaemon(true);
		opening.start();
	}

	/** Waits up to 10 s for the logged-on state OPN. */
	public static void waitForOpen() throws InterruptedException {
		for (int i = 0; i < 200 && !IActionsEngine.ACTION_ENGINE_OPEN.equals(((ActionsEngine) SP.getActionsEngine()).getState()); i++) {
			Thread.sleep(50);
		}
	}

	private static void type(final JTextField field, final String text) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				field.setText(text);
			}
		});
	}

	/** The first component of the type (the OK button for a button), depth first. */
	@SuppressWarnings("unchecked")
	public static <T extends Component> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && (type != JTextField.class || !(c instanceof JPasswordField))
					&& (type != JButton.class || "OK".equals(((JButton) c).getText()))) {
				return (T) c;
			}
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The first button or label of the type with this text, depth first (the items of a menu
	 * included), or null.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Component> T withText(Container container, Class<T> type, String text) {
		Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents() : container.getComponents();
		for (Component c : children) {
			if (type.isInstance(c) && ((c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
					|| (c instanceof JLabel && text.equals(((JLabel) c).getText())))) {
				return (T) c;
			}
			if (c instanceof Container) {
				T found = withText((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The logon dialog showing on the desktop, or null.
	 */
	public static JInternalFrame showingLogonDialog() {
		for (JInternalFrame frame : SP.getArchitecturalDesktop().getInternalDesktop().getAllFrames()) {
			if (frame instanceof ILoginDialog && frame.isShowing()) {
				return frame;
			}
		}
		return null;
	}

	/**
	 * Types the user and the password in the logon dialog and presses OK, without waiting for the
	 * logon.
	 */
	public static void typeLogon(JInternalFrame dialog, String user, String password) throws Exception {
		type(find(dialog, JTextField.class), user);
		type(find(dialog, JPasswordField.class), password);
		JButton ok = find(dialog, JButton.class);
		for (int i = 0; i < 100 && !ok.isEnabled(); i++) {
			Thread.sleep(50);
		}
		click(ok);
	}

	/**
	 * The menu item with this text on the desktop's menu bar (the tabs of the first-level menus
	 * show the items of each menu), or null.
	 */
	public static JMenuItem findMenuItem(String text) {
		waitForMenus();
		JMenuItem item = findMenuItem((Container) desktop.getInitialMenuBar(), text);
		return item != null ? item : findMenuItem(desktop.getInitialMenuBar().getMenuBar(), text);
	}

	private static JMenuItem findMenuItem(Container container, String text) {
		if (container instanceof JMenuItem && !(container instanceof JMenu) && text.equals(((JMenuItem) container).getText())) {
			return (JMenuItem) container;
		}
		Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents() : container.getComponents();
		for (Component child : children) {
			if (child instanceof Container) {
				JMenuItem found = findMenuItem((Container) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static dlgCliente openExemploFromMenu() throws Exception {
		return openExemploFromMenu(null);
	}

	/**
	 * Opens the example operation once more; its dialog is another one than {@code open}.
	 */
	public static dlgCliente openExemploFromMenu(dlgCliente open) throws Exception {
		JMenuItem item = ProgramStart.findMenuItem("Consulta de cliente");
		assertNotNull("menu item of the example operation", item);
		assertTrue(item.isEnabled());
		click(item);
		return waitForDialog(open);
	}

	public static dlgCliente waitForDialog(dlgCliente previous) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			List<IArquitecturalWindow> windows = ((WindowEngine) SP.getWindowEngine()).getOpenedWindows();
			synchronized (windows) {
				for (IArquitecturalWindow window : windows) {
					if (window.getInternalComponent() instanceof dlgCliente && window.getInternalComponent() != previous
							&& isShowingItsData((dlgCliente) window.getInternalComponent())) {
						return (dlgCliente) window.getInternalComponent();
					}
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("dialog dlgCliente not shown");
	}

	/**
	 * The window engine binds the dialog's fields to its data node, one after another, after showing it.
	 */
	private static boolean isShowingItsData(dlgCliente dialog) {
		for (String name : new String[] { "txtNome", "txtDocumento" }) {
			BradescoTextField field = field(dialog, name);
			IDataServiceNode node = field.getDataServiceNode();
			if (node == null || node.getSimpleObject(field.getDataId()) == null
					|| !node.getSimpleObject(field.getDataId()).getValue().equals(field.getTextValue())) {
				return false;
			}
		}
		return dialog.isVisible();
	}

	public static void waitForNoOperation() throws InterruptedException {
		for (int i = 0; i < 200 && (OperationsEngine.getInstace().getOperationsCount() > 0 || SP.getWindowEngine().hasOpenedWindows()); i++) {
			Thread.sleep(100);
		}
		assertEquals(0, OperationsEngine.getInstace().getOperationsCount());
		assertTrue(SP.getWindowEngine().getListOpenedWindows().isEmpty());
	}

	public static BradescoTextField field(dlgCliente dialog, String name) {
		return (BradescoTextField) dialog.getBean(name);
	}

	public static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/**
	 * Types the text in the field and leaves it, which writes it to the data service.
	 */
	public static void type(final BradescoTextField field, final String text) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				field.setTextValue(text);
				field.setDataToDataService(field.getDataServiceNode());
			}
		});
	}
}
