package br.com.elnoza.branch.aq.driver.pinpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.driver.Driver;
import br.com.elnoza.core.aq.driver.IPinpad;
import br.com.elnoza.core.aq.driver.config.DriverAttributeValue;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.impl.PinpadImplService;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.standin.BranchServerStandIn;
import br.com.elnoza.standin.PinpadStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A swapped pinpad is blocked and reported, and the swap authorised in
 * simulation mode stores the new serial.
 */
public class PinpadDriverTest {

	private final IServiceProvider sp = ServiceProvider.getInstance();

	private int exchanges = 0;

	@Before
	@After
	public void unplug() {
		PinpadStandIn.plug(null);
		new File(sp.getConfigurationManager().getPersistencePath(), "pinpad.serial").delete();
	}

	@Test
	public void swappedPinpadIsBlockedUntilTheSwapIsAuthorised() {
		IPinpad pinpad = sp.getDriverManager().getPinpadDriver();
		Event listener = new Event("troca", new EventParameters()) {
			protected void init(EventParameters parameters) {
				EventNotificator.getPinpadExchangeEventNotificator().register(this);
			}

			protected void execute(EventNotificator source, EventParameters parameters) {
				exchanges++;
			}

			protected void destroy(EventParameters parameters) {
			}
		};
		listener.init();

		// first pinpad of the station: accepted as it is
		PinpadStandIn.plug("111-222-333");
		pinpad.initialVerify();
		assertFalse(pinpad.isBlockedPinpad());
		assertEquals("111-222-333", pinpad.getPersistenceSerialNumber());

		PinpadStandIn.plug("444-555-666");
		assertTrue(pinpad.checkBloquedPinpad());
		assertTrue(pinpad.isBlockedPinpad());
		assertEquals(1, exchanges);

		// a supervisor (marked *) authorises the swap
		assertEquals(0, PinpadImplService.gravaAutorizacaoPinpad("T01", "CAIXA1", "*GERENTE1", "troca"));
		assertEquals("444-555-666", pinpad.getPersistenceSerialNumber());
		assertFalse(pinpad.isBlockedPinpad());
		listener.destroy();
	}

	/**
	 * With the simulation off (the driver's local setting) the swap is authorised by the branch
	 * server's pinpad service.
	 */
	@Test
	public void swapAuthorisedByTheBranchServer() throws Exception {
		BranchServerStandIn server = new BranchServerStandIn(8080, Files.createTempDirectory("tabelas").toFile());
		server.start();
		DriverConfig config = ((Driver) sp.getDriverManager().getPinpadDriver()).getDriverConfig();
		Set<DriverAttributeValue> values = config.loadDriverConfig();
		for (DriverAttributeValue value : values) {
			if ("simulation".equals(value.getAttribute().getName())) {
				value.setValue("false");
			}
		}
		config.saveDriverConfig(values);
		try {
			IPinpad pinpad = sp.getDriverManager().getPinpadDriver();
			PinpadStandIn.plug("111-222-333");
			pinpad.initialVerify();
			PinpadStandIn.plug("444-555-666");
			assertTrue(pinpad.checkBloquedPinpad());
			assertEquals(PinpadImplService.PINPAD_AUTORIZADO, PinpadImplService.gravaAutorizacaoPinpad("T01", "CAIXA1", "GERENTE1", "troca"));
			assertEquals("444-555-666", pinpad.getPersistenceSerialNumber());
		} finally {
			server.stop();
			new File(sp.getConfigurationManager().getLocalConfigPath(), "PinpadDriverAttributes.xml").delete();
		}
	}
}
