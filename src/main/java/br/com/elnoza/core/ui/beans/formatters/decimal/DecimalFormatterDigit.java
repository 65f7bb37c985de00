package br.com.elnoza.core.ui.beans.formatters.decimal;

import br.com.elnoza.core.ui.beans.formats.decimal.display.DisplayDecimalFormat;
import br.com.elnoza.core.ui.beans.helper.UniversalFormatterDigit;

import java.text.Format;

import javax.swing.text.DefaultFormatter;

/**
 * Same settings and rebuild rules as DecimalFormatter, but the formatter is a
 * UniversalFormatterDigit given its format after construction.
 */
public class DecimalFormatterDigit implements IDecimalFormatter {

	/** Formatter object */
	private UniversalFormatterDigit formater;

	/** Format object */
	private DisplayDecimalFormat displayFormat;

	/** Show Currency Flag */
	private int showCurrency;

	/** Currency postion */
	private int currencyPosition;

	/** How many digits will this formatter hold */
	private int maxFieldDigits;

	/** How many decimal digits will this formatter hold */
	private int decimalDigits;

	/** Input String Format - Read this text format when doing String to Object value */
	private Format absoluteEditFormat;


	/**
	 * Gets the Formatter object configured
	 * 
	 * @see UniversalFormatterDigit
	 * @see br.com.elnoza.core.ui.beans.formatters.IFormatter#getFormatter()
	 */
	public DefaultFormatter getFormatter() {
		// Cached until refresh; a formatter returned earlier still holds the old format, so fetch
		// it again after changing any setting.
		if (formater == null) {
			formater = new UniversalFormatterDigit();
			// getFormat here builds the format with the settings current at this call.
			formater.setFormat(this.getFormat());
			// Value class Double; invalid edits are refused, valid ones commit immediately, typing
			// inserts rather than overwrites.
			formater.setValueClass(Double.class);
			formater.setAllowsInvalid(false);
			formater.setCommitsOnValidEdit(true);
			formater.setOverwriteMode(false);
		}
		return formater;
	}

	/**
	 * Gets the Format object configured
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.decimal.display.DisplayDecimalFormat
	 * @see java.text.Format
	 * @see br.com.elnoza.core.ui.beans.formatters.IFormatter#getFormat()
	 */
	public Format getFormat() {
		if (displayFormat == null) {
			// Unset ints are 0 and the absolute edit format is null until setAbsoluteFormat.
			displayFormat = new DisplayDecimalFormat(this.absoluteEditFormat, this.maxFieldDigits, this.decimalDigits, this.showCurrency, this.currencyPosition);
		}
		return this.displayFormat;
	}

	/**
	 * Set this formatter to show currency
	 * 
	 * @see br.com.elnoza.core.ui.beans.formatters.numeric.INumericFormatter#setShowCurrency(int)
	 */
	public void setShowCurrency(int newShowCurrency) {
		this.showCurrency = newShowCurrency;
		// Clearing the caches makes the new value take effect on the next getFormat or
		// getFormatter.
		refresh();
	}

	public int getShowCurrency() {
		return this.showCurrency;
	}
	
	/**
	 * Set the currency position
	 * 
	 * @see br.com.elnoza.core.ui.beans.formatters.numeric.INumericFormatter#setCurrencyPosition(int)
	 */
	public void setCurrencyPosition(int newCurrencyPosition) {
		this.currencyPosition = newCurrencyPosition;
		refresh();
	}

	public int getCurrencyPosition() {
		return this.currencyPosition;
	}
	

	/**
	 * Gets how many digits this formatter must hold
	 * 
	 * @see br.com.elnoza.core.ui.beans.formatters.numeric.INumericFormatter#getMaxFieldDigits()
	 */
	public int getMaxFieldDigits() {
		return this.maxFieldDigits;
	}

	/**
	 * Sets the maximum numer of digits this formatter must hold
	 * 
	 * @see br.com.elnoza.core.ui.beans.formatters.numeric.INumericFormatter#setMaxFieldDigits(int)
	 */
	public void setMaxFieldDigits(int digits) {
		this.maxFieldDigits = digits;
		refresh();
	}

	/**
	 * Gets how many decimal digits this formatter must hold
	 * 
	 * @see br.com.elnoza.core.ui.beans.formatters.decimal.IDecimalFormatter#getDecimalDigits()
	 */
	public int getDecimalDigits() {
		return this.decimalDigits;
	}

	/**
	 * Set how many decimal digits this formatter must hold
	 * 
	 * @see br.com.elnoza.core.ui.beans.formatters.decimal.IDecimalFormatter#setDecimalDigits(int)
	 */
	public void setDecimalDigits(int newDecimalDigits) {
		this.decimalDigits = newDecimalDigits;
		refresh();
	}

	/**
	 * Gets how many CHARS a filed can hold using this formatter
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.decimal.display.DisplayDecimalFormat
	 * @see br.com.elnoza.core.ui.beans.formatters.IFormatter#getLengthChars()
	 */
	public int getLengthChars() {
		return ((DisplayDecimalFormat) this.getFormat()).getLengthChars();
	}

	/**
	 * Sets the "Read From String" format
	 * 
	 * @see java.text.Format
	 */
	public void setAbsoluteFormat(Format newAbsoluteEditFormat) {
		this.absoluteEditFormat = newAbsoluteEditFormat;
		refresh();
	}

	public Format getAbsoluteFormat() {
		return this.absoluteEditFormat;
	}

	/** Drops the cached formatter and format so they are rebuilt with the current settings. */
	protected void refresh() {
		// The formatter holds the format, so both are dropped together; keeping the formatter
		// would keep stale settings.
		this.formater = null;
		this.displayFormat = null;
	}

}
