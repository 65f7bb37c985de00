package br.com.elnoza.core.menuengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.actionsengine.operationsfactory.NotAvailableOperationState;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.exemplo.cliente.layout.dlgCliente.dlgCliente;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The desktop menu bar built from BradescoMenu.xml, with texts and mnemonics from the
 * menu-texts bundle, the options menu (logon, logoff, exit), and the item accelerator bound on the
 * desktop.
 */
public class MenuEngineTest {

	private static IArquitecturalDesktop desktop;

	@BeforeClass
	public static void startAndLogon() throws Exception {
		desktop = ProgramStart.start();
		ProgramStart.logon();
	}

	@Test
	public void menuBarShowsTheMenusOfTheFile() {
		JMenuBar bar = desktop.getInitialMenuBar().getMenuBar();
		JMenu exemplo = bar.getMenu(0);
		assertEquals("Exemplo", exemplo.getText());
		assertEquals(KeyEvent.VK_E, exemplo.getMnemonic());

		JMenuItem item = ProgramStart.findMenuItem("Consulta de cliente");
		assertNotNull(item);
		assertEquals(KeyEvent.VK_C, item.getMnemonic());
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_MASK), item.getAccelerator());

		// options menu: no user session, so logon is offered and logoff is not
		assertNotNull(ProgramStart.findMenuItem("Sair"));
		assertNotNull(ProgramStart.findMenuItem("Logon"));
		assertNull(ProgramStart.findMenuItem("Logoff"));
	}

	/**
	 * The quick toolbar of the header offers the example operation, and the Op\u00e7\u00f5es tab
	 * has its mnemonic.
	 */
	@Test
	public void quickToolbarOffersTheOperationAndTheTabsHaveTheirMnemonics() throws Exception {
		JToolBar quick = desktop.getHeaderPanel().getToolBar(null);
		assertEquals(1, quick.getComponentCount());
		assertEquals("Abre a consulta de cliente do projeto de exemplo", ((JComponent) quick.getComponent(0)).getToolTipText());
		JMenu options = desktop.getInitialMenuBar().getMenuBar().getMenu(1);
		assertEquals("Op\u00e7\u00f5es", options.getText());
		assertEquals(KeyEvent.VK_O, options.getMnemonic());
		JMenu windows = desktop.getInitialMenuBar().getMenuBar().getMenu(2);
		assertEquals("Janelas", windows.getText());
		assertEquals(KeyEvent.VK_J, windows.getMnemonic());
	}

	/**
	 * A menu item shows a new state of its operation at once.
	 */
	@Test
	public void menuItemFollowsTheStateOfItsOperation() {
		MenuItemActionView view = new MenuItemActionView("Item", null, null, null, "exemplo.cliente", null,
				(IActionsContainerAccessor) desktop, ServiceProvider.getInstance());
		view.propertyChange(new PropertyChangeEvent(this, "OperationStatus", null, NotAvailableOperationState.getInstance()));
		assertFalse(view.getVisualWidget().getVisualComponent().isEnabled());
	}

	@Test
	public void unknownMenuGivesAnEmptyBar() {
		JMenuBar bar = new JMenuBar();
		String text = ServiceProvider.getInstance().getSystemStartup().getMenuEngine()
				.populateMenuBar(bar, "MenuInexistente", true, (IActionsContainerAccessor) desktop);
		assertEquals("", text);
		assertEquals(0, bar.getMenuCount());
	}

	@Test
	public void acceleratorOnTheDesktopRunsTheItem() throws Exception {
		JComponent root = ((JFrame) desktop).getRootPane();
		KeyStroke ctrlK = KeyStroke.getKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_MASK);
		Object key = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(ctrlK);
		assertNotNull("Ctrl+K mapped on the desktop", key);
		final Action action = root.getActionMap().get(key);
		assertNotNull(action);

		action.actionPerformed(new ActionEvent(root, ActionEvent.ACTION_PERFORMED, "K"));
		dlgCliente dialog = ProgramStart.waitForDialog(null);
		ProgramStart.click((AbstractButton) dialog.getBean("btnFechar"));
		ProgramStart.waitForNoOperation();
	}
}
