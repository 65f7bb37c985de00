package br.com.elnoza.core.ui.beans.helper;

import br.com.elnoza.core.ui.beans.formats.numeric.edit.EditIntegerFormatWithSeparators;

import java.math.BigInteger;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.ParseException;
import java.util.StringTokenizer;

import javax.swing.text.NumberFormatter;

/**
 * Formatador genérico de números, contendo formatador numérico embutido.
 * Responsável pela conversão da String que representa o número para o valor numérico propriamente dito, e
 * vice-versa, de acordo com o formato do campo.
 */
public class UniversalNumericFormatterWithMask extends NumberFormatter {

	/**
	 * Serial generico
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Formato que conterá o formato de texto a ser utilizado neste formatter.
	 */
	private Format formatter = null;

	/* (non-Javadoc)
	 * @see javax.swing.text.NumberFormatter#stringToValue(java.lang.String)
	 */
	public Object stringToValue(String string) throws ParseException {

		//Converte string para valor numérico utilizando o formatter.
		try {
			// Null or empty text yields BigInteger zero rather than null, so a cleared field still
			// holds a number.
			if(string != null && !"".equals(string)){
				DecimalFormatSymbols dfs = new DecimalFormatSymbols();
				// Grouping separators of the default locale are removed before parsing. With '.'
				// as the separator, "1.234.567" becomes "1234567".
				StringTokenizer st = new StringTokenizer(string, "" + dfs.getGroupingSeparator());
				string = "";
				while (st.hasMoreTokens()) {
					string += st.nextToken();
				}

				return super.stringToValue(string);
			}else{
				return new BigInteger("0");
			}

		} catch (ParseException e) {
			// Parse errors reach the caller unchanged.
			throw e;
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.NumberFormatter#valueToString(java.lang.Object)
	 */
	public String valueToString(Object value) throws ParseException {

		//Converte valor numérico para string utilizando o formatter.
		try {
			if(value == null || (value instanceof String && "".equals(value))){
				return "";
			}
			if(value instanceof BigInteger){
				// Zero is shown as an empty field, mirroring stringToValue, which turns empty text
				// into zero.
				if(((BigInteger)value).signum() == 0){
					return "";
				} else {
					return super.valueToString(value);
				}
			}
			
			// Any other value is cast to String, stripped of grouping separators and rebuilt as a
			// BigInteger before formatting. Non-digit text makes the BigInteger constructor throw
			// NumberFormatException.
			DecimalFormatSymbols dfs = new DecimalFormatSymbols();
			StringTokenizer st = new StringTokenizer((String) value, "" + dfs.getGroupingSeparator());
			value= "";
			while (st.hasMoreTokens()) {
				value += st.nextToken();
			}

			return (super.valueToString(new BigInteger((String)value)));

		} catch (ParseException e) {
			throw e;
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.NumberFormatter#setFormat(java.text.Format)
	 */
	public void setFormat(Format newFormat) {
		formatter = newFormat;

		// Verifica o tipo de formatador a ser utilizado nesta interface.
		if (formatter instanceof EditIntegerFormatWithSeparators) {
			// The wrapper is kept in formatter, while the superclass parses and formats with its
			// inner numeric format.
			super.setFormat(((EditIntegerFormatWithSeparators)formatter).getNumericFormatter());
		} else {
			super.setFormat(newFormat);
		}
	}
}
