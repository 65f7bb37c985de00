package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.elnoza.branch.aq.driver.CardReader;
import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.driver.IDriverState;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.IDriverManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The drivers of the driver files, with the host driver the manager creates, through
 * their lifecycle from start to stop.
 */
public class DriverManagerTest {

	private final IServiceProvider sp = ServiceProvider.getInstance();

	/** Back to the state the start leaves the drivers in. */
	@After
	public void startDrivers() {
		sp.getDriverManager().initializeDrivers();
	}

	private static int state(IDriver driver) {
		return driver.getState().getName();
	}

	@Test
	public void catalogueDriversOpenAtLogonAndCloseAtLogoff() {
		IDriverManager manager = sp.getDriverManager();
		manager.stopDrivers();
		assertTrue(manager.getDriverMap().keySet().containsAll(Arrays.asList("FWDriver", "CMC7Driver", "PinpadDriver", "CardReader")));
		IDriver cmc7 = manager.getDriver("CMC7Driver");
		final List<String> changes = new ArrayList<String>();
		cmc7.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				changes.add(evt.getPropertyName() + ":" + evt.getOldValue() + ">" + evt.getNewValue());
			}
		});

		manager.initializeDrivers();
		for (IDriver driver : manager.getDriverMap().values()) {
			assertEquals(driver.getName(), IDriverState.STARTED_AVAILABLE, state(driver));
		}

		assertTrue(manager.openDrivers(sp.getDataService().createDataServiceNode("Logon")));
		for (IDriver driver : manager.getDriverMap().values()) {
			assertEquals(driver.getName(), IDriverState.OPEN_AVAILABLE, state(driver));
		}

		// logoff: every driver but the logon driver, then the logon driver
		manager.prepareToCloseDriver();
		manager.closeAllDriversExcept(Arrays.asList("FWDriver"));
		assertEquals(IDriverState.STARTED_AVAILABLE, state(cmc7));
		assertEquals(IDriverState.OPEN_AVAILABLE, state(manager.getDriver("FWDriver")));
		manager.close(Arrays.asList("FWDriver"));
		assertEquals(IDriverState.STARTED_AVAILABLE, state(manager.getDriver("FWDriver")));

		manager.prepareToStopDrivers();
		manager.stopDrivers();
		for (IDriver driver : manager.getDriverMap().values()) {
			assertEquals(driver.getName(), IDriverState.STOPPED, state(driver));
		}
		assertEquals(Arrays.asList("DriverStatus:5>2", "DriverStatus:2>3", "DriverStatus:3>2", "DriverStatus:2>5"), changes);
	}

	@Test
	public void actionsAndOpeningNeedTheRightState() {
		IDriver pinpad = sp.getDriverManager().getDriver("PinpadDriver");
		if (state(pinpad) != IDriverState.STOPPED) {
			pinpad.stop();
		}
		try {
			pinpad.open(null);
			fail("a stopped driver opened");
		} catch (DriverIllegalStateNotResumableException e) {
			assertEquals("DRV_001", e.getErrorCode());
		}
		pinpad.start();
		try {
			pinpad.executeActionWithData("qualquer", null);
			fail("a driver that is not open ran an action");
		} catch (DriverIllegalStateNotResumableException e) {
			assertEquals("DRV_001", e.getErrorCode());
		}
		pinpad.stop();
		assertEquals(IDriverState.STOPPED, state(pinpad));
	}

	@Test
	public void typedGettersFindTheDeviceDrivers() {
		IDriverManager manager = sp.getDriverManager();
		assertSame(manager.getDriver("CMC7Driver"), manager.getCMC7Driver());
		assertSame(manager.getDriver("CMC7Driver"), manager.getCMC7DriverObserver());
		assertSame(manager.getDriver("PinpadDriver"), manager.getPinpadDriver());
		assertSame(CardReader.WaitDialog.class, manager.getCardReaderDriver().getWaitDialogClass());
		assertSame(manager.getDriver("ServerReqDriver"), manager.getServerReqDriver());
		assertSame(manager.getDriver("OperationTriggerDriver"), manager.getOperationTriggerDriver());
		try {
			manager.getDriver("SemDriver");
			fail("unknown driver found");
		} catch (IllegalArgumentException expected) {
			// documented for an unknown alias
		}
	}
}
