package br.com.elnoza.core.ui.beans.basic.tabela;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IBasicRenderable;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;

/**
 * Basic Text Field que converte p/ textField da tabela.
 * 
 */
public class BradescoBasicTextFieldCell extends BradescoBasicTextField implements IBasicRenderable {

	/**
	 * Construtor padrão.
	 * 
	 * @param bean
	 */
	public BradescoBasicTextFieldCell(IBeanDialog bean) {
		// Adds only the IBasicRenderable marker to the text field. The date and amount cells pass
		// themselves as bean.
		super(bean);
	}
}
