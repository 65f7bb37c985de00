package br.com.elnoza.core.ui.beans.laf;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPopupMenuUI;

/**
 * UI dos menus suspensos do menu do desktop: fundo e borda do desktop.
 */
public class BradescoDesktopPopupMenuUI extends BasicPopupMenuUI {

	public static ComponentUI createUI(JComponent c) {
		return new BradescoDesktopPopupMenuUI();
	}

	public void installDefaults() {
		super.installDefaults();
		popupMenu.setBackground(UIManager.getColor("DesktopMenu.otherLevel.background"));
		popupMenu.setBorder(BorderFactory.createLineBorder(UIManager.getColor("Statusline.lineColor")));
	}
}
