/*
 * Renders and edits a table column as a combo box whose items come from the table's data service
 * node and whose cell value is an item index. One instance is registered as both renderer and
 * editor for its column. Each render or edit call builds a fresh combo, fills it from the node,
 * selects the index held in the cell and colours it. The editor also writes later selection
 * changes back into the table model at the sorted row's model index, and getCellEditorValue reads
 * the index from the last editor built.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoCombo;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.tabela.BradescoBasicComboCell;
import br.com.elnoza.core.ui.beans.basic.tabela.BradescoComboCell;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Beans;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Classe responsável pela renderização do BradescoCombo
 * Classe utilizada pelo componente BradescoTabela.
 */
public class RendererCombo extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {
	
	private static final long serialVersionUID = 1L;
	
	private BradescoTabela table = null;
	
	private ColumnConfigBean columnConfig = null;
	
	/**
	 * Most recent renderer combo; it is replaced on every render call.
	 */
	private BradescoComboCell render;
	
	/**
	 * Most recent editor combo; getCellEditorValue reads it, so the editor method must have run
	 * before a value is requested.
	 */
	private BradescoComboCell edit;
	
	private RendererColor rendererColor = new RendererColor();
	
	private EditColor editColor = new EditColor();
	
	/**
	 * Construtor
	 * @param table
	 * @param column
	 */
	public RendererCombo(BradescoTabela table, int column) {
		
		this.table = table;		
		columnConfig = this.table.getModelTabela().getConfigColumn(column);
		
		// The same object serves as both renderer and editor for this column.
		columnConfig.setCellRenderer(this);
		columnConfig.setCellEditor(this);
		
	}

	/**
	 * Método de renderização.
	 */
	public BradescoCombo getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		render = new BradescoComboCell();
		render.setFocusable(false);
		render.getBox().setFocusable(false);

		render.setDialog(this.table.getDialog());		
		render.setChangeSelectionEvent(columnConfig.getChangeSelEvent());
		render.getBox().setEnabled(columnConfig.isEnabled());	
		render.setMaxLabelChars(0);
		render.setBorder(BorderFactory.createEmptyBorder(-1, -1, -1, -1));
		
		setDataServiceNodeCombo(render);
		// Selection happens after the data load so that the index refers to the loaded items.
		setSelectedIndexCombo(value, render);
		
		rendererColor.rendererColor(render, table, isSelected, hasFocus, row, column);
		render.setToolTipText(columnConfig.getColumnTooltipId());
		
		return render;
	}
	
	/**
	 * Método de edição.
	 */
	public BradescoCombo getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		
		edit = new BradescoComboCell();	
		edit.setFocusable(false);
		edit.getBox().setFocusable(false);
		
		edit.setDialog(this.table.getDialog());		
		edit.setChangeSelectionEvent(columnConfig.getChangeSelEvent());
		edit.getBox().setEnabled(columnConfig.isEnabled());
		((BradescoBasicComboCell)edit.getBox()).setFocusComponent(Boolean.FALSE);
		edit.setMaxLabelChars(0);
		edit.setBorder(BorderFactory.createEmptyBorder(-1, -1, -1, -1));
			
		setDataServiceNodeCombo(edit);
		setSelectedIndexCombo(value, edit);
		
		edit.getBox().setBackground(new Color(0xb3, 0xb3, 0xb3));
		
		editColor.editColor(edit, table);
		editColor.focusOnTable(edit, this.table);
		
		// The write-back listener is attached only after the initial selection above, so loading
		// the cell's own value does not write to the model.
		dsnData(row, this.table);
										
		return edit;
	}
	
	/**
	 * Atualiza o modelo da tabela com o índice selecionado quando a seleção é efetuada.
	 * @param row
	 * @param table
	 */
	private void dsnData(int row, BradescoTabela table) {
		// Sorting can reorder rows, so the view row is converted to the model row; for example,
		// view row 0 may be model row 5 after a sort. Both indexes are fixed when the editor
		// opens.
		final int rowE =  this.table.getSorterRowTabela().convertRowIndexToModel(row);
		final int columnE = this.table.getModelTabela().findColumn(columnConfig.getColumnDataId());
		
		edit.getBox().addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e){
				// Item listeners fire for both the deselected and the selected item, so one change
				// writes the model twice, each time with the current selected index.
				table.getModelTabela().setValueAt(edit.getBox().getSelectedIndex(), rowE, columnE);
			}
		});	
	}
	
	/**
	 * Método setSelectedIndexCombo
	 * @param value
	 * @param combo
	 */
	private void setSelectedIndexCombo(Object value, BradescoCombo combo){
		
		// An empty cell value leaves the default selection. Otherwise the text must be an integer
		// index; for example, "2" selects the third item.
		if(!value.toString().equals("")){
			try{
				combo.getBox().setSelectedIndex(Integer.parseInt(value.toString()));
			}catch (Exception e) {
				if(!Beans.isDesignTime())  {            
		            ServiceProvider.getInstance().getLogManager().write(
		                    this, 
		                    ILogManager.DEBUG, 
		                    "O valor do índice passado é inválido: " + value, 
		                    e);
		        }
			}	
		}
	}
	
	/**
	 * Método setDataServiceNodeCombo
	 * @param combo
	 */
	private void setDataServiceNodeCombo(BradescoCombo combo){		
		combo.setDataServiceNode(table.getDataServiceNode());
		combo.setDataId(columnConfig.getColumnDataIdCombo());
		// The node and data id are set first, then the combo is filled from the node.
		combo.setDataFromDataService(table.getDataServiceNode());
	}
	
	/**
	 * Método getCellEditorValue
	 */
	public Object getCellEditorValue() {
		// Returns the selected index, not the item text, matching the index format read by
		// setSelectedIndexCombo.
		return edit.getBox().getSelectedIndex(); 
	} 
}
