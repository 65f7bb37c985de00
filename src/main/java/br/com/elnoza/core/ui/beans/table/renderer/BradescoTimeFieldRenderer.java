package br.com.elnoza.core.ui.beans.table.renderer;

import br.com.elnoza.core.ui.beans.basic.BradescoTimeField;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.awt.Color;

public class BradescoTimeFieldRenderer extends BradescoTimeField {
	
	/**
	 * long serialVersionUID - long
	 */
	private static final long serialVersionUID = 1L;
	
	/** Creates a new instance of BradescoTimeFieldRenderer */
	public BradescoTimeFieldRenderer() {
		initialise();
	}
	

	/**
	 * Cell defaults are no label characters, no painted border and an opaque component.
	 */
	@Override
	protected void initialise() {
		super.initialise();		
		setMaxLabelChars(0);			
		setPaintBorder(Constants.FALSE);
		setOpaque(true);
	}

	/**
	 * @param x x - int
	 * @param y y - int
	 * @param w w - int
	 * @param h h - int
	 */
	@Override
	public void setBounds(int x, int y, int w, int h) {
		superSetBounds(x, y, w, h);
	}
	/**
	 * @param bg bg - Color
	 */
	@Override
	public void setBackground(Color bg) {
		super.setBackground( bg );
		// The field and, when getShowSpinner() is 1, the spinner take the cell background.
		getField().setBackground( bg );
		if( getShowSpinner() == Constants.TRUE ) {
			getSpinner().setBackground( bg );
		}
	}

}
