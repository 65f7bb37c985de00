package br.com.elnoza.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.browser.BradescoBrowserInternalDialog;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.initialdialog.BradescoDesktop;
import br.com.elnoza.core.initialdialog.BradescoInitialMenuBar;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabelaTest;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.config.BradescoTabelaXMLConfig;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.menus.BradescoContextualMenu;
import br.com.elnoza.core.ui.beans.menus.BradescoMenu;
import br.com.elnoza.core.ui.beans.menus.BradescoMenuBar;
import br.com.elnoza.core.ui.beans.menus.BradescoMenuItem;
import br.com.elnoza.core.ui.beans.menus.navigation.BradescoBrowserMenuItem;
import br.com.elnoza.exemplo.cliente.events.RegistraMenu;
import br.com.elnoza.exemplo.cliente.layout.dlgCliente.dlgCliente;

import java.awt.Container;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JMenuBar;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The beans on an operation's screen. The screen's menu bar is built from its XML and
 * a click on an item runs the screen event the item names. With persistConfiguration
 * the table keeps the logged-on user's column choices in
 * config/&lt;user&gt;_&lt;operation&gt;_&lt;screen&gt;_&lt;dataId&gt;.xml under the persistence path and
 * applies them when the screen opens again; Reset brings the defaults back and removes the file.
 * The desktop's first-level menu takes the keys, its items' mnemonics among them;
 * the open browser has its item in the Janelas tab until it is closed; the contextual menu shows
 * the items of its tree.
 * The menu test runs first: it needs the example operation, which is open to a session-less test
 * logon.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OperationScreenBeansTest {

	private static final String MENU = "<MENUBAR>"
			+ "<MENUGROUP alias=\"mg_cliente\" label=\"Cliente\" tooltiptext=\"Cliente\">"
			+ "<MENUITEM alias=\"mi_registra\" label=\"Registrar\" tooltiptext=\"Registrar\" event=\"RegistraMenu\" enabledValue=\"true\"/>"
			+ "</MENUGROUP></MENUBAR>";

	@Test
	public void a_menuItemRunsScreenEvent() throws Exception {
		TestScreens.desktop();
		IServiceProvider sp = TestScreens.lookAndFeel();
		if (!"OPN".equals(((ActionsEngine) sp.getActionsEngine()).getState())) {
			ProgramStart.logon();
		}
		for (int i = 0; i < 100 && !ProgramStart.findMenuItem("Consulta de cliente").isEnabled(); i++) {
			Thread.sleep(50);
		}
		final dlgCliente dialog = ProgramStart.openExemploFromMenu();
		TestScreens.onEdt(new Runnable() {
			public void run() {
				dialog.setXMLMenuBar(MENU);
			}
		});
		JMenuBar bar = dialog.getJMenuBar();
		assertTrue(bar instanceof BradescoMenuBar);
		BradescoMenu group = (BradescoMenu) bar.getMenu(0);
		assertEquals("Cliente", group.getText());
		final BradescoMenuItem item = (BradescoMenuItem) group.getItem(0);
		assertEquals("Registrar", item.getText());

		int before = RegistraMenu.RUNS.get();
		TestScreens.onEdt(new Runnable() {
			public void run() {
				item.doClick();
			}
		});
		for (int i = 0; i < 100 && RegistraMenu.RUNS.get() == before; i++) {
			Thread.sleep(50);
		}
		assertEquals(before + 1, RegistraMenu.RUNS.get());
		ProgramStart.click((AbstractButton) dialog.getBean("btnFechar"));
		ProgramStart.waitForNoOperation();
	}

	private static final String COLUMNS = BradescoTabelaTest.columns(
			BradescoTabelaTest.column("TextTreeNode", "alias", "NOME", "columnId", "colNome", "columnTextId", "Nome**Nome",
					"visibleValue", "true", "changeVisibility", "true"),
			BradescoTabelaTest.column("DecimalTreeNode", "alias", "VALOR", "columnId", "colValor", "columnTextId",
					"Valor**Valor", "visibleValue", "true", "changeVisibility", "true"));

	private BradescoTabela open(final IServiceProvider sp, final IOperation operation, final IDataServiceNode node)
			throws Exception {
		final BradescoTabela[] tabela = new BradescoTabela[1];
		TestScreens.onEdt(new Runnable() {
			public void run() {
				tabela[0] = new BradescoTabela();
				tabela[0].setColumnsConfigXML(COLUMNS);
				tabela[0].setDataId("LISTA");
				tabela[0].setPersistConfiguration(Constants.TRUE);
				tabela[0].setShowResetConfig(Constants.TRUE);
				BradescoPanel panel = new BradescoPanel();
				panel.add(tabela[0]);
				new BradescoDialog(sp, operation).setContentPane(panel);
				tabela[0].registerToDataService(node);
				tabela[0].refreshTable();
			}
		});
		return tabela[0];
	}

	@Test
	public void b_tableConfigurationKeptPerUser() throws Exception {
		TestScreens.desktop();
		IServiceProvider sp = TestScreens.lookAndFeel();
		// the example operation of the program gives the screen its operation
		IOperation operation = exampleOperation(sp);
		logon(sp, "caixa1", "senha1");
		IDataServiceNode node = BradescoTabelaTest.rows("Banco A", "30,00", "Caixa", "10,50", "Agencia A", "20,00");

		final BradescoTabela first = open(sp, operation, node);
		assertTrue(first.getColumn("VALOR").isVisible());
		// what the configuration pane's OK does with column B unticked
		TestScreens.onEdt(new Runnable() {
			public void run() {
				first.getColumn("VALOR").setVisible(false);
				new BradescoTabelaXMLConfig(first).createXML(new Vector<Object>(Arrays.asList("NOME", "VALOR")),
						new Vector<Object>(Arrays.asList(Boolean.TRUE, Boolean.FALSE)));
			}
		});
		File xml = new File(new File(sp.getConfigurationManager().getPersistencePath(), "config"),
				sp.getSecurityManager().getUserInfo().getUserName() + "_"
						+ operation.getProjectOperationBean().getOperationName() + "_BradescoDialog_LISTA.xml");
		assertTrue(xml.getPath(), xml.isFile());

		final BradescoTabela again = open(sp, operation, node);
		assertFalse(again.getColumn("VALOR").isVisible());
		assertTrue(again.getColumn("NOME").isVisible());

		TestScreens.onEdt(new Runnable() {
			public void run() {
				again.getConfigButton().getButResetConfig().doClick();
			}
		});
		assertTrue(again.getColumn("VALOR").isVisible());
		assertFalse(xml.exists());
		// log off again
		((ActionsEngine) sp.getActionsEngine()).close();
	}

	/**
	 * After the logon, Alt+E marks the Exemplo menu and takes the focus to the tabs, where the
	 * item's mnemonic C opens the example operation. Alt+E marks it again, Down finds no item to
	 * move to in the tabs, Right goes to the next tab.
	 */
	@Test(timeout = 60000)
	public void c_desktopMenuTakesTheKeys() throws Exception {
		BradescoDesktop desktop = (BradescoDesktop) TestScreens.desktop();
		ProgramStart.logon("CAIXA1", "senha1");
		BradescoInitialMenuBar tabs = desktop.getInitialMenuBar();
		for (int i = 0; i < 100 && !ProgramStart.findMenuItem("Consulta de cliente").isEnabled(); i++) {
			Thread.sleep(50);
		}
		Robot robot = new Robot();
		press(robot, KeyEvent.VK_ALT, KeyEvent.VK_E);
		press(robot, KeyEvent.VK_C);
		dlgCliente example = ProgramStart.waitForDialog(null);
		ProgramStart.click((AbstractButton) example.getBean("btnFechar"));
		ProgramStart.waitForNoOperation();
		desktop.setFocusToDesktop();
		for (int i = 0; i < 50 && !tabs.isFocusOwner(); i++) {
			Thread.sleep(100);
		}
		press(robot, KeyEvent.VK_ALT, KeyEvent.VK_E);
		press(robot, KeyEvent.VK_DOWN);
		press(robot, KeyEvent.VK_RIGHT);
		assertEquals(1, tabs.getSelectedIndex());
	}

	@Test
	public void d_openBrowserIsListedInTheWindowsTab() throws Exception {
		final BradescoDesktop desktop = (BradescoDesktop) TestScreens.desktop();
		File page = File.createTempFile("pagina", ".html");
		page.deleteOnExit();
		Files.write(page.toPath(), "<html><body>pagina</body></html>".getBytes("UTF-8"));
		final String url = page.toURI().toString();
		final BradescoBrowserInternalDialog[] browser = new BradescoBrowserInternalDialog[1];
		TestScreens.onEdt(new Runnable() {
			public void run() {
				browser[0] = BradescoBrowserInternalDialog.getInstance(desktop.getInternalDesktop(), url);
			}
		});
		BradescoInitialMenuBar tabs = desktop.getInitialMenuBar();
		int janelas = tabs.getTableIndexByName("Janelas");
		Container windows = (Container) tabs.getComponentAt(janelas);
		assertTrue(ProgramStart.find(windows, BradescoBrowserMenuItem.class) != null);
		assertTrue(tabs.isEnabledAt(janelas));

		// ESC on the browser closes it
		final Container content = browser[0].getContentPane();
		TestScreens.onEdt(new Runnable() {
			public void run() {
				content.dispatchEvent(new KeyEvent(content, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
						KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
			}
		});
		assertEquals(null, ProgramStart.find(windows, BradescoBrowserMenuItem.class));
	}

	@Test
	public void e_contextualMenuShowsTheItemsOfItsTree() throws Exception {
		final BradescoDesktop desktop = (BradescoDesktop) TestScreens.desktop();
		final BradescoContextualMenu[] menu = new BradescoContextualMenu[1];
		TestScreens.onEdt(new Runnable() {
			public void run() {
				menu[0] = new BradescoContextualMenu();
				menu[0].setContentTree(MENU);
				menu[0].show(desktop.getInternalDesktop(), 10, 10);
			}
		});
		BradescoMenu group = (BradescoMenu) menu[0].getComponent(0);
		assertEquals("Cliente", group.getText());
		assertEquals("Registrar", group.getItem(0).getText());
		assertTrue(group.isShowing());
		TestScreens.onEdt(new Runnable() {
			public void run() {
				menu[0].setVisible(false);
			}
		});
	}

	private static void press(Robot robot, int... keys) {
		for (int key : keys) {
			robot.keyPress(key);
		}
		for (int i = keys.length - 1; i >= 0; i--) {
			robot.keyRelease(keys[i]);
		}
		robot.waitForIdle();
	}

	private static IOperation exampleOperation(IServiceProvider sp) throws Exception {
		ActionsEngine engine = (ActionsEngine) sp.getActionsEngine();
		if (!"OPN".equals(engine.getState())) {
			ProgramStart.logon();
		}
		dlgCliente example = ProgramStart.openExemploFromMenu();
		IOperation operation = example.getOperation();
		ProgramStart.click((AbstractButton) example.getBean("btnFechar"));
		ProgramStart.waitForNoOperation();
		if (sp.getSecurityManager().getUserInfo() == null) {
			engine.close();
		}
		return operation;
	}

	private static void logon(IServiceProvider sp, String user, String password) throws Exception {
		if (sp.getSecurityManager().getUserInfo() == null) {
			ProgramStart.logon(user, password);
		}
	}
}
