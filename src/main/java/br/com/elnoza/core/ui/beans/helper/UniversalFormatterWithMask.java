package br.com.elnoza.core.ui.beans.helper;

import java.text.Format;
import java.text.ParseException;

import javax.swing.text.MaskFormatter;

/**
 * Formatador genérico com máscara, contendo um formato (<code>java.text.Format</code>) embutido.
 * O texto é primeiro conferido pela máscara e depois convertido pelo formato.
 */
public class UniversalFormatterWithMask extends MaskFormatter {

	/**
	 * Serial generico
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Formato que conterá o formato de texto a ser utilizado neste formatter.
	 */
	private Format format = null;

	public void setFormat(Format newFormat) {
		this.format = newFormat;
	}

	public Format getFormat() {
		return this.format;
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.MaskFormatter#stringToValue(java.lang.String)
	 */
	public Object stringToValue(String value) throws ParseException {
		Object text = super.stringToValue(value);
		if (format == null || text == null) {
			return text;
		}
		return format.parseObject(text.toString());
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.MaskFormatter#valueToString(java.lang.Object)
	 */
	public String valueToString(Object value) throws ParseException {
		if (value == null || format == null) {
			return super.valueToString(value);
		}
		return super.valueToString(format.format(value));
	}
}
