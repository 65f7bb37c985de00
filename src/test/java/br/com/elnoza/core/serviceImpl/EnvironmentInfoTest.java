package br.com.elnoza.core.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.service.IEnvironmentManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.initialdialog.BradescoStatusLine;

import java.io.File;
import java.nio.file.Files;
import java.time.Instant;
import java.util.TimeZone;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The terminal identity in the status line. The branch code comes from the environment
 * properties; a posto code set by business code is kept encrypted, shown and read back, and
 * its reset brings the configured one back. Dates are Brasília time.
 */
public class EnvironmentInfoTest {

	private static final IServiceProvider SP = ServiceProvider.getInstance();

	@BeforeClass
	public static void start() throws Exception {
		ProgramStart.start();
	}

	@Test
	public void branchShownAndPostoCodeKeptEncrypted() throws Exception {
		IEnvironmentManager environment = SP.getEnvironmentManager();
		BradescoStatusLine status = SP.getArchitecturalDesktop().getStatusLinePanel();
		assertEquals("01234", environment.getBranchCode());
		assertNotNull("branch", ProgramStart.withText(status, JLabel.class, "01234"));

		environment.setPostoCode("007");
		assertEquals("007", environment.getPostoCode());
		assertEquals("007", status.getPostoName().getText());
		File kept = new File(SP.getConfigurationManager().getPersistencePostoCodePath(), "BradescoPostoCode.xml");
		assertFalse(new String(Files.readAllBytes(kept.toPath()), "ISO-8859-1").contains("007"));
		environment.resetPostoCodeXML();
		assertEquals("000", environment.getPostoCode());
		assertEquals("000", status.getPostoName().getText());
	}

	@Test
	public void clockInBrasiliaTimeWithoutSummerTime() {
		long january2025 = Instant.parse("2025-01-15T12:00:00Z").toEpochMilli();
		assertEquals(-3 * 60 * 60 * 1000, TimeZone.getDefault().getOffset(january2025));
	}
}
