/*
 * Serves one table column as both cell renderer and cell editor for numeric values. The
 * constructor installs the instance on that column's configuration. Swing then calls the renderer
 * method for every painted cell and the editor method when editing starts, and each call builds a
 * new numeric cell styled from the configuration. The editor records its starting value, and
 * dsnData attaches a focus listener that reloads the model value when focus arrives and handles a
 * field left at "0" when focus goes. getCellEditorValue hands the editor's text back to the table.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers;

import br.com.elnoza.core.ui.beans.basic.BradescoNumericField;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.tabela.BradescoNumericFieldCell;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class RendererNumericField extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

    /**
     * Height in pixels the editor forces in its setBounds override, whatever height the table asks
     * for.
     */
    private static final int SIZE_ROW = 16;
    private static final long serialVersionUID = 1L;
    private BradescoTabela table = null;
    private ColumnConfigBean columnConfig = null;
    /**
     * Replaced on every render call. The editor's setBounds reads this field's width, so a render
     * call must have happened before an editor is laid out.
     */
    private BradescoNumericFieldCell render;
    private BradescoNumericFieldCell edit;
    private RendererColor rendererColor = new RendererColor();
    private EditColor editColor = new EditColor();
    /**
     * Cell value at the moment editing began. focusLost puts it back when the text is "0" before
     * any focus gain.
     */
    private Object editorValue;
    private RendererComposite rendererComposite = new RendererComposite();

    /**
     * Looks up the configuration for the given model column and registers this object as its
     * renderer and editor, so one instance serves every row of that column.
     */
    public RendererNumericField(BradescoTabela table, int column) {
        this.table = table;
        this.columnConfig = table.getModelTabela().getConfigColumn(column);
        this.columnConfig.setCellRenderer(this);
        this.columnConfig.setCellEditor(this);
    }

    @Override
    public BradescoNumericField getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A new component is built for each call, so no styling carries over from the previous
        // cell.
        render = new BradescoNumericFieldCell(columnConfig);
        render.setEditable(columnConfig.isEditable() ? 1 : 0);
        render.getField().setEnabled(columnConfig.isEnabled());
        render.setEvaluator(columnConfig.getValidation());
        render.setFormatter(columnConfig.getFormatter());
        render.setDialog(this.table.getDialog());
        render.setMaxLabelChars(0);
        render.getField().setBorder(null);
        // Runs before the negative-value check below, so that check is the last thing to touch the
        // foreground.
        rendererColor.rendererColor(render, table, isSelected, hasFocus, row, column);
        render.setTextValue(value.toString());
        render.setMaxFieldDigits(columnConfig.getMaxLenght());
        render.setVisible(columnConfig.isVisible());
        if (columnConfig.isNegRed()) {
            rendererColor.manageForegroundNegativeValue(value, render);
        }
        render.setToolTipText(columnConfig.getColumnTooltipId());
        rendererComposite.setHAlign(columnConfig.getColumnHAlign(), render.getComponent());
        return render;
    }

    @Override
    public BradescoNumericField getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Stored before the listener is attached, because focusLost may need to restore it.
        setEditorValue(value);
        // The override keeps the requested x and y but ignores the requested width and height, and
        // calls superSetBounds directly.
        edit = new BradescoNumericFieldCell(this.columnConfig) {
            private static final long serialVersionUID = 1L;

            @Override
            public void setBounds(int x, int y, int w, int h) {
                // editor keeps the width of the rendered field and a fixed row height
                super.superSetBounds(x, y, RendererNumericField.this.render.getField().getBounds().width, SIZE_ROW);
            }
        };
        this.edit.setFocusable(false);
        this.edit.setEditable(columnConfig.isEditable() ? 1 : 0);
        this.edit.setDialog(this.table.getDialog());
        this.edit.getField().setEnabled(columnConfig.isEnabled());
        this.edit.setEvaluator(columnConfig.getValidation());
        this.edit.setFormatter(columnConfig.getFormatter());
        this.edit.setVisible(columnConfig.isVisible());
        this.edit.setMaxLabelChars(0);
        this.edit.getField().setBackground(new Color(179, 179, 179));
        this.edit.requestFocus();
        this.edit.getField().requestFocus();
        editColor.editColor(this.edit, table);
        editColor.focusOnTable(this.edit, this.table);
        this.edit.setMaxFieldDigits(columnConfig.getMaxLenght());
        // Attaches the focus listener before the text is set. The listener captures this editor
        // instance and the model row and column.
        dsnData(row, this.table);
        this.edit.setTextValue(value.toString());
        rendererComposite.setHAlign(columnConfig.getColumnHAlign(), this.edit.getComponent());
        return this.edit;
    }

    private void dsnData(int row, BradescoTabela table) {
        // Converts the view row to the model row through the sorter, so writes reach the right
        // record while the table is sorted. The column is found by data id, which gives a model
        // index regardless of view order.
        final int rowE = this.table.getSorterRowTabela().convertRowIndexToModel(row);
        final int columnE = this.table.getModelTabela().findColumn(columnConfig.getColumnDataId());
        final BradescoNumericFieldCell editE = this.edit;

        this.edit.getField().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Only text of exactly "0" triggers either branch. Any other text is left for
                // getCellEditorValue.
                if (editE.getTextValue().equals("0")) {
                    // Without a prior focus gain the starting value is restored. After one, "0" is
                    // written straight to the model.
                    if (!editE.isReferenceFocus()) {
                        editE.setTextValue(getEditorValue().toString());
                    } else {
                        table.getModelTabela().setValueAt(editE.getTextValue(), rowE, columnE);
                    }
                }
            }

            @Override
            public void focusGained(FocusEvent e) {
                // Shows the model's current value, which can differ from the value passed at edit
                // start, and marks that focus was gained.
                String valueFocus = table.getModelTabela().getValueAt(rowE, columnE).toString();
                editE.setTextValue(valueFocus);
                editE.setReferenceFocus(true);
            }
        });
    }

    @Override
    public Object getCellEditorValue() {
        // Returns the raw text, not a parsed number.
        return edit.getTextValue();
    }

	private Object getEditorValue() {
        return editorValue;
    }

    private void setEditorValue(Object param) {
        this.editorValue = param;
    }
}
