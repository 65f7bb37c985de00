package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.report.BradescoTabelaReport;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicLookAndFeel;
import br.com.elnoza.core.ui.beans.table.report.BradescoTableReport;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Export from the BradescoTabela: the Excel and PDF buttons write PrintTable*.xls / *.pdf in the
 * temporary folder.
 */
public class BradescoTabelaExportTest {

	private BradescoTabela tabela;

	@BeforeClass
	public static void lookAndFeel() throws Exception {
		UIManager.setLookAndFeel(new BradescoBasicLookAndFeel(ServiceProvider.getInstance()));
	}

	@Before
	public void screen() throws Exception {
		final IDataServiceNode node = BradescoTabelaTest.rows("Banco A", "30,00", "Caixa", "10,50", "Agencia A", "20,00");
		BradescoTabelaTest.onEdt(new Runnable() {
			public void run() {
				tabela = BradescoTabelaTest.screen(node, BradescoTabelaTest.columns(BradescoTabelaTest.nome("false"), BradescoTabelaTest.valor()));
			}
		});
	}

	private static List<File> printTables(String suffix) {
		File[] files = new File(System.getProperty("java.io.tmpdir")).listFiles();
		List<File> found = new ArrayList<File>();
		for (File f : files) {
			if (f.getName().startsWith("PrintTable") && f.getName().endsWith(suffix)) {
				found.add(f);
			}
		}
		return found;
	}

	private static File newFile(List<File> before, String suffix) {
		List<File> after = printTables(suffix);
		after.removeAll(before);
		assertEquals(1, after.size());
		return after.get(0);
	}

	private static List<String> texts(HSSFRow row) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; row != null && i < row.getLastCellNum(); i++) {
			texts.add(row.getCell(i) == null ? null : row.getCell(i).getRichStringCellValue().getString());
		}
		return texts;
	}

	@Test
	public void excelButtonWritesHeaderAndRows() throws Exception {
		List<File> before = printTables(".xls");
		BradescoTabelaTest.onEdt(new Runnable() {
			public void run() {
				tabela.getConfigButton().getButExcel().doClick();
			}
		});
		File xls = newFile(before, ".xls");
		HSSFSheet sheet = new HSSFWorkbook(new FileInputStream(xls)).getSheetAt(0);
		int header = -1;
		for (int r = 0; r <= sheet.getLastRowNum() && header < 0; r++) {
			if (texts(sheet.getRow(r)).equals(Arrays.asList("Nome", "Valor"))) {
				header = r;
			}
		}
		assertTrue("header row", header >= 0);
		assertEquals(Arrays.asList("Banco A", "30,00"), texts(sheet.getRow(header + 1)));
		assertEquals(Arrays.asList("Caixa", "10,50"), texts(sheet.getRow(header + 2)));
		assertEquals(Arrays.asList("Agencia A", "20,00"), texts(sheet.getRow(header + 3)));
		assertEquals(header + 3, sheet.getLastRowNum());
		xls.delete();
	}

	@Test
	public void pdfButtonWritesPdf() throws Exception {
		List<File> before = printTables(".pdf");
		BradescoTabelaTest.onEdt(new Runnable() {
			public void run() {
				tabela.getConfigButton().getButPdf().doClick();
			}
		});
		File pdf = newFile(before, ".pdf");
		assertPdf(pdf);
		pdf.delete();
	}

	@Test
	public void excelKeepsGroupHeaderRow() throws Exception {
		BradescoTabelaTest.onEdt(new Runnable() {
			public void run() {
				tabela.setColumnsConfigXML(BradescoTabelaTest.columns(BradescoTabelaTest.group("Dados",
						BradescoTabelaTest.nome("false"), BradescoTabelaTest.valor())));
				tabela.refreshTable();
			}
		});
		List<File> before = printTables(".xls");
		BradescoTabelaTest.onEdt(new Runnable() {
			public void run() {
				tabela.getConfigButton().getButExcel().doClick();
			}
		});
		File xls = newFile(before, ".xls");
		HSSFSheet sheet = new HSSFWorkbook(new FileInputStream(xls)).getSheetAt(0);
		int header = -1;
		for (int r = 0; r <= sheet.getLastRowNum() && header < 0; r++) {
			if (texts(sheet.getRow(r)).equals(Arrays.asList("Nome", "Valor"))) {
				header = r;
			}
		}
		assertTrue("header row", header > 0);
		assertEquals("Dados", texts(sheet.getRow(header - 1)).get(0));
		assertEquals(Arrays.asList("Banco A", "30,00"), texts(sheet.getRow(header + 1)));
		assertEquals(header + 3, sheet.getLastRowNum());
		xls.delete();
	}

	/** The older template export of both table beans: the file picked in its save dialog holds the header and rows. */
	@Test
	public void templateExportsWriteRows() throws Exception {
		JTable table = new JTable(new Object[][] { { "Banco A", "30,00" }, { "Caixa", "10,50" } }, new Object[] { "Nome", "Valor" });
		File xls = new File(System.getProperty("java.io.tmpdir"), "tabela.xls");
		File pdf = new File(System.getProperty("java.io.tmpdir"), "tabela.pdf");
		saveAs(xls);
		BradescoTabelaReport.exportExcel(null, table);
		assertRows(xls);
		saveAs(pdf);
		BradescoTabelaReport.exportPdf(null, table);
		assertRows(pdf);
		saveAs(xls);
		BradescoTableReport.exportExcel(null, table);
		assertRows(xls);
		saveAs(pdf);
		BradescoTableReport.exportPdf(null, table);
		assertRows(pdf);
	}

	private static void assertRows(File f) throws IOException {
		String text = "";
		if (f.getName().endsWith(".xls")) {
			HSSFSheet sheet = new HSSFWorkbook(new FileInputStream(f)).getSheetAt(0);
			for (int r = 0; r <= sheet.getLastRowNum(); r++) {
				for (String cell : texts(sheet.getRow(r))) {
					text += cell + " ";
				}
				text = text.trim() + "\n";
			}
		} else {
			text = new PdfTextExtractor(new PdfReader(f.getPath())).getTextFromPage(1);
		}
		assertTrue(text, text.contains("Nome Valor\nBanco A 30,00\nCaixa 10,50"));
		f.delete();
	}

	/** Picks the file in the save dialog the export opens, once it shows. */
	private static void saveAs(final File file) {
		file.delete();
		Thread picker = new Thread() {
			public void run() {
				while (true) {
					for (Window w : Window.getWindows()) {
						Component[] content = w.isShowing() && w instanceof JDialog ? ((JDialog) w).getContentPane().getComponents() : new Component[0];
						if (content.length > 0 && content[0] instanceof JFileChooser) {
							final JFileChooser chooser = (JFileChooser) content[0];
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									chooser.setSelectedFile(file);
									chooser.approveSelection();
								}
							});
							return;
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		picker.setDaemon(true);
		picker.start();
	}

	static void assertPdf(File pdf) throws IOException {
		byte[] head = new byte[5];
		FileInputStream in = new FileInputStream(pdf);
		in.read(head);
		in.close();
		assertEquals("%PDF-", new String(head, "ISO-8859-1"));
		assertTrue(pdf.length() > 500);
	}

}
