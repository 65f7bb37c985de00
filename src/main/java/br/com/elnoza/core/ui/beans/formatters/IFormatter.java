package br.com.elnoza.core.ui.beans.formatters;

import java.text.Format;

import javax.swing.text.DefaultFormatter;

/**
 * Common contract for formatter wrappers. Each exposes the Swing formatter, the java.text Format
 * and the field width in characters, and allows the Format to be replaced.
 */
public interface IFormatter {
	
	/**
	 * Constante serialVersionUID.
	 */
	public static final long serialVersionUID = 1L;
	
	/**
	 * Metodo que retorna DefaultFormatter.<br>
	 * @return DefaultFormatter do objeto.
	 */	
	public DefaultFormatter getFormatter();
	
	/**
	 * Metodo que retorna Format.<br>
	 * @return Format do objeto.
	 */
	public Format getFormat();
	
	/**
	 * Metodo que retorna o tamanho, em caracteres, do objeto.<br>
	 * @return int com a quantidade de caracteres do objeto.
	 */
	public int getLengthChars();
	
	/**
	 * Metodo que atribui mascara absoluta.<br>
	 * @param format de uma mascara.
	 */
	public void setAbsoluteFormat(Format format);
  
}
