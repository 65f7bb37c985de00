package br.com.elnoza.core.ui.beans.verifiers.interfaces;

/**
 * Interface that specifies the behaviors of what a DecimalVerifier should have .
 * 
 * see IVerifier
 */
public interface IDecimalVerifier extends INumericVerifier {

	/**
	 * Sets the number of decimal digits
	 * 
	 * @param decimalDigits
	 *            stating the number of decimal places
	 */
	public void setDecimalDigits(int decimalDigits);

	/**
	 * Returns the number of decimal digits.
	 * 
	 * @return the number of decimal digits as int
	 */
	public int getDecimalDigits();

}
