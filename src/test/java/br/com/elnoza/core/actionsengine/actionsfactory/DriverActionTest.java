package br.com.elnoza.core.actionsengine.actionsfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.actions.IActionsExecutor;
import br.com.elnoza.core.aq.driver.Driver;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.menuengine.MenuItemActionView;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Driver actions: an action of the actions file runs on its owner driver (the
 * printer stand-in), and it is available only while that driver is open; its menu item follows
 * the driver's readiness at once.
 */
public class DriverActionTest {

	private static final IServiceProvider SP = ServiceProvider.getInstance();

	private static IArquitecturalDesktop desktop;

	@BeforeClass
	public static void startOpenDriversAndLogon() throws Exception {
		desktop = ProgramStart.start();
		// the drivers open at logon (loginPerformed)
		SP.getDriverManager().openDrivers(desktop.getDataServiceNode());
		ProgramStart.logon();
	}

	@Test
	public void actionRunsOnItsDriver() throws Exception {
		File roll = new File(SP.getConfigurationManager().getPath() + File.separator + "printer", "printer.prn");
		long before = roll.length();

		((IActionsExecutor) SP.getActionsEngine()).launchAction("cpCortePapel", "cpCortePapel", null,
				SP.getDataService().getDefaultParentDataServiceNode());

		assertEquals(before + 2, roll.length());
		RandomAccessFile file = new RandomAccessFile(roll, "r");
		try {
			file.seek(before);
			assertEquals(0x1B, file.read());
			assertEquals('m', file.read());
		} finally {
			file.close();
		}
	}

	@Test
	public void actionFollowsTheStateOfItsDriver() throws Exception {
		IActionsFactory cut = ((ActionsEngine) SP.getActionsEngine()).getActionFactory("cpCortePapelcpCortePapel");
		assertTrue(cut.isAvailable());
		SP.getDriverManager().close(Collections.singletonList("PrinterDriver"));
		assertFalse(cut.isAvailable());
		SP.getDriverManager().openDrivers(desktop.getDataServiceNode());
		assertTrue(cut.isAvailable());
	}

	@Test
	public void menuItemFollowsTheReadinessOfItsDriver() throws Exception {
		MenuItemActionView view = new MenuItemActionView("604", null, "cpCortePapel", "cpCortePapel", null, null,
				(IActionsContainerAccessor) desktop, SP);
		((ActionsEngine) SP.getActionsEngine()).addActionPropertyChangeListener("cpCortePapelcpCortePapel", view);
		Driver printer = (Driver) SP.getDriverManager().getDriver("PrinterDriver");
		printer.setIsReady(false);
		try {
			assertFalse(view.getVisualWidget().getVisualComponent().isEnabled());
		} finally {
			printer.setIsReady(true);
		}
		assertTrue(view.getVisualWidget().getVisualComponent().isEnabled());
	}
}
