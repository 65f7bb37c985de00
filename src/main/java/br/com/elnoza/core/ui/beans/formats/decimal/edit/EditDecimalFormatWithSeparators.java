/*
 * Edits a decimal with grouping and decimal separators through one lazily built DecimalFormat
 * whose integer and fraction limits come from maxFieldDigits and decimalDigits. format and
 * parseObject both delegate to it, and parsing keeps only the integer part. The inner
 * AbsoluteEditDecimalFormat keeps the implied-decimal digit-string conversion. valueToString turns
 * separator-formatted text into a plain string with a point as the decimal mark.
 */
package br.com.elnoza.core.ui.beans.formats.decimal.edit;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.ParsePosition;

public class EditDecimalFormatWithSeparators extends AbstractEditDecimalFormat {

	private static final long serialVersionUID = 1L;

	public static final int BASE_POW = 10;

	private DecimalFormat formatter;
	
	public EditDecimalFormatWithSeparators(int newMaxFieldDigits, int newDecimalDigits) {
		super(newMaxFieldDigits, newDecimalDigits);
		// The first getDecimalFormatter call creates the formatter, so these limits are in place
		// before any format or parse.
		getDecimalFormatter().setMaximumIntegerDigits(newMaxFieldDigits);
		getDecimalFormatter().setMaximumFractionDigits(newDecimalDigits);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.text.Format#format(java.lang.Object, java.lang.StringBuffer,
	 *      java.text.FieldPosition)
	 */
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		// Groups digits and prints up to decimalDigits decimals, e.g. 1234.5 becomes 1,234.5 with
		// comma grouping and a point decimal.
		return getDecimalFormatter().format(obj, toAppendTo, pos);
	}
	
	/**
	 * With comma grouping, a point decimal and maxDecimalsDigits 2: 1,234.5 loses its comma, is
	 * padded to 1234.50, drops the point to 123450 and gets it back before the last two digits as
	 * 1234.50.
	 */
	private String valueToString(final String value, int maxDecimalsDigits, int maxIntegerDigits){
		if (value == null || "".equals(value)){
			return "";
		}
		
		String str = value;

		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		int posDecimalChar = -1;
		
		//borrar separadores de millar...
		for (posDecimalChar = str.indexOf(dfs.getGroupingSeparator()); posDecimalChar != -1; posDecimalChar = str.indexOf(dfs.getGroupingSeparator())){
			str = str.substring(0, posDecimalChar) + str.substring(posDecimalChar+1);
		}
		
		//chandge decimal separator, if any...
		str = str.replace(dfs.getDecimalSeparator(), '.');
		
		//Rellenar decimales
		posDecimalChar  = str.indexOf(".");
		if (posDecimalChar != -1){ //tiene decimales
			// Counts the digits after the point; 12.5 with 2 allowed decimals gains one zero.
			int decimalAtuais = (str.length() - (posDecimalChar+1));
			for (int i = decimalAtuais; i < maxDecimalsDigits; i++){
				str = str + 0;
			}
			posDecimalChar  = str.indexOf(".");
			//borrar punto...
			str = str.substring(0, posDecimalChar) + str.substring(posDecimalChar+1);
		}
		
		//colocar puntos decimales, si procede..
		
		int lenght = str.length();

		// Text without a point is read as implied decimals: 1234 with 2 becomes 12.34, while 12 is
		// not longer than 2 and stays 12.
		if (lenght > maxDecimalsDigits){
			str = str.substring(0, lenght - maxDecimalsDigits) + "." + str.substring(lenght - maxDecimalsDigits);
		}
		return str;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.text.Format#parseObject(java.lang.String,
	 *      java.text.ParsePosition)
	 */
	public Object parseObject(String source, ParsePosition pos) {
		try {
			// Integer-only parsing stops at the decimal separator, so 1,234.56 yields 1234.
			return getDecimalFormatter().parseObject(source, pos);
		} catch (Exception e) {
			// Any exception yields an empty string with both indexes at 0.
			pos.setIndex(0);
			pos.setErrorIndex(0);
			return "";
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.decimal.edit.AbstractEditDecimalFormat#getAcceptRegExpr()
	 */
	protected String getAcceptRegExpr() {
		return "-{0,1}\\d{0,"
			+ Integer.toString(getMaxFieldDigits())
			+ "}";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.decimal.edit.AbstractEditDecimalFormat#getErrorRegExpr()
	 */
	protected String getErrorRegExpr() {
		return "-{0,1}";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.decimal.edit.AbstractEditDecimalFormat#getAbsoluteDecimalFormat()
	 */
	public AbstractEditDecimalFormat.AbstractAbsoluteEditDecimalFormat getAbsoluteDecimalFormat() {
		return new EditDecimalFormatWithSeparators.AbsoluteEditDecimalFormat();
	}

	public Object getMaxValue() {
		// maxFieldDigits 5 and decimalDigits 2 give 999.99; the minimum is its negative.
		double maximum = Math.pow(BASE_POW, getMaxFieldDigits()) - 1.0;

		maximum = maximum / Math.pow(BASE_POW, getDecimalDigits());

		return new Double(maximum);
	}

	public Object getMinValue() {
		double minimum = Math.pow(BASE_POW, getMaxFieldDigits()) - 1.0;

		minimum = minimum / Math.pow(BASE_POW, getDecimalDigits());

		return new Double(-minimum);
	}

	@Override
	public int getFillWithZeros() {
		return 0;
	}

	public int getLengthChars() {

		double maxNumber = Math.pow(BASE_POW, getMaxFieldDigits() - 1);
		maxNumber++;

		// maxFieldDigits 5 gives 10001, printed with grouping as -10,001, so the separator counts
		// toward a width of 7.
		return getDecimalFormatter().format(-maxNumber).length();
	}

	protected DecimalFormat getDecimalFormatter() {

		if (this.formatter == null) {
			this.formatter = new DecimalFormat();
			this.formatter.applyPattern("#,###.#");
			// Parsing stops at the decimal separator, while formatting still prints fraction
			// digits.
			this.formatter.setParseIntegerOnly(true);
		}

		return this.formatter;
	}

	/**
	 * The same digit-string conversion as in EditDecimalFormat, reading this instance's digit
	 * settings.
	 */
	public class AbsoluteEditDecimalFormat extends AbstractEditDecimalFormat.AbstractAbsoluteEditDecimalFormat {

		private static final long serialVersionUID = 1L;

		private DecimalFormat absoluteFormatter = new DecimalFormat("#");

		public AbsoluteEditDecimalFormat() {
			super();
			this.absoluteFormatter.setMaximumFractionDigits(0);
			this.absoluteFormatter.setMinimumFractionDigits(0);
		}

		/* (non-Javadoc)
		 * @see java.text.Format#format(java.lang.Object
		 *   java.lang.StringBuffer
		 *   java.text.FieldPosition)
		 */
		public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
			if (obj instanceof Number) {
				BigDecimal bd = new BigDecimal(((Number) obj).toString());
				// 12.34 with 2 decimals becomes 1234; excess decimals are truncated.
				BigDecimal bd2 = bd.movePointRight(EditDecimalFormatWithSeparators.this.getDecimalDigits());

				pos.setBeginIndex(0);
				pos.setEndIndex(0);

				return toAppendTo.append(bd2.toBigInteger().toString());
			}
			return null;
		}

		/* (non-Javadoc)
		 * @see java.text.Format#parseObject(java.lang.String,
		 *   java.text.ParsePosition)
		 */
		public Object parseObject(String source, ParsePosition pos) {
			
			if (source == null){
				pos.setIndex(0);
				pos.setErrorIndex(0);
				return null;
			}

			// Blank text or a lone minus reads as 0.
			if (source == null || source.trim().length() == 0 || "-".equals(source)) {
				source = "0";
			}

			Number value = null;
			if (source.matches("-{0,1}\\d{0,"
				+ Integer.toString(EditDecimalFormatWithSeparators.this.getMaxFieldDigits()) + "}")) {
				value = this.absoluteFormatter.parse(source, pos);
				if (value != null) {
					pos.setIndex(1);
					BigDecimal bd = new BigDecimal(source);
					// Shifts the point back left: 1234 with 2 decimals gives 12.34.
					return bd.movePointLeft(EditDecimalFormatWithSeparators.this.getDecimalDigits());
				}
			}

			return null;
		}
	}
}
