package br.com.elnoza.core.ui.beans.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * UI b&aacute;sica das abas.
 */
public class BradescoBasicTabbedPaneUI extends BasicTabbedPaneUI {

	/** Verdadeiro depois da primeira instala&ccedil;&atilde;o dos valores padr&atilde;o. */
	protected boolean defaultsInitialized = false;

	public static ComponentUI createUI(JComponent c) {
		return new BradescoBasicTabbedPaneUI();
	}

	public String getPropertyPrefix() {
		return "TabbedPane.";
	}

	protected void installDefaults() {
		super.installDefaults();
		defaultsInitialized = true;
	}
}
