package br.com.elnoza.core.print;

import static org.junit.Assert.assertEquals;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Text printing through the print manager, the print actions and the printer driver
 * (its stand-in writes what it is sent to the roll file).
 */
public class PrintManagerTest {

	private static final IServiceProvider SP = ServiceProvider.getInstance();

	private static final String ESC = "\u001B";

	private final File roll = new File(SP.getConfigurationManager().getPath(), "printer" + File.separator + "printer.prn");

	@BeforeClass
	public static void openPrinter() throws Exception {
		ProgramStart.start();
		// the drivers open at logon
		ProgramStart.logon("CAIXA1", "senha1");
	}

	@Before
	public void emptyRoll() {
		roll.delete();
	}

	private static IContainerObject receipt(IDataServiceNode node) {
		IContainerObject doc = node.addContainerObject("DOC1");
		doc.addSimpleObject("cliente", "JOSE DA SILVA");
		doc.addSimpleObject("valor", "150,00");
		IListObject itens = doc.addListObject("itens");
		IContainerObject tarifa = itens.addContainerObject();
		tarifa.addSimpleObject("descricao", "Tarifa");
		tarifa.addSimpleObject("quantia", "10,00");
		return doc;
	}

	private String printed() throws Exception {
		return new String(Files.readAllBytes(roll.toPath()), StandardCharsets.ISO_8859_1);
	}

	@Test
	public void receiptTemplateIsFilledInto48ColumnsAndSentToThePrinter() throws Exception {
		IDataServiceNode node = SP.getDataService().createDataServiceNode();
		SP.getPrintManager().print(receipt(node), 2, false);

		String[] lines = printed().split("\n", -1);
		// title: centred in 48 columns between the printer's bold on/off codes (ESC E / ESC F)
		assertEquals(ESC + "E            COMPROVANTE DE PAGAMENTO            " + ESC + "F", lines[0]);
		assertEquals("", lines[1]);
		assertEquals("CLIENTE:  JOSE DA SILVA                         ", lines[2]);
		assertEquals("VALOR:                                    150,00", lines[3]);
		assertEquals("  Tarifa                                   10,00", lines[4]);
		for (int i = 2; i <= 4; i++) {
			assertEquals(48, lines[i].length());
		}
	}

	@Test
	public void paperCutSendsTheCutCommand() throws Exception {
		SP.getPrintManager().cortePapel();
		assertEquals(ESC + "m", printed());
	}

	@Test
	public void reprintSendsTheUsersLastDocumentAgain() throws Exception {
		File history = new File(System.getProperty("user.dir"), PrintUtilities.PRINTER_HISTORY_LOCATION);
		boolean existed = history.exists();
		try {
			SP.getPrintManager().print(receipt(SP.getDataService().createDataServiceNode()), 2, false);
			String first = printed();

			assertEquals(0, SP.getPrintManager().reprint(SP.getDataService().createDataServiceNode()));
			assertEquals(first + first, printed());

			// another user has nothing to reprint, and nothing is printed
			((ActionsEngine) SP.getActionsEngine()).close();
			ProgramStart.logon("GERENTE1", "senha2");
			assertEquals(-1, SP.getPrintManager().reprint(SP.getDataService().createDataServiceNode()));
			assertEquals(first + first, printed());
		} finally {
			if (!existed) {
				for (File f : history.listFiles()) {
					f.delete();
				}
				history.delete();
				history.getParentFile().delete();
			}
		}
	}
}
