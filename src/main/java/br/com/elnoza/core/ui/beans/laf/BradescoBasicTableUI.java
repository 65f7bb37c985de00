package br.com.elnoza.core.ui.beans.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * UI b&aacute;sica das tabelas.
 */
public class BradescoBasicTableUI extends BasicTableUI {

	public static ComponentUI createUI(JComponent c) {
		return new BradescoBasicTableUI();
	}
}
