/*
 * Renders and edits the cells of a BradescoBasicTable, picking a component by the column's type
 * class. Rendering first asks the wrapped renderer. It then builds or reuses a typed component,
 * which replaces the wrapped result when it is non-null. The chosen component is then enabled or
 * disabled, given a font and a background, and sized to the cell. Most types keep one component
 * per column through setColumnComponent, so every row of that column reuses and reconfigures it.
 * Combos are kept per cell instead. Editing reuses rendering and stores the result in
 * componentEditable, which getCellEditorValue later reads.
 */
package br.com.elnoza.core.ui.beans.table.renderer;

import br.com.elnoza.core.ui.beans.basic.BradescoCombo;
import br.com.elnoza.core.ui.beans.basic.BradescoLabel;
import br.com.elnoza.core.ui.beans.buttons.BradescoCheckBox;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventMenu;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoFieldTable;
import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;
import br.com.elnoza.core.ui.beans.table.model.BradescoColumnModel;
import br.com.elnoza.core.ui.beans.table.model.IBradescoTableModel;
import br.com.elnoza.core.ui.beans.treetable.BradescoBasicTreeTable;

import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.beans.Beans;
import java.util.HashMap;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class PipelineCellRenderer extends AbstractCellEditor implements
		TableCellRenderer, TableCellEditor {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the first constructor, while tce is set only by the second, so one of the two is
	 * always null.
	 */
	private TableCellRenderer tcr;
	private TableCellEditor tce;
	/**
	 * The component returned by the last getTableCellEditorComponent call, read back by
	 * getCellEditorValue.
	 */
	private Component componentEditable;
	private String dataTableId;
	/**
	 * The font family used by setFormatter, always at size 12.
	 */
	private String fontName = "Arial";

	public PipelineCellRenderer(TableCellRenderer tcRenderer) {
		this.tcr = tcRenderer;
	}

	public PipelineCellRenderer(TableCellEditor tcEditor) {
		this.tce = tcEditor;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// This cast is outside any try, so passing a table that is not a BradescoBasicTable throws
		// ClassCastException to the caller.
		BradescoBasicTable bjtt = (BradescoBasicTable) table;
		Component c = null;

		// Any exception from the wrapped renderer is discarded and c stays null, so the typed
		// component below can still fill the cell.
		try {
			if (tcr != null)
				c = tcr.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);
		} catch (Exception ex) {
			ex.toString();
		}

		Component cType = null;

		// Exceptions here are discarded too, including ClassCastException when a column's cached
		// component has a different type. cType then stays null and the wrapped renderer's result
		// is kept.
		try {
			cType = getTypeComponent(bjtt, value, isSelected, hasFocus, row,
					column);
		} catch (Exception ex) {
		}

		// The typed component takes precedence over the wrapped renderer. If it is itself a
		// TableCellRenderer, the component it returns is used instead.
		if (cType != null) {
			c = cType;
			if (c instanceof TableCellRenderer)
				c = ((TableCellRenderer) c).getTableCellRendererComponent(bjtt,
						value, isSelected, hasFocus, row, column);
		}

		if (c != null) {
			// Recomputed on every call because the same component is reused across rows and would
			// otherwise keep the state of the previous cell.
			if (!bjtt.getColumn(column).isEnabled() || !bjtt.isEnabled())
				c.setEnabled(false);
			else
				c.setEnabled(true);

			if (c instanceof JComponent) {
				((JComponent) c).setOpaque(true);
			}

			// Read from the BradescoRendererTable singleton on every render. It decides whether
			// setFormatter applies that singleton's style or plain.
			boolean isFormatter = BradescoRendererTable.getInstance()
					.isRowConditional();

			this.setFormatter(c, bjtt, isFormatter);

			this.setBackground(c, bjtt, value, isSelected, hasFocus, row,
					column);
		}

		// ajusta o componente ao tamanho da celula, para refletir a largura
		// da coluna
		if (c != null) {
			// includeSpacing is false, so the bounds exclude the intercell gap and the component
			// matches the current column width.
			Rectangle rect = table.getCellRect(row, column, false);
			c.setBounds(rect);
		}

		return c;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {

		// Editing goes through rendering with hasFocus forced to true. For typed columns this
		// hands back the same cached component used for rendering.
		componentEditable = this.getTableCellRendererComponent(table, value,
				isSelected, true, row, column);

		// The wrapped editor is consulted only when rendering produced nothing, for example for an
		// unknown column type with no wrapped renderer.
		if (tce != null && componentEditable == null) {
			componentEditable = tce.getTableCellEditorComponent(table, value,
					isSelected, row, column);
		}

		return componentEditable;
	}

	public Component getComponentEditable() {
		return componentEditable;
	}

	public Object getCellEditorValue() {
		// A stored component takes precedence, so tce is not asked whenever componentEditable is
		// non-null, even if getValue returns null.
		if (this.componentEditable != null)
			return getValue(this.componentEditable);

		if (tce != null)
			return this.tce.getCellEditorValue();

		return null;
	}

	/**
	 * Returns the component's text value, or null for components that do not implement
	 * IBeanTextValue.
	 */
	private String getValue(Component cEdit) {

		String value = null;

		if (cEdit instanceof IBeanTextValue)
			value = ((IBeanTextValue) cEdit).getTextValue();

		return value;
	}

	private Component getTypeComponent(BradescoBasicTable bjtt, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Maps the view column index to the BradescoTableColumn that carries the type and
		// configuration.
		BradescoTableColumn tableColumn = bjtt.getColumn(column);
		return getTypeComponent(bjtt, value, isSelected, hasFocus, row,
				tableColumn);
	}

	/**
	 * Builds or fetches the component for the column's type; an unmatched type leaves c null. A
	 * tree-view column overrides the typed choice and returns early with the tree, which requires
	 * the table to be a BradescoBasicTreeTable and skips setting any text.
	 */
	public Component getTypeComponent(BradescoBasicTable bjtt, Object value,
			boolean isSelected, boolean hasFocus, int row,
			BradescoTableColumn tableColumn) {
		Component c = null;
		switch (tableColumn.getColumnTypeClass()) {
		case BradescoColumnModel.COMBOBOX:
			c = this.setBC(bjtt, isSelected, hasFocus, row, tableColumn);
			break;
		case BradescoColumnModel.CHECKBOX:
			c = this.setBCB(bjtt, tableColumn);
			break;
		case BradescoColumnModel.DATE_FIELD:
			c = this.setBDF(bjtt, value, isSelected, hasFocus, row, tableColumn);
			break;
		case BradescoColumnModel.TIME_FIELD:
			c = this.setBHF(bjtt, value, isSelected, hasFocus, row, tableColumn);
			break;
		case BradescoColumnModel.LABEL:
			c = this.setBL(bjtt, tableColumn);
			break;
		case BradescoColumnModel.AMOUNT_FIELD:
			c = this.setBAF(bjtt, value, isSelected, hasFocus, row, tableColumn);
			break;
		case BradescoColumnModel.NUMERIC_FIELD:
			c = this.setBNF(bjtt, value, isSelected, hasFocus, row, tableColumn);
			break;
		case BradescoColumnModel.TEXT_FIELD:
			c = this.setBTF(bjtt, tableColumn);
			break;
		}
		if (tableColumn.isTreeView()) {
			c = ((BradescoBasicTreeTable) bjtt).getTree();
			return c;
		}
		if ((c != null) && (c instanceof IBeanTextValue))
			((IBeanTextValue) c).setTextValue("" + value);
		return c;
	}

	/**
	 * Maps the same type constants to component classes and returns null for any other value.
	 * Combo and label map to the base BradescoCombo and BradescoLabel, not to the renderer
	 * subclasses that setBC and setBL may create.
	 */
	public static Class getTypeComponentClass(int typeRenderer) {
		switch (typeRenderer) {
		case BradescoColumnModel.COMBOBOX:
			return BradescoCombo.class;
		case BradescoColumnModel.CHECKBOX:
			return BradescoCheckBox.class;
		case BradescoColumnModel.DATE_FIELD:
			return BradescoDateFieldRenderer.class;
		case BradescoColumnModel.TIME_FIELD:
			return BradescoTimeFieldRenderer.class;
		case BradescoColumnModel.LABEL:
			return BradescoLabel.class;
		case BradescoColumnModel.AMOUNT_FIELD:
			return BradescoAmountFieldRenderer.class;
		case BradescoColumnModel.NUMERIC_FIELD:
			return BradescoNumericFieldRenderer.class;
		case BradescoColumnModel.TEXT_FIELD:
			return BradescoTextFieldRenderer.class;
		default:
			return null;
		}
	}

	/**
	 * Applies the table's dialog, the column's menu id and the column tooltip. The cast on the
	 * tooltip line requires c to be a JComponent.
	 */
	private void setCommonColumnPropertiesToRenderer(Component c,
			BradescoBasicTable bjtt, BradescoTableColumn tableColumn) {
		if (c != null) {
			if (c instanceof IBeanDialog)
				((IBeanDialog) c).setDialog(bjtt.getDialog());

			if (c instanceof IBeanEventMenu)
				((IBeanEventMenu) c).setMenuId(tableColumn.getColumnMenuId());

			((JComponent) c).setToolTipText(tableColumn.getColumnTooltip());
		}
	}

	private Component setBCB(BradescoBasicTable bjtt,
			BradescoTableColumn tableColumn) {

		// Returns the column's cached check box, creating and configuring it only on first use.
		// Later changes to column settings made through these setters do not reach an already
		// cached component.
		BradescoCheckBox c = (BradescoCheckBox) tableColumn
				.getColumnComponent();

		if (c == null) {
			c = new BradescoCheckBox();
			c.setHorizontalAlignment(tableColumn.getHAlign());

			// setActivated is applied only when the component is created. Per-render enablement is
			// handled by setEnabled in getTableCellRendererComponent.
			if (!tableColumn.isEnabled() || !bjtt.isEnabled())
				c.setActivated(Constants.FALSE);

			c.setInfoTextId(tableColumn.getColumnInfoTextId());
			c.setOpaque(true);
			this.setCommonColumnPropertiesToRenderer(c, bjtt, tableColumn);
			tableColumn.setColumnComponent(c);
		}

		return c;

	}

	private Component setBL(BradescoBasicTable bjtt,
			BradescoTableColumn tableColumn) {
		// Same create-once pattern as setBCB. The label's character limit comes from the column
		// width in characters.
		BradescoLabel c = (BradescoLabel) tableColumn.getColumnComponent();

		if (c == null) {
			c = new BradescoLabel();
			c.setMaxLabelChars(tableColumn.getWidthInChars());
			c.setHorizontalAlignment(tableColumn.getHAlign());

			if (!tableColumn.isEnabled() || !bjtt.isEnabled())
				c.setActivated(Constants.FALSE);

			c.setIconId(tableColumn.getColumnIconId());
			this.setCommonColumnPropertiesToRenderer(c, bjtt, tableColumn);
			tableColumn.setColumnComponent(c);
		}

		return c;
	}

	private Component setBDF(BradescoBasicTable bjtt, Object value,
			boolean isSelected, boolean hasFocus, int row,
			BradescoTableColumn tableColumn) {

		BradescoDateFieldRenderer c = (BradescoDateFieldRenderer) tableColumn
				.getColumnComponent();

		if (c == null) {
			c = new BradescoDateFieldRenderer();

			c.getField().setHorizontalAlignment(tableColumn.getHAlign());

			if (!tableColumn.isEnabled() || !bjtt.isEnabled())
				c.setActivated(Constants.FALSE);

			// The formatter and validator are applied only when non-blank. A string of spaces
			// trims to length 0 and is skipped.
			if ((tableColumn.getFormatter() != null)
					&& (tableColumn.getFormatter().trim().length() > 0))
				c.setFormatter(tableColumn.getFormatter());
			if ((tableColumn.getValidator() != null)
					&& (tableColumn.getValidator().trim().length() > 0))
				c.setEvaluator(tableColumn.getValidator());

			if (tableColumn.isSpinner()) {
				c.setShowSpinner(Constants.TRUE);

				// The interval is parsed as a Double and truncated, so "2.7" gives 2. A
				// non-numeric string throws NumberFormatException to the caller's catch before
				// setColumnComponent runs, so the component is built again on the next render.
				if ((tableColumn.getSpinnerInterval() != null)
						&& (tableColumn.getSpinnerInterval().trim().length() > 0))
					c
							.setSpinnerInterval(new Double(tableColumn
									.getSpinnerInterval()).intValue());
			}

			c.setInfoTextId(tableColumn.getColumnInfoTextId());
			this.setCommonColumnPropertiesToRenderer(c, bjtt, tableColumn);
			tableColumn.setColumnComponent(c);
		}

		return c;
	}

	private Component setBHF(BradescoBasicTable bjtt, Object value,
			boolean isSelected, boolean hasFocus, int row,
			BradescoTableColumn tableColumn) {

		BradescoTimeFieldRenderer c = (BradescoTimeFieldRenderer) tableColumn
				.getColumnComponent();

		if (c == null) {
			c = new BradescoTimeFieldRenderer();

			c.getField().setHorizontalAlignment(tableColumn.getHAlign());

			if (!tableColumn.isEnabled() || !bjtt.isEnabled())
				c.setActivated(Constants.FALSE);

			if ((tableColumn.getFormatter() != null)
					&& (tableColumn.getFormatter().trim().length() > 0))
				c.setFormatter(tableColumn.getFormatter());
			if ((tableColumn.getValidator() != null)
					&& (tableColumn.getValidator().trim().length() > 0))
				c.setEvaluator(tableColumn.getValidator());

			if (tableColumn.isSpinner()) {
				c.setShowSpinner(Constants.TRUE);

				// Same parsing as the date field: the text becomes a Double, then is truncated to
				// int.
				if ((tableColumn.getSpinnerInterval() != null)
						&& (tableColumn.getSpinnerInterval().trim().length() > 0))
					c
							.setSpinnerInterval(new Double(tableColumn
									.getSpinnerInterval()).intValue());
			}

			c.setInfoTextId(tableColumn.getColumnInfoTextId());
			this.setCommonColumnPropertiesToRenderer(c, bjtt, tableColumn);
			tableColumn.setColumnComponent(c);
		}

		return c;
	}

	private Component setBAF(BradescoBasicTable bjtt, Object value,
			boolean isSelected, boolean hasFocus, int row,
			BradescoTableColumn tableColumn) {

		BradescoAmountFieldRenderer c = (BradescoAmountFieldRenderer) tableColumn
				.getColumnComponent();

		if (c == null) {
			c = new BradescoAmountFieldRenderer();
			c.setMaxFieldDigits(tableColumn.getWidthInChars());

			c.getField().setHorizontalAlignment(tableColumn.getHAlign());

			if (!tableColumn.isEnabled() || !bjtt.isEnabled())
				c.setActivated(Constants.FALSE);

			if ((tableColumn.getFormatter() != null)
					&& (tableColumn.getFormatter().trim().length() > 0))
				c.setFormatter(tableColumn.getFormatter());
			if ((tableColumn.getValidator() != null)
					&& (tableColumn.getValidator().trim().length() > 0))
				c.setEvaluator(tableColumn.getValidator());

			if (tableColumn.isShowCalc())
				c.setShowCalculator(Constants.TRUE);
			if (tableColumn.isSpinner()) {
				c.setShowSpinner(Constants.TRUE);
				// Unlike the date and time fields, the interval stays a Double, so "0.5" is kept
				// as 0.5.
				if ((tableColumn.getSpinnerInterval() != null)
						&& (tableColumn.getSpinnerInterval().trim().length() > 0))
					c
							.setSpinnerInterval(new Double(tableColumn
									.getSpinnerInterval()));
			}
			if (tableColumn.isNegRed())
				c.setRedNegatives(Constants.TRUE);
			else {
				c.setRedNegatives(Constants.FALSE);
			}
			if (tableColumn.isShowCurrency()) {
				// The currency flag is passed as an int, 1 for shown and 0 for hidden.
				c.setShowCurrency(1);
			}
			else {
				c.setShowCurrency(0);
			}
			c.setInfoTextId(tableColumn.getColumnInfoTextId());
			this.setCommonColumnPropertiesToRenderer(c, bjtt, tableColumn);
			tableColumn.setColumnComponent(c);
		}

		return c;
	}

	private Component setBNF(BradescoBasicTable bjtt, Object value,
			boolean isSelected, boolean hasFocus, int row,
			BradescoTableColumn tableColumn) {
		BradescoNumericFieldRenderer c = (BradescoNumericFieldRenderer) tableColumn
				.getColumnComponent();

		if (c == null) {
			c = new BradescoNumericFieldRenderer();
			c.setMaxFieldDigits(tableColumn.getWidthInChars());

			c.getField().setHorizontalAlignment(tableColumn.getHAlign());

			if (!tableColumn.isEnabled() || !bjtt.isEnabled())
				c.setActivated(Constants.FALSE);

			if ((tableColumn.getFormatter() != null)
					&& (tableColumn.getFormatter().trim().length() > 0))
				c.setFormatter(tableColumn.getFormatter());
			if ((tableColumn.getValidator() != null)
					&& (tableColumn.getValidator().trim().length() > 0))
				c.setEvaluator(tableColumn.getValidator());

			if (tableColumn.isShowCalc())
				c.setShowCalculator(Constants.TRUE);
			if (tableColumn.isSpinner()) {
				c.setShowSpinner(Constants.TRUE);
				// Parsed with the Long constructor, so only whole-number text works. "10" gives
				// 10, while "2.5" throws NumberFormatException.
				if ((tableColumn.getSpinnerInterval() != null)
						&& (tableColumn.getSpinnerInterval().trim().length() > 0))
					c.setSpinnerInterval(new Long(tableColumn
							.getSpinnerInterval()));
			}
			if (tableColumn.isNegRed())
				c.setRedNegatives(Constants.TRUE);
			else {
				c.setRedNegatives(Constants.FALSE);
			}
			c.setInfoTextId(tableColumn.getColumnInfoTextId());
			this.setCommonColumnPropertiesToRenderer(c, bjtt, tableColumn);
			tableColumn.setColumnComponent(c);
		}

		return c;
	}

	/**
	 * Unlike the other types, a combo is cached per cell in the model's properties under
	 * "CacheComponent", so each row can hold its own list. The data row id uses the row converted
	 * by convertRowViewToDSN, and the cache lookup uses the model row, whose properties move with
	 * the row when it is sorted.
	 */
	private Component setBC(BradescoBasicTable bjtt, boolean isSelected,
			boolean hasFocus, int row, BradescoTableColumn tableColumn) {
		// Converts the view row to the model row for the cache lookup. The data row id below uses
		// the view row with convertRowViewToDSN.
		int modelRow = bjtt.convertRowIndexToModel(row);
		BradescoCombo cBC = null;
		HashMap prop = (HashMap) ((IBradescoTableModel) bjtt.getModel())
				.getPropertiesAt(modelRow, tableColumn.getModelIndex());
		if (prop != null)
			cBC = ((BradescoCombo) prop.get("CacheComponent"));
		if (cBC == null) {
			// A non-blank value table selects the value-table combo. Otherwise the combo is bound
			// to the column's data combo id and this table's data.
			if ((tableColumn.getColumnValueTable() != null)
					&& (tableColumn.getColumnValueTable().trim().length() > 0)) {
				cBC = new BradescoTVComboRenderer();
				((BradescoTVComboRenderer) cBC).setValueTable(tableColumn
						.getColumnValueTable());
				if ((tableColumn.getColumnValueTableNode() != null)
						&& (tableColumn.getColumnValueTableNode().trim()
								.length() > 0))
					((BradescoTVComboRenderer) cBC)
							.setValueTableNode(tableColumn
									.getColumnValueTableNode());
			} else {
				cBC = new BradescoComboRenderer();
				// At design time no data ids are set, and setDataFromDataService below is also
				// skipped.
				if (!Beans.isDesignTime()) {
					cBC.setDataId(tableColumn.getColumnDataComboId());
					((BradescoComboRenderer) cBC)
							.setDataTableId(bjtt.getDataTableId());
					((BradescoComboRenderer) cBC).setDataRowId(bjtt.convertRowViewToDSN(row));
				}
			}
			// Registration happens once per created combo and applies to both combo kinds.
			cBC.getBox().registerToDataService(
					tableColumn.getColumnDataServiceNode());
			cBC.setMaxListChars(tableColumn.getWidthInChars());
			if (!tableColumn.isEnabled() || !bjtt.isEnabled())
				cBC.setActivated(Constants.FALSE);
			cBC.setInfoTextId(tableColumn.getColumnInfoTextId());

			int hAlingn = tableColumn.getHAlign();
			// The column alignment reaches the combo's editor only when that editor is a
			// JTextField.
			if ((cBC.getBox().getEditor() != null)
					&& (cBC.getBox().getEditor() instanceof JTextField)) {
				((JTextField) cBC.getBox().getEditor())
						.setHorizontalAlignment(hAlingn);
			}
			if (cBC.getBox().getRenderer() != null
					&& cBC.getBox().getRenderer() instanceof JLabel) {
				// Only LEFT, RIGHT and CENTER are copied to a JLabel list renderer. Other
				// alignment values leave it unchanged.
				switch (hAlingn) {
				case SwingConstants.LEFT:
					((JLabel) cBC.getBox().getRenderer())
							.setHorizontalAlignment(SwingConstants.LEFT);
					break;
				case SwingConstants.RIGHT:
					((JLabel) cBC.getBox().getRenderer())
							.setHorizontalAlignment(SwingConstants.RIGHT);
					break;
				case SwingConstants.CENTER:
					((JLabel) cBC.getBox().getRenderer())
							.setHorizontalAlignment(SwingConstants.CENTER);
					break;
				}
			}
			((IBradescoTableModel) bjtt.getModel()).setPropertyAt(
					"CacheComponent", cBC, modelRow, tableColumn
							.getModelIndex());
		}
		// This runs on every render, including for cached combos, so the list is reloaded from the
		// data service each time outside design time.
		if (!Beans.isDesignTime())
			cBC.getBox().setDataFromDataService(
					tableColumn.getColumnDataServiceNode());
		// Unlike the other types, the common properties are reapplied on each call, not only at
		// creation.
		this.setCommonColumnPropertiesToRenderer(cBC, bjtt, tableColumn);
		return cBC;

	}

	private Component setBTF(BradescoBasicTable bjtt,
			BradescoTableColumn tableColumn) {
		BradescoTextFieldRenderer c = (BradescoTextFieldRenderer) tableColumn
				.getColumnComponent();

		if (c == null) {
			c = new BradescoTextFieldRenderer();
			// The character limit comes from the column width in characters, and the alignment is
			// applied to the inner field.
			c.setMaxFieldChars(tableColumn.getWidthInChars());
			c.getField().setHorizontalAlignment(tableColumn.getHAlign());

			if (!tableColumn.isEnabled() || !bjtt.isEnabled())
				c.setActivated(Constants.FALSE);

			if ((tableColumn.getFormatter() != null)
					&& (tableColumn.getFormatter().trim().length() > 0))
				c.setFormatter(tableColumn.getFormatter());
			if ((tableColumn.getValidator() != null)
					&& (tableColumn.getValidator().trim().length() > 0))
				c.setEvaluator(tableColumn.getValidator());

			c.setInfoTextId(tableColumn.getColumnInfoTextId());

			this.setCommonColumnPropertiesToRenderer(c, bjtt, tableColumn);
			tableColumn.setColumnComponent(c);
		}

		return c;
	}

	private void setBackground(Component c, BradescoBasicTable bjtt,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {

		// Row is the view row. A selected cell gets the selection color. Type 0 gives every row
		// the UI default row color. Type 1 alternates, so row 2 gets the default and row 3 gets
		// the table background. Any other type leaves the background as the previous cell left it.
		if (isSelected)
			c.setBackground(bjtt.getSelectionBackground());
		else if (bjtt.getTypeRowBackground() == 0)
			c.setBackground(UIManager.getColor("Table.rowBackground"));
		else if (bjtt.getTypeRowBackground() == 1) {
			// linhas alternadas (zebrado)
			if (row % 2 == 0)
				c.setBackground(UIManager.getColor("Table.rowBackground"));
			else
				c.setBackground(bjtt.getBackground());
		}
	}

	protected void setFormatter(Component c, BradescoBasicTable bjtt,
			boolean isFormatter) {

		// The style comes from the singleton on every call. The size is fixed at 12 for both
		// branches.
		int fontStyle = BradescoRendererTable.getInstance().getStyle();

		// Field components get the font on their inner field and labels get it directly. Any other
		// component keeps its font.
		if (c instanceof IBradescoFieldTable) {
			if (isFormatter) {
				((IBradescoFieldTable) c).getField().setFont(
						new Font(this.fontName, fontStyle, 12));
			} else {
				((IBradescoFieldTable) c).getField().setFont(
						new Font(this.fontName, Font.PLAIN, 12));
			}
		} else if (c instanceof BradescoLabel) {
			if (isFormatter) {
				((BradescoLabel) c).setFont(new Font(this.fontName, fontStyle,
						12));
			} else {
				((BradescoLabel) c).setFont(new Font(this.fontName, Font.PLAIN,
						12));
			}
		}
	}

	public String getDataTableId() {
		return dataTableId;
	}

	public void setDataTableId(String dataId) {
		this.dataTableId = dataId;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		// Takes effect from the next render, since setFormatter builds a new Font on each call.
		this.fontName = fontName;
	}
}
