package br.com.elnoza.core.ui.beans.table.renderer;

import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.helper.Constants;

/**
 * 
 * @see    br.com.elnoza.core.ui.beans.basic.BradescoTextField
 */
public class BradescoTextFieldRenderer extends BradescoTextField {
	
	/**
	 * Modificador static final para
	 * inicializacao da chave de serializacao
	 */
	private static final long serialVersionUID = 1L;
	
	/** Creates a new instance of BradescoTextFieldRenderer */
	public BradescoTextFieldRenderer() {
		initialise();
	}
	
	/**
	 * Inicializar componente grafico.
	 */
	@Override
	protected void initialise() {
		super.initialise();
		
		// Para Table Cell Editors mudar valores padroes
		setMaxLabelChars(0);
		setPaintBorder(Constants.FALSE);
		
		// The transparent inner field sits over an opaque outer panel, so the outer background
		// shows through in the cell.
		getField().setOpaque(false);
		setOpaque(true);
	}
	
	@Override
	public void setBounds(int x, int y, int w, int h) {
		superSetBounds(x, y, w, h);
	}
}
