package br.com.elnoza.core.ui.beans.laf;

import javax.swing.JInternalFrame;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;

/**
 * Painel de t&iacute;tulo b&aacute;sico das janelas internas da arquitetura.
 */
public class BradescoBasicInternalFrameTitlePane extends BasicInternalFrameTitlePane {

	private static final long serialVersionUID = 1L;

	public BradescoBasicInternalFrameTitlePane(JInternalFrame f) {
		super(f);
	}

	/**
	 * Sem o menu de sistema: o t&iacute;tulo &eacute; desenhado no lugar dele (a partir de
	 * menuBar.getX()).
	 */
	protected void addSubComponents() {
		add(iconButton);
		add(maxButton);
		add(closeButton);
	}
}
