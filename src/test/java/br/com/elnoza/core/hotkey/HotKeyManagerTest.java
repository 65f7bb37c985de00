package br.com.elnoza.core.hotkey;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.actionsengine.operationsfactory.OperationsEngine;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.exemplo.cliente.layout.dlgCliente.dlgCliente;

import javax.swing.AbstractButton;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A hot key registered for an operation opens it; a key registered for an event of a
 * running operation is released when that operation ends.
 */
public class HotKeyManagerTest {

	private static final IHotKeyManager HOT_KEYS = ServiceProvider.getInstance().getHotKeyManager();

	@BeforeClass
	public static void startAndLogon() throws Exception {
		ProgramStart.start();
		ProgramStart.logon();
	}

	@Test
	public void operationHotKeyOpensTheOperation() throws Exception {
		HOT_KEYS.register("CTRL+ALT+X", "exemplo.cliente");
		try {
			assertTrue(EventNotificator.getHotKeyEventNotificator().notifyEvents(EventParameters.getKeyStroke("CTRL+ALT+X")));
			dlgCliente dialog = ProgramStart.waitForDialog(null);
			ProgramStart.click((AbstractButton) dialog.getBean("btnFechar"));
			ProgramStart.waitForNoOperation();
		} finally {
			HOT_KEYS.unregister("CTRL+ALT+X");
		}
		assertFalse(EventNotificator.getHotKeyEventNotificator().notifyEvents(EventParameters.getKeyStroke("CTRL+ALT+X")));
	}

	@Test(expected = BradescoHotKeyExistsException.class)
	public void sameKeyTwiceIsRefused() throws Exception {
		HOT_KEYS.register("CTRL+ALT+Y", "exemplo.cliente");
		try {
			HOT_KEYS.register("CTRL+ALT+Y", "exemplo.cliente");
		} finally {
			HOT_KEYS.unregister("CTRL+ALT+Y");
		}
	}

	@Test
	public void operationEventKeyIsReleasedWhenTheOperationEnds() throws Exception {
		dlgCliente dialog = ProgramStart.openExemploFromMenu();
		HOT_KEYS.register("CTRL+ALT+Z", OperationsEngine.getInstace().getOperations().get(0), "ValidaNome");
		assertTrue(HOT_KEYS.isRegisted("CTRL+ALT+Z"));
		assertTrue(EventNotificator.getHotKeyEventNotificator().notifyEvents(EventParameters.getKeyStroke("CTRL+ALT+Z")));

		ProgramStart.click((AbstractButton) dialog.getBean("btnFechar"));
		ProgramStart.waitForNoOperation();
		assertFalse(HOT_KEYS.isRegisted("CTRL+ALT+Z"));
	}
}
