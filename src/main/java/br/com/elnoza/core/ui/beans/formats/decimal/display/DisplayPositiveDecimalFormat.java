/*
 * Passes all five constructor arguments unchanged to DisplayDecimalFormat and adds no behavior of
 * its own, so it formats and parses exactly like its parent.
 */
package br.com.elnoza.core.ui.beans.formats.decimal.display;

import java.text.Format;

public class DisplayPositiveDecimalFormat extends DisplayDecimalFormat {

	private static final long serialVersionUID = 1L;

	public DisplayPositiveDecimalFormat(Format newAbsoluteFormat, int newMaxFieldDigits, int newDecimalDigits, int newShowCurrency, int newCurrencyPosition) {
		super(newAbsoluteFormat, newMaxFieldDigits, newDecimalDigits, newShowCurrency, newCurrencyPosition);
	}

}
