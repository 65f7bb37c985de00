package br.com.elnoza.core.readVanguardaTables;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.service.ICommonsServiceProvider;
import br.com.elnoza.core.aq.service.IReadVanguardaTables;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.xmlmanager.beans.bins.BinsType;
import br.com.elnoza.core.xmlmanager.beans.versao.VersaoType;
import br.com.elnoza.standin.BranchServerStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Vanguarda tables are downloaded from the branch server (its stand-in on this
 * machine) into the XML manager's folder under the working directory; a local table is replaced
 * when its checksum differs from the server's.
 */
public class ReadVanguardaTablesTest {

	private static final String TABLES = ServiceProvider.getInstance().getConfigurationManager().getKey("XMLManagerDefaultFolder");

	private static final File LOCAL = new File(System.getProperty("user.dir"), TABLES);

	private static File serverTables;

	private static BranchServerStandIn server;

	@BeforeClass
	public static void startServer() throws Exception {
		serverTables = Files.createTempDirectory("tabelas").toFile();
		write(new File(serverTables, "Bins.xml"), "<BINS><linha id=\"2\"/></BINS>");
		write(new File(serverTables, "Limites.xml"), "<LIMITES><linha id=\"7\"/></LIMITES>");
		write(new File(serverTables, "Versao.xml"), "<VERSAO><linha id=\"1\"><Versao>Vanguarda 2.0</Versao></linha></VERSAO>");
		server = new BranchServerStandIn(8080, serverTables);
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@After
	public void removeLocalTables() {
		new File(LOCAL, "Bins.xml").delete();
		new File(LOCAL, "Limites.xml").delete();
		new File(LOCAL, "Versao.xml").delete();
		LOCAL.delete();
	}

	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void tableWithAnotherChecksumIsReplaced() throws Exception {
		write(new File(LOCAL, "Bins.xml"), "<BINS><linha id=\"1\"/></BINS>");
		IReadVanguardaTables tables = ServiceProvider.getInstance().getReadVanguardaTables();
		assertEquals(Files.readAllBytes(new File(serverTables, "Bins.xml").toPath()).length,
				Integer.parseInt(tables.getXmlSize(BinsType.class)));

		tables.convertOneFile(BinsType.class);
		File local = new File(LOCAL, "Bins.xml");
		assertArrayEquals(Files.readAllBytes(new File(serverTables, "Bins.xml").toPath()), Files.readAllBytes(local.toPath()));

		// same checksum: the local table is kept as it is
		local.setLastModified(1000000000000L);
		tables.convertOneFile(BinsType.class);
		assertEquals(1000000000000L, local.lastModified());
	}

	/**
	 * A table replaced by convertOneFile is what the XML manager reads afterwards, not the outdated
	 * local copy.
	 */
	@Test
	public void replacedTableIsReadByTheXmlManager() throws Exception {
		write(new File(LOCAL, "Versao.xml"), "<VERSAO><linha id=\"1\"><Versao>Vanguarda 1.0</Versao></linha></VERSAO>");
		ServiceProvider.getInstance().getReadVanguardaTables().convertOneFile(VersaoType.class);
		assertEquals("Vanguarda 2.0", ((ICommonsServiceProvider) ServiceProvider.getInstance()).getXMLManager()
				.getBean(VersaoType.class).getLinha().getVersao());
	}

	@Test
	public void tablesThreadCopiesEveryServerTable() throws Exception {
		new ReadVanguardaTablesThread().run();
		assertArrayEquals(Files.readAllBytes(new File(serverTables, "Limites.xml").toPath()),
				Files.readAllBytes(new File(LOCAL, "Limites.xml").toPath()));
		assertTrue(new File(LOCAL, "Bins.xml").isFile());
		// the XML manager now reads the downloaded table, not the one shipped on the class path
		assertEquals("Vanguarda 2.0", ((ICommonsServiceProvider) ServiceProvider.getInstance()).getXMLManager()
				.getBean(VersaoType.class).getLinha().getVersao());
	}
}
