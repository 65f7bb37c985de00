package br.com.elnoza.core.ui.beans.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * Bordas da arquitetura.
 */
public class BradescoBasicBorder {

	private BradescoBasicBorder() {
	}

	/**
	 * Borda dos bot&otilde;es de &iacute;cone: s&oacute; aparece com o mouse sobre o bot&atilde;o
	 * (linha de foco) ou com ele pressionado (linha de press&atilde;o).
	 */
	public static class ButtonBorder extends AbstractBorder implements UIResource {

		private static final long serialVersionUID = 1L;

		private static final Insets INSETS = new Insets(2, 2, 2, 2);

		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			if (!(c instanceof AbstractButton)) {
				return;
			}
			ButtonModel model = ((AbstractButton) c).getModel();
			Color color = null;
			if (model.isPressed()) {
				color = UIManager.getColor("Button.pressedLine");
			} else if (model.isRollover()) {
				color = UIManager.getColor("Button.focusedLine");
			}
			if (color != null) {
				Color old = g.getColor();
				g.setColor(color);
				g.drawRect(x, y, width - 1, height - 1);
				g.setColor(old);
			}
		}

		public Insets getBorderInsets(Component c) {
			return (Insets) INSETS.clone();
		}

		public Insets getBorderInsets(Component c, Insets insets) {
			insets.set(INSETS.top, INSETS.left, INSETS.bottom, INSETS.right);
			return insets;
		}
	}
}
