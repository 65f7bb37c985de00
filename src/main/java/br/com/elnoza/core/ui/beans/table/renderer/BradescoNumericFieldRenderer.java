package br.com.elnoza.core.ui.beans.table.renderer;

import br.com.elnoza.core.ui.beans.basic.BradescoNumericField;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.awt.Color;

/**
* Editor de celula do tipo campo numerico, onde eh possivel visualizar o spinner
* ou nao.
* 
* @see    br.com.elnoza.core.ui.beans.basic.BradescoNumericField
*/
public class BradescoNumericFieldRenderer extends BradescoNumericField {
	
	/**
	 * long serialVersionUID - long
	 */
	private static final long serialVersionUID = 1L;
	
	/** Creates a new instance of BradescoNumericFieldRenderer */
	public BradescoNumericFieldRenderer() {
		initialise();
	}

	/**
	 * Cell defaults are no label characters and no painted border, and the component is opaque so
	 * the color from setBackground is painted.
	 */
	@Override
	protected void initialise() {
		super.initialise();

		setMaxLabelChars(0);
		setPaintBorder(Constants.FALSE);

		setOpaque(Boolean.TRUE);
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
		// The field and, when getShowSpinner() is 1, the spinner take the same color as the cell.
		getField().setBackground( bg );
		if( getShowSpinner() == Constants.TRUE ) {
			getSpinner().setBackground( bg );
		}
	}

}
