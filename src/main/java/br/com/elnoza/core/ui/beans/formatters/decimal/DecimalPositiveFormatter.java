/*
 * Swaps DecimalFormatter's display format for a positive-decimal one, keeping a separate cached
 * copy built from the parent's settings.
 */
package br.com.elnoza.core.ui.beans.formatters.decimal;

import br.com.elnoza.core.ui.beans.formats.decimal.display.DisplayPositiveDecimalFormat;

import java.text.Format;

public class DecimalPositiveFormatter extends DecimalFormatter {

	/** Format object */
	private DisplayPositiveDecimalFormat displayFormat;

	/**
	 * Gets the Format object configured
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.decimal.display.DisplayPositiveDecimalFormat
	 * @see java.text.Format
	 * @see br.com.elnoza.core.ui.beans.formatters.IFormatter#getFormat()
	 */
	public Format getFormat() {
		if (displayFormat == null) {
			// The parent's fields are private, so the settings come through its getters; the
			// parent's getFormatter calls this override, so its formatter uses this format.
			displayFormat = new DisplayPositiveDecimalFormat(this.getAbsoluteFormat(), this.getMaxFieldDigits(), this.getDecimalDigits(), this.getShowCurrency(), this.getCurrencyPosition());
		}
		return this.displayFormat;
	}

	protected void refresh() {
		super.refresh();
		// The parent's refresh only clears its own field, so without this the setters would leave
		// a stale format here.
		this.displayFormat = null;
	}

}
