/*
 * Provides a label used as a table cell renderer and returned as itself by getComponent. addNotify
 * clears any explicit next-focus component before the normal add, so focus moves in the default
 * traversal order.
 */
package br.com.elnoza.core.ui.beans.basic.tabela;

import br.com.elnoza.core.ui.beans.basic.BradescoLabel;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IBasicRenderable;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IRenderable;

import javax.swing.JComponent;

/**
 * Label do tabela.
 * 
 * @see JLabel
 */
public class BradescoLabelCell extends BradescoLabel implements IRenderable, IBasicRenderable {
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
