package br.com.elnoza.core.windowengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.exemplo.cliente.layout.dlgCliente.dlgCliente;

import javax.swing.AbstractButton;
import javax.swing.JMenu;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ENGINES-4: the window engine lists the open operation dialogs in the "Janelas" option and
 * activates the one chosen there.
 */
public class WindowEngineTest {

	private static IArquitecturalDesktop desktop;

	@BeforeClass
	public static void startAndLogon() throws Exception {
		desktop = ProgramStart.start();
		ProgramStart.logon();
	}

	@Test
	public void windowOptionListsAndSwitchesWindows() throws Exception {
		IWindowEngine windowEngine = ServiceProvider.getInstance().getWindowEngine();
		dlgCliente first = ProgramStart.openExemploFromMenu();
		dlgCliente second = ProgramStart.openExemploFromMenu(first);

		JMenu option = new JMenu();
		windowEngine.populateWindowOption(option);
		assertEquals(2, option.getItemCount());
		assertEquals("dlgCliente", option.getItem(0).getText());

		ProgramStart.click(option.getItem(0));
		waitForSelected(first);
		ProgramStart.click(option.getItem(1));
		waitForSelected(second);

		// each dialog blocks the flow of its operation; the newer one is closed first
		ProgramStart.click((AbstractButton) second.getBean("btnFechar"));
		ProgramStart.click((AbstractButton) first.getBean("btnFechar"));
		ProgramStart.waitForNoOperation();
		windowEngine.populateWindowOption(option);
		assertEquals(0, option.getItemCount());
	}

	private static void waitForSelected(dlgCliente dialog) throws InterruptedException {
		for (int i = 0; i < 50 && desktop.getInternalDesktop().getSelectedFrame() != dialog; i++) {
			Thread.sleep(100);
		}
		assertSame(dialog, desktop.getInternalDesktop().getSelectedFrame());
	}
}
