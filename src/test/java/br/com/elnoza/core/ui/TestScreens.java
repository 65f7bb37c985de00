package br.com.elnoza.core.ui;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicLookAndFeel;
import br.com.elnoza.core.windowengine.IArquitecturalWindow;
import br.com.elnoza.core.windowengine.WindowEngine;

import java.io.File;
import java.util.ArrayList;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * What the screen tests share: a work folder of their own, the program's look and feel, the
 * program's desktop started as the program starts it, and waiting for the event thread.
 */
public final class TestScreens {

	static {
		if (System.getProperty("elnoza.home") == null) {
			try {
				System.setProperty("elnoza.home", Files.createTempDirectory("elnoza").toFile().getPath());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private TestScreens() {
	}

	public static File home() {
		return new File(System.getProperty("elnoza.home"));
	}

	/** The service provider with the program's look and feel installed. */
	public static IServiceProvider lookAndFeel() throws Exception {
		IServiceProvider sp = ServiceProvider.getInstance();
		if (!(UIManager.getLookAndFeel() instanceof BradescoBasicLookAndFeel)) {
			UIManager.setLookAndFeel(new BradescoBasicLookAndFeel(sp));
		}
		return sp;
	}

	/**
	 * The program's desktop, started once per JVM by the tests' program start (the start class's
	 * steps without the modal logon dialog), unless the program already runs.
	 */
	public static synchronized IArquitecturalDesktop desktop() throws Exception {
		IServiceProvider sp = ServiceProvider.getInstance();
		if (sp.getSystemStartup() == null) {
			ProgramStart.start();
		}
		return sp.getArchitecturalDesktop();
	}

	/**
	 * Takes a screen a test opened without an operation off the desktop and out of the window
	 * engine's open windows (a real screen closes through its operation).
	 */
	public static void closeWindow(final JInternalFrame dialog) throws Exception {
		WindowEngine engine = (WindowEngine) ServiceProvider.getInstance().getWindowEngine();
		for (IArquitecturalWindow window : new ArrayList<IArquitecturalWindow>(engine.getOpenedWindows())) {
			if (window.getInternalComponent() == dialog) {
				engine.windowClosed(window);
			}
		}
		onEdt(new Runnable() {
			public void run() {
				if (dialog.getParent() != null) {
					dialog.getParent().remove(dialog);
				}
			}
		});
	}

	/** Runs r on the event thread and waits, also for what it posted there. */
	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
		flush();
	}

	public static void flush() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}
}
