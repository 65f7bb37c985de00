package br.com.elnoza.core.ui.beans.table.renderer;

import br.com.elnoza.core.ui.beans.basic.BradescoAmountField;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.awt.Color;

/** Implementa o editor de celula para o tipo campo valor, onde eh
* possivel visualizar o spinner e exibir os valores monetario
* 
* @see    br.com.elnoza.core.ui.beans.basic.BradescoAmountField
*/
public class BradescoAmountFieldRenderer extends BradescoAmountField {
	
	/**
	 * long serialVersionUID - long
	 */
	private static final long serialVersionUID = 1L;
	
	/** Creates a new instance of BradescoAmountFieldRenderer */
	public BradescoAmountFieldRenderer() {
		initialise();
	}

	/**
	 * Cell defaults are no label characters and no painted border. The inner field is transparent
	 * over an opaque panel, so setBackground does not recolor the field.
	 */
	@Override
	protected void initialise() {
		super.initialise();

		setMaxLabelChars(0);
		setPaintBorder(Constants.FALSE);
		getField().setOpaque(Boolean.FALSE);
		setOpaque(Boolean.TRUE);
	}

	/**
	 * @param x x - int
	 * @param y y - int
	 * @param w w - int
	 * @param h - int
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
		// The spinner is recolored only when getShowSpinner() returns 1.
		if( getShowSpinner() == Constants.TRUE ) {
			getSpinner().setBackground( bg );
		}
	}
}
