package br.com.elnoza.core.windowengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.actionsengine.operationsfactory.Operation;
import br.com.elnoza.core.actionsengine.operationsfactory.nav.DialogNavElement;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.dialogs.HelpDialog;
import br.com.elnoza.core.ui.dialogs.MessageDialog;
import br.com.elnoza.exemplo.cliente.layout.dlgCliente.dlgCliente;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The window engine lists the open operation dialogs in the "Janelas" option and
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

	/**
	 * F1 on an operation dialog opens the help page of that dialog from the operation
	 * package; a message opened from the dialog keeps the dialog under its glass pane until the
	 * message closes.
	 */
	@Test
	public void helpPageAndModalMessageOnAnOperationDialog() throws Exception {
		final IServiceProvider sp = ServiceProvider.getInstance();
		final dlgCliente dialog = ProgramStart.openExemploFromMenu();
		final ActionListener help = ((JComponent) dialog.getContentPane())
				.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				help.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, "F1"));
			}
		});
		HelpDialog page = (HelpDialog) waitForWindow(HelpDialog.class).getInternalComponent();
		assertEquals("Ayuda exemplo - cliente - dlgCliente", page.getDialogTitle());
		page.closeDialog();

		// a node under the dialog's, as the events of the dialog pass it on
		final IDataServiceNode node = sp.getDataService().createDataServiceNode(
				ProgramStart.field(dialog, "txtNome").getDataServiceNode());
		Thread message = new Thread(new Runnable() {
			public void run() {
				sp.getArquitecturalActions().showMessage(node, MessageDialog.OK_MESSAGE, "Aviso", "Cliente consultado");
			}
		});
		message.start();
		MessageDialog shown = (MessageDialog) waitForWindow(MessageDialog.class).getInternalComponent();
		IArquitecturalWindow window = waitForWindow(dlgCliente.class);
		waitForGlassPane(window, true);
		ProgramStart.click(ProgramStart.find(shown, JButton.class));
		message.join(5000);
		waitForGlassPane(window, false);

		ProgramStart.click((AbstractButton) dialog.getBean("btnFechar"));
		ProgramStart.waitForNoOperation();
	}

	/**
	 * A dialog opened modal over an operation dialog, with the operation dialog as its
	 * parent, keeps the parent busy under its glass pane until it closes.
	 */
	@Test
	public void modalChildDialogKeepsItsParentBusy() throws Exception {
		final IServiceProvider sp = ServiceProvider.getInstance();
		final dlgCliente dialog = ProgramStart.openExemploFromMenu();
		final IDataServiceNode node = sp.getDataService().createDataServiceNode();
		final MessageDialog child = new MessageDialog(node, sp, MessageDialog.OK_MESSAGE, "Aviso", "Filho");
		Thread opening = new Thread(new Runnable() {
			public void run() {
				try {
					sp.getWindowEngine().openDialog(node, child, dialog, true);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
		opening.start();
		waitForWindow(MessageDialog.class);
		IArquitecturalWindow window = waitForWindow(dlgCliente.class);
		waitForGlassPane(window, true);
		ProgramStart.click(ProgramStart.find(child, JButton.class));
		opening.join(5000);
		waitForGlassPane(window, false);

		ProgramStart.click((AbstractButton) dialog.getBean("btnFechar"));
		ProgramStart.waitForNoOperation();
	}

	/**
	 * A flow's dialog whose class is not in the operation's layout is refused with the engine's
	 * error.
	 */
	@Test
	public void dialogWithoutClassIsRefusedWithTheEngineError() throws Exception {
		IServiceProvider sp = ServiceProvider.getInstance();
		dlgCliente dialog = ProgramStart.openExemploFromMenu();
		DialogNavElement trigger = new DialogNavElement();
		trigger.handleElement(new Element(DialogNavElement.DIALOG_TAG).setText("dlgInexistente"));
		trigger.setContainerAccessor((Operation) dialog.getOperation());
		try {
			sp.getWindowEngine().openDialog(trigger, null, sp.getDataService().createDataServiceNode());
			fail();
		} catch (BradescoBranchException e) {
			assertEquals(BradescoBranchException.ERROR_UNREGISTERED, e.getErrorCode());
		} finally {
			ProgramStart.click((AbstractButton) dialog.getBean("btnFechar"));
			ProgramStart.waitForNoOperation();
		}
	}

	private static IArquitecturalWindow waitForWindow(Class<?> type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			List<IArquitecturalWindow> windows = ((WindowEngine) ServiceProvider.getInstance().getWindowEngine()).getOpenedWindows();
			synchronized (windows) {
				for (IArquitecturalWindow window : windows) {
					if (type.isInstance(window.getInternalComponent())) {
						return window;
					}
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError(type.getSimpleName() + " not opened");
	}

	private static void waitForGlassPane(IArquitecturalWindow window, boolean visible) throws InterruptedException {
		for (int i = 0; i < 100 && isGlassPaneVisible(window) != visible; i++) {
			Thread.sleep(50);
		}
		assertEquals(visible, isGlassPaneVisible(window));
	}

	private static boolean isGlassPaneVisible(IArquitecturalWindow window) {
		return window.getGlassPane() != null && window.getGlassPane().isVisible();
	}

	private static void waitForSelected(dlgCliente dialog) throws InterruptedException {
		for (int i = 0; i < 50 && desktop.getInternalDesktop().getSelectedFrame() != dialog; i++) {
			Thread.sleep(100);
		}
		assertSame(dialog, desktop.getInternalDesktop().getSelectedFrame());
	}
}
