/*
 * Acts as a Swing table model whose columns are ColumnConfigBean definitions and whose rows are
 * lists of CellDataConfigBean cells, each built from a container object's simple objects matched
 * by column data id. changeTable is the entry point for row changes, dispatching by numeric code
 * to add, update, delete, refresh or clear. Cell values are read from, and written back to, the
 * bound simple object when one exists, and fall back to a plain cell value otherwise. Column types
 * map to Java classes through the type codes below, so the table can choose renderers and editors.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.ITableControllers;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.ITableModelChances;

import java.beans.Beans;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.table.AbstractTableModel;

public class BradescoTabelaModel extends AbstractTableModel implements ITableModelChances 
{
	private static final long serialVersionUID = 1L;
	
	private static final String EMPTY_CELL = "";
	
	/**
	 * These codes are compared against ColumnConfigBean.getTypeClass(). Code 8 has no constant, so
	 * it resolves to Object.class.
	 */
	private static final int TEXT_FIELD = 0;
	private static final int CHECK_BOX = 1;
	private static final int COMBO_BOX = 2;
	private static final int NUMERIC_FIELD = 3;
	private static final int AMOUNT_FIELD = 4;
	private static final int DATE_FIELD = 5;
	private static final int LABEL = 6;
	private static final int TIME_FIELD = 7;
	private static final int IMAGE_FIELD = 9;
	private static final int RADIO_BUTTON = 10;
	
	private List<ColumnConfigBean> columnConfigs = new ArrayList<ColumnConfigBean>();
	
	private List<List<CellDataConfigBean>> data = new ArrayList<List<CellDataConfigBean>>();
	
	private ILogManager log = null;
	
	private ITableControllers tableController;

	
	/**
	 * Instancia uma nova classe de 'BradescoTabelaModel'
	 */
	public BradescoTabelaModel(ITableControllers tableController) 
	{	
		this.tableController = tableController;
	}

	public int getColumnCount() 
	{		
		return columnConfigs.size();
	}

	public int getRowCount() 
	{				
		return data.size();
	}

	public String getColumnName(int col) 
	{				
		return columnConfigs.get(col).getColumnDataId();
	}
	
	public Object getValueAt(int row, int col) 
	{		
		// Returns an empty string when there are no rows, before any indexing happens.
		if (data.isEmpty()) 
		{
			return "";
		}
			
		// The bound simple object's value takes priority, and the stored cell value is used only
		// when no simple object is bound.
		if (data.get(row).get(col).getSimpleData() != null)
		{
			return data.get(row).get(col).getSimpleData().getValue();
		}
		
		return data.get(row).get(col).getTableCellValue() ;
	}
	
	public Class getColumnClass(int c) 
	{
		int typeClass = getConfigColumn(c).getTypeClass();

		switch (typeClass) {
			case TEXT_FIELD:
				return String.class;
			case CHECK_BOX:				
				return Boolean.class;
			case COMBO_BOX:
				return JComboBox.class;
			case NUMERIC_FIELD:
				return BigDecimal.class;
			case AMOUNT_FIELD:
				return BigDecimal.class;
			case DATE_FIELD:
				return Date.class;
			case LABEL:
				return String.class;
			case TIME_FIELD:
				return Calendar.class;
			case RADIO_BUTTON:
				return Boolean.class;
			case IMAGE_FIELD:
				return ImageIcon.class;
		}

		return Object.class;		
	}
	
	public boolean isCellEditable(int row, int col) 
	{		
		return columnConfigs.get(col).isEnabledValue();
	}
		
	public void setValueAt(Object value, int row, int col) 
	{		
		// A null value is ignored, with no change and no event.
		if (value != null){
			
			data.get(row).get(col).setTableCellValue(value);
			
			if (data.get(row).get(col).getSimpleData() != null)
			{
				data.get(row).get(col).getSimpleData().setValue(value.toString());
			}
			
			else if (data.get(row).get(col).getParentContainer().getSimpleObject(columnConfigs.get(col).getColumnDataId()) != null)
			{
				data.get(row).get(col).setSimpleData(data.get(row).get(col).getParentContainer().getSimpleObject(columnConfigs.get(col).getColumnDataId()));
				data.get(row).get(col).getSimpleData().setValue(value.toString());
			}			
			
			fireTableCellUpdated(row, col);
		}		
	}
	
	public synchronized int addColumn(ColumnConfigBean columnConfig) 
	{
		return addColumn(-1, columnConfig);
	}
	
	public synchronized int addColumn(int position, ColumnConfigBean columnConfig) 
	{
		// An explicit position inserts the column without setting its model index, while -1
		// appends it and sets the model index to the new last index. For example, with 3 columns
		// an append returns 3.
		if (position != -1) {
			columnConfigs.add(position, columnConfig);
		} else {
			columnConfigs.add(columnConfig);
			position = getColumnCount() - 1;
			columnConfig.setModelIndex(position);
		}
		
		fireTableStructureChanged();

		return position;
	}

	public void removeColumn(int position) 
	{
		columnConfigs.remove(position);

		fireTableStructureChanged();
	}

	private synchronized void addRow(List<CellDataConfigBean> rowData) 
	{
		data.add(rowData);
	}
		
	/**
	 * Em caso de SimpleObject inexistente no Container, usa como valor default o valor Vazio.
	 * @param containerLine
	 */
	private void addRow(IContainerObject containerLine) 
	{
		List<CellDataConfigBean> rowData = new ArrayList<CellDataConfigBean>();
		
		for (ColumnConfigBean ccb : columnConfigs) 
		{			
			// Looks up each cell by the column's data id, so a row's cells follow the current
			// column order. A missing simple object gives an empty cell value.
			ISimpleObject cellDsnSimple = containerLine.getSimpleObject(ccb.getColumnDataId());
			
			CellDataConfigBean cdcb = new CellDataConfigBean() ;
			
			cdcb.setParentContainer(containerLine);
			
			cdcb.setSimpleData(cellDsnSimple);
			
			if(cellDsnSimple == null)
			{
				cdcb.setTableCellValue(EMPTY_CELL);	
			}
			else
			{
				cdcb.setTableCellValue(cellDsnSimple.getValue());			
			}
			
			rowData.add(cdcb);
		}
		
		// With no columns the row is empty and is not added.
		if (!rowData.isEmpty()) 
		{
			addRow(rowData);
		}
	}
	

	List<ColumnConfigBean> getColumnConfigs()
	{
		return columnConfigs;
	}

	public ColumnConfigBean getConfigColumn(int columnNumber) 
	{
		// Returns null for an index at or past the end.
		if (columnNumber >= columnConfigs.size()){
			return null;
		}
		
		return columnConfigs.get(columnNumber);
	}

	private void setLogINFO(String msgLog)
	{
		// Logging is skipped at design time, and the log manager is fetched only on first use.
		if(!Beans.isDesignTime())
		{
			if (log == null)
			{
				log = ServiceProvider.getInstance().getLogManager();
			}
			
			// mensagem de pouca importância
			log.write(this, ILogManager.INFO, msgLog);	
		}
	}

	/**
	 * Em caso de SimpleObject inexistente no Container, usa como valor default o valor Vazio
	 * e emite log informando a situação.
	 * @param containerLine
	 */
	private synchronized void updateRow(IContainerObject containerLine) 
	{
		// The container key is parsed as the row index, so a key of "5" rebuilds row 5. A key that
		// is not numeric throws NumberFormatException.
		int lineIndex = new Integer(containerLine.getKey());
		
		List<CellDataConfigBean> rowData = data.get(lineIndex);

		if (rowData != null) 
		{
			rowData.clear();

			for (ColumnConfigBean ccb : columnConfigs) 
			{				
				CellDataConfigBean cdcb = new CellDataConfigBean() ;
				
				ISimpleObject cellDsnSimple = containerLine.getSimpleObject(ccb.getColumnDataId());
				
				cdcb.setParentContainer(containerLine);
				
				cdcb.setSimpleData(cellDsnSimple);
				
				// Unlike addRow, the cell value is set only when the simple object is missing.
				// getValueAt reads the bound simple object anyway.
				if(cellDsnSimple == null)
				{
					cdcb.setTableCellValue(EMPTY_CELL);
					setLogINFO("SimpleObject "+ccb.getColumnDataId()+" não exite ainda no Container "+containerLine.getKey());
				}
				
				rowData.add(cdcb);
			}
		}
	}

	private synchronized void deleteRow(int rowIndex) 
	{
		data.remove(rowIndex);
	}
	
	public List<String> getDataIdColumns()
	{
		List<String> returnList = new ArrayList<String>();
		
		for (ColumnConfigBean ccb : columnConfigs) 
		{			
			returnList.add(ccb.getColumnDataId());
		}
		
		return returnList;
	}
	
	/**
	 * Retorna o index da coluna dada pelo id do dado, order exibida na tabela.
	 * @param columnId
	 * @return
	 */
	public int getIndexColumnById(String columnId)
	{
		// Counts every column in the table's view order, hidden or not, and returns the first
		// visible column whose data id matches, or -1. For example, with columns A, B and C,
		// asking for B returns 1.
		int indexColumn = -1;
		int cont = 0;
		
		for (int i = 0; i < tableController.getTabela().getColumnCount(); i++) 
		{
			ColumnConfigBean columnConfig = ((ColumnConfigBean) tableController.getTabela().getColumnModel().getColumn(i));
			
			if (columnConfig.getColumnDataId().equals(columnId) && columnConfig.isVisible())
			{
				indexColumn = cont;
				break;
			}
			
			cont++;
		}
		
		return indexColumn;
	}
	
	public final void changeTable(int changeType,IContainerObject containerLine, Integer rowIndex)
	{
		// Codes 1 (add), 3 (delete) and 5 (clear) fire no model event. The view learns of them
		// only when code 2 (update) or code 4 (refresh only) calls fireTableDataChanged.
		if(changeType == 1)
		{
			addRow(containerLine);
		}
		else if(changeType == 2)
		{
			updateRow(containerLine);
			
			fireTableDataChanged();
		}
		else if(changeType == 3)
		{
			deleteRow(rowIndex);
		}
		else if(changeType == 4)
		{
			fireTableDataChanged();
		}
		else if(changeType == 5)
		{
			data.clear();
		}
	}
}
