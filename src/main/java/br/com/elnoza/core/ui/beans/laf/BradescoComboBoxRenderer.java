package br.com.elnoza.core.ui.beans.laf;

import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Renderizador do valor corrente das combos.
 */
public class BradescoComboBoxRenderer extends BasicComboBoxRenderer {

	private static final long serialVersionUID = 1L;

	public BradescoComboBoxRenderer() {
		super();
	}

	/**
	 * Vers&atilde;o instalada pela UI, marcada como UIResource.
	 */
	public static class UIResource extends BradescoComboBoxRenderer implements javax.swing.plaf.UIResource {

		private static final long serialVersionUID = 1L;
	}
}
