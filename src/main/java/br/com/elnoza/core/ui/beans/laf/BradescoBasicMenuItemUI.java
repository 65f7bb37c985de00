package br.com.elnoza.core.ui.beans.laf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * UI dos itens de menu: cor pr&oacute;pria do texto com o mouse sobre o item e, enquanto ligado,
 * fundo sempre pintado na cor de sele&ccedil;&atilde;o.
 */
public class BradescoBasicMenuItemUI extends BasicMenuItemUI {

	private boolean paintBackground = false;

	public static ComponentUI createUI(JComponent c) {
		return new BradescoBasicMenuItemUI();
	}

	public void setMouseOverForeground(Color color) {
		if (color != null) {
			selectionForeground = color;
		}
	}

	public void setPaintBackground(boolean paintBackground) {
		this.paintBackground = paintBackground;
	}

	protected void paintBackground(Graphics g, JMenuItem menuItem, Color bgColor) {
		if (paintBackground) {
			Color old = g.getColor();
			g.setColor(bgColor);
			g.fillRect(0, 0, menuItem.getWidth(), menuItem.getHeight());
			g.setColor(old);
		} else {
			super.paintBackground(g, menuItem, bgColor);
		}
	}
}
