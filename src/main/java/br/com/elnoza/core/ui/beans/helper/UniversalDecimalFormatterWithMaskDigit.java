package br.com.elnoza.core.ui.beans.helper;

import br.com.elnoza.core.ui.beans.formats.decimal.edit.EditDecimalFormatWithSeparatorsDigit;

import java.text.Format;

/**
 * Formatador genérico de decimais para a entrada dígito a dígito; usa o formatador decimal
 * embutido no <code>EditDecimalFormatWithSeparatorsDigit</code>.
 */
public class UniversalDecimalFormatterWithMaskDigit extends UniversalDecimalFormatterWithMask {

	/**
	 * Serial generico
	 */
	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see javax.swing.text.InternationalFormatter#setFormat(java.text.Format)
	 */
	public void setFormat(Format newFormat) {
		if (newFormat instanceof EditDecimalFormatWithSeparatorsDigit) {
			super.setFormat(((EditDecimalFormatWithSeparatorsDigit) newFormat).getDecimalFormatter());
		} else {
			super.setFormat(newFormat);
		}
	}
}
