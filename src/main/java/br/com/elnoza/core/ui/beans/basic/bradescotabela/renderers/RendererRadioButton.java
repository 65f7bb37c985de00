/*
 * Serves one table column as renderer and editor for radio-button cells. The constructor registers
 * the instance on the column configuration and sets the column's enabled value to true. Rendering
 * builds a new radio cell and selects it when the value's text is "true", or, in a selection
 * column, when the row index is in the table's selection list. Editing builds a new cell whose
 * item listener works out the new state, passes it with the model row and column to
 * saveRadioButtonSelectionToList, and then cancels editing. The table's own list, not the editor
 * value, therefore carries each change.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers;

import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.tabela.BradescoRadioButtonCell;
import br.com.elnoza.core.ui.beans.buttons.BradescoRadioButton;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class RendererRadioButton extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

    private static final long serialVersionUID = 1L;
    private BradescoTabela table = null;
    private ColumnConfigBean columnConfig = null;
    private BradescoRadioButtonCell render;
    private BradescoRadioButtonCell edit;
    private RendererColor rendererColor = new RendererColor();
    private RendererComposite rendererComposite = new RendererComposite();

    public RendererRadioButton(BradescoTabela table, int column) {
        this.table = table;
        this.columnConfig = table.getModelTabela().getConfigColumn(column);
        this.columnConfig.setEnabledValue(true);
        this.columnConfig.setCellRenderer(this);
        this.columnConfig.setCellEditor(this);
    }

    @Override
    public BradescoRadioButton getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        boolean findColunAsSelected = false;
        render = new BradescoRadioButtonCell();
        render.setDialog(this.table.getDialog());
        render.setEnabled(columnConfig.isEnabled());
        render.setOpaque(true);
        rendererColor.rendererColor(render, table, isSelected, hasFocus, row, column);
        // For a selection column the table is told which model column holds the selection. The
        // selection list is then scanned for the row index as passed. For example, with entries 2
        // and 5, only rows 2 and 5 render selected.
        if (columnConfig.isSelectionColumn()) {
            IListObject listSelection = this.table.getListDataSelection();
            this.table.setColumnSelection(this.table.getModelTabela().findColumn(columnConfig.getColumnDataId()));
            for (int i = 0; i < listSelection.size(); i++) {
                if (listSelection.getSimpleObject(i).getIntValue() == row) {
                    findColunAsSelected = true;
                    break;
                }
            }
        }
        // Only ever turns selection on. Otherwise the cell keeps whatever state the new component
        // starts with.
        if (value.toString().equals("true") || findColunAsSelected) {
            render.setSelected(true);
        }
        render.setToolTipText(columnConfig.getColumnTooltipId());
        rendererComposite.setHAlign(columnConfig.getColumnHAlign(), render.getFieldBean());
        return render;
    }

    @Override
    public BradescoRadioButton getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        edit = new BradescoRadioButtonCell();
        this.edit.setFocusable(false);
        edit.setDialog(this.table.getDialog());
        edit.setEnabled(columnConfig.isEnabled());
        edit.setOpaque(true);
        edit.setBackground(new Color(179, 179, 179));
        // Model index of this column, found by data id. It goes to the listener and, for a
        // selection column, to the table.
        int convertedColumn = this.table.getModelTabela().findColumn(columnConfig.getColumnDataId());
        if (columnConfig.isSelectionColumn()) {
            this.table.setColumnSelection(convertedColumn);
        }
        addListener(this.edit, row, convertedColumn, this.table, value.toString(), columnConfig.isSelectionColumn());
        rendererComposite.setHAlign(columnConfig.getColumnHAlign(), this.edit.getFieldBean());
        return edit;
    }

    private void addListener(BradescoRadioButtonCell comp, final int row, final int column, final BradescoTabela table, final String value, final boolean isSelectionColumn) {
        comp.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                boolean state = true;
                int convertedRow = table.getSorterRowTabela().convertRowIndexToModel(row);
                // In a selection column the new state is the inverse of whether the model row is
                // already in selectedRowsInDsn, so a click toggles membership. For example, model
                // row 3 already listed gives false.
                state = !table.getTabela().selectedRowsInDsn.contains(Integer.valueOf(convertedRow));
                // Other columns flip the value captured when editing began: "true" becomes false
                // and anything else becomes true.
                if (!isSelectionColumn) {
                    state = !value.toString().equals("true");
                }
                table.saveRadioButtonSelectionToList(convertedRow, state, column);
                // Cancelling, not stopping, means JTable does not write getCellEditorValue back.
                // The save call above is the only write.
                cancelCellEditing();
            }
        });
    }

    @Override
    public Object getCellEditorValue() {
        // Selected flag of the last editor built, boxed as a Boolean.
        return edit.isSelected();
    }

}
