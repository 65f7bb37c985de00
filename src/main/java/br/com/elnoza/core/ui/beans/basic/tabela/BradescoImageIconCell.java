/*
 * Provides a link-style component that shows an icon in a table cell, returned as itself by
 * getComponent. addNotify clears any explicit next-focus component before the normal add, so focus
 * moves in the default traversal order.
 */
package br.com.elnoza.core.ui.beans.basic.tabela;

import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IBasicRenderable;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IRenderable;
import br.com.elnoza.core.ui.beans.buttons.BradescoLink;

import javax.swing.JComponent;

/**
 * ImageIco para a tabela.
 * 
 * @see ImageIcon
 */
public class BradescoImageIconCell extends BradescoLink implements
		IRenderable, IBasicRenderable {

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
