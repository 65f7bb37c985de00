package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.filter.DefaultFilterColumnTabela;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.filter.DefaultFilterConditionTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.filter.IFilterCriteriaTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.ITableModelChances;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicLookAndFeel;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BradescoTabela of a screen shows a data-service list, sorts on a header click,
 * filters and keeps its leading columns frozen.
 */
public class BradescoTabelaTest {

	private static final IServiceProvider sp = ServiceProvider.getInstance();

	private BradescoTabela tabela;
	private IDataServiceNode node;

	@BeforeClass
	public static void lookAndFeel() throws Exception {
		UIManager.setLookAndFeel(new BradescoBasicLookAndFeel(sp));
	}

	/** One column node of the column XML, its properties written as the screen designer does. */
	public static String column(String type, String... props) {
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

	public static String columns(String... columns) {
		StringBuilder sb = new StringBuilder("<columns>");
		for (String c : columns) {
			sb.append(c);
		}
		return sb.append("</columns>").toString();
	}

	static String nome(String fixed) {
		return column("TextTreeNode", "alias", "NOME", "columnId", "colNome", "columnTextId", "Nome**Nome",
				"visibleValue", "true", "enabledValue", "false", "ordenableValue", "true", "chkColumnFilter", "true",
				"chkColumnFixed", fixed, "columnWidth", "20", "boxColumnHAlign", "0");
	}

	static String valor() {
		return column("DecimalTreeNode", "alias", "VALOR", "columnId", "colValor", "columnTextId", "Valor**Valor",
				"visibleValue", "true", "enabledValue", "false", "ordenableValue", "true", "chkColumnFilter", "true",
				"columnWidth", "12", "boxColumnHAlign", "2", "maxLenght", "12");
	}

	static String group(String text, String... columns) {
		StringBuilder sb = new StringBuilder("<column type=\"GroupTreeNode\" columnId=\"grp\" columnTextId=\"")
				.append(text).append("**").append(text).append("\" changeVisibility=\"true\" boxColumnHAlign=\"1\">");
		for (String c : columns) {
			sb.append(c);
		}
		return sb.append("</column>").toString();
	}

	public static IDataServiceNode rows(String... nomeValor) {
		IDataServiceNode node = sp.getDataService().createDataServiceNode();
		IListObject list = node.addListObject("LISTA");
		for (int i = 0; i < nomeValor.length; i += 2) {
			IContainerObject row = list.addContainerObject();
			row.addSimpleObject("NOME", nomeValor[i]);
			row.addSimpleObject("VALOR", nomeValor[i + 1]);
		}
		return node;
	}

	static void onEdt(final Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
		// refreshTable posts its work to the event thread; wait for it as well
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	@Before
	public void screen() throws Exception {
		node = rows("Banco A", "30,00", "Caixa", "10,50", "Agencia A", "20,00");
		onEdt(new Runnable() {
			public void run() {
				tabela = screen(node, columns(nome("false"), valor()));
			}
		});
	}

	/** The bean as a screen's panel configures it; then the dialog takes the panel. */
	static BradescoTabela screen(IDataServiceNode node, String columns) {
		BradescoTabela tabela = new BradescoTabela();
		tabela.setColumnsConfigXML(columns);
		tabela.setDataId("LISTA");
		tabela.setShowExcel(Constants.TRUE);
		tabela.setShowPdf(Constants.TRUE);
		tabela.setBounds(0, 0, 400, 200);
		BradescoPanel panel = new BradescoPanel();
		panel.add(tabela);
		new BradescoDialog(sp).setContentPane(panel);
		tabela.registerToDataService(node);
		tabela.doLayout();
		tabela.refreshTable();
		return tabela;
	}

	private String shown(int row, String alias) {
		BradescoTabelaBasica t = tabela.getTabela();
		int col = t.convertColumnIndexToView(tabela.getColumn(alias).getModelIndex());
		return (String) t.getValueAt(row, col);
	}

	private void clickHeader(String alias) throws Exception {
		final BradescoTabelaBasica t = tabela.getTabela();
		final int col = t.convertColumnIndexToView(tabela.getColumn(alias).getModelIndex());
		onEdt(new Runnable() {
			public void run() {
				JTableHeader header = t.getTableHeader();
				header.setSize(header.getPreferredSize());
				Rectangle r = header.getHeaderRect(col);
				int x = r.x + r.width / 2;
				int y = r.y + r.height / 2;
				long now = System.currentTimeMillis();
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, now, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	@Test
	public void showsSortsFiltersAndFixes() throws Exception {
		assertEquals(3, tabela.getTabela().getRowCount());
		assertEquals("Banco A", shown(0, "NOME"));

		clickHeader("VALOR");
		assertEquals("10,50", shown(0, "VALOR"));
		assertEquals("30,00", shown(2, "VALOR"));
		assertEquals("VALOR", tabela.getLstCriteriosOrdenacao().get(0).getNome());
		clickHeader("VALOR");
		assertEquals("30,00", shown(0, "VALOR"));
		assertEquals("10,50", shown(2, "VALOR"));

		onEdt(new Runnable() {
			public void run() {
				// what the configuration pane's OK stores and applies
				DefaultFilterColumnTabela filter = new DefaultFilterColumnTabela("NOME");
				DefaultFilterConditionTabela condition = new DefaultFilterConditionTabela();
				condition.setCriteria(IFilterCriteriaTabela.CONTAIN);
				condition.setDataToCompare("A");
				filter.setConditionAt(0, condition);
				Vector filters = new Vector();
				filters.add(filter);
				tabela.setVConfigColumnFilter(filters);
				tabela.getSorterRowTabela().setRowFilter(tabela.getFilterManager());
			}
		});
		assertEquals(2, tabela.getTabela().getRowCount());
		for (int i = 0; i < 2; i++) {
			assertTrue(shown(i, "NOME").contains("A"));
		}
	}

	@Test
	public void fixedColumnStaysWhileScrolling() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				tabela.setColumnsConfigXML(columns(nome("true"), valor()));
				tabela.setFixColumns(Constants.TRUE);
				tabela.refreshTable();
			}
		});
		BradescoTabelaBasica congelada = tabela.getTabelaCongelada();
		assertTrue(congelada.getColumn(0).isVisible());
		assertEquals("NOME", congelada.getColumn(0).getColumnDataId());
		assertFalse(tabela.getTabela().getColumn(0).isVisible());
		// the frozen table sits outside the scrolled viewport of the main table
		assertFalse(SwingUtilities.isDescendingFrom(congelada, tabela.getScrollPaneTabela()));
		assertEquals(3, congelada.getRowCount());
	}

	@Test
	public void fixedTableUpdatesOneRow() throws Exception {
		final IContainerObject row = node.getListObject("LISTA").getContainerObject(1);
		onEdt(new Runnable() {
			public void run() {
				tabela.setColumnsConfigXML(columns(nome("true"), valor()));
				tabela.setFixColumns(Constants.TRUE);
				tabela.refreshTable();
				row.getSimpleObject("NOME").setValue("Caixa B");
				((BradescoFixedTable) tabela.getTabelaCongelada().getModel())
						.changeTable(ITableModelChances.CHANGE_TYPE_UPDATE_ROW, row, null);
			}
		});
		assertEquals("Caixa B", tabela.getTabelaCongelada().getValueAt(1, 0));
	}

	@Test
	public void groupedHeaderPaintsGroupAboveColumns() throws Exception {
		final int[] heights = new int[2];
		onEdt(new Runnable() {
			public void run() {
				heights[0] = tabela.getTabela().getTableHeader().getPreferredSize().height;
				tabela.setColumnsConfigXML(columns(group("Dados", nome("false"), valor())));
				tabela.refreshTable();
			}
		});
		BradescoTabelaHeader header = tabela.getTabela().getHeader();
		java.util.Enumeration groups = header.getColumnGroups(tabela.getColumn("VALOR"));
		BradescoGrupoColunas grupo = (BradescoGrupoColunas) groups.nextElement();
		assertEquals("Dados", grupo.getHeaderValue());
		assertEquals(2, grupo.getColumns().size());
		onEdt(new Runnable() {
			public void run() {
				JTableHeader h = tabela.getTabela().getTableHeader();
				heights[1] = h.getPreferredSize().height;
				h.setSize(400, heights[1]);
				java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(400, heights[1], java.awt.image.BufferedImage.TYPE_INT_RGB);
				java.awt.Graphics g = img.getGraphics();
				g.setClip(0, 0, 400, heights[1]);
				h.paint(g);
				g.dispose();
			}
		});
		// one header row for the group, one for the column titles
		assertTrue(heights[1] >= 2 * heights[0]);
		assertFalse(header.getReorderingAllowed());
		assertEquals(3, tabela.getTabela().getRowCount());
	}
}
