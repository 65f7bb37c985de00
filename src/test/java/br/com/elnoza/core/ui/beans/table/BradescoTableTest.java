package br.com.elnoza.core.ui.beans.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basic.BradescoTable;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicLookAndFeel;
import br.com.elnoza.core.ui.beans.table.filter.DefaultFilterColumn;
import br.com.elnoza.core.ui.beans.table.filter.DefaultFilterCondition;
import br.com.elnoza.core.ui.beans.table.filter.IFilterCriteri;
import br.com.elnoza.core.ui.beans.table.report.ReportManager;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The older table engine (BradescoTable over BradescoBasicTable): DSN
 * rows shown, header click sorts, column totals follow edits, Excel export.
 */
public class BradescoTableTest {

	private static final IServiceProvider sp = ServiceProvider.getInstance();

	private BradescoTable table;
	private IDataServiceNode node;

	@BeforeClass
	public static void lookAndFeel() throws Exception {
		UIManager.setLookAndFeel(new BradescoBasicLookAndFeel(sp));
	}

	static String column(String type, String... props) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < props.length; i += 2) {
			map.put(props[i], props[i + 1]);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(out);
		encoder.writeObject(map);
		encoder.close();
		String xml = out.toString();
		return "<column type=\"" + type + "\">" + xml.substring(xml.indexOf("?>") + 2) + "</column>";
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	@Before
	public void screen() throws Exception {
		node = sp.getDataService().createDataServiceNode();
		IListObject list = node.addListObject("LISTA");
		String[][] rows = { { "Banco A", "30,00" }, { "Caixa", "10,50" }, { "Agencia A", "20,00" } };
		for (String[] r : rows) {
			IContainerObject row = list.addContainerObject();
			row.addSimpleObject("NOME", r[0]);
			row.addSimpleObject("VALOR", r[1]);
		}
		final String xml = "<columns>"
				+ column("DecimalTreeNode", "alias", "VALOR", "columnId", "colValor", "columnTextId", "Valor**Valor",
						"visibleValue", "true", "enabledValue", "true", "editableValue", "true", "ordenableValue", "true",
						"chkColumnSumatorio", "true", "columnWidth", "12", "maxLenght", "12")
				+ column("TextTreeNode", "alias", "NOME", "columnId", "colNome", "columnTextId", "Nome**Nome",
						"visibleValue", "true", "enabledValue", "true", "ordenableValue", "true", "chkColumnFilter", "true",
						"columnWidth", "20")
				+ "</columns>";
		onEdt(new Runnable() {
			public void run() {
				// the bean as a screen's panel configures it, then the dialog takes the panel
				table = new BradescoTable();
				table.setNewConfigXml(xml);
				table.setOrderColumns(Constants.TRUE);
				table.setShowSum(Constants.TRUE);
				table.setShowExcel(Constants.TRUE);
				table.setDataId("LISTA");
				table.setBounds(0, 0, 400, 200);
				BradescoPanel panel = new BradescoPanel();
				panel.add(table);
				new BradescoDialog(sp).setContentPane(panel);
				table.registerToDataService(node);
				table.setDataServiceNode(node);
				table.doLayout();
			}
		});
	}

	private String shown(int row, String columnId) {
		JTable t = table.getTable(columnId);
		int col = t.convertColumnIndexToView(table.getColumn(columnId).getModelIndex());
		return (String) t.getValueAt(row, col);
	}

	@Test
	public void showsSortsAndSums() throws Exception {
		assertEquals(3, table.getTableDer().getRowCount());
		assertEquals("Banco A", shown(0, "colNome"));
		assertEquals("60,50", table.getColumn("colValor").getSumatoryValue());

		final JTableHeader header = table.getTable("colValor").getTableHeader();
		onEdt(new Runnable() {
			public void run() {
				int col = table.getTable("colValor").convertColumnIndexToView(table.getColumn("colValor").getModelIndex());
				header.setSize(header.getPreferredSize());
				Rectangle r = header.getHeaderRect(col);
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
						r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
			}
		});
		assertEquals("10,50", shown(0, "colValor"));
		assertEquals("20,00", shown(1, "colValor"));
		assertEquals("30,00", shown(2, "colValor"));

		// an edit of an amount moves the totals row
		onEdt(new Runnable() {
			public void run() {
				JTable t = table.getTable("colValor");
				t.setValueAt("15,50", 0, t.convertColumnIndexToView(table.getColumn("colValor").getModelIndex()));
			}
		});
		assertEquals("65,50", table.getColumn("colValor").getSumatoryValue());
	}

	@Test
	public void columnHiddenTwiceShowsAgainAtItsWidth() throws Exception {
		final BradescoTableColumn nome = table.getColumn("colNome");
		final int width = nome.getPreferredWidth();
		onEdt(new Runnable() {
			public void run() {
				nome.setVisible(false);
				nome.setVisible(false);
				nome.setVisible(true);
			}
		});
		assertTrue(width > 0);
		assertEquals(width, nome.getPreferredWidth());
	}

	@Test
	public void excelButtonWritesHeaderAndRows() throws Exception {
		File tmp = new File(System.getProperty("java.io.tmpdir"));
		List<File> before = new ArrayList<File>(Arrays.asList(tmp.listFiles()));
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				table.getConfigButton().getButExcel().doClick();
			}
		});
		// where no program on the machine opens .xls files, the export says so in a message
		// dialog once the file is written; it is closed here
		for (int i = 0; i < 50 && !closeMessageDialog(); i++) {
			Thread.sleep(100);
		}
		List<File> after = new ArrayList<File>(Arrays.asList(tmp.listFiles()));
		after.removeAll(before);
		File xls = null;
		for (File f : after) {
			if (f.getName().startsWith("PrintTable") && f.getName().endsWith(".xls")) {
				xls = f;
			}
		}
		HSSFSheet sheet = new HSSFWorkbook(new FileInputStream(xls)).getSheetAt(0);
		List<List<String>> rows = new ArrayList<List<String>>();
		for (int r = 0; r <= sheet.getLastRowNum(); r++) {
			HSSFRow row = sheet.getRow(r);
			List<String> texts = new ArrayList<String>();
			for (int c = 0; row != null && c < row.getLastCellNum(); c++) {
				texts.add(row.getCell(c) == null ? null : row.getCell(c).getRichStringCellValue().getString());
			}
			rows.add(texts);
		}
		int header = rows.indexOf(Arrays.asList("Valor", "Nome"));
		assertTrue(rows.toString(), header >= 0);
		assertEquals(Arrays.asList("30,00", "Banco A"), rows.get(header + 1));
		assertEquals(Arrays.asList("10,50", "Caixa"), rows.get(header + 2));
		assertEquals(Arrays.asList("20,00", "Agencia A"), rows.get(header + 3));
		assertEquals(header + 4, rows.size());
		xls.delete();
	}

	@Test(expected = IllegalStateException.class)
	public void pdfToAPathThatCannotBeWrittenFails() throws Exception {
		// a folder can't be written as a file
		new ReportManager(table).createPDFReport(new File(System.getProperty("java.io.tmpdir")));
	}

	private static boolean closeMessageDialog() throws Exception {
		final boolean[] closed = new boolean[1];
		onEdt(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
							&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
						w.dispose();
						closed[0] = true;
					}
				}
			}
		});
		return closed[0];
	}

	private void filterNome(final int criteri, final String text) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				DefaultFilterColumn column = new DefaultFilterColumn("colNome");
				column.setTypeConjunction(IFilterCriteri.AND);
				DefaultFilterCondition condition = new DefaultFilterCondition();
				condition.setCriteri(criteri);
				condition.setDadeToCompare(text);
				column.setConditionAt(0, condition);
				Vector criteris = new Vector();
				criteris.add(column);
				table.getFilterManager().setFilterCriteris(criteris);
				table.getFilterManager().filterTableByCriteris();
			}
		});
	}

	@Test
	public void newFilterShowsRowsAnEarlierFilterHid() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				table.setActivateFilters(Constants.TRUE);
			}
		});
		// Nome is the last column, so its visibility bit is the highest of the row
		filterNome(IFilterCriteri.START_WITH, "B");
		assertEquals(1, table.getTableDer().getVisibleRowCount());
		filterNome(IFilterCriteri.START_WITH, "C");
		assertEquals(1, table.getTableDer().getVisibleRowCount());
		assertEquals("Caixa", shown(0, "colNome"));
	}

	@Test
	public void deletedSelectionEntryDeselectsTheRowItHolds() throws Exception {
		final IListObject sel = node.addListObject("SEL");
		onEdt(new Runnable() {
			public void run() {
				table.deRegisterToDataService();
				table.setSelectedIndexesIds("SEL");
				table.setModoSelecMultiple(1);
				table.registerToDataService(node);
				// Banco A and Agencia A
				table.getSelectionModel().addSelectionInterval(0, 0);
				table.getSelectionModel().addSelectionInterval(2, 2);
			}
		});
		onEdt(new Runnable() {
			public void run() {
				JTableHeader header = table.getTable("colValor").getTableHeader();
				int col = table.getTable("colValor").convertColumnIndexToView(table.getColumn("colValor").getModelIndex());
				header.setSize(header.getPreferredSize());
				Rectangle r = header.getHeaderRect(col);
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
						r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
			}
		});
		onEdt(new Runnable() {
			public void run() {
				// the screen keeps its selection in row order and drops Banco A (row 0), which is
				// the second selected row once the amounts are sorted
				sel.getSimpleObject(0).setValue("0");
				sel.getSimpleObject(1).setValue("2");
				sel.removeDataObject(0);
			}
		});
		int[] rows = table.getTableDer().getSelectedRows();
		assertEquals(1, rows.length);
		assertEquals("Agencia A", shown(rows[0], "colNome"));
	}
}
