package br.com.elnoza.core.ui.beans.verifiers.interfaces;

import br.com.elnoza.core.ui.beans.verifiers.IVerifier;

/**
 * Interface that specifies the behaviors of what a Numeric Verifier should have
 * 
 * see IVerifier
 */
public interface INumericVerifier extends IVerifier {

	/**
	 * Returns the maximum number of digits of the integer part
	 * 
	 * @return Returns the maximum number of digits of the integer part
	 */
	public int getMaxFieldDigits();

	/**
	 * Set the number of digits of the integer part
	 * 
	 * @param maxFieldDigits -
	 *            number of digits of the integer part
	 */
	public void setMaxFieldDigits(int maxFieldDigits);

	/**
	 * Returns the maximum value that the field may assume.
	 * 
	 * @return Returns the maximum value that the field may assume.
	 */
	public Long getMaxValue();

	/**
	 * Returns the minimum value that the field may assume.
	 * 
	 * @return Returns the minimum value that the field may assume.
	 */
	public Long getMinValue();

	/**
	 * Returns the value indicating if the absence of characters in decimal digits should be filled
	 * with zeros. It's used in the format method.
	 * 
	 * @return Returns the fillWithZeros.
	 */
	public int getFillWithZeros();
}
