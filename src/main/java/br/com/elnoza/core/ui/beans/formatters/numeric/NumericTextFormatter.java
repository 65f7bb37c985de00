package br.com.elnoza.core.ui.beans.formatters.numeric;

import br.com.elnoza.core.ui.beans.formats.numeric.display.DisplayNumericTextFormat;

import java.text.Format;

/**
 * The Class NumericTextFormatter.
 */
public class NumericTextFormatter extends NumericFormatter {
	
	/** The display format. */
	private Format displayFormat;

	/**
	 * Instancia do formato, retorna o formato do display.
	 * @return the format
	 */
	@Override
	public Format getFormat() {
		// Cached in this class's own field, which hides the parent's. The inherited getFormatter()
		// wraps this text format.
		if (displayFormat == null) {
			displayFormat = new DisplayNumericTextFormat(this.getAbsoluteFormat(), getMaxFieldDigits(), getShowCurrency(),
					getCurrencyPosition());
		}
		return displayFormat;
	}

	/**
	 * Refresh the format.
	 */
	@Override
	protected void refresh() {
		// The parent's reset also drops its formatter, which still wraps the previous text format.
		super.refresh();
		displayFormat = null;
	}

}
