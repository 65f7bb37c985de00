package br.com.elnoza.core.serviceImpl.error;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IErrorManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.windowengine.IArquitecturalWindow;
import br.com.elnoza.core.windowengine.WindowEngine;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An error sent with show=true is written to the log and shown in the error dialog
 * with its code.
 */
public class ErrorManagerTest {

	private static final IServiceProvider SP = ServiceProvider.getInstance();

	@BeforeClass
	public static void start() throws Exception {
		ProgramStart.start();
	}

	@Test
	public void shownErrorIsLoggedAndItsDialogShowsTheCode() throws Exception {
		Thread sending = new Thread(new Runnable() {
			public void run() {
				SP.getErrorManager().sendError(SP.getDataService().createDataServiceNode(), IErrorManager.ERROR,
						new BradescoBranchException("ERR42", "Saldo indisponivel"), false, true);
			}
		});
		sending.start();
		ErrorDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(50);
			List<IArquitecturalWindow> windows = ((WindowEngine) SP.getWindowEngine()).getOpenedWindows();
			synchronized (windows) {
				for (IArquitecturalWindow window : windows) {
					if (window.getInternalComponent() instanceof ErrorDialog) {
						dialog = (ErrorDialog) window.getInternalComponent();
					}
				}
			}
		}
		assertNotNull("error dialog", dialog);
		assertNotNull(ProgramStart.withText(dialog, JLabel.class, "<ERR42>"));
		ProgramStart.click(ProgramStart.withText(dialog, JButton.class, "Ok"));
		sending.join(5000);

		File log = new File(SP.getConfigurationManager().getLogPath(), "TerminalFinanceiro.log");
		assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("ERROR [" + sending.getName() + "] "
				+ ErrorManager.class.getName() + " - Saldo indisponivel"));
	}
}
