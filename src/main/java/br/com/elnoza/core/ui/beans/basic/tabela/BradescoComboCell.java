/*
 * Provides a combo used in table cells, which lazily builds its inner BradescoBasicComboCell. That
 * inner box forwards popup show and hide events, including the selected index on hide, to the
 * outer popupHandler. It also ignores requestFocus while its focus flag is off. getBox copies the
 * outer combo's ordering setting into the box on every call, and getComponent hands the box to the
 * table.
 */
package br.com.elnoza.core.ui.beans.basic.tabela;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicCombo;
import br.com.elnoza.core.ui.beans.basic.BradescoCombo;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IRenderable;

import javax.swing.JComponent;
import javax.swing.event.PopupMenuEvent;

/**
 * Combo da tabela.
 * 
 * 
 */
public class BradescoComboCell extends BradescoCombo implements IRenderable {

	/**
	 * Retorna o box existente. Caso não existe cria.
	 * 
	 * @return
	 */
	@Override
	public BradescoBasicCombo getBox() {
		if (box == null) {
			box = new BradescoBasicComboCell(this) {
				@SuppressWarnings("unchecked")
				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
					BradescoComboCell.this.popupHandler.popupMenuWillBecomeInvisible(e, getSelectedIndex(),
							BradescoComboCell.this.getBox());
				}

				/**
				 * {@inheritDoc}
				 */
				@SuppressWarnings("unchecked")
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
					super.popupMenuWillBecomeVisible(e);
					// The superclass handling runs before the outer handler sees the opening
					// popup.
					BradescoComboCell.this.popupHandler.popupMenuWillBecomeVisible(e, BradescoComboCell.this.getBox());
				}

				/**
				 * Somente pede o foco quando o componente aceita foco.
				 */
				public void requestFocus() {
					if (isFocusComponent()) {
						super.requestFocus();
					}
				}
			};
			// Marked once at creation as belonging to a table.
			box.setBelongTabela(true);

		}
		// Runs on every call, not only at creation, so a later change to getOrdenar reaches the
		// box.
		box.setOrdenar(getOrdenar());
		return box;
	}

	/**
	 * {@inheritDoc}
	 */
	public JComponent getComponent() {
		return getBox();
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
