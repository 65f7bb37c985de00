package br.com.elnoza.core.event.notificator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Test;

/**
 * The notification bus, and the global input hook the event manager installs: blocked
 * shortcuts of BradescoLockedShortcut.xml are swallowed, hot keys reach their event; coded
 * exceptions take their texts from the messages file.
 */
public class GlobalHotKeyManagerTest implements IObserver {

	private final IServiceProvider sp = ServiceProvider.getInstance();

	private final List<String> received = new ArrayList<String>();

	public void processNotification(BradescoNotification notification) {
		received.add(((BradescoMessageNotification) notification).getMessage());
	}

	@Test
	public void notificationReachesEachObserverOnce() {
		IObserver observer = this;
		sp.getObserverManager().addAsObserver(observer, BradescoMessageNotification.class, null);
		sp.getObserverManager().throwNotification(new BradescoMessageNotification("primeira"));
		sp.getObserverManager().removeAsObserver(observer);
		sp.getObserverManager().throwNotification(new BradescoMessageNotification("segunda"));

		assertEquals(1, received.size());
		assertEquals("primeira", received.get(0));
	}

	@Test
	public void blockedShortcutIsSwallowedAndHotKeyRunsItsEvent() throws Exception {
		sp.getEventManager();
		EventParameters params = new EventParameters();
		params.addEventParameter("hotkey", "CTRL+ALT+K");
		Event event = new Event("teste", params) {
			protected void init(EventParameters parameters) {
				EventNotificator.getHotKeyEventNotificator().register(this);
			}

			protected void execute(EventNotificator source, EventParameters parameters) {
				received.add(getName());
			}

			protected void destroy(EventParameters parameters) {
			}
		};
		event.init();
		try {
			KeyEvent altF4 = press(InputEvent.ALT_DOWN_MASK, KeyEvent.VK_F4);
			KeyEvent altF5 = press(InputEvent.ALT_DOWN_MASK, KeyEvent.VK_F5);
			press(InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK, KeyEvent.VK_K);

			assertTrue(altF4.isConsumed());
			assertFalse(altF5.isConsumed());
			assertEquals(1, received.size());
		} finally {
			event.destroy();
		}
	}

	/**
	 * A coded exception the program throws (OPE_0006, an operation the engine does not know)
	 * takes its text, with its parameter, from the messages file.
	 */
	@Test
	public void codedExceptionTakesItsTextFromTheMessagesFile() throws Exception {
		ProgramStart.start();
		ProgramStart.logon();
		try {
			((ActionsEngine) sp.getActionsEngine()).getOperationFactory("exemplo.inexistente");
			fail("operation found");
		} catch (ActionIllegalArgumentNotResumableException e) {
			assertEquals("Opera\u00e7\u00e3o exemplo.inexistente n\u00e3o encontrada.", e.getMessage());
		}
	}

	/** A key press posted to the system queue, as the keyboard does; returns once it was dispatched. */
	private static KeyEvent press(int modifiers, int keyCode) throws Exception {
		KeyEvent key = new KeyEvent(new JPanel(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode,
				KeyEvent.CHAR_UNDEFINED);
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(key);
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		return key;
	}
}
