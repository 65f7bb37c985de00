package br.com.elnoza.core.ui.beans.laf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * UI b&aacute;sica dos bot&otilde;es: fundo em degrad&ecirc; e cor de texto pr&oacute;pria quando o
 * mouse est&aacute; sobre o bot&atilde;o, e linha de foco.
 */
public class BradescoBasicButtonUI extends BasicButtonUI {

	private Color rolloverBackgroundColor;

	private Color rolloverBackgroundColor2;

	private Color rolloverForeground;

	private Color focusedLineColor;

	public static ComponentUI createUI(JComponent c) {
		return new BradescoBasicButtonUI();
	}

	public void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		focusedLineColor = UIManager.getColor(getPropertyPrefix() + "focusedLine");
	}

	public void setRolloverBackgroundColor(Color color) {
		rolloverBackgroundColor = color;
	}

	public void setRolloverBackgroundColor2(Color color) {
		rolloverBackgroundColor2 = color;
	}

	public void setRolloverForeground(Color color) {
		rolloverForeground = color;
	}

	public Color getFocusedLineColor() {
		return focusedLineColor;
	}

	/**
	 * Com o mouse sobre um bot&atilde;o habilitado, pinta o fundo com as cores de rollover antes do
	 * conte&uacute;do.
	 */
	public void paint(Graphics g, JComponent c) {
		AbstractButton b = (AbstractButton) c;
		if (isRollover(b) && rolloverBackgroundColor != null) {
			BradescoBackgroundPainter.paintBackground((Graphics2D) g, new Rectangle(0, 0, b.getWidth(), b.getHeight()),
					BradescoBackgroundPainter.HORIZONTAL_ORIENTATION, rolloverBackgroundColor, rolloverBackgroundColor2, null);
		}
		super.paint(g, c);
	}

	protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
		if (isRollover(b) && rolloverForeground != null) {
			Color old = b.getForeground();
			b.setForeground(rolloverForeground);
			super.paintText(g, b, textRect, text);
			b.setForeground(old);
		} else {
			super.paintText(g, b, textRect, text);
		}
	}

	/**
	 * Desenha um ret&acirc;ngulo na cor dada dentro da &aacute;rea (a do bot&atilde;o quando null),
	 * recuado dx pontos nas laterais e dy no topo e na base.
	 */
	public void paintBorderDiscount(Graphics g, AbstractButton b, Rectangle area, int dx, int dy, Color color) {
		if (color == null) {
			return;
		}
		Rectangle r = area == null ? new Rectangle(0, 0, b.getWidth(), b.getHeight()) : area;
		Color old = g.getColor();
		g.setColor(color);
		g.drawRect(r.x + dx, r.y + dy, r.width - 2 * dx - 1, r.height - 2 * dy - 1);
		g.setColor(old);
	}

	private static boolean isRollover(AbstractButton b) {
		ButtonModel model = b.getModel();
		return b.isEnabled() && model.isRollover() && !model.isPressed();
	}
}
