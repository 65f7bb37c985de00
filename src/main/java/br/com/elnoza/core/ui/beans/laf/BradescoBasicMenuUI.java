package br.com.elnoza.core.ui.beans.laf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

/**
 * UI dos menus: fundo em degrad&ecirc; (tipo 1) ou liso na primeira cor (outro tipo), como a barra
 * de menus.
 */
public class BradescoBasicMenuUI extends BasicMenuUI {

	private Color firstBackground;

	private Color secondBackground;

	/**
	 * 1 pinta o fundo em degrad&ecirc; com BradescoBackgroundPainter; outro valor pinta com
	 * firstBackground.
	 */
	private int backgroundType = 1;

	public static ComponentUI createUI(JComponent c) {
		return new BradescoBasicMenuUI();
	}

	protected void installDefaults() {
		super.installDefaults();
		firstBackground = UIManager.getColor("MenuBar.firstBackground");
		secondBackground = UIManager.getColor("MenuBar.secondBackground");
	}

	/**
	 * Menus abertos ou selecionados usam o fundo de sele&ccedil;&atilde;o padr&atilde;o.
	 */
	protected void paintBackground(Graphics g, JMenuItem menuItem, Color bgColor) {
		ButtonModel model = menuItem.getModel();
		if (!menuItem.isOpaque() || model.isArmed() || model.isSelected()) {
			super.paintBackground(g, menuItem, bgColor);
			return;
		}
		Color old = g.getColor();
		if (getBackgroundType() == 1) {
			BradescoBackgroundPainter.paintBackground((Graphics2D) g, new Rectangle(0, 0, menuItem.getWidth(), menuItem.getHeight()), 1,
					firstBackground, secondBackground, firstBackground);
		} else {
			g.setColor(firstBackground);
			g.fillRect(0, 0, menuItem.getWidth(), menuItem.getHeight());
		}
		g.setColor(old);
	}

	public int getBackgroundType() {
		return backgroundType;
	}

	public void setBackgroundType(int newBackgroundType) {
		this.backgroundType = newBackgroundType;
	}

	/**
	 * Substitui a cor da configura&ccedil;&atilde;o at&eacute; a pr&oacute;xima instala&ccedil;&atilde;o.
	 */
	public void setFirstBackground(Color newFirstBackground) {
		this.firstBackground = newFirstBackground;
	}
}
