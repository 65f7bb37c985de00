package br.com.elnoza.core.ui.beans.verifiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.SampleScreen;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.windowengine.IArquitecturalWindow;
import br.com.elnoza.core.windowengine.WindowEngine;
import br.com.elnoza.exemplo.cliente.events.ValidaNome;
import br.com.elnoza.exemplo.cliente.layout.dlgCliente.dlgCliente;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Extra validation: on the example operation's dialog, a field whose extra-validation
 * event returns a text is refused when it is left, and the text goes to the status line.
 */
public class ExtraValidationTest {

	/** The status line's view of the messages. */
	public static class StatusLine implements IObserver {
		final List<String> messages = new ArrayList<String>();

		public void processNotification(BradescoNotification n) {
			messages.add(((BradescoMessageNotification) n).getMessage());
		}
	}

	@Test
	public void extraValidationTextGoesToTheStatusLine() throws Exception {
		ProgramStart.start();
		ProgramStart.logon();
		StatusLine statusLine = new StatusLine();
		ServiceProvider.getInstance().getObserverManager().addAsObserver(statusLine, BradescoMessageNotification.class, null);
		try {
			final JMenuItem item = ProgramStart.findMenuItem("Consulta de cliente");
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					item.doClick();
				}
			});
			final dlgCliente dialog = waitForDialog();
			final BradescoTextField nome = (BradescoTextField) dialog.getBean("txtNome");
			final BradescoTextField outro = new BradescoTextField();
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					nome.setValidable(Constants.TRUE);
					nome.setExtraValidationEvent("ValidaNome");
					outro.setBounds(10, 140, 200, 40);
					outro.setDialog(dialog);
					((JComponent) nome.getParent()).add(outro);
					outro.validate();
				}
			});
			SampleScreen.focus(nome.getField());
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					outro.getField().requestFocusInWindow();
				}
			});
			for (int i = 0; i < 50 && !statusLine.messages.contains(ValidaNome.INVALIDO); i++) {
				Thread.sleep(100);
			}
			assertTrue(statusLine.messages.toString(), statusLine.messages.contains(ValidaNome.INVALIDO));
			assertTrue(nome.getField().hasFocus());
		} finally {
			ServiceProvider.getInstance().getObserverManager().removeAsObserver(statusLine);
		}
	}

	private static dlgCliente waitForDialog() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			List<IArquitecturalWindow> windows = ((WindowEngine) ServiceProvider.getInstance().getWindowEngine()).getOpenedWindows();
			synchronized (windows) {
				for (IArquitecturalWindow window : windows) {
					if (window.getInternalComponent() instanceof dlgCliente && ((dlgCliente) window.getInternalComponent()).isVisible()) {
						return (dlgCliente) window.getInternalComponent();
					}
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("dialog dlgCliente not shown");
	}
}
