package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IConfigurationManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The channel's configuration manager as ServiceProvider loads it: keys of the main file, XML
 * look-up (classpath, then the config folder, either separator) and the folder it fills.
 */
public class ConfigurationManagerTest {

	private static IConfigurationManager config;

	@BeforeClass
	public static void setUp() throws IOException {
		System.setProperty("elnoza.home", Files.createTempDirectory("elnoza").toString());
		config = ServiceProvider.getInstance().getConfigurationManager();
	}

	@Test
	public void keysComeFromTheMainFile() {
		assertEquals("true", config.getKey("viewUserProfiles"));
		assertEquals("xmlmanager/", config.getXMLManagerDefaultFolder());
		assertNull(config.getKey("noSuchKey"));
		config.setShutDownComputerWhenClose(true);
		assertTrue(config.mustShutDownComputerWhenClose());
		config.setShutDownComputerWhenClose(false);
	}

	@Test
	public void loadsFromClasspathThenConfigFolder() throws IOException {
		assertEquals("root", config.loadDOMFile(config.getMenuConfigurationFileName()).getName());
		File dir = new File(config.getConfigPath(), "sub");
		dir.mkdirs();
		FileWriter w = new FileWriter(new File(dir, "Local.xml"));
		w.write("<local/>");
		w.close();
		assertEquals("local", config.loadDOMFile("sub/Local.xml").getName());
		assertEquals("local", config.loadDOMFile("sub\\Local.xml").getName());
		assertNull(config.loadDOMFile("sub/Missing.xml"));
		assertTrue(new File(config.getConfigPath(), "BradescoEnvironment.properties").isFile());
	}

	@Test
	public void validatesAgainstTheSchema() throws IOException {
		File dir = new File(config.getConfigPath());
		FileWriter w = new FileWriter(new File(dir, "V.xsd"));
		w.write("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element name='ok'/></xs:schema>");
		w.close();
		w = new FileWriter(new File(dir, "Bad.xml"));
		w.write("<bad/>");
		w.close();
		w = new FileWriter(new File(dir, "Good.xml"));
		w.write("<ok/>");
		w.close();
		assertNotNull(config.loadDOMFile("Good.xml", "V.xsd"));
		try {
			config.loadDOMFile("Bad.xml", "V.xsd");
			fail();
		} catch (BradescoBranchException expected) {
			// invalido
		}
	}
}
