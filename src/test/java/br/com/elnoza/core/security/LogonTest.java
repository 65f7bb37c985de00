package br.com.elnoza.core.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.driver.IDriverState;
import br.com.elnoza.core.aq.exceptions.InvalidLoginException;
import br.com.elnoza.core.aq.dialogs.LoginDialog;
import br.com.elnoza.core.aq.util.DetailMessageFrame;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.beans.ProjectOperationBean;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.beans.UserProfile;
import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.impl.PontoEletronicoImplService;
import br.com.elnoza.core.event.impl.WorkstationLockWindow;
import br.com.elnoza.core.event.impl.WorkstationUnlockWindow;
import br.com.elnoza.core.event.notificator.impl.CMC7Event;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.initialdialog.DefaultLiteBranchLogonWindow;
import br.com.elnoza.core.security.cachelogon.CacheLogin;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.standin.BranchServerStandIn;
import br.com.elnoza.core.systemservice.ServerSystem;
import br.com.elnoza.core.systemservice.ServerSystemTest;
import br.com.elnoza.core.systemservice.Services;
import br.com.elnoza.core.systemservice.annotations.LogonLifecycle;
import br.com.elnoza.standin.CMC7StandIn;
import br.com.elnoza.standin.HostStandIn;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.junit.After;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Logon from the logon dialog through the JAAS entry Bradesco and the host
 * mechanism (roles from the host profiles, drivers opened, credentials cached), logoff (drivers
 * closed, logoff handlers run), and the cache logon while the host is down. Needs a display.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LogonTest {

	private static final IServiceProvider sp = ServiceProvider.getInstance();

	private static ActionsEngine engine;

	@BeforeClass
	public static void start() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		ProgramStart.start();
		engine = (ActionsEngine) sp.getActionsEngine();
	}

	@After
	public void hostOnLine() {
		HostStandIn.getInstance().setOnline(true);
	}

	@Test
	public void a_hostLogonGivesTheRolesAndOpensTheDrivers_logoffClosesThem() throws Exception {
		logon("caixa1", "senha1");

		assertEquals("FW", sp.getSecurityManager().getLastLoginMechanism().getName());
		assertEquals("Caixa Um", sp.getSessionManager().getUserSession().getProperty("UserName"));
		assertTrue(sp.getSessionManager().getUserSession().isProfileActive("Caixa"));
		assertEquals("02", sp.getSecurityManager().getUserInfo().getNivelReal());
		assertEquals(IDriverState.OPEN_AVAILABLE, sp.getDriverManager().getDriver("CMC7Driver").getState().getName());
		assertTrue(new File(sp.getConfigurationManager().getPersistenceCredenciasPath(), "CAIXA1.lgn").isFile());
		checkRoles();
		lockAndUnlock();
		readDocumentOpensItsOperation();

		engine.close();

		assertFalse(sp.getSecurityManager().isLogged());
		assertEquals(IDriverState.STARTED_AVAILABLE, sp.getDriverManager().getDriver("CMC7Driver").getState().getName());
		assertEquals(IDriverState.STARTED_AVAILABLE, sp.getDriverManager().getDriver("FWDriver").getState().getName());
		// the lock hot key went away with the logoff
		assertFalse(EventNotificator.getHotKeyEventNotificator().notifyEvents(EventParameters.getKeyStroke("CTRL+ALT+T")));
		timeClockResultNotifies();
	}

	/**
	 * The time clock: register() starts the poller with the configured interval (and the
	 * settings changed as given: setting, new setting...); the simulated service's first answer,
	 * 1 (irregular), reaches the registered events, on which the lock event locks the station.
	 */
	private static void timeClockResultNotifies(String... settings) throws Exception {
		File props = new File(sp.getConfigurationManager().getConfigPath(),
				sp.getConfigurationManager().getPontoEletronicoPropertiesFileName());
		byte[] configured = Files.readAllBytes(props.toPath());
		String changed = new String(configured, "ISO-8859-1").replace("pontoEletronicoIntervalo=0", "pontoEletronicoIntervalo=100");
		for (int i = 0; i < settings.length; i += 2) {
			changed = changed.replace(settings[i], settings[i + 1]);
		}
		Files.write(props.toPath(), changed.getBytes("ISO-8859-1"));
		final int[] notified = { 0 };
		Event clock = new Event("ponto", new EventParameters()) {
			protected void init(EventParameters parameters) {
				EventNotificator.getPontoEletronicoEventNotificator().register(this);
			}

			protected void execute(EventNotificator source, EventParameters parameters) {
				notified[0]++;
			}

			protected void destroy(EventParameters parameters) {
				EventNotificator.getPontoEletronicoEventNotificator().unregister(this);
			}
		};
		try {
			clock.init();
			for (int i = 0; i < 100 && notified[0] == 0; i++) {
				Thread.sleep(50);
			}
		} finally {
			clock.destroy();
			Files.write(props.toPath(), configured);
		}
		assertEquals(1, notified[0]);
		assertTrue(PontoEletronicoImplService.PONTO_ELETRONICO);
	}

	/**
	 * The legacy manager's local check takes the user's own password, kept by the logon.
	 */
	@Test
	public void a_theLegacyLocalCheckTakesTheUsersPassword() throws Exception {
		logon("caixa1", "senha1");
		engine.close();
		LegacySecurityManager legacy = (LegacySecurityManager) sp.getLegacySecurityManager();
		assertTrue(legacy.checkLocalCredentials("CAIXA1", "senha1".toCharArray()));
		assertFalse(legacy.checkLocalCredentials("CAIXA1", "senha2".toCharArray()));
	}

	/**
	 * The principals of a profile go to the logon (checked by the roles above), not to any caller.
	 */
	@Test
	public void a_principalsAreNotHandedToAnyCaller() throws Exception {
		UserProfile caixa = new UserProfile();
		caixa.setName("Caixa");
		try {
			sp.getSecurityManager().getPrincipalFromProfile(caixa);
			fail("principals handed to the test");
		} catch (SecurityException expected) {
			assertEquals("Invalid Caller", expected.getMessage());
		}
	}

	@Test
	public void b_withTheHostDownTheCacheLogsOn() throws Exception {
		HostStandIn.getInstance().setOnline(false);
		logon("caixa1", "senha1");

		assertEquals("Cache", sp.getSecurityManager().getLastLoginMechanism().getName());
		assertEquals("CacheSession", sp.getSessionManager().getUserSession().getSessionId());
		assertTrue(sp.getSessionManager().getUserSession().isProfileActive("Caixa"));
		engine.close();

		UserInfoBean wrong = new UserInfoBean();
		wrong.setUserName("CAIXA1");
		wrong.setPassword("errada");
		try {
			new CacheLogin().executeLogin(wrong);
			fail("wrong password accepted by the cache");
		} catch (InvalidLoginException expected) {
			assertEquals("GSEG0044", expected.getFwCode());
		}
	}

	/**
	 * The time clock with the simulation off: the poller asks the branch server's time-clock service,
	 * which refuses the user before the working day starts (1, notified as by the simulation);
	 * once a supervisor's authorisation is recorded, the check finds it (0).
	 */
	@Test
	public void c_timeClockServiceFindsTheAuthorisationItRecorded() throws Exception {
		BranchServerStandIn server = new BranchServerStandIn(8080, Files.createTempDirectory("tabelas").toFile());
		server.start();
		try {
			logon("caixa1", "senha1");
			String user = sp.getSecurityManager().getUserInfo().getUserName();
			String terminal = sp.getEnvironmentManager().getCodTerminal();
			engine.close();
			// the working day starts at the end of the day: now is before it
			timeClockResultNotifies("simulation=true", "simulation=false", "horaInicioTrabalho=08:00", "horaInicioTrabalho=24:00");
			assertEquals(0, PontoEletronicoImplService.gravaAutorizacaoPontoEletronico(terminal, user, "GERENTE1", "hora extra"));
			assertEquals(0, PontoEletronicoImplService.verificaAutorizacaoPontoEletronico(terminal, user, "60", "24:00"));
		} finally {
			server.stop();
		}
	}

	/**
	 * A new password typed in the logon dialog's change-password fields reaches the host,
	 * so the next logon takes it.
	 */
	@Test
	public void c_aPasswordChangedAtLogonIsTheHostsPassword() throws Exception {
		sp.getDriverManager().initializeDrivers();
		JInternalFrame dialog = ProgramStart.openLogonDialog();
		final List<JPasswordField> passwords = new ArrayList<JPasswordField>();
		JButton change = collect(dialog, passwords);
		ProgramStart.click(change);
		for (int i = 0; i < 100 && !passwords.get(2).isShowing(); i++) {
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				passwords.get(1).setText("nova2");
				passwords.get(2).setText("nova2");
			}
		});
		ProgramStart.typeLogon(dialog, "GERENTE1", "senha2");
		ProgramStart.waitForOpen();
		engine.close();

		logon("GERENTE1", "nova2");
		assertTrue(sp.getSessionManager().getUserSession().isProfileActive("Gerente"));
		engine.close();
	}

	/**
	 * A logon a logon service refuses (Cancel) shows the refusal and leaves no session;
	 * once the service lets him, the user logs on from the same dialog.
	 */
	@Test
	public void d_aLogonRefusedByALogonServiceLeavesNoSession() throws Exception {
		sp.getDriverManager().initializeDrivers();
		Map<Class<?>, List<Method>> phases = serverSystem("methods");
		List<Method> logonMethods = phases.get(LogonLifecycle.class);
		Map<Enum<?>, Class<?>> services = serverSystem("services");
		Class<?> ctcx = services.get(Services.CTCX);
		Method veto = ServerSystemTest.VetoService.class.getMethod("logon");
		services.put(Services.CTCX, ServerSystemTest.VetoService.class);
		logonMethods.add(veto);
		JInternalFrame dialog = null;
		try {
			dialog = ProgramStart.openLogonDialog();
			ProgramStart.typeLogon(dialog, "CAIXA1", "senha1");
			DetailMessageFrame refusal = null;
			for (int i = 0; i < 200 && refusal == null; i++) {
				Thread.sleep(50);
				for (JInternalFrame frame : sp.getArchitecturalDesktop().getInternalDesktop().getAllFrames()) {
					if (frame instanceof DetailMessageFrame && frame.isShowing()) {
						refusal = (DetailMessageFrame) frame;
					}
				}
			}
			assertTrue("refusal shown", refusal != null);
			assertEquals("Erro no m\u00f3dulo de login.", ProgramStart.find(refusal, JTextPane.class).getText());
			assertFalse(sp.getSecurityManager().isLogged());
			assertNull(sp.getSessionManager().getUserSession());
			ProgramStart.click(ProgramStart.withText(refusal, JButton.class, "OK"));
		} finally {
			logonMethods.remove(veto);
			services.put(Services.CTCX, ctcx);
		}
		ProgramStart.typeLogon(dialog, "CAIXA1", "senha1");
		ProgramStart.waitForOpen();
		assertEquals(ActionsEngine.ACTION_ENGINE_OPEN, engine.getState());
		engine.close();
	}

	/**
	 * The lite-branch logon window named as the LoginDialog of the security preferences
	 * asks for user and password and logs on.
	 */
	@Test
	public void e_theLiteBranchLogonWindowNamedInThePreferencesLogsOn() throws Exception {
		sp.getDriverManager().initializeDrivers();
		preferLoginDialog(DefaultLiteBranchLogonWindow.class.getName());
		try {
			ProgramStart.startLogon();
			final DefaultLiteBranchLogonWindow window = waitWindow(DefaultLiteBranchLogonWindow.class);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					ProgramStart.find(window.getContentPane(), JTextField.class).setText("caixa1");
					ProgramStart.find(window.getContentPane(), JPasswordField.class).setText("senha1");
				}
			});
			ProgramStart.click(ProgramStart.withText(window.getContentPane(), JButton.class, "Aceptar"));
			ProgramStart.waitForOpen();
			assertEquals(ActionsEngine.ACTION_ENGINE_OPEN, engine.getState());
			assertEquals("Caixa Um", sp.getSessionManager().getUserSession().getProperty("UserName"));
			engine.close();
		} finally {
			preferLoginDialog(LoginDialog.class.getName());
		}
	}

	/** The LoginDialog element of the security preferences, naming the class. */
	private static void preferLoginDialog(String className) throws Exception {
		Element dialog = new Element("LoginDialog").setAttribute("class", className).setAttribute("canUpdatePassword", "true");
		Method load = SecurityManager.class.getDeclaredMethod("loadPreferencesDialog", List.class);
		load.setAccessible(true);
		load.invoke(sp.getSecurityManager(), Collections.singletonList(dialog));
	}

	@SuppressWarnings("unchecked")
	private static <T> T serverSystem(String name) throws Exception {
		Field field = ServerSystem.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(null);
	}

	/** The password fields in their order, and the button that opens the new-password fields. */
	private static JButton collect(Container container, List<JPasswordField> passwords) {
		JButton change = null;
		for (Component c : container.getComponents()) {
			if (c instanceof JPasswordField) {
				passwords.add((JPasswordField) c);
			} else if (c instanceof JButton && "Troca de senha".equals(((JButton) c).getToolTipText()) && c.isVisible()) {
				change = (JButton) c;
			} else if (c instanceof Container) {
				JButton found = collect((Container) c, passwords);
				change = found != null ? found : change;
			}
		}
		return change;
	}

	/**
	 * Ctrl+Alt+T locks the station; the lock hot key on the lock window asks for the
	 * password; a wrong password keeps it locked, the user's password unlocks it.
	 */
	private static void lockAndUnlock() throws Exception {
		KeyEvent lockKey = new KeyEvent((Component) sp.getArchitecturalDesktop(), KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK, KeyEvent.VK_T,
				KeyEvent.CHAR_UNDEFINED);
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(lockKey);
		final WorkstationLockWindow lock = waitWindow(WorkstationLockWindow.class);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				lock.getRootPane().getActionMap().get("unlock").actionPerformed(new ActionEvent(lock, 0, "unlock"));
			}
		});
		WorkstationUnlockWindow unlock = waitWindow(WorkstationUnlockWindow.class);

		typeAndOk(unlock, "errada");
		Thread.sleep(500);
		assertTrue(lock.isDisplayable());

		typeAndOk(unlock, "senha1");
		for (int i = 0; i < 100 && lock.isDisplayable(); i++) {
			Thread.sleep(50);
		}
		assertFalse(lock.isDisplayable());
	}

	/**
	 * A cheque line fed to the document reader opens the operation of the CMC7 event.
	 */
	private static void readDocumentOpensItsOperation() throws Exception {
		EventParameters params = new EventParameters();
		params.addEventParameter("operationAlias", "exemplo.cliente");
		CMC7Event event = new CMC7Event("cmc7", params);
		event.init();
		Thread reader = new Thread(new Runnable() {
			public void run() {
				CMC7StandIn.read("<23712345<0180012345>123456789012:");
			}
		});
		reader.setDaemon(true);
		reader.start();
		JInternalFrame operation = null;
		for (int i = 0; i < 200 && operation == null; i++) {
			for (JInternalFrame frame : sp.getArchitecturalDesktop().getInternalDesktop().getAllFrames()) {
				if (frame.isShowing() && !(frame instanceof ILoginDialog)) {
					operation = frame;
				}
			}
			Thread.sleep(50);
		}
		event.destroy();
		assertTrue("operation of the read document", operation != null);
		sp.getWindowEngine().closeAllWindows();
	}

	private static void typeAndOk(final Container window, final String password) throws Exception {
		final JPasswordField field = ProgramStart.find(window, JPasswordField.class);
		final JButton ok = ProgramStart.find(window, JButton.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				field.setText(password);
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ok.doClick();
			}
		});
	}

	private static <T extends Window> T waitWindow(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return type.cast(window);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("janela nao abriu: " + type.getSimpleName());
	}

	/**
	 * With a JVM security manager the policy decides by the roles of the logged user: the cashier
	 * may run the example operation but not reconfigure the drivers.
	 */
	private static void checkRoles() {
		try {
			System.setSecurityManager(new java.lang.SecurityManager());
		} catch (UnsupportedOperationException notAllowed) {
			// the JVM was started without -Djava.security.manager=allow
			return;
		}
		try {
			ProjectOperationBean exemplo = new ProjectOperationBean();
			exemplo.setProjectName("exemplo");
			exemplo.setOperationName("exemplo");
			assertTrue(sp.getSecurityManager().permitted(exemplo));
			assertFalse(sp.getSecurityManager().permitted("localDriverConfig"));
		} finally {
			System.setSecurityManager(null);
		}
	}

	/**
	 * Logs on from the logon dialog as the program does, the drivers started as the start leaves
	 * them.
	 */
	private static void logon(String user, String password) throws Exception {
		sp.getDriverManager().initializeDrivers();
		ProgramStart.logon(user, password);
	}
}
