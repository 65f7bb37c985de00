/*
 * Provides a combo box used inside table cells, with a public focus flag that defaults to true.
 * BradescoComboCell's requestFocus override checks this flag and ignores focus requests while it
 * is false.
 */
package br.com.elnoza.core.ui.beans.basic.tabela;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicCombo;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IBasicRenderable;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;

/**
 * Combo basico da tabela.
 * 
 * 
 */
public class BradescoBasicComboCell extends BradescoBasicCombo implements IBasicRenderable {

	public boolean focus = true;

	/**
	 * Construtor padrão.
	 * 
	 * @param bean
	 */
	public BradescoBasicComboCell(IBeanDialog bean) {
		super(bean);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isFocusComponent() {
		return focus;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setFocusComponent(boolean focus) {
		this.focus = focus;

	}

}
