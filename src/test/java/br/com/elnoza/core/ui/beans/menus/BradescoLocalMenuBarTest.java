package br.com.elnoza.core.ui.beans.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.ui.beans.menus.navigation.BradescoBrowserMenuItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The debug main of BradescoLocalMenuBar shows a 500x500 dialog holding the local menu
 * bar at the place it sets; the browser item shows its browser however it is chosen.
 */
public class BradescoLocalMenuBarTest {

	@Test
	public void mainShowsMenuBarInDialog() throws Exception {
		// from the main thread, as the java command runs it
		BradescoLocalMenuBar.main(new String[0]);
		Thread.sleep(1000);
		final JDialog[] dialog = new JDialog[1];
		final BradescoLocalMenuBar[] menu = new BradescoLocalMenuBar[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						for (Component c : ((JDialog) w).getContentPane().getComponents()) {
							if (c instanceof BradescoLocalMenuBar) {
								dialog[0] = (JDialog) w;
								menu[0] = (BradescoLocalMenuBar) c;
							}
						}
					}
				}
			}
		});
		assertNotNull(menu[0]);
		assertEquals(500, dialog[0].getContentPane().getWidth());
		assertEquals(500, dialog[0].getContentPane().getHeight());
		assertEquals(new Rectangle(50, 50, 300, 300), menu[0].getBounds());
		assertTrue(SwingUtilities.isDescendingFrom(menu[0].getMenuBar(), menu[0]));
		assertTrue(menu[0].getMenuBar() instanceof JMenuBar);
		// painted on the screen, not only laid out
		Point corner = menu[0].getLocationOnScreen();
		assertEquals(Color.red, new Robot().getPixelColor(corner.x + 150, corner.y + 150));
		dialog[0].dispose();
	}

	/** Enter on the browser item in the menu navigation shows the browser, as a click does. */
	@Test
	public void browserItemChosenWithTheKeyboardShowsTheBrowser() throws Exception {
		final JPanel browser = new JPanel();
		browser.setVisible(false);
		final BradescoBrowserMenuItem item = new BradescoBrowserMenuItem(browser);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				KeyEvent enter = new KeyEvent(item, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
						KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED);
				item.processSelection(enter, new MenuElement[] {item}, MenuSelectionManager.defaultManager());
			}
		});
		// the item's click runs later on the event thread
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertTrue(browser.isVisible());
	}
}
