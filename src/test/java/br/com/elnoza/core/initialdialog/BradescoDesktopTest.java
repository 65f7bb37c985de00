package br.com.elnoza.core.initialdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.ui.beans.menus.navigation.BradescoJMenu;
import br.com.elnoza.core.windowengine.WindowMenuItem;
import br.com.elnoza.exemplo.cliente.layout.dlgCliente.dlgCliente;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The desktop around a logon. The status line shows the user and his profiles and the
 * host line on line, the header trades Logon for Logoff, the Janelas tab lists the open
 * operations and the versions button opens the versions table.
 */
public class BradescoDesktopTest {

	private static BradescoDesktop desktop;

	@BeforeClass
	public static void start() throws Exception {
		desktop = (BradescoDesktop) ProgramStart.start();
	}

	@Test
	public void desktopToolsFollowTheLogonAndTheOperations() throws Exception {
		ProgramStart.logon("CAIXA1", "senha1");
		BradescoStatusLine status = desktop.getStatusLinePanel();
		assertNotNull("user", ProgramStart.withText(status, JLabel.class, "CAIXA1"));
		assertNotNull("profile", ProgramStart.withText(status, JMenuItem.class, "Caixa"));
		// the host driver reports the line after the logon's host call
		JMenuItem framework = ProgramStart.withText(status, JMenuItem.class, "Framework");
		assertTrue(((ImageIcon) framework.getIcon()).getDescription().endsWith("/online.gif"));
		assertFalse(ProgramStart.find(desktop.getHeaderPanel(), LogonToolBarButton.class).isVisible());
		assertTrue(ProgramStart.find(desktop.getHeaderPanel(), LogoffToolBarButton.class).isVisible());

		dlgCliente first = ProgramStart.openExemploFromMenu();
		dlgCliente second = ProgramStart.openExemploFromMenu(first);
		BradescoInitialMenuBar tabs = desktop.getInitialMenuBar();
		Container windows = (Container) tabs.getComponentAt(tabs.getTableIndexByName("Janelas"));
		for (int i = 0; i < 50 && count(windows, WindowMenuItem.class) != 2; i++) {
			Thread.sleep(100);
		}
		assertEquals(2, count(windows, WindowMenuItem.class));

		ProgramStart.click(versionsButton(status));
		JInternalFrame about = null;
		for (int i = 0; i < 50 && about == null; i++) {
			Thread.sleep(100);
			for (Component c : desktop.getInternalDesktop().getComponents()) {
				about = c instanceof BradescoAboutDialog && c.isShowing() ? (JInternalFrame) c : about;
			}
		}
		assertNotNull("versions", about);
		JTable versions = ProgramStart.find(about, JTable.class);
		assertEquals("TerminalFinanceiro", versions.getValueAt(0, 0));
		assertEquals("1.0.0", versions.getValueAt(0, 2));
		ProgramStart.click(ProgramStart.withText(about, JButton.class, "Sair"));

		ProgramStart.click((AbstractButton) second.getBean("btnFechar"));
		ProgramStart.click((AbstractButton) first.getBean("btnFechar"));
		ProgramStart.waitForNoOperation();
	}

	/** The status line shows its cash slot ("Caixa:"). */
	@Test
	public void statusLineHoldsTheCashSlot() {
		BradescoStatusLine status = desktop.getStatusLinePanel();
		assertTrue(SwingUtilities.isDescendingFrom(status.getStatusCaixa(), status));
	}

	/**
	 * The tabs are rebuilt from a bar with a menu that is not navigable, and the Janelas tab shows
	 * the new items of its menu when their number stays the same.
	 */
	@Test
	public void tabsFollowTheirMenus() throws Exception {
		final JMenuBar[] shown = new JMenuBar[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				BradescoInitialMenuBar tabs = new BradescoInitialMenuBar(Color.WHITE);
				JMenuBar menus = new JMenuBar();
				menus.add(new JMenu("Opções"));
				JMenu windows = new BradescoJMenu("Janelas");
				menus.add(windows);
				tabs.setMenuBar(menus);
				tabs.setMenuBar(menus);
				windows.add(new JMenuItem("dlgA"));
				tabs.updateWindowsOption(windows);
				windows.add(new JMenuItem("dlgB"));
				tabs.updateWindowsOption(windows);
				shown[0] = ((BradescoInitialMenuBar.SecondLevelMenu) tabs.getComponentAt(1)).getMenuBar();
			}
		});
		assertEquals("dlgB", ((JMenuItem) shown[0].getComponent(0)).getText());
	}

	/** A message cleared with empty text leaves the message line with no message. */
	@Test
	public void clearedMessageLineHasNoMessage() throws Exception {
		final boolean[] have = new boolean[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				BradescoMessageLine line = new BradescoMessageLine();
				line.updateMessage("Saldo insuficiente", 0, 0);
				have[0] = line.haveMessage();
				line.updateMessage("", 0, 0);
				have[1] = line.haveMessage();
			}
		});
		assertTrue(have[0]);
		assertFalse(have[1]);
	}

	/** A clone of the tabs holds all the menus of the bar, and the bar keeps them too. */
	@Test
	public void cloneKeepsEveryMenuOfTheBar() throws Exception {
		final JMenuBar[] bars = new JMenuBar[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				BradescoInitialMenuBar tabs = new BradescoInitialMenuBar(Color.WHITE);
				JMenuBar menus = new JMenuBar();
				menus.add(new JMenu("Exemplo"));
				menus.add(new JMenu("Opções"));
				menus.add(new JMenu("Janelas"));
				menus.add(new JMenu("Ajuda"));
				tabs.setMenuBar(menus);
				try {
					bars[1] = ((BradescoInitialMenuBar) tabs.clone()).getMenuBar();
				} catch (CloneNotSupportedException e) {
					throw new IllegalStateException(e);
				}
				bars[0] = tabs.getMenuBar();
			}
		});
		assertEquals(4, bars[0].getMenuCount());
		assertEquals(4, bars[1].getMenuCount());
		assertEquals("Ajuda", bars[1].getMenu(3).getText());
	}

	private static AbstractButton versionsButton(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof JButton && "Versões".equals(((JButton) c).getToolTipText())) {
				return (AbstractButton) c;
			}
			AbstractButton found = c instanceof Container ? versionsButton((Container) c) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static int count(Container container, Class<?> type) {
		int n = 0;
		for (Component c : container.getComponents()) {
			n += type.isInstance(c) ? 1 : c instanceof Container ? count((Container) c, type) : 0;
		}
		return n;
	}
}
