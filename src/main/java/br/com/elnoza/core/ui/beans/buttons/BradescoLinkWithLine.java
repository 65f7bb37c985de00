package br.com.elnoza.core.ui.beans.buttons;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseListener;

/**
 * Componente utilizado para criar links dinâmicos com linha em baixo na tag, em apps swing.
 */
public class BradescoLinkWithLine extends BradescoLink implements MouseListener{


	/** Identificador da versão atual da classe. */
	private static final long serialVersionUID = 1L;

	/** Atributo com a fonte da tag.*/
	Font f1;

	/** Atributo com o texto do componente.*/
	String s;

	/**
	 * Draws the text at x=5 with its baseline at y=30, then an underline one pixel below it, as
	 * wide as the text measured in f1. For a 40-pixel-wide string the line runs from x=5 to x=45.
	 * The superclass paints afterwards, over this drawing.
	 */
	@Override
	protected void paintComponent(Graphics g) {

		g.setFont(this.getF1());
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// Captura o tamanho da String.
		int comprString = getFontMetrics(this.getF1()).stringWidth(this.getS());

		// Desenha a string no local passado.
		g.drawString(this.getS(), 5, 30);

		// Desenha a linha em baixo.
		g.drawLine(5,31, 5+comprString, 31);

		// Repassar evento ao super
		super.paintComponent(g);
	}

	/**
	 * @return the f1
	 */
	private Font getF1() {
		return this.f1;
	}

	/**
	 * @param f1 the f1 to set
	 */
	public void setF1(Font f1) {
		this.f1 = f1;
	}

	/**
	 * @return the s
	 */
	private String getS() {
		return this.s;
	}

	/**
	 * @param s the s to set
	 */
	public void setS(String s) {
		this.s = s;
	}

}
