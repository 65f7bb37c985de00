/*
 * Serves one boolean column as renderer and editor using checkbox cells. Rendering ticks the box
 * when the cell value reads "true" or, for a selection column, when the view row number appears in
 * the table's selection list. Editing builds a fresh checkbox whose item listener works out a new
 * state for the model row and passes it to the table's saveCheckBoxSelectionToList. It then
 * cancels editing at once, so the change never goes through the usual editor-value commit.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers;

import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.tabela.BradescoCheckBoxCell;
import br.com.elnoza.core.ui.beans.buttons.BradescoCheckBox;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * Classe de renderização e criação dos checkbox dentro da tabela.
 * 
 */
public class RendererCheckBox extends AbstractCellEditor implements TableCellRenderer,
	TableCellEditor {

	private static final long serialVersionUID = 1L;

    // Variaveis de componente.
    private BradescoTabela table = null;

    private ColumnConfigBean columnConfig = null;

    private BradescoCheckBoxCell render;

    private BradescoCheckBoxCell edit;

    // Objetos de Oreinteção a ojetos
    private RendererColor rendererColor = new RendererColor();

    private RendererComposite rendererComposite = new RendererComposite();

    public RendererCheckBox(BradescoTabela table, int column) {

	this.table = table;
	columnConfig = table.getModelTabela().getConfigColumn(column);
	// Turns on the column's enabled value before this object is registered as renderer and editor.
	columnConfig.setEnabledValue(true);
	columnConfig.setCellRenderer(this);
	columnConfig.setCellEditor(this);
    }

    @Override
    public BradescoCheckBox getTableCellRendererComponent(JTable table, Object value,
	    boolean isSelected, boolean hasFocus, int row, int column) {

	render = new BradescoCheckBoxCell();
	render.setDialog(this.table.getDialog());
	render.setEnabled(columnConfig.isEnabled());
	render.setOpaque(true);

	rendererColor.rendererColor(render, table, isSelected, hasFocus, row, column);

	if (columnConfig.isSelectionColumn()) {
	    // For a selection column, every paint tells the table which model column holds selection,
	    // found by data id.
	    this.table.setColumnSelection(this.table.getModelTabela().findColumn(
		    columnConfig.getColumnDataId()));
	}

	boolean findColunAsSelected = false;
	if (columnConfig.isSelectionColumn()) {
	    IListObject listSelection = this.table.getListDataSelection();
	    // Linear scan that compares each stored int with the view row index, not the model index.
	    // Example: with list [2, 5], painting row 5 finds a match and ticks the box.
	    for (int i = 0; i < listSelection.size(); i++) {
		if (listSelection.getSimpleObject(i).getIntValue() == row) {
		    findColunAsSelected = true;
		    break;
		}
	    }
	}

	// Deve manter 'toString'
	if (value.toString().equals("true") || findColunAsSelected) {
	    // Only this branch ticks the box; a freshly built cell otherwise stays unticked.
	    render.setSelected(true);
	}

	render.setToolTipText(columnConfig.getColumnTooltipId());

	rendererComposite.setHAlign(columnConfig.getColumnHAlign(), render.getFieldBean());

	return render;
    }

    @Override
    public BradescoCheckBox getTableCellEditorComponent(JTable table, Object valor,
	    boolean isSelected, int row, int column) {

	edit = new BradescoCheckBoxCell();
	edit.setFocusable(false);
	edit.setDialog(this.table.getDialog());
	edit.setEnabled(columnConfig.isEnabled());
	edit.setOpaque(true);
	edit.setBackground(new Color(179, 179, 179));

	// Finding the column by data id gives the model column whatever the view order is. Both
	// setColumnSelection and the listener use this index.
	int convertedColumn = this.table.getModelTabela().findColumn(columnConfig.getColumnDataId());

	if (columnConfig.isSelectionColumn()) {
	    this.table.setColumnSelection(convertedColumn);
	}
	// The value is captured as a string when editing starts, and the listener decides from that
	// snapshot, not from the checkbox's current state.
	addListener(edit, row, convertedColumn, this.table, valor.toString(),
		columnConfig.isSelectionColumn());

	rendererComposite.setHAlign(columnConfig.getColumnHAlign(), edit.getFieldBean());

	return edit;
    }

    private void addListener(BradescoCheckBoxCell comp, final int row, final int column,
	    final BradescoTabela table, final String value, final boolean isSelectionColumn) {

	comp.addItemListener(new ItemListener() {
	    @Override
	    public void itemStateChanged(ItemEvent e) {

		boolean state = true;

		// Sempre precisa passar o valor para o tmodel
		int convertedRow = table.getSorterRowTabela().convertRowIndexToModel(row);

		// Se ja tiver um item selecionado independente do valor do
		// checkbox ele deve ficar selecionado
		if (table.getTabela().selectedRowsInDsn.contains(convertedRow)) {
		    // state starts true and becomes false when the model row is already in
		    // selectedRowsInDsn, so clicking a listed row passes false.
		    state = false;
		}

		// Caso não seja selection coluna seguir o padrão de selecionar
		// linha pelo valor da propria celula
		if (!isSelectionColumn) {
		    // Deve manter a comparação 'value.toString()'
		    if (value.toString().equals("true")) {
			// For a non-selection column the listed-row check is overridden and the new state is
			// the inverse of the starting value. Example: "true" gives false; any other text,
			// including "false", gives true.
			state = false;
		    } else {
			state = true;
		    }
		}

		// cancelCellEditing ends the edit without JTable reading getCellEditorValue, so the change
		// reaches the table only through saveCheckBoxSelectionToList.
		table.saveCheckBoxSelectionToList(convertedRow, state, column);
		cancelCellEditing();
	    }

	});
    }

    @Override
    public Object getCellEditorValue() {
	// Returns the checked state of the most recently built editor.
	return edit.isSelected();
    }
}
