package br.com.elnoza.core.ui.beans.helper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * Borda tracejada, usada em tempo de desenho para marcar os componentes ocultos.
 */
public class DashedBorder implements Border {

	private final Color color;

	private final int thickness;

	public DashedBorder(Color color, int thickness) {
		this.color = color;
		this.thickness = thickness;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(color);
		g2.setStroke(new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
				new float[] {3f * thickness, 3f * thickness}, 0f));
		int half = thickness / 2;
		g2.drawRect(x + half, y + half, width - thickness, height - thickness);
		g2.dispose();
	}

	public Insets getBorderInsets(Component c) {
		return new Insets(thickness, thickness, thickness, thickness);
	}

	public boolean isBorderOpaque() {
		return false;
	}
}
