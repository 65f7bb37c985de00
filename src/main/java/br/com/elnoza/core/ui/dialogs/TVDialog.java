/*
 * Internal-frame picker that loads the rows of a value table from the service provider's TV
 * manager into a BradescoTreeTable and lets the user pick one. The constructor stores the table
 * name, node name and filter, builds the UI in initialize, then fills the grid in initTables.
 * initTables chooses a flat list or a node tree, depending on whether the table has nodes and
 * whether a node name was given. Selecting a row with a non-empty key fills the read-only code and
 * description fields, builds tvItem and enables OK. OK closes with option 0, Cancel closes with
 * option 2, and Escape closes without changing the option; callers then read getOptionSelected and
 * getValue.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.tv.TVItem;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.basic.BradescoTreeTable;
import br.com.elnoza.core.ui.beans.buttons.BradescoButton;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;
import br.com.elnoza.core.ui.beans.table.model.BradescoColumnModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.Beans;
import java.beans.PropertyVetoException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TVDialog extends JInternalFrame implements
		IBradescoArquitecturalDialog, ActionListener {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	private static final String	TV_DIALOG_ALIAS	= "TVDialog";

	/**
	 * Pixel gaps between south-panel components, and from the panel's top edge.
	 */
	private static final int INSET_X = 15;
	private static final int INSET_Y = 5;
	
	/**
	 * Pixel widths of the description and code fields; prepareColumns also reuses them as column
	 * widths in characters.
	 */
	private static final int TXT_DESC_LENGTH = 250;
	private static final int TXT_CODE_LENGTH = 120;

	private BradescoTreeTable nodeTable = null;
	private BradescoButton btAcept = null;
	private BradescoButton btCancel = null;
	private JTextField txtCode = null;
	private JTextField txtDescription = null;

	/**
	 * 0 after OK and 2 after Cancel; starting at 2 makes a frame closed any other way read as
	 * cancelled.
	 */
	private int selOption = 2;
	private String tableName, nodeName;
	/**
	 * Item for the selected row, or null when no row with a key is selected.
	 */
	private TVItem tvItem;
	private IServiceProvider srvProv;
	
	/**
	 * Model column indexes of key and description, which follow the NODO column at index 0 that
	 * every row starts with.
	 */
	private static final int COLUMN_KEY = 1;
	private static final int COLUMN_VALUE = 2;
	
	/**
	 * Kept as a field so setValue can add and remove this same listener instance.
	 */
	private ListSelectionListener selectionDerListener = null;
	
	/**
	 * NO_FILTER, or a null filterValue, inserts every row; any other mode keeps only rows whose
	 * key or description contains all words of filterValue.
	 */
	private int filter = -1;
	private String filterValue = null;
	
	/**
	 * When true, the table's extra column ids get their own columns and row cells; it starts
	 * false.
	 */
	private boolean visibleColumns = false;

	/**
	 * Any failure while building the UI or loading rows, including runtime errors from the TV
	 * manager, is rethrown as a BradescoBranchException wrapping the cause.
	 */
	public TVDialog(IServiceProvider newSrvProvider, 
			String sTableName, String sNodeName, int iFilter, String pFilterValue) throws
			BradescoBranchException {
		try {
			filter = iFilter;
			filterValue = pFilterValue;
			this.tableName = sTableName;
			this.nodeName = sNodeName;
			// The provider must be set before initTables, which loads nothing when it is null.
			setServiceProvider(newSrvProvider);				
			initialize();
			initTables();
		} catch (Exception e) {
			// Erro na construção do Dialog.
			throw new BradescoBranchException("", "Erro na construção da caixa de diálogo", new Vector(), e);
		}
	}
	
	/**
	 * Creates a bare frame: initialize and initTables do not run, so no table, buttons or text
	 * fields exist.
	 */
	public TVDialog(){
		super();
	}

	
	@Override
	public String getDialogAlias() {
		return TV_DIALOG_ALIAS;
	}

	public void setDialogAlias(String alias) {
		//Não utilizado
	}

	public IServiceProvider getServiceProvider() {
		return srvProv;
	}

	@Override
	public void openDialog() {
		setVisible(true);
		
		FocusTraversalPolicy policy = getFocusTraversalPolicy();
		Component component = policy.getDefaultComponent((Container)this);
	}

	public String getNodeName() {
		return nodeName;
	}
	
	public String getTableName() {
		return tableName;
	}
	
	public int getOptionSelected() {
		return selOption;
	}

	public void setOptionSelected(int option) {
		this.selOption = option;
	}

	/**
	 * Returns the item built by the selection listener only while both read-only fields hold
	 * non-blank text, so a cleared selection or a node header row yields null.
	 */
	public TVItem getValue() {
		String codigo = txtCode.getText();
		if(codigo != null && codigo.trim().length() > 0){
			String descripcion = txtDescription.getText();
			if(descripcion != null && descripcion.trim().length() > 0){
				return tvItem;
			}else{
				return null;
			}
		}else{
			return null;
		}
	}

	public void setServiceProvider(IServiceProvider argSrvProvider) {
		srvProv = argSrvProvider;
	}

	/**
	 * Built lazily on first call, so initialize and every loader share one table; the selection
	 * listener is attached here, once per table instance.
	 */
	private BradescoTreeTable getTabla() {
		if (nodeTable == null) {
			// Criando a tabela
			nodeTable = new BradescoTreeTable();
			nodeTable.setActivateFilters(br.com.elnoza.core.ui.beans.helper.Constants.FALSE);
			nodeTable.setShowConfig(br.com.elnoza.core.ui.beans.helper.Constants.FALSE);
			nodeTable.setShowResetConfig(br.com.elnoza.core.ui.beans.helper.Constants.FALSE);
			nodeTable.setShowExcel(br.com.elnoza.core.ui.beans.helper.Constants.FALSE);
			nodeTable.setShowPdf(br.com.elnoza.core.ui.beans.helper.Constants.FALSE);
			nodeTable
					.setFixColumns(br.com.elnoza.core.ui.beans.helper.Constants.TRUE);
			nodeTable
					.setChangeSizeColumns(br.com.elnoza.core.ui.beans.helper.Constants.TRUE);
			nodeTable
					.setChangeColumns(br.com.elnoza.core.ui.beans.helper.Constants.TRUE);
			nodeTable.setOrderColumns(br.com.elnoza.core.ui.beans.helper.Constants.TRUE);
			nodeTable
					.setShowColumnsChooser(br.com.elnoza.core.ui.beans.helper.Constants.TRUE);
			nodeTable.setShowSum(br.com.elnoza.core.ui.beans.helper.Constants.FALSE);
			nodeTable
					.setModoSelecMultiple(br.com.elnoza.core.ui.beans.helper.Constants.SIMPLES);
			nodeTable.getTableDer().setAutoResizeMode(
					JTable.AUTO_RESIZE_ALL_COLUMNS);
			selectionDerListener = new ListSelectionListener() {

				@Override
				public void valueChanged(ListSelectionEvent e) {
					// Skips intermediate events while a selection is still being dragged, reacting
					// once it settles.
					if (!e.getValueIsAdjusting()) {
						int row = getTabla().getTableDer().getSelectedRow();
						String codigo, descripcion;	
						if(row >= 0){
							codigo = String.valueOf(getTabla().getTableModel().getValueAt(row, COLUMN_KEY));
							descripcion = String.valueOf(getTabla()
									.getTableModel().getValueAt(row, COLUMN_VALUE));
							
							// Node header rows are inserted with an empty key, so selecting one
							// clears the fields and disables OK instead of offering a node as a
							// value.
							if(("".equals(codigo)) || (codigo == null)){
								codigo = "";
								descripcion="";
								tvItem = null;
								btAcept.setEnabled(false);
							}else{
								tvItem = new TVItem(codigo, descripcion);
								btAcept.setEnabled(true);
							}
						}else{
							codigo = "";
							descripcion="";
							tvItem = null;
							btAcept.setEnabled(false);
						}
						// Both fields are rewritten on every settled change, and getValue later
						// checks them.
						txtCode.setText(codigo);
						txtDescription.setText(descripcion);
					}
				}

			};
			nodeTable.getTableDer()
					.getSelectionModel()
					.addListSelectionListener(selectionDerListener);
		}
		return nodeTable;
	}

	private void initialize() {
		setSize(getDialogDimSize());
		JPanel content = new JPanel(new BorderLayout());
		content.setBorder(null);
		content.add(getTabla(), BorderLayout.CENTER);

		JPanel south = new JPanel();
		// With a null layout, each component below gets an explicit position.
		south.setLayout(null);
		
		btAcept = new BradescoButton("OK");
		btAcept.setStyle(2);
		btAcept.setEnabled(false);
		btAcept.addActionListener(this);
		btAcept.setTextId("73**OK");
		btAcept.setLocation(INSET_X, INSET_Y);
		south.add(btAcept);

		btCancel = new BradescoButton("Cancelar");
		btCancel.setStyle(2);
		btCancel.addActionListener(this);
		// Cancel sits one gap to the right of OK, at 15 + 15 + the OK button's width.
		btCancel.setLocation(INSET_X + INSET_X + btAcept.getWidth(), INSET_Y);
		btCancel.setTextId("74**Cancelar");
		south.add(btCancel);
		
		// Right-aligns the two fields: x = width - 15 - 250 - 15 - 120, that is width - 400. The
		// code field spans 120 px, a 15 px gap follows, and the description ends 15 px from the
		// right edge.
		int x = (int) (getDialogDimSize().getWidth()-INSET_X-TXT_DESC_LENGTH-INSET_X-TXT_CODE_LENGTH);
		txtCode = new JTextField("");
		txtCode.setEditable(false);
		// Heights copy the OK button's height so the fields line up with it.
		txtCode.setBounds(x, INSET_Y, TXT_CODE_LENGTH, btAcept.getHeight());
		south.add(txtCode);
		
		x = x+TXT_CODE_LENGTH+INSET_X;
		txtDescription = new JTextField("");
		txtDescription.setEditable(false);
		txtDescription.setBounds(x, INSET_Y, TXT_DESC_LENGTH, btAcept.getHeight());
		south.add(txtDescription);
		
		// A null-layout panel does not compute a preferred size from its children, so this fixed
		// 30 px height is what reserves the strip in BorderLayout.SOUTH.
		south.setPreferredSize(new Dimension(getDialogDimSize().width, 30));
		content.add(south, BorderLayout.SOUTH);

		
		setContentPane(content);
		
		// Skipped in a GUI builder. At run time, releasing Escape anywhere in the focused window
		// closes the frame without touching the selected option.
		if (!Beans.isDesignTime()) {

			ActionMap am = getActionMap();
			am.put("escape", new AbstractAction() {

				/**
				 * serialVersionUID
				 */
				private static final long	serialVersionUID	= 1L;

				@Override
				public void actionPerformed(ActionEvent e) {
					closeDialog();
				}
			});
			setActionMap(am);
			InputMap map = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
			if (map != null) {
				map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
						"escape");
				setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);
			}
		}
	}

	/**
	 * Loads nothing without a provider or a table name. Loads a flat list when the table has no
	 * nodes, or when a node name narrows it to one node; otherwise loads the full node tree.
	 */
	private void initTables() {
		if (srvProv != null && tableName != null
				&& tableName.trim().length() > 0) {
			if (!srvProv.getTVManager().hasNodes(tableName)) {
				// monta a tabela como se nao possuisse nodos
				loadTable(this.tableName, this.nodeName);
			} else {
				if (nodeName != null && !"".equals(nodeName)) {
					loadTable(this.tableName, this.nodeName);
				} else {
					loadTree(this.tableName, this.nodeName);
				}
			}

		}
	}

	/**
	 * Flat load: the NODO column is added but hidden, and the node's rows are inserted from row 0
	 * with an empty depth.
	 */
	private void loadTable(String sTableName, String sNodeName) {
		if (srvProv != null) {
			TVItem itemNames = srvProv.getTVManager().getColumnNames(
					sTableName);
			int nCols = prepareColumns(itemNames, false);

			List alRows = srvProv.getTVManager().getRowsColumns(
					sTableName, new String[] { sNodeName });
			insertRowsNode(alRows, sNodeName, "", 0, itemNames, nCols);
			alRows = null;
		}
	}

	/**
	 * Replaces this instance's provider, then returns the rows fetched for an empty node name, or
	 * null without a provider; the table is not touched.
	 */
	public List getItens(String tableId,
			IServiceProvider newServiceProvider) {
		this.setServiceProvider(newServiceProvider);
		if (srvProv != null) {
			return srvProv.getTVManager().getRowsColumns(tableId,
					new String[] { "" });
		}
		return null;
	}

	/**
	 * Builds each row as node, key, description, the extra column values when shown, the flag
	 * "false" (node header rows carry "true") and the depth string. Each row is then inserted at
	 * indexRow, either unconditionally or through the word filter.
	 */
	private void insertRowsNode(List alRows, String sNodeName,
			String sDeep, int indexRow, TVItem itemNames, int nCols) {
		for (Iterator iter = alRows.iterator(); iter.hasNext();) {
			TVItem itemTmp = (TVItem) iter.next();
			Vector<String> rowTmp = new Vector<String>(nCols);
			rowTmp.add(sNodeName);
			rowTmp.add(itemTmp.getKey());
			rowTmp.add(itemTmp.getDescription());
			if(isVisibleColumns()){
				for (Iterator iterator = itemTmp.getColumnIds().iterator(); iterator
						.hasNext();) {
					String i = String.valueOf(iterator.next());
					rowTmp.add(itemTmp.getColumn(i));
				}
			}
			rowTmp.add("false");
			rowTmp.add(sDeep);
			
			if(filter == br.com.elnoza.core.ui.beans.helper.Constants.NO_FILTER || filterValue==null){
				getTabla().getTableDer().insertRow(
						indexRow, indexRow, rowTmp);
			}else{
				// Tries the key first and tests the description only when the key fails, so a row
				// matching both is inserted once; both sides are upper-cased, making the match
				// case-insensitive.
				String compareValue = itemTmp.getKey().toUpperCase();
				if(!compareTVItens(indexRow, rowTmp, compareValue)){
					compareValue = itemTmp.getDescription().toUpperCase();
					compareTVItens(indexRow, rowTmp, compareValue);
				}
			}
			rowTmp = null;
		}
	}

	/**
	 * Inserts the row and returns true only when every space-separated word of filterValue occurs
	 * in compareValue. For example, the filter "ag sul" keeps the key "AGENCIA SUL" but not
	 * "AGENCIA NORTE". Two adjacent spaces yield an empty word, which contains always accepts.
	 */
	private boolean compareTVItens(int indexRow, Vector<String> rowTmp,
			String compareValue) {
		if(compareValue != null){
			boolean insertRow = true;
			String[] words = filterValue.toUpperCase().trim().split(" ");
			for (int i=0; i<words.length; i++){
				if(!compareValue.contains(words[i])){
					insertRow = false;
					break;
				}
			}
			
			if(insertRow){
				getTabla().getTableDer().insertRow(
						indexRow, indexRow, rowTmp);
				return true;
			}else{
				return false;
			}
		}else return false;
	}

	/**
	 * Adds NODO, Key and Desc, then one column per extra column id when visibleColumns is set,
	 * naming each one through getTVText. The tree variant shows NODO and turns on tree display;
	 * the flat variant hides NODO. The count starts at 2 and grows once for NODO and once per
	 * extra column: 3 with no extras, 5 with two. Callers use it only as a row Vector's initial
	 * capacity.
	 */
	private int prepareColumns(TVItem itemNames, boolean isTree) {
		BradescoTableColumn tc = null;
		BradescoTreeTable tabla = getTabla();
		int iPos = 2;
		if (isTree == false) {
			tc = tabla.addColumn(true, "NODO", "NODO", null, false, BradescoColumnModel.TEXT_FIELD);
			tc.setVisible(false);
			iPos++;
		} else {
			tc = tabla.addColumn(true, "NODO", "NODO", null, false, BradescoColumnModel.TEXT_FIELD);
			iPos++;
			tabla.setShowTree(br.com.elnoza.core.ui.beans.helper.Constants.TRUE);
		}
		tc.setWidthInChars(TXT_CODE_LENGTH);
		tc.setPreferredWidth(TXT_CODE_LENGTH);
		//Campo Table's KEY
		tc = tabla.addColumn(false, "Key", itemNames.getKey(), null, false, BradescoColumnModel.TEXT_FIELD);
		tc.setFiltrable(true);
		tc.setSortable(true);
		tc.setWidthInChars(TXT_CODE_LENGTH);
		//Campo Table's VALUE
		tc = tabla.addColumn(false, "Desc", itemNames.getDescription(), null, false, BradescoColumnModel.TEXT_FIELD);
		tc.setFiltrable(true);
		tc.setSortable(true);
		tc.setWidthInChars(TXT_DESC_LENGTH);
		
		List alColumnNames = itemNames.getColumnIds();
		
		if(isVisibleColumns()){
			for (Iterator iter = alColumnNames.iterator(); iter.hasNext();) {
				String column = String.valueOf(iter.next());
				String nameColumn = srvProv.getTVManager().getTVText(itemNames.getColumn(column));
				tc = tabla.addColumn(false, column, nameColumn,	null, false, BradescoColumnModel.TEXT_FIELD);
				tc.setFiltrable(true);
				tc.setSortable(true);
				tc.setWidthInChars(TXT_DESC_LENGTH);
				iPos++;
			}
		}
		tabla.setDialog(null);
		return iPos;
	}
	
	private boolean isVisibleColumns() {
		return visibleColumns;
	}

	private void setVisibleColumns(boolean isVisibleColumns) {
		this.visibleColumns = isVisibleColumns;
	}

	/**
	 * With a node name, only rows of the matching node are inserted, at depth "0". Without one,
	 * every top-level node list is expanded recursively from depth 1, each call returning the next
	 * free row index for the following sibling.
	 */
	private void loadTree(String sTableName, String sNodeName) {
		if (nodeName != null && !"".equals(nodeName)) {
			// select no do pai
			TVItem itemNames = srvProv.getTVManager().getColumnNames(
					sTableName);
			int nCols = prepareColumns(itemNames, true);
			List nodes = srvProv.getTVManager().getNodes(sTableName);

			int index = 0;
			for (int i = 0; i < nodes.size(); i++) {
				String sNode = String.valueOf(((List) nodes.get(i)).get(i));
				if (sNode.equals(sNodeName)) {
					// select no do filho
					List alRows = srvProv.getTVManager().getRowsColumns(
							sTableName, new String[] { sNode });
					if (alRows.size() > 0) {
						insertRowsNode(alRows, sNode, "0", index, itemNames,
								nCols);
						index += alRows.size();
					}
					alRows = null;
				}
			}
			nodes = null;
		} else {
			// select no do pai
			TVItem itemNames = srvProv.getTVManager().getColumnNames(
					sTableName);
			int nCols = prepareColumns(itemNames, true);
			List nodes = srvProv.getTVManager().getNodes(sTableName);
			int index = 0;
			for (int i = 0; i < nodes.size(); i++) {
				index = loadTreeChilds(sTableName, itemNames, nCols,
						(List) nodes.get(i), 1, index);
			}
			nodes = null;
		}
	}

	/**
	 * Each node list holds its id at 0, its description at 1 and, from 2 on, child node lists. The
	 * node becomes a header row with an empty key and flag "true". A node with children recurses
	 * at deep + 1, while a leaf gets its value rows at depth deep + 1. For example, a leaf at
	 * depth 1 starting at index 0 with two passing rows puts its header at 0 and its rows at depth
	 * 2, then returns 3.
	 */
	private int loadTreeChilds(String sTableName, TVItem itemNames, int nCols,
			List nodes, int deep, int index) {
		String sNode = String.valueOf(nodes.get(0));
		Vector<String> rowTmp = new Vector<String>(nCols);
		rowTmp.add(sNode);
		rowTmp.add("");	// No tiene KEY
		rowTmp.add(String.valueOf(nodes.get(1)));
		// Pads one blank per column id when the extra columns are shown.
		for (int j = 0; isVisibleColumns() && j < itemNames.getColumnIds().size(); j++) {
			rowTmp.add("");
		}
		rowTmp.add("true");
		rowTmp.add(Integer.toString(deep));
		getTabla().getTableDer().insertRow(index, index, rowTmp);
		index++;
		if (nodes.size() > 2) {
			for (int i = 2; i < nodes.size(); i++) {
				index = loadTreeChilds(sTableName, itemNames, nCols,
						(List) nodes.get(i), deep + 1, index);
			}
		} else {
			// select no do filho
			List alRows = srvProv.getTVManager().getRowsColumns(
					sTableName, new String[] { sNode });
			if (alRows.size() > 0) {
				int rowsBefore = getTabla().getTableDer().getRowCount();
				insertRowsNode(alRows, sNode, Integer.toString(deep + 1),
						index, itemNames, nCols);
				// Counts the rows actually added rather than alRows.size(), because the word
				// filter may drop some.
				index += getTabla().getTableDer().getRowCount() - rowsBefore;
			}
			alRows = null;
		}
		rowTmp = null;
		return index;
	}

	protected String getString(String key) {
		return BeansHelper.getArchText(key, srvProv);
	}

	/**
	 * If selecting the frame is vetoed, it falls back to requesting keyboard focus.
	 */
	@Override
	public void activateDialog() {
		try {
			setSelected(true);
		} catch (PropertyVetoException e) {
			requestFocus();
		}
	}

	@Override
	public void closeDialog() {
		dispose();
	}

	@Override
	public Dimension getDialogDimSize() {
		return br.com.elnoza.core.ui.beans.helper.Constants.LARGE_SIZE;
	}

	@Override
	public String getDialogTitle() {
		return "Tabla de Valores";
	}

	@Override
	public int getLocationType() {
		return 0;
	}

	@Override
	public void setDataFromDataService(IDataServiceNode argNode) {
	}

	@Override
	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
		addInternalFrameListener(new BradescoDialogInternalFrameListener(
				listener));
	}

	@Override
	public void removeBradescoDialogListener(
			IBradescoDialogWindowListener listener) {
		if (listener != null) {
			removeInternalFrameListener(new BradescoDialogInternalFrameListener(
					listener));
		}
	}

	@Override
	public void setDataToDataService(IDataServiceNode argNode) {

	}

	/**
	 * OK closes with option 0 only when getValue returns an item; otherwise the frame stays open.
	 * Cancel always closes with option 2.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == btAcept) {
			if(getValue() != null){
				setOptionSelected(0);
				closeDialog();
			}
		} else if (source == btCancel) {
			setOptionSelected(2);
			closeDialog();
		}
	}

	/**
	 * Drops the table and listener references before Swing disposal; a later getTabla call would
	 * build a new, empty table.
	 */
	@Override
	public void dispose() {
		selectionDerListener = null;
		nodeTable = null;
	    super.dispose();
	}

	

	/**
	 * Swing looks up this frame's UI delegate in UIManager under this key instead of the default
	 * internal-frame key.
	 */
	@Override
	public String getUIClassID() {
		return "FixedInternalFrameUI";
	}
	
	/**
	 * Selects only the first row whose key column equals the item's key; a null or blank key, or
	 * no matching row, changes nothing. The row count is read before the early return, so the call
	 * still builds the table if it does not exist yet.
	 */
	public void setValue(TVItem item) {
		int rowCount = getTabla().getTableModel().getRowCount();
		if ((item == null) || (item.getKey() == null)
				|| ("".equals(item.getKey()))) {
			return;
		}

		for (int index = 0; index < rowCount; index++) {
			String value = String.valueOf(getTabla().getTableModel().getValueAt(index, 1));
			if (item.getKey().equals(value)) {
				// Registra o ouvidor de seleção durante a seleção da linha
				nodeTable.getTableDer().getSelectionModel().addListSelectionListener(selectionDerListener);
				nodeTable.getSelectionModel().setSelectionInterval(index, index);
				nodeTable.getTableDer().getSelectionModel().removeListSelectionListener(selectionDerListener);
				return;
			}
		}
	}
}
