package br.com.elnoza.core.ui.beans.formatters.decimal;

import br.com.elnoza.core.ui.beans.formatters.numeric.INumericFormatter;

/**
 * Numeric formatter that also sets and reports a count of decimal digits.
 */
public interface IDecimalFormatter extends INumericFormatter {

	/**
	 * Set how many decimal digits this formatter must hold
	 */
	void setDecimalDigits(int decimalDigits);

	/**
	 * 
	 * @return Returns the decimalDigits.
	 */
	int getDecimalDigits();

}
