/*
 * Serves one table column as renderer and editor for text cells. The constructor registers the
 * instance on the column configuration. Swing calls the renderer for each painted cell and the
 * editor when editing starts, and every call builds a new text cell styled from that
 * configuration. The editor keeps its starting value and, through dsnData, gets a focus listener.
 * That listener loads the model's current value when focus arrives and handles an emptied field
 * when focus goes. getCellEditorValue returns the editor's text to the table.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers;

import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.tabela.BradescoTextFieldCell;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Renderizar tabela.
 **/

public class RendererTextField extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

    private static final long serialVersionUID = 1L;
    private BradescoTabela table = null;
    private ColumnConfigBean columnConfig = null;

    /**
     * Replaced on each render call; only the newest rendered cell is held.
     */
    private BradescoTextFieldCell render;
    private BradescoTextFieldCell edit;
    private RendererColor rendererColor = new RendererColor();
    private EditColor editColor = new EditColor();
    /**
     * Cell value when editing began, restored by focusLost when the field is empty before any
     * focus gain.
     */
    private Object editorValue;
    private RendererComposite rendererComposite = new RendererComposite();

    /**
     * Registers this object as renderer and editor for the configuration of the given model
     * column, so one instance handles all its rows.
     */
    public RendererTextField(BradescoTabela table, int column) {
        this.table = table;
        this.columnConfig = table.getModelTabela().getConfigColumn(column);
        this.columnConfig.setCellRenderer(this);
        this.columnConfig.setCellEditor(this);
    }

    @Override
    public BradescoTextField getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A fresh component per call keeps one cell's colours and text out of the next.
        render = new BradescoTextFieldCell();
        render.setEditable(columnConfig.isEditable() ? 1 : 0);
        render.getField().setEnabled(columnConfig.isEnabled());
        render.setDialog(this.table.getDialog());
        render.setMaxLabelChars(0);
        render.getField().setBorder(null);

        // Colours are applied before the text and tooltip are set.
        rendererColor.rendererColor(render, table, isSelected, hasFocus, row, column);
        render.setTextValue(value.toString());
        render.setMaxFieldChars(columnConfig.getMaxLenght());
        render.setToolTipText(columnConfig.getColumnTooltipId());
        rendererComposite.setHAlign(columnConfig.getColumnHAlign(), render.getComponent());
        return render;
    }

    @Override
    public BradescoTextField getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Recorded before the listener exists, because focusLost may need it.
        setEditorValue(value);
        edit = new BradescoTextFieldCell();

        this.edit.setFocusable(false);
        this.edit.setEditable(columnConfig.isEditable() ? 1 : 0);
        this.edit.setDialog(this.table.getDialog());
        this.edit.getField().setEnabled(columnConfig.isEnabled());
        this.edit.setMaxLabelChars(0);
        this.edit.getField().setBorder(null);
        this.edit.getField().setBackground(new Color(179, 179, 179));
        editColor.editColor(this.edit, table);
        editColor.focusOnTable(this.edit, this.table);
        this.edit.setMaxFieldChars(columnConfig.getMaxLenght());
        // Attaches the focus listener before the text is set. The listener captures this editor
        // and the model coordinates of the cell.
        dsnData(row, this.table);
        this.edit.setTextValue(value.toString());
        rendererComposite.setHAlign(columnConfig.getColumnHAlign(), this.edit.getComponent());
        return this.edit;
    }

    private void dsnData(int row, BradescoTabela table) {
        // View row is mapped to the model row through the sorter, and the column is found by data
        // id, so both indices address the model even when the view is sorted or reordered.
        final int rowE = this.table.getSorterRowTabela().convertRowIndexToModel(row);
        final int columnE = this.table.getModelTabela().findColumn(columnConfig.getColumnDataId());
        final BradescoTextFieldCell editE = this.edit;

        this.edit.getField().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Only an empty field acts; non-empty text is left for getCellEditorValue.
                if (editE.getTextValue().equals("")) {
                    // With no focus gain yet, the starting value comes back. After one, the empty
                    // string is written straight into the model.
                    if (!editE.isReferenceFocus()) {
                        editE.setTextValue(getEditorValue().toString());
                    } else {
                        table.getModelTabela().setValueAt(editE.getTextValue(), rowE, columnE);
                    }
                }
            }

            @Override
            public void focusGained(FocusEvent e) {
                // Loads the model's current value rather than the value passed at edit start, and
                // flags that focus was gained.
                String valueFocus = table.getModelTabela().getValueAt(rowE, columnE).toString();
                editE.setTextValue(valueFocus);
                editE.setReferenceFocus(true);
            }
        });
    }

    @Override
    public Object getCellEditorValue() {
        // Returns the field text unchanged as a String.
        return edit.getTextValue();
    }

    private Object getEditorValue() {
        return editorValue;
    }

    private void setEditorValue(Object param) {
        this.editorValue = param;
    }
}
