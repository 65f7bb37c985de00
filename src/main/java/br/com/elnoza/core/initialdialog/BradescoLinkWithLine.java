/*
 * Paints a link's text in its own font with a line under it: the text starts at x 5 on baseline
 * 30, and the line one pixel lower spans the text's width from the font metrics, before
 * BradescoLink's own painting.
 */
package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.ui.beans.buttons.BradescoLink;

import java.awt.Font;
import java.awt.Graphics;

public class BradescoLinkWithLine extends BradescoLink {

	Font f;
	
	String nome;
	
	
	public BradescoLinkWithLine() {
		
	}
	
	public BradescoLinkWithLine(Font f, String nome) {
		this.f = f;
		this.nome = nome;
	}

	public Font getF() {
		return f;
	}

	public void setF(Font f) {
		this.f = f;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	protected void paintComponent(Graphics g) {
		
		// f and nome must both be set; the no-argument constructor leaves them null.
		int comprString = this.getFontMetrics(this.getF()).stringWidth(this.getNome());
		g.setFont(this.getF());
		g.drawString(this.getNome(), 5, 30);
		g.drawLine(5, 31, 5 + comprString, 31);
		
		super.paintComponent(g);
	}
	
	
	
}
