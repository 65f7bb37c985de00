package br.com.elnoza.core.ui.beans.basic;

import static org.junit.Assert.assertEquals;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.TestScreens;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabelaTest;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.filter.DefaultFilterColumn;
import br.com.elnoza.core.ui.beans.table.filter.DefaultFilterCondition;
import br.com.elnoza.core.ui.beans.table.filter.IFilterCriteri;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

/**
 * The tree table: a click on a node's icon collapses and expands its children, a header
 * click sorts each level and keeps the children under their parent, and a filter keeps the parents
 * of the rows it shows.
 */
public class BradescoTreeTableTest {

	private BradescoTreeTable table;
	private JFrame frame;

	@After
	public void close() throws Exception {
		TestScreens.onEdt(new Runnable() {
			public void run() {
				frame.dispose();
			}
		});
	}

	private List<String> shown() throws Exception {
		// what the screen paints also sets the tree's state, as on screen
		TestScreens.onEdt(new Runnable() {
			public void run() {
				JComponent t = table.getTableDer();
				t.paintImmediately(t.getVisibleRect());
			}
		});
		BradescoBasicTable t = table.getTableDer();
		List<String> names = new ArrayList<String>();
		for (int r = 0; r < t.getVisibleRowCount(); r++) {
			names.add((String) t.getModel().getValueAt(t.convertRowIndexToModel(r), 0));
		}
		return names;
	}

	private void press(final JComponent c, final Rectangle r, final int id) throws Exception {
		TestScreens.onEdt(new Runnable() {
			public void run() {
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, r.x + 5, r.y + r.height / 2, 1, false,
						MouseEvent.BUTTON1));
			}
		});
	}

	@Test
	public void expandsCollapsesSortsAndFilters() throws Exception {
		final IServiceProvider sp = TestScreens.lookAndFeel();
		final IDataServiceNode node = sp.getDataService().createDataServiceNode();
		IListObject list = node.addListObject("LISTA");
		String[] rows = { "Banco B", "1", "b2", "2", "b1", "2", "Banco A", "1", "a1", "2" };
		for (int i = 0; i < rows.length; i += 2) {
			IContainerObject row = list.addContainerObject();
			row.addSimpleObject("NOME", rows[i]);
			row.addSimpleObject("NIVDESP", rows[i + 1]);
		}
		final String xml = BradescoTabelaTest.columns(BradescoTabelaTest.column("TextTreeNode", "alias", "NOME", "columnId",
				"colNome", "columnTextId", "Nome**Nome", "visibleValue", "true", "enabledValue", "true", "ordenableValue",
				"true", "chkColumnFilter", "true", "columnWidth", "20"));
		TestScreens.onEdt(new Runnable() {
			public void run() {
				// the bean as a screen's panel configures it, then the dialog takes the panel
				table = new BradescoTreeTable();
				table.setNewConfigXml(xml);
				table.setShowTree(Constants.TRUE);
				table.setOrderColumns(Constants.TRUE);
				table.setActivateFilters(Constants.TRUE);
				table.setDataId("LISTA");
				table.setBounds(0, 0, 400, 200);
				BradescoPanel panel = new BradescoPanel();
				panel.add(table);
				BradescoDialog dialog = new BradescoDialog(sp);
				dialog.setContentPane(panel);
				table.registerToDataService(node);
				table.setDataServiceNode(node);
				frame = new JFrame();
				JDesktopPane desktop = new JDesktopPane();
				frame.setContentPane(desktop);
				desktop.add(dialog);
				dialog.setBounds(0, 0, 450, 260);
				dialog.setVisible(true);
				frame.setSize(500, 300);
				frame.setVisible(true);
				frame.validate();
			}
		});
		assertEquals(Arrays.asList("Banco B", "b2", "b1", "Banco A", "a1"), shown());

		BradescoBasicTable der = table.getTableDer();
		press(der, der.getCellRect(0, 0, false), MouseEvent.MOUSE_PRESSED);
		assertEquals(Arrays.asList("Banco B", "Banco A", "a1"), shown());
		press(der, der.getCellRect(0, 0, false), MouseEvent.MOUSE_PRESSED);
		assertEquals(Arrays.asList("Banco B", "b2", "b1", "Banco A", "a1"), shown());

		der.getTableHeader().setSize(der.getTableHeader().getPreferredSize());
		press(der.getTableHeader(), der.getTableHeader().getHeaderRect(0), MouseEvent.MOUSE_CLICKED);
		assertEquals(Arrays.asList("Banco A", "a1", "Banco B", "b1", "b2"), shown());
		// the moved nodes still fold: Banco B is now the third row
		press(der, der.getCellRect(2, 0, false), MouseEvent.MOUSE_PRESSED);
		assertEquals(Arrays.asList("Banco A", "a1", "Banco B"), shown());
		press(der, der.getCellRect(2, 0, false), MouseEvent.MOUSE_PRESSED);

		TestScreens.onEdt(new Runnable() {
			public void run() {
				DefaultFilterColumn column = new DefaultFilterColumn("colNome");
				column.setTypeConjunction(IFilterCriteri.AND);
				DefaultFilterCondition condition = new DefaultFilterCondition();
				condition.setCriteri(IFilterCriteri.CONTAIN);
				condition.setDadeToCompare("1");
				column.setConditionAt(0, condition);
				Vector criteris = new Vector();
				criteris.add(column);
				table.getFilterManager().setFilterCriteris(criteris);
				table.getFilterManager().filterTableByCriteris();
			}
		});
		assertEquals(Arrays.asList("Banco A", "a1", "Banco B", "b1"), shown());
	}
}
