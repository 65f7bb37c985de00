package br.com.elnoza.core.ui.beans.formatters.numeric;

import br.com.elnoza.core.ui.beans.formats.numeric.display.DisplayIntegerFormat;

import java.text.Format;

/**
 * The Class NumericTextNoFillZeroFormatter.
 */
public class NumericTextNoFillZeroFormatter extends NumericFormatter {

	/** The display format. */
	private Format displayFormat;

	/**
	 * Instancia do formato, retorna o formato do display.
	 * @return the format
	 */
	@Override
	public Format getFormat() {
		// Same format type as the parent, but cached in this class's own field, which hides the
		// parent's.
		if (displayFormat == null) {
			displayFormat = new DisplayIntegerFormat(this.getAbsoluteFormat(), getMaxFieldDigits(), getShowCurrency(), getCurrencyPosition());
		}
		return displayFormat;
	}

	/**
	 * Refresh the format.
	 */
	@Override
	protected void refresh() {
		// Both caches must be cleared, since the parent's formatter holds the previous instance.
		super.refresh();
		displayFormat = null;
	}
}
