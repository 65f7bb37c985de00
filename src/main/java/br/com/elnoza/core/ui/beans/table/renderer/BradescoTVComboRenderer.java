/*
 * Adapts the TV combo for use inside a table cell: initialize strips the label, limits list width
 * to ten characters, makes it editable and drops the box border, while setBackground spreads the
 * cell color. The data table and row id accessors read and write through the inner box cast to the
 * renderer box type.
 */
package br.com.elnoza.core.ui.beans.table.renderer;

import br.com.elnoza.core.ui.beans.basic.BradescoTVCombo;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.awt.Color;

import javax.swing.BorderFactory;

public class BradescoTVComboRenderer extends BradescoTVCombo {
	/**
	 * long serialVersionUID - long
	 */
	private static final long serialVersionUID = 1L;
	private static final int MAX_LIST_CHAR = 10;
	
	@Override
	protected void initialize() {
		// Parent setup runs first so the settings below override its defaults.
		super.initialize();
		setMaxLabelChars(0);
		setMaxListChars(MAX_LIST_CHAR);
		setEditable(Constants.TRUE);
		getBox().setBorder(BorderFactory.createEmptyBorder());
	}

	/**
	 * @param bg bg - Color
	 */
	@Override
	public void setBackground( Color bg ) {
		super.setBackground( bg );
		// The editor component is colored apart from the box, so an editable cell shows bg in its
		// text area too.
		getBox().getEditor().getEditorComponent().setBackground( bg );
		getBox().setBackground( bg );
	}
	/**
	 * @return String
	 */
	public String getDataTableId() {
		// Each accessor requires getBox() to return a
		// BradescoComboRenderer.BradescoBasicComboRenderer; any other box type makes the cast
		// throw ClassCastException.
		return ((BradescoComboRenderer.BradescoBasicComboRenderer)getBox()).getDataTableId();
	}
	/**
	 * @param id id - String
	 */
	public void setDataTableId(String id) {
		((BradescoComboRenderer.BradescoBasicComboRenderer)getBox()).setDataTableId(id);
	}
	/**
	 * @return int
	 */
	public int getDataRowId() {
		return ((BradescoComboRenderer.BradescoBasicComboRenderer)getBox()).getDataRowId();
	}
	/**
	 * @param row row - int
	 */
	public void setDataRowId(int row) {
		((BradescoComboRenderer.BradescoBasicComboRenderer)getBox()).setDataRowId(row);
	}

}
