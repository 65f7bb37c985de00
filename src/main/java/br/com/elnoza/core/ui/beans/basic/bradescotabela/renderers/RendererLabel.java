/*
 * Displays a table column as labels. Each render call builds a new label with the cell text, the
 * column's enabled state and tooltip, the table's row colours and the column alignment. The
 * instance is registered as both renderer and editor for the column, but its editor methods return
 * no component and no value.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers;

import br.com.elnoza.core.ui.beans.basic.BradescoLabel;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.tabela.BradescoLabelCell;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Classe responsável pela renderização do BradescoLabel
 * Classe utilizada pelo componente BradescoTabela.
 */
public class RendererLabel extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

	private static final long serialVersionUID = 1L;
	
	private BradescoTabela table = null;
	
	private ColumnConfigBean columnConfig = null;
	
	private BradescoLabelCell render;
	
	private RendererColor rendererColor = new RendererColor();
	
	private RendererComposite rendererComposite = new RendererComposite();
	
	/**
     * Construtor
     * @param table
     * @param column
     */
	public RendererLabel(BradescoTabela table, int column) {
		this.table = table;	
		columnConfig = this.table.getModelTabela().getConfigColumn(column);
		
		columnConfig.setCellRenderer(this);
		columnConfig.setCellEditor(this);
	}

	/**
	 * Método de renderização.
	 */
	public BradescoLabel getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		render = new BradescoLabelCell();
		
		render.setDialog(this.table.getDialog());	
	    render.setEnabled(columnConfig.isEnabled());
	    // The cell value is shown through its toString text.
	    render.setTextValue(value.toString());
	    // Made opaque so the background colour applied next can be painted.
	    render.setOpaque(true);
	    
	    rendererColor.rendererColor(render, table, isSelected, hasFocus, row, column);
	    render.setToolTipText(columnConfig.getColumnTooltipId());
	    // Alignment codes 0 and 1 pass through unchanged, and any other code becomes 2.
	    render.setAlignment(rendererComposite.getLabelHAlignPosition(columnConfig.getColumnHAlign()));
	    
	    return render;
	    
	}

	/**
	 * Returns null, so this column supplies no editor component.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		return null;
	}

	/**
	 * No edited value exists, so null is returned.
	 */
	public Object getCellEditorValue() {
		return null;
	} 
}
