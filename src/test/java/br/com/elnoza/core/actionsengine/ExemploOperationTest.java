package br.com.elnoza.core.actionsengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.exemplo.cliente.layout.dlgCliente.dlgCliente;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractButton;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The example operation opens from its menu item, runs its flow (dialog, rule,
 * decision, end), shows its dialog with the data of its .dsn files and is closed by its end node.
 */
public class ExemploOperationTest {

	private static final IServiceProvider SP = ServiceProvider.getInstance();

	@BeforeClass
	public static void startAndLogon() throws Exception {
		ProgramStart.start();
		ProgramStart.logon();
	}

	@Test
	public void menuItemRunsTheFlowAndEndClosesTheOperation() throws Exception {
		File statistics = new File(SP.getConfigurationManager().getPersistencePath() + File.separator + "statistics",
				new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".sts");
		long before = statistics.length();

		dlgCliente dialog = ProgramStart.openExemploFromMenu();
		assertEquals("Ana Souza", ProgramStart.field(dialog, "txtNome").getTextValue());
		assertEquals("123.456.789-09", ProgramStart.field(dialog, "txtDocumento").getTextValue());

		ProgramStart.click((AbstractButton) dialog.getBean("btnFechar"));
		ProgramStart.waitForNoOperation();
		assertTrue("statistics record written", statistics.length() > before);
	}

	@Test
	public void shortNameMakesTheDecisionReturnToTheDialog() throws Exception {
		dlgCliente dialog = ProgramStart.openExemploFromMenu();
		ProgramStart.type(ProgramStart.field(dialog, "txtNome"), "Al");
		ProgramStart.click((AbstractButton) dialog.getBean("btnFechar"));

		dlgCliente again = ProgramStart.waitForDialog(dialog);
		assertEquals("Al", ProgramStart.field(again, "txtNome").getTextValue());
		ProgramStart.type(ProgramStart.field(again, "txtNome"), "Alice");
		ProgramStart.click((AbstractButton) again.getBean("btnFechar"));
		ProgramStart.waitForNoOperation();
	}
}
