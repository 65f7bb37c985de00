/*
 * Serves one amount column as both renderer and editor. The constructor registers this object on
 * that column's configuration. Each render or edit then builds a fresh amount-field cell set up
 * from that configuration. The render path applies the shared selection and focus colors, and
 * turns text red for negatives when the column asks for it. The edit path stores the starting
 * value, then attaches a focus listener that writes the typed text into the table model, or
 * restores the starting text.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers;

import br.com.elnoza.core.ui.beans.basic.BradescoAmountField;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.tabela.BradescoAmountFieldCell;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class RendererAmountField extends AbstractCellEditor implements TableCellRenderer,
	TableCellEditor {
    
	private static final long serialVersionUID = 1L;
    private BradescoTabela table = null;

    private ColumnConfigBean columnConfig = null;

    private BradescoAmountFieldCell render;

    private BradescoAmountFieldCell edit;

    private RendererColor rendererColor = new RendererColor();

    private EditColor editColor = new EditColor();

    private Object editorValue;

    private RendererComposite rendererComposite = new RendererComposite();

    public RendererAmountField(BradescoTabela table, int column) {
	this.table = table;
	// column is the index handed to getConfigColumn. Setting this object as both renderer and
	// editor on that configuration makes it handle both drawing and editing for the column.
	columnConfig = table.getModelTabela().getConfigColumn(column);
	columnConfig.setCellRenderer(this);
	columnConfig.setCellEditor(this);
    }

    @Override
    public BradescoAmountField getTableCellRendererComponent(JTable table, Object value,
	    boolean isSelected, boolean hasFocus, int row, int column) {

	// A new cell on every call keeps nothing from a previously painted row, at the price of one
	// allocation per paint.
	render = new BradescoAmountFieldCell(columnConfig);

	render.setDialog(this.table.getDialog());
	render.setEditable(columnConfig.isEditable() ? 1 : 0);
	render.getField().setEnabled(columnConfig.isEnabled());
	render.setEvaluator(columnConfig.getValidation());
	render.setFormatter(columnConfig.getFormatter());
	render.setVisible(columnConfig.isVisible());
	// Manter 'toString'
	render.setTextValue(value.toString());
	render.setMaxLabelChars(0);
	render.getField().setBorder(null);
	render.setShowCurrency(columnConfig.isShowCurrency() ? 1 : 0);
	render.setMaxFieldDigits(columnConfig.getMaxLenght());

	// Coloring runs before the negative check, so the red foreground for negatives overrides the
	// black that rendererColor sets.
	rendererColor.rendererColor(render, table, isSelected, hasFocus, row, column);

	if (columnConfig.isNegRed()) {
	    rendererColor.manageForegroundNegativeValue(value, render);
	}
	render.setToolTipText(columnConfig.getColumnTooltipId());

	rendererComposite.setHAlign(columnConfig.getColumnHAlign(), render.getComponent());

	return render;
    }

    @Override
    public BradescoAmountField getTableCellEditorComponent(JTable table, Object value,
	    boolean isSelected, int row, int column) {

	// Guarda o valor para ser setado depois de pegar o foco.
	setEditorValue(value);

	edit = new BradescoAmountFieldCell(columnConfig);
	edit.setFocusable(false);
	edit.setDialog(this.table.getDialog());
	edit.setEditable(columnConfig.isEditable() ? 1 : 0);
	edit.setEvaluator(columnConfig.getValidation());
	edit.setFormatter(columnConfig.getFormatter());
	edit.getField().setEnabled(columnConfig.isEnabled());
	edit.setVisible(columnConfig.isVisible());
	edit.setMaxLabelChars(0);
	edit.getField().setBorder(null);
	// This gray shade marks the cell being edited; the checkbox editor uses the same shade.
	edit.getField().setBackground(new Color(179, 179, 179));
	editColor.editColor(edit, table);
	// Adds the focus border on the owning table's panel, which is the table field, not the JTable
	// parameter.
	editColor.focusOnTable(edit, this.table);
	edit.setMaxFieldDigits(columnConfig.getMaxLenght());

	// Must run after edit is assigned and after setEditorValue, because dsnData copies both into
	// final locals for its listener.
	dsnData(row, this.table);
	// Manter 'toString'
	edit.setTextValue(value.toString());

	rendererComposite.setHAlign(columnConfig.getColumnHAlign(), edit.getComponent());

	return edit;
    }

    private void dsnData(int row, BradescoTabela table) {

	// The view row is turned into a model row once, when editing starts, so later writes hit the
	// right model row under sorting. The column is found by data id rather than view index, so it
	// still maps correctly if columns are reordered.
	final int rowE = this.table.getSorterRowTabela().convertRowIndexToModel(row);
	final int columnE = this.table.getModelTabela().findColumn(columnConfig.getColumnDataId());
	final BradescoAmountFieldCell editE = edit;
	final Object valueE = getEditorValue();

	// Focus protocol: focusGained reloads the model value into the field and sets the reference
	// flag, and a later focusLost writes the typed text to the model. If focus is lost while the
	// flag is not set, the value captured at edit start is put back instead.
	edit.getField().addFocusListener(new FocusAdapter() {

	    @Override
	    public void focusLost(FocusEvent e) {

		if (!editE.isReferenceFocus()) {
		    editE.setTextValue(valueE.toString());
		} else {
		    Object typed = editE.getTextValue();
		    table.getModelTabela().setValueAt(typed, rowE, columnE);

		    editE.setTextValue(typed.toString());
		}
	    }

	    @Override
	    public void focusGained(FocusEvent e) {

		String valueFocus = table.getModelTabela().getValueAt(rowE, columnE).toString();

		editE.setTextValue(valueFocus);

		editE.setReferenceFocus(true);
	    }

	});

    }

    @Override
    public Object getCellEditorValue() {
	// Returns the text of the most recently built editor. JTable reads this value when editing is
	// stopped normally.
	return edit.getTextValue();
    }

    private Object getEditorValue() {
	return editorValue;
    }

    private void setEditorValue(Object editorValue) {
	this.editorValue = editorValue;
    }

}
