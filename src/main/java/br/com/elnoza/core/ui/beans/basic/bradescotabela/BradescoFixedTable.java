/*
 * Swing table model that forwards counts, names, values, editing and column changes to a
 * BradescoTabelaModel. Separately, changeTable keeps a per-row list of cell beans built from
 * data-service containers. Row cells follow the column configuration list taken from that model at
 * construction, with one cell per configured column, in order. getIndexColumnById relies on a
 * table set through setTable.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.ITableModelChances;

import java.beans.Beans;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class BradescoFixedTable extends AbstractTableModel implements ITableModelChances{

	private static final long serialVersionUID = 1L;
	private static final String EMPTY_CELL = "";
	private List<ColumnConfigBean> columnConfigs = new ArrayList<ColumnConfigBean>();
	/**
	 * The outer index is the row position, and each inner list holds one cell per column config.
	 */
	private List<List<CellDataConfigBean>> data = new ArrayList<List<CellDataConfigBean>>();
	
	private ILogManager log = null;
	private BradescoTabelaModel tabelaModel;
	private BradescoTabelaBasica table;

	public BradescoFixedTable(BradescoTabelaModel tabelaModel) {
		this.tabelaModel = tabelaModel;
		// The list reference is taken once here. Rows are built from whatever it holds when a
		// change arrives.
		this.columnConfigs = tabelaModel.getColumnConfigs();
	}

	public int getColumnCount() {
		return this.tabelaModel.getColumnCount();
	}

	public int getRowCount() {
		return this.tabelaModel.getRowCount();
	}

	public String getColumnName(int col) {
		return this.tabelaModel.getColumnName(col);
	}

	public Object getValueAt(int row, int col) {
		return this.tabelaModel.getValueAt(row,col);
	}

	public Class getColumnClass(int c) {
		return tabelaModel.getColumnClass(c);
	}

	public boolean isCellEditable(int row, int col) {
		return this.tabelaModel.isCellEditable(row, col);
	}

	public void setValueAt(Object value, int row, int col) {
		this.tabelaModel.setValueAt(value, row, col);
	}

	public synchronized int addColumn(ColumnConfigBean columnConfig) {
		return this.tabelaModel.addColumn(columnConfig);
	}

	public synchronized int addColumn(int position,
			ColumnConfigBean columnConfig) {
		return this.tabelaModel.addColumn(position,columnConfig);
	}

	public void removeColumn(int position) {
		this.tabelaModel.removeColumn(position);
	}

	private synchronized void addRow(List<CellDataConfigBean> rowData) {
		data.add(rowData);
	}

	private void addRow(IContainerObject containerLine) {
		List<CellDataConfigBean> rowData = new ArrayList<CellDataConfigBean>();
		ISimpleObject cellDsnSimple;
		CellDataConfigBean cdcb;

		// A missing simple object becomes an empty-string cell. With no column configs, nothing is
		// appended.
		for (ColumnConfigBean ccb : columnConfigs) {
			cellDsnSimple = containerLine.getSimpleObject(ccb.getColumnDataId());
			cdcb = new CellDataConfigBean();
			cdcb.setParentContainer(containerLine);
			cdcb.setSimpleData(cellDsnSimple);
			if (cellDsnSimple == null) {
				cdcb.setTableCellValue(EMPTY_CELL);
			} else {
				cdcb.setTableCellValue(cellDsnSimple.getValue());
			}
			rowData.add(cdcb);
		}
		if (!rowData.isEmpty()) {
			addRow(rowData);
		}
	}

	public ColumnConfigBean getConfigColumn(int columnNumber) {
		return this.tabelaModel.getConfigColumn(columnNumber);
	}
	
	/**
	 * Skipped at design time. The log manager is fetched lazily on first use.
	 */
	private void setLogINFO(String msgLog) {
		if (!Beans.isDesignTime()){
			if (log == null) {
				log = ServiceProvider.getInstance().getLogManager();
			}
			log.write(this, ILogManager.INFO, msgLog);
		}
	}

	private synchronized void updateRow(IContainerObject containerLine) {
		// The container key is parsed as the row index: key "3" updates data entry 3. A
		// non-numeric key throws NumberFormatException, and an index past the end throws
		// IndexOutOfBoundsException.
		int lineIndex = new Integer(containerLine.getKey());
		List<CellDataConfigBean> rowData = data.get(lineIndex);

		if (rowData != null) {
			// Cells are rebuilt in place, so the row keeps its position in data.
			rowData.clear();

			ISimpleObject cellDsnSimple;
			CellDataConfigBean cdcb;

			for (ColumnConfigBean ccb : columnConfigs) {

				cdcb = new CellDataConfigBean();
				cellDsnSimple = containerLine.getSimpleObject(ccb.getColumnDataId());
				cdcb.setSimpleData(cellDsnSimple);
				if (cellDsnSimple == null) {
					cdcb.setTableCellValue(EMPTY_CELL);
					setLogINFO("SimpleObject " + ccb.getColumnDataId()+ " não exite ainda no Container "+ containerLine.getKey());
				}
				rowData.add(cdcb);
			}
		}
	}

	private synchronized void deleteRow(int rowIndex) {
		// Removes by index through the int overload, not by value.
		data.remove(rowIndex);
	}
	
	public List<String> getDataIdColumns() {
		return this.tabelaModel.getDataIdColumns();
	}
	
	/**
	 * changeType codes are 1 add, 2 update and repaint, 3 delete at rowIndex, 4 repaint only, and
	 * 5 clear all rows; any other value does nothing. Only codes 2 and 4 fire a table event.
	 */
	public final void changeTable(int changeType, IContainerObject containerLine,
			Integer rowIndex) {
		if (changeType == 1) {
			addRow(containerLine);
		} else if (changeType == 2) {
			//realizo o update da linha
			updateRow(containerLine);
			//faço o repaint de toda a tabela
			fireTableDataChanged();
		} else if (changeType == 3) {
			// rowIndex is unboxed here, so a null rowIndex throws NullPointerException.
			deleteRow(rowIndex);
		} else if (changeType == 4) {
			fireTableDataChanged();
		} else if (changeType == 5){
			data.clear();
		} 
	}

	public int getIndexColumnById(String columnId){
		int indexColumn = -1;
		int cont =0;
		ColumnConfigBean columnConfig;
		
		// cont advances with i, so the result is the position of the first visible column whose
		// data id matches, or -1 if there is none. For ids [a hidden, b visible], b gives 1 and a
		// gives -1. setTable must be called first.
		for(int i =0 ; i<getTable().getColumnCount();i++){
			columnConfig = getTable().getColumn(i);
			if (columnConfig.getColumnDataId().equals(columnId)
					&& columnConfig.isVisible()) {
				indexColumn = cont;
				break;
			}
			cont ++;
		}
		
		return indexColumn;
	}

	public BradescoTabelaBasica getTable() {
		return table;
	}

	public void setTable(BradescoTabelaBasica table) {
		this.table = table;
	}
	
	


}
