package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.elnoza.core.aq.service.IServerConfigurationAlertManager;
import br.com.elnoza.core.aq.service.ISettingsManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import org.junit.Test;

/**
 * Named settings and server-configuration values.
 */
public class SettingsManagerTest {

	@Test
	public void valueSetIsReadBack() {
		ISettingsManager settings = ServiceProvider.getInstance().getSettingsManager();
		assertNull(settings.getValue("SettingsManagerTest.a"));
		settings.setValue("SettingsManagerTest.a", "1");
		assertEquals("1", ServiceProvider.getInstance().getSettingsManager().getValue("SettingsManagerTest.a"));

		IServerConfigurationAlertManager server = ServiceProvider.getInstance().getServerConfigurationAlertManager();
		server.setValue(IServerConfigurationAlertManager.TIMEOUT, "30");
		assertEquals("30", server.getValue(IServerConfigurationAlertManager.TIMEOUT));
	}
}
