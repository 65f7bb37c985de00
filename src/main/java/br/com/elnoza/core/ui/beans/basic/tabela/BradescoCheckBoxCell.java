/*
 * Provides a check box used as a table cell; getComponent returns the check box itself. addNotify
 * clears any explicit next-focus component before the normal add, so focus moves in the default
 * traversal order.
 */
package br.com.elnoza.core.ui.beans.basic.tabela;

import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IBasicRenderable;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IRenderable;
import br.com.elnoza.core.ui.beans.buttons.BradescoCheckBox;

import javax.swing.JComponent;

/**
 * CheckBox para a tabela.
 * 
 * @see JCheckBox
 */
public class BradescoCheckBoxCell extends BradescoCheckBox implements
		IRenderable, IBasicRenderable {
	private static final long serialVersionUID = 1L;

	public JComponent getComponent() {
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	public void addNotify() {
		setNextFocusable();
		super.addNotify();
	}

	/**
	 * {@inheritDoc}
	 */
	public void setNextFocusable() {
		setNextFocusableComponent(null);
	}
}
