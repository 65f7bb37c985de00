/*
 * Renders and edits a table column as a date field configured from the column's validation
 * pattern, formatter, editability, visibility and alignment. One instance is registered as both
 * renderer and editor, and each call creates a new field. On commit, getCellEditorValue strips
 * separators from the typed text. When the digit count matches the field's evaluator pattern, it
 * rebuilds the text as day.month.four-digit year, filling a missing day or month with 01 and
 * expanding two-digit years.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers;

import br.com.elnoza.core.ui.beans.basic.BradescoDateField;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.tabela.BradescoDateFieldCell;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.awt.Color;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Classe responsável pela renderização do BradescoDateField
 * Classe utilizada pelo componente BradescoTabela.
 */
public class RendererDateField extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

	private static final long serialVersionUID = 1L;
	
	private BradescoTabela table = null;
	
	private ColumnConfigBean columnConfig = null;
	
	/**
	 * Most recent renderer field; it is replaced on every render call.
	 */
	private BradescoDateFieldCell render;

	/**
	 * Most recent editor field; getCellEditorValue reads it, so editing must have started first.
	 */
	private BradescoDateFieldCell edit;
	
	private RendererColor rendererColor = new RendererColor();
	
	private EditColor editColor = new EditColor();
	
	private Object editorValue;
	
	private RendererComposite rendererComposite = new RendererComposite();

	/**
     * Construtor
     * @param table
     * @param column
     */
	public RendererDateField(BradescoTabela table, int column) {
		this.table = table;
		columnConfig = this.table.getModelTabela().getConfigColumn(column);
		columnConfig.setCellRenderer(this);
		columnConfig.setCellEditor(this);
	}
	
	/**
	 * Método de renderização.
	 */
	public BradescoDateField getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		render = new BradescoDateFieldCell();	
		render.setDialog(this.table.getDialog());
		// The editable flag is passed as 1 or 0 rather than a boolean.
		render.setEditable(columnConfig.isEditable() ? 1 : 0);
		render.getField().setEnabled(columnConfig.isEnabled());
		render.setVisible(columnConfig.isVisible());		
		render.setMaxLabelChars(0); 
		render.getField().setBorder(null);
		render.setEvaluator(columnConfig.getValidation());
		render.setValidable(Constants.TRUE);
		render.setFormatter(columnConfig.getFormatter());
		
		rendererColor.rendererColor(render, table, isSelected, hasFocus, row, column);
		
		render.setTextValue(value.toString());	
		render.setToolTipText(columnConfig.getColumnTooltipId());
		
		// A column alignment code of 0 gives left, 1 gives centre and any other code gives right,
		// through RendererComposite.
		rendererComposite.setHAlign(columnConfig.getColumnHAlign(), render.getComponent());
		
		return render;
	}

	/**
	 * Método de edição
	 */
	public BradescoDateField getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

		setEditorValue(value);
		
		edit = new BradescoDateFieldCell();
		edit.setFocusable(false);
		edit.setDialog(this.table.getDialog());
		edit.setEditable(columnConfig.isEditable() ? 1 : 0);
		edit.getField().setEnabled(columnConfig.isEnabled());
		edit.setVisible(columnConfig.isVisible());		
		edit.setMaxLabelChars(0); 
		edit.getField().setBorder(null);
		
		edit.setEvaluator(columnConfig.getValidation());
		edit.setValidable(Constants.TRUE);
		edit.setFormatter(columnConfig.getFormatter());
		
		edit.setTextValue(value.toString());
		// The grey background marks the field as being edited.
		edit.getField().setBackground(new Color(0xb3, 0xb3, 0xb3));
				
		edit.setTextValue(value.toString());
		
		rendererComposite.setHAlign(columnConfig.getColumnHAlign(), edit.getComponent());

		return edit;
	}

	/**
	 * Converte o texto digitado para o formato dd.MM.yyyy conforme o formato do campo.
	 */
	public Object getCellEditorValue() {
		
		String dateValue = edit.getTextValue();
		// Both slash and dot separators are removed, so "25/12/2023" and "25.12.2023" both become
		// "25122023".
		dateValue = dateValue.replace("/", "");
		dateValue = dateValue.replace(".", "");
		
		String day, month, year;
		
		// Each branch needs both the pattern, compared case-insensitively, and the exact digit
		// count. For example, ddmmyyyy with "25122023" gives "25.12.2023". If no branch matches,
		// the separator-free text is returned unchanged.
		if(((edit.getEvaluator().toString().toLowerCase().equals("ddmmyyyy")) && (dateValue.length() == 8))){
			day = dateValue.substring(0, 2);
			month = dateValue.substring(2, 4);
			year = dateValue.substring(4);
			dateValue = day + "." + month + "." + year;
		}else if(((edit.getEvaluator().toString().toLowerCase().equals("ddmmyy")) || (edit.getEvaluator().toString().toLowerCase().equals("dd.mm.yy"))) && (dateValue.length() == 6)){
			day = dateValue.substring(0, 2);
			month = dateValue.substring(2, 4);
			int y = Integer.parseInt(dateValue.substring(4));
			// Two-digit years above 33 go to the 1900s and 0 to 33 go to the 2000s: "010234" gives
			// "01.02.1934" and "010233" gives "01.02.2033". A non-numeric year makes parseInt
			// throw NumberFormatException.
			if(y > 33){
				dateValue = day + "." + month + ".19" + dateValue.substring(4);
			}else{
				dateValue = day + "." + month + ".20" + dateValue.substring(4);
			}
		}else if((edit.getEvaluator().toString().toLowerCase().equals("mmyyyy")) && (dateValue.length() == 6)){
			month = dateValue.substring(0, 2);
			year = dateValue.substring(2);
			// The missing day defaults to 01: "122023" gives "01.12.2023".
			dateValue = "01." + month + "." + year;
		}else if((edit.getEvaluator().toString().toLowerCase().equals("yyyy")) && (dateValue.length() == 4)){
			// Only a year is given: "2023" gives "01.01.2023".
			dateValue = "01.01." + dateValue;
		}else if((edit.getEvaluator().toString().toLowerCase().equals("mmyy")) && (dateValue.length() == 4)){
			month = dateValue.substring(0, 2);
			int y = Integer.parseInt(dateValue.substring(2));
			// Same pivot as the day-month-year case: "0599" gives "01.05.1999".
			if(y > 33){
				dateValue = "01." + month + ".19" + dateValue.substring(2);
			}else{
				dateValue = "01." + month + ".20" + dateValue.substring(2);
			}
		}else if((edit.getEvaluator().toString().toLowerCase().equals("yy")) && (dateValue.length() == 2)){
			int y = Integer.parseInt(dateValue);
			// Day and month both default to 01: "15" gives "01.01.2015" and "50" gives
			// "01.01.1950".
			if(y > 33){
				dateValue = "01.01.19" + dateValue;
			}else{
				dateValue = "01.01.20" + dateValue;
			}
		}
		
		return dateValue; 
	} 

	private Object getEditorValue() {
		return editorValue;
	}

	/**
	 * Keeps the raw value passed in when editing starts.
	 */
	private void setEditorValue(Object editorValue) {
		this.editorValue = editorValue;
	}
}
