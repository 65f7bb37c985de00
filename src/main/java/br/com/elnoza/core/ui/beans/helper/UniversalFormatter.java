package br.com.elnoza.core.ui.beans.helper;

import java.text.Format;
import java.text.ParseException;

import javax.swing.text.InternationalFormatter;

/**
 * Formatador genérico de texto, contendo um formato (<code>java.text.Format</code>) embutido.
 * Os formatos de edição e de exibição trabalham sobre Strings: o texto do campo é convertido
 * pelo formato e devolvido como ele o entrega.
 */
public class UniversalFormatter extends InternationalFormatter {

	/**
	 * Serial generico
	 */
	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see javax.swing.text.InternationalFormatter#stringToValue(java.lang.String)
	 */
	public Object stringToValue(String text) throws ParseException {
		Format format = getFormat();
		if (format == null) {
			return text;
		}
		return format.parseObject(text);
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.InternationalFormatter#valueToString(java.lang.Object)
	 */
	public String valueToString(Object value) throws ParseException {
		if (value == null) {
			return "";
		}
		Format format = getFormat();
		if (format == null) {
			return value.toString();
		}
		return format.format(value);
	}
}
