/*
 * Gives each toolbar a new inherited toolbar UI delegate, adding no behavior.
 */
package br.com.elnoza.core.ui.beans.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolBarUI;

public class BradescoToolbarUI extends BasicToolBarUI {

	public static ComponentUI createUI(JComponent b) {
		return new BradescoToolbarUI();
	}
}
