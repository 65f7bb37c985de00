package br.com.elnoza.core.ui.beans.basic.bradescotabela.style;

import java.awt.Color;
import java.awt.Font;

/**
 * Esta classe representa um Estilo padrão para a tabela. Por exemplo, em um
 * bradescoTabela posso marcar uma determinada linha de foco vermelho porque
 * esta linha foi desabilitada.
 * 
 * 
 */
public class TabelaEstilo {
	
	private Color background;
	private Color foreground;
	private String estiloId;
	private Font fontLine;
	
	/**
	 * Contrutor padrao.
	 * 
	 * @param background
	 * @param foreground
	 * @param estiloId
	 * @param fontLine
	 */
	public TabelaEstilo(Color background, Color foreground, String estiloId, Font fontLine){
		// Values are stored as given, with no null checks. The setters change this instance, so
		// every holder of it sees the change.
		this.background = background;
		this.foreground = foreground;
		this.estiloId = estiloId;
		this.fontLine = fontLine;
	}

	public Color getBackground() {
		return background;
	}

	public void setBackground(Color background) {
		this.background = background;
	}
	

    public Font getFontLine() {
		return fontLine;
	}

	public void setFontLine(Font fontLine) {
		this.fontLine = fontLine;
	}

	public Color getForeground() {
		return foreground;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public String getEstiloId() {
		return estiloId;
	}

	public void setEstiloId(String estiloId) {
		this.estiloId = estiloId;
	}
	
	
	

}
