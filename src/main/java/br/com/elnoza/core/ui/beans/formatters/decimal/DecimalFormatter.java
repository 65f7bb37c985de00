package br.com.elnoza.core.ui.beans.formatters.decimal;

import br.com.elnoza.core.ui.beans.formats.decimal.display.DisplayDecimalFormat;

import java.text.Format;

import javax.swing.text.DefaultFormatter;
import javax.swing.text.InternationalFormatter;

/**
 * Numeric field formatter whose format is rebuilt from its digit, currency and absolute edit
 * settings whenever one of them changes.
 */
public class DecimalFormatter implements IDecimalFormatter {

	/** Formatter object. */
	private InternationalFormatter formater;

	/** Format object. */
	private DisplayDecimalFormat displayFormat;

	/** Show Currency Flag. */
	private int showCurrency;

	/** Currency position. */
	private int currencyPosition;

	/** How many digits will this formatter hold. */
	private int maxFieldDigits;

	/** How many decimal digits will this formatter hold. */
	private int decimalDigits;

	/** Input String Format - Read this text format when doing String to Object value. */
	private Format absoluteEditFormat;


	/**
	 * Gets the Formatter object configured.
	 * 
	 * @see InternationalFormatter
	 * @see br.com.elnoza.core.ui.beans.formatters.IFormatter#getFormatter()
	 */
	public DefaultFormatter getFormatter() {
		// Cached until refresh; a formatter already handed out keeps its old format, so callers
		// must call getFormatter again after any setter.
		if (formater == null) {
			formater = new InternationalFormatter(this.getFormat());
			// Value class is Double; unparsable edits are refused, valid ones commit at once, and
			// typing inserts.
			formater.setValueClass(Double.class);
			formater.setAllowsInvalid(false);
			formater.setCommitsOnValidEdit(true);
			formater.setOverwriteMode(false);
		}
		return formater;
	}

	/**
	 * Gets the Format object configured.
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.decimal.display.DisplayDecimalFormat
	 * @see java.text.Format
	 * @see br.com.elnoza.core.ui.beans.formatters.IFormatter#getFormat()
	 */
	public Format getFormat() {
		if (displayFormat == null) {
			// Reads every setting at build time; settings left unset are 0 and the absolute edit
			// format null.
			displayFormat = new DisplayDecimalFormat(this.absoluteEditFormat, this.maxFieldDigits, this.decimalDigits, this.showCurrency, this.currencyPosition);
		}
		return this.displayFormat;
	}

	/**
	 * Set this formatter to show currency.
	 * 
	 * @see br.com.elnoza.core.ui.beans.formatters.numeric.INumericFormatter#setShowCurrency(int)
	 */
	public void setShowCurrency(int newShowCurrency) {
		this.showCurrency = newShowCurrency;
		// Each setter drops the cached objects so the next getFormat or getFormatter uses the new
		// value.
		refresh();
	}

	public int getShowCurrency() {
		return this.showCurrency;
	}
	
	/**
	 * Set the currency position.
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
	 * Gets how many digits this formatter must hold.
	 * 
	 * @see br.com.elnoza.core.ui.beans.formatters.numeric.INumericFormatter#getMaxFieldDigits()
	 */
	public int getMaxFieldDigits() {
		return this.maxFieldDigits;
	}

	/**
	 * Sets the maximum numer of digits this formatter must hold.
	 * 
	 * @see br.com.elnoza.core.ui.beans.formatters.numeric.INumericFormatter#setMaxFieldDigits(int)
	 */
	public void setMaxFieldDigits(int digits) {
		this.maxFieldDigits = digits;
		refresh();
	}

	/**
	 * Gets how many decimal digits this formatter must hold.
	 * 
	 * @see br.com.elnoza.core.ui.beans.formatters.decimal.IDecimalFormatter#getDecimalDigits()
	 */
	public int getDecimalDigits() {
		return this.decimalDigits;
	}

	/**
	 * Set how many decimal digits this formatter must hold.
	 * 
	 * @see br.com.elnoza.core.ui.beans.formatters.decimal.IDecimalFormatter#setDecimalDigits(int)
	 */
	public void setDecimalDigits(int newDecimalDigits) {
		this.decimalDigits = newDecimalDigits;
		refresh();
	}

	/**
	 * Gets how many CHARS a filed can hold using this formatter.
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.decimal.display.DisplayDecimalFormat
	 * @see br.com.elnoza.core.ui.beans.formatters.IFormatter#getLengthChars()
	 */
	public int getLengthChars() {
		return ((DisplayDecimalFormat) this.getFormat()).getLengthChars();
	}

	/** Sets the "Read From String" format. */
	public void setAbsoluteFormat(Format newAbsoluteEditFormat) {
		this.absoluteEditFormat = newAbsoluteEditFormat;
		refresh();
	}

	public Format getAbsoluteFormat() {
		return this.absoluteEditFormat;
	}

	/** Drops the cached formatter and format so they are rebuilt with the current settings. */
	protected void refresh() {
		// Both must be cleared: the formatter wraps the format, and keeping either would leave the
		// old settings in use.
		this.formater = null;
		this.displayFormat = null;
	}

}
