package br.com.elnoza.core.aq.driver.config.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.driver.Driver;
import br.com.elnoza.core.aq.driver.DriverBuilder;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Local driver reconfiguration: the hot key of the event opens the window; picking drivers and
 * changing an attribute then Ok rewrites the local driver files and offers the restart; the next
 * start builds its drivers from them. Needs a display (Xvfb).
 */
public class LocalDriverConfigEventTest implements IObserver {

	private final IServiceProvider sp = ServiceProvider.getInstance();

	private final List<String> messages = new ArrayList<String>();

	public void processNotification(BradescoNotification notification) {
		messages.add(((BradescoMessageNotification) notification).getMessage());
	}

	@After
	public void removeLocalFiles() {
		String local = sp.getConfigurationManager().getLocalConfigPath();
		new File(local, sp.getConfigurationManager().getDriverConfigurationFileName()).delete();
		new File(local, "CMC7DriverAttributes.xml").delete();
		sp.getObserverManager().removeAsObserver(this);
	}

	@Test
	public void hotKeyWindowSavesTheLocalDriversAndOffersRestart() throws Exception {
		sp.getObserverManager().addAsObserver(this, BradescoMessageNotification.class, null);
		EventParameters params = new EventParameters();
		params.addEventParameter("permissionRequired", "localDriverConfig");
		params.addEventParameter("hotkey", "CTRL+ALT+D");
		final LocalDriverConfigEvent event = new LocalDriverConfigEvent("LocalDriverConfig", params);
		event.init();
		// the logon notification, to this event only
		event.execute(EventNotificator.getLogonEventNotificator());

		Thread user = new Thread(new Runnable() {
			public void run() {
				EventNotificator.getHotKeyEventNotificator().notifyEvents(params.getParameterValueKeyStroke("hotkey"));
			}
		});
		user.start();

		JDialog window = waitDialog("Configura\u00e7\u00e3o Local dos Drivers");
		click(toggleOf(window, "CMC7Driver"));
		click(toggleOf(window, "PinpadDriver"));
		press(configButtonOf(window, "CMC7Driver"));
		JDialog attributes = waitDialog("Configura\u00e7\u00e3o do CMC7Driver");
		final JTextField dropFile = (JTextField) fieldOf(attributes, "dropFile");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dropFile.setText("devices/leitor.txt");
			}
		});
		press(button(attributes, "Ok"));
		waitClosed(attributes);
		press(button(window, "Ok"));
		user.join(10000);
		event.execute(EventNotificator.getLogoffEventNotificator());
		event.destroy();

		assertEquals(1, messages.size());
		assertTrue(messages.get(0), messages.get(0).contains("reiniciado"));
		DriverBuilder next = new DriverBuilder(sp);
		assertEquals(new TreeSet<String>(java.util.Arrays.asList("CMC7Driver", "PinpadDriver")), new TreeSet<String>(next.getDriversAlias()));
		assertEquals("devices/leitor.txt", ((Driver) next.getDriver("CMC7Driver")).getDriverConfigAttribute().getString("dropFile"));
	}

	private static JDialog waitDialog(String title) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()
						&& title.equals(((JDialog) window).getTitle())) {
					return (JDialog) window;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("janela nao abriu: " + title);
	}

	private static void waitClosed(Window window) throws InterruptedException {
		for (int i = 0; i < 200 && window.isShowing(); i++) {
			Thread.sleep(50);
		}
	}

	private static List<Component> all(Container container) {
		List<Component> list = new ArrayList<Component>();
		for (Component c : container.getComponents()) {
			list.add(c);
			if (c instanceof Container) {
				list.addAll(all((Container) c));
			}
		}
		return list;
	}

	private static JLabel label(Container container, String text) {
		for (Component c : all(container)) {
			if (c instanceof JLabel && text.equals(((JLabel) c).getText())) {
				return (JLabel) c;
			}
		}
		throw new AssertionError("sem rotulo " + text);
	}

	/** The check box or radio in the row of the driver's name. */
	private static JToggleButton toggleOf(Container window, String driver) {
		for (Component c : label(window, driver).getParent().getComponents()) {
			if (c instanceof JToggleButton) {
				return (JToggleButton) c;
			}
		}
		throw new AssertionError("sem selecao para " + driver);
	}

	/** The button that follows the driver's row in its type panel. */
	private static JButton configButtonOf(Container window, String driver) {
		Component row = label(window, driver).getParent();
		Container panel = row.getParent();
		for (int i = 0; i < panel.getComponentCount(); i++) {
			if (panel.getComponent(i) == row) {
				return (JButton) panel.getComponent(i + 1);
			}
		}
		throw new AssertionError("sem botao para " + driver);
	}

	/** The field beside the attribute's label. */
	private static Component fieldOf(Container window, String attribute) {
		JLabel label = label(window, attribute);
		Container panel = label.getParent();
		for (int i = 0; i < panel.getComponentCount(); i++) {
			if (panel.getComponent(i) == label) {
				return panel.getComponent(i + 1);
			}
		}
		throw new AssertionError("sem campo para " + attribute);
	}

	private static JButton button(Container window, String text) {
		for (Component c : all(window)) {
			if (c instanceof JButton && text.equals(((JButton) c).getText())) {
				return (JButton) c;
			}
		}
		throw new AssertionError("sem botao " + text);
	}

	private static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/** A click that may open a modal window, so the caller does not wait for it. */
	private static void press(final AbstractButton button) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}
}
