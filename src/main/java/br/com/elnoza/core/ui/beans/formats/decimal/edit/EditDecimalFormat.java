/*
 * Edits a decimal as a plain signed digit string whose last decimalDigits digits are implied
 * decimals. parseObject screens typed text against the accept and error patterns. The inner
 * AbsoluteEditDecimalFormat converts between that digit string and the real value by shifting the
 * point. getMaxValue and getMinValue divide maxFieldDigits nines by 10^decimalDigits, so the digit
 * limit covers integer and decimal digits together.
 */
package br.com.elnoza.core.ui.beans.formats.decimal.edit;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;

public class EditDecimalFormat extends AbstractEditDecimalFormat {

	private static final long serialVersionUID = 1L;

	public static final int BASE_POW = 10;

	private DecimalFormat formatter;
	
	public EditDecimalFormat(int newMaxFieldDigits, int newDecimalDigits) {
		super(newMaxFieldDigits, newDecimalDigits);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.text.Format#format(java.lang.Object, java.lang.StringBuffer,
	 *      java.text.FieldPosition)
	 */
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		String str = "" + obj;
		// Blank text or "0" becomes an empty string, so the field shows nothing instead of a zero.
		if (str == null || str.trim().length() == 0 || "0".equals(""+obj)) {
			obj = "";
		}
		else if (str.startsWith("0")){
			boolean allCeros = true;
			for (int i = 0; i < str.length(); i++){
				if (str.charAt(i) != '0'){
					allCeros = false;
					break;
				}
			}
			if (allCeros){
				obj = "";
			}
		}
		return super.format(obj, toAppendTo, pos);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.text.Format#parseObject(java.lang.String,
	 *      java.text.ParsePosition)
	 */
	public Object parseObject(String source, ParsePosition pos) {

		// Text equal to the stored wrong value is rejected before any pattern check.
		if (getWrongValue() != null && getWrongValue().equals(source)) {
			pos.setIndex(0);
			pos.setErrorIndex(0);
			return null;
		}

		// An empty string or a lone minus counts as unfinished input and is returned as typed,
		// with index 1 and no error.
		if (source.matches(getErrorRegExpr())) {
			pos.setIndex(1);
			pos.setErrorIndex(-1);
			return source;
		}

		// With maxFieldDigits 5, -12345 and 123 pass but 123456 does not; the parse only moves
		// pos, and the text itself is returned.
		if (source.matches(getAcceptRegExpr())) {

			getDecimalFormatter().parse(source, pos);
			return source;
		}

		pos.setIndex(0);
		pos.setErrorIndex(0);

		return null;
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
		return new EditDecimalFormat.AbsoluteEditDecimalFormat();
	}

	public Object getMaxValue() {
		// maxFieldDigits 5 and decimalDigits 2 give (10^5 - 1) / 10^2 = 999.99; getMinValue
		// returns -999.99.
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

		// maxFieldDigits 5 gives 10^4 + 1 = 10001, printed as -10001, width 6.
		double maxNumber = Math.pow(BASE_POW, getMaxFieldDigits() - 1);
		maxNumber++;

		return getDecimalFormatter().format(-maxNumber).length();
	}

	protected DecimalFormat getDecimalFormatter() {

		if (this.formatter == null) {
			this.formatter = new DecimalFormat();
			this.formatter.applyPattern("#");
			this.formatter.setMaximumFractionDigits(0);
			this.formatter.setMinimumFractionDigits(0);
		}

		return this.formatter;
	}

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
				// 12.34 with 2 decimals becomes 1234; extra decimals are cut, not rounded, so
				// 12.345 also gives 1234.
				BigDecimal bd2 = bd.movePointRight(EditDecimalFormat.this.getDecimalDigits());

				pos.setBeginIndex(0);
				pos.setEndIndex(0);

				return toAppendTo.append(bd2.toBigInteger().toString());
			}
			// Anything that is not a Number, null included, yields null.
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
				+ Integer.toString(EditDecimalFormat.this.getMaxFieldDigits()) + "}")) {
				value = this.absoluteFormatter.parse(source, pos);
				if (value != null) {
					pos.setIndex(1);
					BigDecimal bd = new BigDecimal(source);
					// The point is shifted back left from the source text: 1234 with 2 decimals
					// gives 12.34.
					return bd.movePointLeft(EditDecimalFormat.this.getDecimalDigits());
				}
			}

			return null;
		}
	}
}
