/*
 * Formats numbers for read-only display by splitting each value into an integer part, printed with
 * grouping and an optional currency symbol, and a fraction part padded to a fixed number of
 * decimals. The inner BigDecimalFormat does the work. It is built lazily on the first
 * getDecimalFormatter call from settings fixed at construction, so those settings cannot change
 * afterwards. Parsing reads back through the integer formatter only and falls back to zero on
 * failure.
 */
package br.com.elnoza.core.ui.beans.formats.decimal.display;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public class DisplayDecimalFormat extends AbstractDisplayDecimalFormat {

	private static final long serialVersionUID = 1L;

	private int decimalDigits;

	private int maxFieldDigits;

	private static final int BASE_POW = 10;
	
	private int showCurrency;
	
	private int currencyPosition;

	private DisplayDecimalFormat.BigDecimalFormat formatter;

	public DisplayDecimalFormat(Format newAbsoluteFormat, int newMaxFieldDigits, int newDecimalDigits, int newShowCurrency, int newCurrencyPosition) {
		super(newAbsoluteFormat);
		this.maxFieldDigits = newMaxFieldDigits;
		this.showCurrency = newShowCurrency;
		this.currencyPosition = newCurrencyPosition;
		this.decimalDigits = newDecimalDigits;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.decimal.display.AbstractDisplayDecimalFormat#getDecimalFormatter()
	 */
	protected DisplayDecimalFormat.BigDecimalFormat getDecimalFormatter() {

		if (this.formatter == null) {
			this.formatter = new DisplayDecimalFormat.BigDecimalFormat(this, getMaxFieldDigits(), getDecimalDigits());
		}

		return this.formatter;
	}

	/**
	 * @return Returns the decimalDigits.
	 */
	public int getDecimalDigits() {
		return this.decimalDigits;
	}

	/**
	 * @return Returns the maxFieldDigits.
	 */
	public int getMaxFieldDigits() {
		return this.maxFieldDigits;
	}

	/**
	 * @return Returns the showCurrency.
	 */
	public int getShowCurrency() {
		return showCurrency;
	}
	
	/**
	 * @return Returns the currencyPosition.
	 */
	public int getCurrencyPosition() {
		return currencyPosition;
	}

	public class BigDecimalFormat extends Format {

		private static final long serialVersionUID = 1L;
		
		private DecimalFormat formatterEntero = new DecimalFormat();
		private DecimalFormat formatterDecimal = new DecimalFormat();

		public BigDecimalFormat(DisplayDecimalFormat owner, int newMaxFieldDigits, int newDecimalDigits) {
			
			// Integer part: grouped digits, no fraction, and at least one digit, so a zero integer
			// prints as 0 rather than nothing.
			formatterEntero.applyPattern("#,##0");
			formatterEntero.setMaximumFractionDigits(0);
			formatterEntero.setMinimumFractionDigits(0);
			formatterEntero.setMaximumIntegerDigits(newMaxFieldDigits);
			formatterEntero.setMinimumIntegerDigits(1);
			
			// Fraction part: no integer digits, so a value below one prints only the separator and
			// the fixed decimals, e.g. 0.5 with 2 decimals gives .50 where the separator is a
			// point.
			formatterDecimal.applyPattern(".#");
			formatterDecimal.setMaximumFractionDigits(newDecimalDigits);
			formatterDecimal.setMinimumFractionDigits(newDecimalDigits);
			formatterDecimal.setMinimumIntegerDigits(0);
			formatterDecimal.setMaximumIntegerDigits(0);
			
			// 1 = show the currency symbol; position 1 puts it after the decimals, otherwise before the integer part
			if(owner.getShowCurrency() == 1){
				if(DisplayDecimalFormat.this.getCurrencyPosition() == 1){
					String pattern = formatterDecimal.toLocalizedPattern();
					pattern = pattern + " " + '\u00A4';
					formatterDecimal.applyLocalizedPattern(pattern);
				}else{
					String pattern = formatterEntero.toLocalizedPattern();
					pattern = '\u00A4' + " " + pattern;
					formatterEntero.applyLocalizedPattern(pattern);
					// Applying a pattern does not keep the maximum integer digit count, so the
					// limit is set again.
					formatterEntero.setMaximumIntegerDigits(newMaxFieldDigits);
				}
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.text.Format#format(java.lang.Object, java.lang.StringBuffer,
		 *      java.text.FieldPosition)
		 */
		public StringBuffer format(Object source, StringBuffer toAppendTo, FieldPosition pos) {
			if (source == null)
				source = "0";
			
			if ("-".equals(source)) {
				source = "0";
			}
			
			// The value goes through its string form, so Numbers and numeric strings both work;
			// other text makes the BigDecimal constructor throw NumberFormatException.
			BigDecimal bd = new BigDecimal("" + source);
			// Rounding happens before the split, e.g. 1234.567 with 2 decimals under the default
			// HALF_EVEN mode becomes 1234.57.
			bd = bd.setScale(formatterDecimal.getMaximumFractionDigits(), formatterDecimal.getRoundingMode());
			
			// For -0.50 the integer part is 0 and prints unsigned, so the minus is added by hand;
			// from -1 down the integer formatter writes it.
			if (bd.toBigInteger().signum() == 0 && bd.doubleValue() < 0){
				toAppendTo.append("-");
			}
			
			// Continuing 1234.57: the integer prints as 1,234 and the remainder 0.57, made
			// non-negative by abs so a sign is not repeated, prints as .57.
			toAppendTo.append(formatterEntero.format(bd.toBigInteger()));
			toAppendTo.append(formatterDecimal.format(bd.subtract(new BigDecimal(bd.toBigInteger().toString())).abs()));
			
			return toAppendTo;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.text.Format#parseObject(java.lang.String,
		 *      java.text.ParsePosition)
		 */
		public Object parseObject(String source, ParsePosition pos) {
			if (source == null)
				source = "0";
			
			if ("-".equals(source)) {
				source = "0";
			}
			
			// Success is signalled by index 1, not by the number of characters consumed.
			pos.setIndex(1);
			try{
				return new BigDecimal("" + formatterEntero.parse(source));
			}catch(Exception e){
				// Any failure resets both indexes to 0 and yields zero instead of null.
				pos.setIndex(0);
				pos.setErrorIndex(0);
				return new BigDecimal("0");
			}
		}
	}

	/**
	 * maxFieldDigits 3 gives 10^2 + 1 = 101, formatted negative so the sign counts, e.g. -101.00
	 * with 2 decimals, width 7.
	 */
	public int getLengthChars() {

		double maxNumber = Math.pow(BASE_POW, maxFieldDigits - 1);
		maxNumber++;

		return getFormatter().format(new Double(-maxNumber)).length();
	}
	
}
