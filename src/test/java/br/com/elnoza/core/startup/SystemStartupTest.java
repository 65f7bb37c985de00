package br.com.elnoza.core.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.BradescoSplashMessageNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.security.ILoginDialog;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.UIManager;

import org.junit.Assume;
import org.junit.Test;

/**
 * Starts the program through SystemStartup.main (needs a display: run under xvfb-run) and checks
 * that the desktop and the logon dialog are showing, after the splash was given its progress
 * texts.
 */
public class SystemStartupTest {

	private static final List<String> splashTexts = new CopyOnWriteArrayList<String>();

	/** Public, as the observer manager calls its handler by reflection. */
	public static class SplashTexts implements IObserver {
		public void processNotification(BradescoNotification n) {
			splashTexts.add(((BradescoSplashMessageNotification) n).getMessage());
		}
	}

	@Test
	public void startShowsDesktopAndLogonDialog() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		File home = Files.createTempDirectory("elnoza").toFile();
		System.setProperty("elnoza.home", home.getPath());
		ServiceProvider.getInstance().getObserverManager().addAsObserver(new SplashTexts(),
				BradescoSplashMessageNotification.class, null);

		// main waits inside the logon dialog until someone logs on, so it runs on its own thread.
		Thread start = new Thread(new Runnable() {
			public void run() {
				try {
					SystemStartup.main(new String[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		start.setDaemon(true);
		start.start();

		Component logon = null;
		for (int i = 0; i < 300 && logon == null; i++) {
			Thread.sleep(100);
			IArquitecturalDesktop desktop = ServiceProvider.getInstance().getArchitecturalDesktop();
			if (desktop != null && desktop.getInternalDesktop() != null) {
				for (JInternalFrame frame : desktop.getInternalDesktop().getAllFrames()) {
					if (frame instanceof ILoginDialog && frame.isShowing()) {
						logon = frame;
					}
				}
			}
		}
		assertTrue("logon dialog showing", logon != null);
		assertTrue("splash progress texts " + splashTexts, splashTexts.contains("Abrindo a mesa de trabalho"));

		IArquitecturalDesktop desktop = ServiceProvider.getInstance().getArchitecturalDesktop();
		assertTrue(((JFrame) desktop).isShowing());
		assertEquals("BradescoBasic", UIManager.getLookAndFeel().getID());
		assertTrue(desktop.getHeaderPanel().isShowing());
		assertTrue(desktop.getInitialMenuBar().isShowing());
		assertTrue(desktop.getStatusLinePanel().isShowing());
		assertEquals("OPNG", ((ActionsEngine) ServiceProvider.getInstance().getActionsEngine()).getState());

		ServiceProvider.getInstance().getSystemStartup().stopApplication();
	}
}
