package br.com.elnoza.core.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.branch.distribution.dataclient.dao.Application;

import org.junit.Test;

/**
 * Dotted-path XML reader and the distribution-client file with the server IPs.
 */
public class CfgTest {

	@Test
	public void distributionClientFileGivesTheServerIps() {
		Application application = CfgRead.loadApplication(CfgRead.loadConfiguration(null));
		assertNotNull(application);
		assertEquals("http://localhost:8080/", application.getIP());
	}

	@Test
	public void dottedPathMayStartAtTheRootOrBelowIt() {
		Config config = new Config("cfg/ConfigTest.xml");
		assertEquals("8080", config.getText("Config.Settings.Porta"));
		assertEquals(8080, config.getIntSettings("Porta"));
		assertTrue(config.getBooleanConfigProperty("Servidor", "Ativo"));
		assertNull(config.getText("Settings.Inexistente"));
		assertEquals(0, config.getIntConfigProperty("Servidor", "Inexistente"));
	}
}
