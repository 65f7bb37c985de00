/*
 * Extends BradescoTable so that both of its tables are tree-capable tables sharing one tree table
 * model, and one chosen column is drawn as a tree when showTree is on. Tree mode takes effect in
 * setDialog. There createTree builds the shared renderer, two hidden helper columns are appended
 * for the expand indicator and the level, and the renderer is wired to the model and to expansion
 * listeners. After that, order and filter managers matching the mode are installed. The mode is
 * saved and restored through the configuration map under "treeMode".
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;
import br.com.elnoza.core.ui.beans.table.filter.DefaultFilterManager;
import br.com.elnoza.core.ui.beans.table.model.BradescoColumnModel;
import br.com.elnoza.core.ui.beans.table.model.IBradescoTableModel;
import br.com.elnoza.core.ui.beans.table.order.OrderManager;
import br.com.elnoza.core.ui.beans.treetable.BradescoBasicTreeTable;
import br.com.elnoza.core.ui.beans.treetable.BradescoTreeExpansionListener;
import br.com.elnoza.core.ui.beans.treetable.BradescoTreeTableCellRenderer;
import br.com.elnoza.core.ui.beans.treetable.filter.DefaultTreeFilterManager;
import br.com.elnoza.core.ui.beans.treetable.model.BradescoDefaultTreeTableModel;
import br.com.elnoza.core.ui.beans.treetable.model.IBradescoTreeTableModel;
import br.com.elnoza.core.ui.beans.treetable.order.BradescoTreeOrderManager;

import java.awt.Container;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreeModel;

public class BradescoTreeTable extends BradescoTable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every check compares against Constants.TRUE, so any other value leaves tree mode off.
	 */
	private int showTree;

	/**
	 * Model index of the hidden NIVDESP level column; -1 until setTreeView appends it.
	 */
	private int levelPosition = -1;

	/**
	 * Model index of the hidden INDICDESP expand column; -1 until setTreeView appends it.
	 */
	private int desplegablePosition = -1;

	/**
	 * Combined column index drawn as the tree, counted across the getTableIzq columns and then the
	 * getTableDer columns.
	 */
	private int treePosition = 0;

	/**
	 * Renderer shared by both tables; stays null until tree mode is applied, and also when no
	 * column matches treePosition.
	 */
	private BradescoTreeTableCellRenderer tree = null;

	public BradescoTreeTable(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public BradescoTreeTable(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}	

	public BradescoTreeTable(LayoutManager layout) {
		super(layout);
	}	
	
	public BradescoTreeTable() {
		// Starts with an empty item list.
		this(new ArrayList());
	}
	
	public BradescoTreeTable(ArrayList alItem) {
		super(alItem);
	}

	/**
	 * Getter method for the if a treectrl is used or not.
	 * @return int with data that informs if a treectrl is used or not.
	 */
	public int getShowTree()
	{
		return showTree;
	}

	/**
	 * Setter method for the if a treectrl is used or not.
	 * @param iShowTree int with data that informs if a treectrl is used or not.
	 */
	public void setShowTree(int iShowTree)
	{
		showTree = iShowTree;
	}

	public BradescoBasicTable createTableIzq() {
		// Each table gets its own column model but shares the table model and row model, which
		// keeps rows aligned across both.
		return new BradescoBasicTreeTable(new BradescoColumnModel(), getTableModel(), getRowModel());
	}

	public BradescoBasicTable createTableDer() {
			return new BradescoBasicTreeTable(new BradescoColumnModel(), getTableModel(), getRowModel());
	}	
	
	/**
	 * Getter method for the current configuration of this component. It adds the tree mode
	 * to the inherited configuration.
	 * @return the current properties configuration.
	 */
	public Map<String, Object> getConfig()
	{
		Map<String, Object> hmConfig = super.getConfig();
		// Saved as true only when showTree equals Constants.TRUE.
		hmConfig.put("treeMode", new Boolean(getShowTree() == Constants.TRUE));
		return hmConfig;
	}
	
	/**
	 * Applies the given configuration structure to this component.
	 * @param hmConfig the configuration structure.
	 */
	public void setConfig(Map hmConfig)
	{
		// A null map or a missing key leaves showTree unchanged. The map is still handed to the
		// superclass, and the value must be a Boolean or the cast fails.
		if ((hmConfig!=null) && (hmConfig.get("treeMode")!=null))
		{
			if (((Boolean)hmConfig.get("treeMode")).booleanValue())
			{
				setShowTree(Constants.TRUE);
			}
			else
			{
				setShowTree(Constants.FALSE);
			}
		}
		super.setConfig(hmConfig);
	}	

	public void setDialog(IBeansBradescoDialog beanDialog) {
		super.setDialog(beanDialog);
		// Runs after the superclass has taken the dialog, and asks for both the tree model and the
		// helper columns to be built.
		setTreeView(getShowTree()==Constants.TRUE,true,true);
		if (tree!=null) {
			tree.setDataServiceNode(getDataServiceNode());
		}
	
		// Created only after setTreeView, since each factory picks its class from showTree. One
		// order manager and one filter manager are shared by both tables, and the filter manager
		// also goes to the model.
		setOrderManager(createOrderManager());
		getTableIzq().setOrderManager(getOrderManager());
		getTableDer().setOrderManager(getOrderManager());
		setFilterManager(createFilterManager());
		getTableIzq().setFilterManager(getFilterManager());
		getTableDer().setFilterManager(getFilterManager());
		getTableModel().setFilterManager(getFilterManager());

	}

	public void setDataFromDataService(IDataServiceNode node) {
		super.setDataFromDataService(node);
		if (tree!=null) {
			// Gives the renderer the node the superclass just loaded.
			tree.setDataServiceNode(getDataServiceNode());
		}
	}
	
	/**
	 * Crea un orderManager segun el tipo de tabla.
	 * @return orderManager de la tabla.
	 */
	public OrderManager createOrderManager() {
		// In tree mode a tree-aware order manager is used; otherwise the superclass default is
		// used.
		if (getShowTree() == Constants.TRUE) {
			return new BradescoTreeOrderManager(this);
		} else {
			return super.createOrderManager();
		}
	}
	
	/**
	 * Crea un filterManager segun el tipo de tabla.
	 * @return filterManager de la tabla.
	 */
	public DefaultFilterManager createFilterManager() {
		if (getShowTree() == Constants.TRUE) {
			return new DefaultTreeFilterManager(this);
		} else {
			return super.createFilterManager();
		}
	}
	
	protected IBradescoTableModel createTableModel() {
		return new BradescoDefaultTreeTableModel(getTableColumnModel());
	}
	
	private BradescoTreeTableCellRenderer createTree() {
		BradescoTreeTableCellRenderer ret = null;
		// Re-applying the stored position pushes it into the model before the model builds its
		// tree.
		setTreePosition(getTreePosition());			
		((IBradescoTreeTableModel)getTableModel()).createTree();
		// Left columns count from 0, and only the one equal to treePosition is flagged as the tree
		// view.
		TableColumnModel cm = getTableIzq().getColumnModel();
        int cols = cm.getColumnCount();
     for (int i=0; i<cols; i++) {
			BradescoTableColumn tc = (BradescoTableColumn)cm.getColumn(i);
			if (tc != null) {
				boolean isTree = (i==getTreePosition());
				tc.setTreeView(isTree);
				if (isTree) {
					ret = new BradescoTreeTableCellRenderer(((IBradescoTreeTableModel) getTableModel()).getTreeModel(),
						(BradescoBasicTreeTable)getTableIzq());
				}
			}
		}
		cm = getTableDer().getColumnModel();
		cols = cm.getColumnCount();
		for (int i=0; i<cols; i++) {
			BradescoTableColumn tc = (BradescoTableColumn)cm.getColumn(i);
			if (tc != null) {
				// Right columns are offset by the start index. With a start index of 2 and
				// treePosition 3, right column 1 becomes the tree.
				boolean isTree = (i + getTableDer().getStartColumnIndex()==getTreePosition());
				tc.setTreeView(isTree);
				if (isTree) {
						ret = new BradescoTreeTableCellRenderer(((IBradescoTreeTableModel) getTableModel()).getTreeModel(),
								(BradescoBasicTreeTable)getTableDer());
				}
			}
		}
				// Null when no column matched.
				return ret;
	}

	public void setRelationsPosition(int value) {
		levelPosition = value;
		// The value is kept even when the model is not a tree model, so the getter still reports
		// it.
		if (getTableModel() instanceof IBradescoTreeTableModel) {
			((IBradescoTreeTableModel)getTableModel()).setRelationsPosition(value);			
		}
	}

	public int getRelationsPosition() {
		return levelPosition;
		}

	public void setDesplegablePosition(int value) {
		desplegablePosition = value;
		if (getTableModel() instanceof IBradescoTreeTableModel) {
			((IBradescoTreeTableModel)getTableModel()).setDesplegablePosition(value);			
		}
	}
	
	public int getDesplegablePosition() {
		return desplegablePosition;
	}

	public void setTreePosition(int value) {
		treePosition = value;
		if (getTableModel() instanceof IBradescoTreeTableModel) {
		((IBradescoTreeTableModel)getTableModel()).setTreePosition(value);			
		}
		}

	public void syncVisibleRows() {
		if (getShowTree() == Constants.TRUE) {
			// With fixed columns and the right table starting after column 0, the tree is checked
			// through the left table; otherwise through the right table.
			if ((getFixColumns() == Constants.TRUE) && (getTableDer().getStartColumnIndex() > 0)) {
				((BradescoBasicTreeTable)getTableIzq()).getTree().checkVisibleChilds();
				} else {
				((BradescoBasicTreeTable)getTableDer()).getTree().checkVisibleChilds();
					}

				}
		}
			
	public int getTreePosition() {
		return treePosition;
	}
	
	private void setTreeView(boolean treeView, boolean createColumns, boolean createTreeModel) {
		// Does nothing unless tree mode is requested and the model is a tree table model.
		if (treeView && getTableModel() instanceof IBradescoTreeTableModel) {
			if (createTreeModel) {
				tree = createTree();
				((BradescoBasicTreeTable)getTableDer()).setTreeView(true);
				((BradescoBasicTreeTable)getTableIzq()).setTreeView(true);

				((BradescoBasicTreeTable)getTableDer()).setTree(tree);
				((BradescoBasicTreeTable)getTableIzq()).setTree(tree);
				// A renderer row height below 1 makes both tables use 16. The renderer then copies
				// the right table's height so that tree rows match table rows.
				if ((tree != null) && (tree.getRowHeight() < 1)) {
					getTableIzq().setRowHeight(16);
					getTableDer().setRowHeight(16);
				}
				((IBradescoTreeTableModel)getTableModel()).setTree(true);
				if (tree != null) {
					tree.setRowHeight(getTableDer().getRowHeight());
				}
			}
			if (createColumns) {
				// The column count before adding becomes the expand column's model index, so 5
				// existing columns give INDICDESP index 5.
				int sizeColumns = getTableModel().getColumnCount();
				setDesplegablePosition(sizeColumns);

				// hidden helper column holding the expand indicator
				BradescoTableColumn columnDesp = addColumn(false, "INDICDESP", "INDICDESP", "INDICDESP", false, BradescoColumnModel.CHECKBOX);
				columnDesp.setColumnId("INDICDESP");
				columnDesp.setColumnName("INDICDESP");
				columnDesp.setIdentifier("INDICDESP");
				columnDesp.setModelIndex(getDesplegablePosition());
				columnDesp.setResizable(false);
				columnDesp.setChangeVisible(false);
				// Zero width, hidden, fixed size and not user-toggleable keeps the helper column
				// out of view. The lines after it exclude it from filters, sorting and totals.
				columnDesp.setPreferredWidth(0);
				columnDesp.setWidth(0);
				columnDesp.setHeaderValue("INDICDESP");
				columnDesp.setColumnDataId("INDICDESP");
				columnDesp.setVisible(false);
				columnDesp.setFiltrable(false);
				columnDesp.setSortable(false);
				columnDesp.setShowCalc(false);
				columnDesp.setSumatorio(false);

				// Read again after INDICDESP is added, so the level column takes the next index: 6
				// in the example above, if the add grew the model by one.
				sizeColumns = getTableModel().getColumnCount();

				// hidden helper column holding the tree level
				BradescoTableColumn columnNiv = addColumn(false, "NIVDESP", "NIVDESP", "NIVDESP", false, BradescoColumnModel.CHECKBOX);
				setRelationsPosition(sizeColumns);
				columnNiv.setColumnId("NIVDESP");
				columnNiv.setColumnName("NIVDESP");
				columnNiv.setIdentifier("NIVDESP");
				columnNiv.setModelIndex(getRelationsPosition());
				columnNiv.setResizable(false);
				columnNiv.setChangeVisible(false);
				columnNiv.setPreferredWidth(0);
				columnNiv.setWidth(0);
				columnNiv.setHeaderValue("NIVDESP");
				columnNiv.setColumnDataId("NIVDESP");
				columnNiv.setVisible(false);
				columnNiv.setFiltrable(false);
				columnNiv.setSortable(false);
			}
			if (tree != null)
             {

				// The renderer follows model changes and is bound to the right table. A single
				// listener object handles both expansion and will-expand events.
				getTableModel().addTableModelListener(tree);
				tree.setTable((BradescoBasicTreeTable) getTableDer());
				TreeModel treeTableModel = ((IBradescoTreeTableModel)getTableModel()).getTreeModel();
				tree.setModel(treeTableModel);
				BradescoTreeExpansionListener treeExp = new BradescoTreeExpansionListener((BradescoBasicTreeTable)getTableDer());
				tree.addTreeExpansionListener(treeExp);
				tree.addTreeWillExpandListener(treeExp);
			}
		}
	}
	
	/**
	 * Populates the component list in depth.
	 * @param list The list where the components to be handled are inserted.
	 */
	public void populateComponentsList(List<Container> list)
	{
		// Adds nothing beyond the inherited behaviour.
		super.populateComponentsList(list);
	}
}
