/*
 * Serves one table column as renderer and editor for time cells. The constructor registers the
 * instance on the column configuration. Each render or edit call builds a new time cell whose
 * formatter, evaluator and validation come from the configuration. The editor keeps its starting
 * value, and dsnData adds a focus listener that loads the model value on focus gain and handles an
 * emptied field on focus loss. getCellEditorValue parses the text with the field's own formatter
 * and re-formats it with the "HH.mm.ss.SSS" pattern. It falls back to the starting value when
 * parsing fails.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoTimeField;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.tabela.BradescoTimeFieldCell;
import br.com.elnoza.core.ui.beans.formatters.BradescoCommonFormatterWithSimpleFormat;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.Format;
import java.text.ParseException;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.DateFormatter;

public class RendererTimeField extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

    private static final long serialVersionUID = 1L;
    private BradescoTabela table = null;
    private ColumnConfigBean columnConfig = null;
    /**
     * Replaced on each render call; only the newest rendered cell is kept.
     */
    private BradescoTimeFieldCell render;
    private BradescoTimeFieldCell edit;
    private RendererColor rendererColor = new RendererColor();
    private EditColor editColor = new EditColor();
    /**
     * Value when editing began. It is restored by focusLost and also returned when parsing fails.
     */
    private Object editorValue;
    private RendererComposite rendererComposite = new RendererComposite();

    /**
     * Looks up the configuration of the given model column and registers this object as its
     * renderer and editor.
     */
    public RendererTimeField(BradescoTabela table, int column) {
        this.table = table;
        this.columnConfig = table.getModelTabela().getConfigColumn(column);
        this.columnConfig.setCellRenderer(this);
        this.columnConfig.setCellEditor(this);
    }

    @Override
    public BradescoTimeField getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        render = new BradescoTimeFieldCell();
        render.setDialog(this.table.getDialog());
        render.getField().setEnabled(columnConfig.isEnabled());
        render.setEditable(columnConfig.isEditable() ? 1 : 0);
        render.setVisible(columnConfig.isVisible());
        render.setMaxLabelChars(0);
        render.getField().setBorder(null);
        render.setEvaluator(columnConfig.getValidation());
        render.setFormatter(columnConfig.getFormatter());
        // Validation is switched on with the shared TRUE constant, matching the editor below.
        render.setValidable(Constants.TRUE);
        rendererColor.rendererColor(render, table, isSelected, hasFocus, row, column);
        render.setTextValue(value.toString());
        render.setToolTipText(columnConfig.getColumnTooltipId());
        rendererComposite.setHAlign(columnConfig.getColumnHAlign(), render.getComponent());
        return render;
    }

    @Override
    public BradescoTimeField getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Saved before the listener is attached, since both focusLost and a failed parse fall back
        // to it.
        setEditorValue(value);
        edit = new BradescoTimeFieldCell();
        this.edit.setFocusable(false);
        this.edit.setDialog(this.table.getDialog());
        this.edit.setEditable(columnConfig.isEditable() ? 1 : 0);
        this.edit.getField().setEnabled(columnConfig.isEnabled());
        this.edit.setVisible(columnConfig.isVisible());
        this.edit.setMaxLabelChars(0);
        this.edit.getField().setBorder(null);
        this.edit.setEvaluator(columnConfig.getValidation());
        this.edit.setFormatter(columnConfig.getFormatter());
        this.edit.setValidable(Constants.TRUE);
        this.edit.setTextValue(value.toString());
        this.edit.getField().setBackground(new Color(179, 179, 179));
        editColor.editColor(this.edit, table);
        editColor.focusOnTable(this.edit, this.table);
        // Attaches the focus listener. The text is set again afterwards, so the field shows the
        // starting value once the listener is in place.
        dsnData(row, this.table);
        this.edit.setTextValue(value.toString());
        rendererComposite.setHAlign(columnConfig.getColumnHAlign(), this.edit.getComponent());
        return this.edit;
    }

    private void dsnData(int row, BradescoTabela table) {
        // Model row through the sorter and model column by data id, so writes address the right
        // model cell under sorting.
        final int rowE = this.table.getSorterRowTabela().convertRowIndexToModel(row);
        final int columnE = this.table.getModelTabela().findColumn(columnConfig.getColumnDataId());
        final BradescoTimeFieldCell editE = this.edit;

        this.edit.getField().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Only an empty field triggers either branch.
                if (editE.getTextValue().equals("")) {
                    if (!editE.isReferenceFocus()) {
                        editE.setTextValue(getEditorValue().toString());
                    } else {
                        // Writes the converted editor value, not the raw text. For an empty field
                        // getCellEditorValue returns the empty string.
                        table.getModelTabela().setValueAt(getCellEditorValue(), rowE, columnE);
                    }
                }
            }

            @Override
            public void focusGained(FocusEvent e) {
                // Shows the model's current value and records that focus was gained.
                String valueFocus = table.getModelTabela().getValueAt(rowE, columnE).toString();
                editE.setTextValue(valueFocus);
                editE.setReferenceFocus(true);
            }
        });
    }

    @Override
    public Object getCellEditorValue() {
        // Converts the typed time into the target pattern. For example, with a field pattern of
        // HH:mm:ss, the text 14:30:05 parses and is formatted as 14.30.05.000.
        final String maskTimeDSN = "HH.mm.ss.SSS";
        String valor = this.edit.getTextValue();
        String valorFormatado = "";
        // Null or empty text skips parsing and yields an empty string.
        if ((!"".equals(valor)) && (valor != null)) {
            // Requires the field's formatter to be a DateFormatter. Parsing uses that display
            // format, so the text is read exactly as the field shows it.
            DateFormatter formatter = (DateFormatter) this.edit.getField().getFormatter();
            Format format = formatter.getFormat();
            Object objValue = null;
            try {
                objValue = format.parseObject(valor);
            } catch (ParseException exception) {
                ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.ERROR, "Erro ao executar o parse do dado a ser enviado ao DSN", exception);
                // A parse failure is logged, and the starting value is returned in place of a
                // converted one.
                return getEditorValue();
            }
            // Asks the factory for a formatter with the target pattern on every call and casts it
            // to reach its DateFormatter.
            BradescoCommonFormatterWithSimpleFormat hhmmssSSSWithPoints = (BradescoCommonFormatterWithSimpleFormat) FormatterFactory.getFormatter(FormatterFactory.TIME_FORMATTER, maskTimeDSN);
            DateFormatter dateFormatterDisplay = hhmmssSSSWithPoints.getFormatter();
            Format formatDisplay = dateFormatterDisplay.getFormat();
            valorFormatado = formatDisplay.format(objValue);
        }
        return valorFormatado;
    }

    private Object getEditorValue() {
        return editorValue;
    }

    private void setEditorValue(Object param) {
        this.editorValue = param;
    }
}
