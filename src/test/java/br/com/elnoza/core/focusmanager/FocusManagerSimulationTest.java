package br.com.elnoza.core.focusmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.branch.focusmanager.FocusManagerClient;
import br.com.elnoza.core.aq.actions.IActionsExecutor;
import br.com.elnoza.core.aq.service.IFocusManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.windowengine.ModalWindowGlassPane;
import br.com.elnoza.core.windowengine.WindowEngine;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * With focusManagerSimulation on, the window engine's registration opens the
 * simulation window; its "Init Frame" registers the simulated window with the focus manager over
 * TCP; child windows put the glass pane over it, and the command-line focus clients move the focus
 * along the window chain.
 */
public class FocusManagerSimulationTest {

	private static final IServiceProvider SP = ServiceProvider.getInstance();

	private static IFocusManager focusManager;

	private static FocusManagerSimulation simulation;

	@BeforeClass
	public static void openSimulation() throws Exception {
		SP.getConfigurationManager().setKey("focusManagerSimulation", true);
		// the window engine registers itself with the focus manager, as at start
		new WindowEngine(SP, null, (IActionsExecutor) SP.getActionsEngine(), new HashMap<String, String>());
		focusManager = SP.getFocusManager();
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof FocusManagerSimulation) {
				simulation = (FocusManagerSimulation) frame;
			}
		}
		assertNotNull("simulation window", simulation);
		final AbstractButton init = findButton(simulation.getContentPane(), "Init Frame");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				init.doClick();
			}
		});
	}

	@Test
	public void childWindowPutsTheGlassPaneOverTheSimulatedWindow() throws Exception {
		focusManager.notifyCreateWindowEvent("WindowsEngine", "1001", FocusManagerSimulation.ID_WIN);
		waitFor(new Condition() {
			public boolean holds() {
				return simulation.getGlassPane() instanceof ModalWindowGlassPane && simulation.getGlassPane().isVisible();
			}
		});

		focusManager.notifyDestroyWindowEvent("WindowsEngine", "1001");
		waitFor(new Condition() {
			public boolean holds() {
				return !simulation.getGlassPane().isVisible();
			}
		});
	}

	@Test
	public void focusClientsSendFocusToTheNextWindowOfTheChain() throws Exception {
		focusManager.notifyCreateWindowEvent("WindowsEngine", "2001", "");
		focusManager.notifyCreateWindowEvent(FocusManagerSimulation.ID, FocusManagerSimulation.ID_WIN, "2001");

		simulation.setState(Frame.ICONIFIED);
		FocusManagerClient.main(new String[] { "10980", "WindowsEngine", "2001" });
		waitFor(normalState());

		simulation.setState(Frame.ICONIFIED);
		FocusManagerClientNovo.main(new String[] { "10980", "WindowsEngine", "2001" });
		waitFor(normalState());
	}

	/**
	 * A click on the simulated window (its activation) sends the focus event through the focus
	 * channel's relay to the focus manager, which takes the notification it was told to expect.
	 */
	@Test
	public void focusOnTheSimulatedWindowReachesTheFocusManager() throws Exception {
		Field field = FocusManager.class.getDeclaredField("alreadyNotifiedWindow");
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		List<String> expected = (List<String>) field.get(null);
		expected.add(FocusManagerSimulation.ID_WIN);
		try {
			simulation.windowActivated(new WindowEvent(simulation, WindowEvent.WINDOW_ACTIVATED));
			assertFalse(expected.contains(FocusManagerSimulation.ID_WIN));
		} finally {
			expected.remove(FocusManagerSimulation.ID_WIN);
		}
	}

	@Test(expected = NumberFormatException.class)
	public void focusClientRejectsANonNumericPort() {
		FocusManagerClient.main(new String[] { "porta", "WindowsEngine", "2001" });
	}

	private static Condition normalState() {
		return new Condition() {
			public boolean holds() {
				return simulation.getState() == Frame.NORMAL;
			}
		};
	}

	private interface Condition {
		boolean holds();
	}

	private static void waitFor(Condition condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.holds(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.holds());
	}

	private static AbstractButton findButton(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				AbstractButton b = findButton((Container) c, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}
}
