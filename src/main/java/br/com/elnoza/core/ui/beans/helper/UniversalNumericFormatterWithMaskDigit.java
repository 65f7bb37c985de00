package br.com.elnoza.core.ui.beans.helper;

import br.com.elnoza.core.ui.beans.formats.numeric.edit.EditIntegerFormatWithSeparators;

import java.math.BigInteger;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.ParseException;
import java.util.StringTokenizer;

import javax.swing.text.NumberFormatter;

/**
 * Does the same conversions as UniversalNumericFormatterWithMask, but joins the tokens with a
 * StringBuffer.
 */
public class UniversalNumericFormatterWithMaskDigit extends NumberFormatter {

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
			// Null or empty text gives BigInteger zero, so an empty field still holds a number.
			if(string != null && !"".equals(string)){
				DecimalFormatSymbols dfs = new DecimalFormatSymbols();
				// Removes the default locale's grouping separator. With '.', "12.345" is parsed as
				// "12345".
				StringTokenizer st = new StringTokenizer(string, "" + dfs.getGroupingSeparator());
				string = "";
				StringBuffer buf = new StringBuffer(string);
				while (st.hasMoreTokens()) {
					buf.append(st.nextToken());
				}

				return (super.stringToValue(buf.toString()));
			}else{
				return new BigInteger("0");
			}

		} catch (ParseException e) {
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
				// Zero shows as an empty field, the inverse of empty text parsing to zero.
				if(((BigInteger)value).signum() == 0){
					return "";
				} else {
					return super.valueToString(value);
				}
			}
			
			// Any other value must be a String of digits once its separators are removed.
			// Otherwise the cast or the BigInteger constructor throws.
			DecimalFormatSymbols dfs = new DecimalFormatSymbols();
			StringTokenizer st = new StringTokenizer((String) value, "" + dfs.getGroupingSeparator());
			value= "";	
			StringBuffer buf = new StringBuffer("");
			while (st.hasMoreTokens()) {
				buf.append(st.nextToken());
			}

			return (super.valueToString(new BigInteger(buf.toString())));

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
			// The superclass works with the inner numeric format, and the wrapper itself stays in
			// formatter.
			super.setFormat(((EditIntegerFormatWithSeparators)formatter).getNumericFormatter());
		} else {
			super.setFormat(newFormat);
		}
	}
}
