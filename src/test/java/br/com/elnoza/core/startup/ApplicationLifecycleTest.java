package br.com.elnoza.core.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.branch.util.RecordingSystemOS;
import br.com.elnoza.branch.util.SystemOS;
import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.IActionsEngine;
import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.util.DetailMessageFrame;
import br.com.elnoza.core.initialdialog.LogoffToolBarButton;
import br.com.elnoza.core.initialdialog.SairToolBarButton;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.dialogs.MessageDialog;
import br.com.elnoza.core.windowengine.IArquitecturalWindow;
import br.com.elnoza.core.windowengine.WindowEngine;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Logon and logoff from the desktop's own buttons: a wrong password, the logoff back to the
 * logon dialog, the exit and the restart.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ApplicationLifecycleTest {

	private static final IServiceProvider SP = ServiceProvider.getInstance();

	private static IArquitecturalDesktop desktop;

	private static ActionsEngine engine;

	private static final List<String> states = new CopyOnWriteArrayList<String>();

	@BeforeClass
	public static void start() throws Exception {
		desktop = ProgramStart.start();
		engine = (ActionsEngine) SP.getActionsEngine();
		engine.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (IActionsEngine.ACTION_ENGINE_STATE.equals(evt.getPropertyName())) {
					states.add((String) evt.getNewValue());
				}
			}
		});
	}

	/**
	 * A wrong password opens the detail frame titled with the SM0027 text and leaves the
	 * logon dialog for the next try, with which the user logs on.
	 */
	@Test
	public void a_wrongPasswordKeepsTheLogonDialog() throws Exception {
		Thread opening = new Thread(new Runnable() {
			public void run() {
				SP.getSystemStartup().openApplication();
			}
		});
		opening.setDaemon(true);
		opening.start();
		JInternalFrame logon = null;
		for (int i = 0; i < 100 && logon == null; i++) {
			Thread.sleep(50);
			logon = ProgramStart.showingLogonDialog();
		}
		assertNotNull("logon dialog", logon);
		ProgramStart.typeLogon(logon, "CAIXA1", "errada");
		DetailMessageFrame error = (DetailMessageFrame) waitForWindow(DetailMessageFrame.class);
		assertEquals("Erro no login", error.getDialogTitle());
		assertTrue(logon.isShowing());

		ProgramStart.click(ProgramStart.withText(error, JButton.class, "OK"));
		ProgramStart.typeLogon(logon, "CAIXA1", "senha1");
		waitForState(IActionsEngine.ACTION_ENGINE_OPEN);
	}

	/**
	 * "N\u00e3o" to the question about open operations at logoff cancels the logoff as
	 * the code's other cancellations do (a message), with nothing left uncaught on the logoff
	 * thread; the user stays logged on.
	 */
	@Test
	public void ab_noToOpenOperationsAtLogoffKeepsTheSession() throws Exception {
		final List<Throwable> uncaught = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// what the logoff thread leaves uncaught; the event thread's are not this test's
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			if (!thread.getName().startsWith("AWT-EventQueue")) {
				uncaught.add(e);
			}
		});
		try {
			ProgramStart.openExemploFromMenu();
			ProgramStart.click(ProgramStart.find(desktop.getHeaderPanel(), LogoffToolBarButton.class));
			Object question = waitForWindow(MessageDialog.class);
			ProgramStart.click(ProgramStart.withText((MessageDialog) question, JButton.class, "N\u00e3o"));
			Object cancelled = null;
			for (int i = 0; i < 100 && cancelled == null && uncaught.isEmpty(); i++) {
				Thread.sleep(50);
				cancelled = openedWindow(MessageDialog.class, question);
			}
			assertTrue(uncaught.toString(), uncaught.isEmpty());
			ProgramStart.click(ProgramStart.withText((MessageDialog) cancelled, JButton.class, "OK"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
		assertEquals(IActionsEngine.ACTION_ENGINE_OPEN, engine.getState());
	}

	/**
	 * A logoff answered "Sim" with an operation open takes the operation out of the
	 * running count, so in the next session Logoff is enabled again.
	 */
	@Test
	public void ac_logoffWithAnOpenOperationLeavesLogoffEnabledInTheNextSession() throws Exception {
		ProgramStart.openExemploFromMenu();
		LogoffToolBarButton logoff = ProgramStart.find(desktop.getHeaderPanel(), LogoffToolBarButton.class);
		ProgramStart.click(logoff);
		ProgramStart.click(ProgramStart.withText((MessageDialog) waitForWindow(MessageDialog.class), JButton.class, "Sim"));
		JInternalFrame logon = null;
		for (int i = 0; i < 200 && (logon = ProgramStart.showingLogonDialog()) == null; i++) {
			Thread.sleep(50);
		}
		assertNotNull("logon dialog", logon);
		ProgramStart.typeLogon(logon, "CAIXA1", "senha1");
		waitForState(IActionsEngine.ACTION_ENGINE_OPEN);
		assertTrue(logoff.isEnabled());
	}

	/**
	 * Logoff goes through CLS back to the logon dialog without the user session; Desligar
	 * and "Sim" stop the engine and end the program; a restart asks the OS for a restart after the
	 * configured delay.
	 */
	@Test
	public void b_logoffExitAndRestart() throws Exception {
		states.clear();
		ProgramStart.click(ProgramStart.find(desktop.getHeaderPanel(), LogoffToolBarButton.class));
		for (int i = 0; i < 200 && ProgramStart.showingLogonDialog() == null; i++) {
			Thread.sleep(50);
		}
		assertNotNull("logon dialog again", ProgramStart.showingLogonDialog());
		assertTrue(states.toString(), states.contains(IActionsEngine.ACTION_ENGINE_CLOSE));
		assertNull(SP.getSessionManager().getUserSession());

		final int[] exit = { -1 };
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit " + status);
			}
		});
		try {
			ProgramStart.click(ProgramStart.find(desktop.getHeaderPanel(), SairToolBarButton.class));
			MessageDialog question = (MessageDialog) waitForWindow(MessageDialog.class);
			ProgramStart.click(ProgramStart.withText(question, JButton.class, "Sim"));
			for (int i = 0; i < 200 && exit[0] == -1; i++) {
				Thread.sleep(50);
			}
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, exit[0]);
		assertEquals(IActionsEngine.ACTION_ENGINE_STOP, engine.getState());

		RecordingSystemOS os = new RecordingSystemOS();
		SystemOS previous = SystemOS.os;
		SystemOS.os = os;
		try {
			SP.getSystemStartup().restartApplication();
			for (int i = 0; i < 100 && os.restarted == null; i++) {
				Thread.sleep(50);
			}
		} finally {
			SystemOS.os = previous;
		}
		assertNotNull("restart", os.restarted);
		assertTrue(os.restarted, os.restarted.startsWith(SP.getConfigurationManager().restartDelay() + " "));
	}

	private static Object waitForWindow(Class<?> type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			List<IArquitecturalWindow> windows = ((WindowEngine) SP.getWindowEngine()).getOpenedWindows();
			synchronized (windows) {
				for (IArquitecturalWindow window : windows) {
					if (type.isInstance(window.getInternalComponent())) {
						return window.getInternalComponent();
					}
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError(type.getSimpleName() + " not opened");
	}

	/** An opened window of the type other than the given one, or null. */
	private static Object openedWindow(Class<?> type, Object other) {
		List<IArquitecturalWindow> windows = ((WindowEngine) SP.getWindowEngine()).getOpenedWindows();
		synchronized (windows) {
			for (IArquitecturalWindow window : windows) {
				if (type.isInstance(window.getInternalComponent()) && window.getInternalComponent() != other) {
					return window.getInternalComponent();
				}
			}
		}
		return null;
	}

	private static void waitForState(String state) throws InterruptedException {
		for (int i = 0; i < 200 && !state.equals(engine.getState()); i++) {
			Thread.sleep(50);
		}
		assertEquals(state, engine.getState());
	}
}
