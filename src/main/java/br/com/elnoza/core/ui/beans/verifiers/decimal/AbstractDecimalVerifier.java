package br.com.elnoza.core.ui.beans.verifiers.decimal;

import br.com.elnoza.core.ui.beans.formats.AbstractEditFormat;
import br.com.elnoza.core.ui.beans.formats.decimal.edit.AbstractEditDecimalFormat;
import br.com.elnoza.core.ui.beans.formats.decimal.edit.EditDecimalFormat;
import br.com.elnoza.core.ui.beans.verifiers.AbstractVerifier;
import br.com.elnoza.core.ui.beans.verifiers.interfaces.IDecimalVerifier;

/**
 * Abstract class that implements IDecimalVerifier
 * 
 * @see IDecimalVerifier
 */
public abstract class AbstractDecimalVerifier extends AbstractVerifier implements IDecimalVerifier {

	// maximum number of digits in the integer part
	private int maxFieldDigits;

	// number of decimal digits
	private int decimalDigits;

	/**
	 * Creates a new instance of AbstractDecimalVerifier
	 */
	public AbstractDecimalVerifier() {
	}

	/**
	 * Returns the format related with the IVerifier.
	 * 
	 * @return the DecimalFormat registered for this IVerifier.
	 */
	@Override
	public final AbstractEditFormat getFormat() {
		// Subclasses supply the format. It must be an EditDecimalFormat, or the casts in the
		// getters below throw ClassCastException.
		return this.getDecimalFormat();
	}

	/**
	 * Returns the format related with the IDecimalVerifier.
	 * 
	 * @return the DecimalFormat registered for this IDecimalVerifier.
	 */
	public abstract AbstractEditDecimalFormat getDecimalFormat();

	/**
	 * Returns the maximum number of digits of the integer part
	 * 
	 * @return Returns the maximum number of digits of the integer part
	 */
	@Override
	public int getMaxFieldDigits() {
		return this.maxFieldDigits;
	}

	/**
	 * Set the number of digits of the integer part
	 * 
	 * @param digits -
	 *            number of digits of the integer part
	 */
	@Override
	public void setMaxFieldDigits(int digits) {
		// The count is stored before refresh so that refreshFormat builds the format from the new
		// value. Until the setters run, both counts are 0.
		this.maxFieldDigits = digits;
		this.refresh();
	}

	/**
	 * Returns the number of decimal digits
	 * 
	 * @return Returns the number of decimal digits
	 */
	@Override
	public int getDecimalDigits() {
		return this.decimalDigits;
	}

	/**
	 * Sets the number of decimal digits
	 * 
	 * @param newDecimalDigits
	 *            stating the number of decimal places
	 */
	@Override
	public void setDecimalDigits(int newDecimalDigits) {
		this.decimalDigits = newDecimalDigits;
		this.refresh();
	}

	/**
	 * Returns the maximum value that the field may assume.
	 * 
	 * @return Returns the maximum value as java.lang.Long
	 */
	@Override
	public Long getMaxValue() {
		// The cast to Long holds only if the format reports its bound as a Long or null. The same
		// applies to the minimum.
		return (Long) ((EditDecimalFormat) this.getFormat()).getMaxValue();
	}

	/**
	 * Returns the minimum value that the field may assume.
	 * 
	 * @return Returns the minimum value as java.lang.Long
	 */
	@Override
	public Long getMinValue() {
		return (Long) ((EditDecimalFormat) this.getFormat()).getMinValue();
	}

	/**
	 * Returns the value indicating if the absence of characters in decimal digits should be
	 * filled with zeros. It's used in the format method.
	 * 
	 * @return Returns the fillWithZeros.
	 */
	@Override
	public int getFillWithZeros() {
		return ((EditDecimalFormat) this.getFormat()).getFillWithZeros();
	}

	/**
	 * Refresh the format object
	 */
	protected abstract void refreshFormat();

	/**
	 * Notifies the objects that references this Verifier that should refresh.
	 */
	@Override
	protected final void refresh() {
		// The format is rebuilt before the inherited refresh runs, so whatever that step reaches
		// sees the format for the current digit counts.
		this.refreshFormat();

		super.refresh();
	}
}
