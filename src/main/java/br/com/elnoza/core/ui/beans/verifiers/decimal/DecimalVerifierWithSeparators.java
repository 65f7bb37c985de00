package br.com.elnoza.core.ui.beans.verifiers.decimal;

import br.com.elnoza.core.ui.beans.formats.decimal.edit.AbstractEditDecimalFormat;
import br.com.elnoza.core.ui.beans.formats.decimal.edit.EditDecimalFormatWithSeparators;
import br.com.elnoza.core.ui.beans.helper.UniversalDecimalFormatterWithMask;
import br.com.elnoza.core.ui.beans.verifiers.interfaces.IDecimalVerifier;

import java.text.Format;

import javax.swing.text.DefaultFormatter;

/**
 * Concrete class that implements IDecimalVerifier
 * 
 * @see IDecimalVerifier
 */
public class DecimalVerifierWithSeparators implements IDecimalVerifier {

	// DefaultFormatter associated with the EditDecimalFormat
	private UniversalDecimalFormatterWithMask formater;

	// number formatter
	private AbstractEditDecimalFormat editFormat;

	// maximum number of digits in the integer part
	private int maxFieldDigits;

	// number of decimal digits
	private int decimalDigits;

	/**
	 * Creates a new instance of DecimalVerifierWithSeparators
	 */
	public DecimalVerifierWithSeparators() {
	}

	/**
	 * Returns a formatter associated with this IVerifier.
	 * 
	 * @return a formatter registered in this IVerifier.
	 */
	@Override
	public DefaultFormatter getFormatter() {
		// Created once on first use and reused. Refresh rebinds this same instance to the format
		// after a count changes.
		if (this.formater == null) {
			this.formater = new UniversalDecimalFormatterWithMask();
			this.formater.setFormat(this.getFormat());
			// The committed value is a String, not a number.
			this.formater.setValueClass(String.class);
			// Edits the format cannot parse are rejected as they are typed, and each valid edit
			// commits immediately.
			this.formater.setAllowsInvalid(false);
			this.formater.setCommitsOnValidEdit(true);
			// Insert mode: typed characters are added rather than replacing the ones under the
			// caret.
			this.formater.setOverwriteMode(false);
		}
		return this.formater;
	}

	/**
	 * Returns the format related with the IVerifier.
	 * 
	 * @return the DecimalFormat registered for this IVerifier.
	 */
	public Format getFormat() {
		// Created lazily from the current counts, which are 0 until the setters run. Later changes
		// are pushed into this instance by refresh, not by building a new one.
		if (this.editFormat == null) {
			this.editFormat = new EditDecimalFormatWithSeparators(this.maxFieldDigits,
					this.decimalDigits);
		}
		return this.editFormat;
	}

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
		// The field must be set before refresh, which copies both counts into the format. The
		// first setter call also creates the format and the formatter.
		this.maxFieldDigits = digits;
		this.refresh();
	}

	/**
	 * Returns the maximum length of this format's Field, in characters.
	 * 
	 * @return The maximum length of this format's Field, in characters.
	 */
	@Override
	public int getLengthChars() {
		// editFormat is declared as AbstractEditDecimalFormat, so these casts succeed unless a
		// subclass overrides getFormat with another Format type.
		return ((AbstractEditDecimalFormat) this.getFormat()).getLengthChars();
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
	 * Notifies the objects that references this Verifier that should refresh.
	 */
	protected void refresh() {
		((AbstractEditDecimalFormat) this.getFormat())
				.setDecimalDigits(this.decimalDigits);
		((AbstractEditDecimalFormat) this.getFormat()).setMaxFieldDigits(this.maxFieldDigits);
		((UniversalDecimalFormatterWithMask) this.getFormatter()).setFormat(this
				.getFormat());
	}

	/**
	 * Returns the absolute format(without prefix and sufix) related with this IDecimalVerifier.
	 * 
	 * @return the DecimalFormat registered for this IVerifier.
	 */
	@Override
	public Format getAbsoluteFormat() {
		return ((AbstractEditDecimalFormat) this.getFormat()).getAbsoluteFormat();
	}

	/**
	 * Returns the maximum value that the field may assume.
	 * 
	 * @return Returns the maximum value that the field may assume.
	 */
	@Override
	public Long getMaxValue() {
		// The cast to Long holds only if the format reports its bound as a Long or null.
		return (Long) ((AbstractEditDecimalFormat) this.getFormat()).getMaxValue();
	}

	/**
	 * Returns the minimum value that the field may assume.
	 * 
	 * @return Returns the minimum value that the field may assume.
	 */
	@Override
	public Long getMinValue() {
		return (Long) ((AbstractEditDecimalFormat) this.getFormat()).getMinValue();
	}

	/**
	 * Sets the initial wrong value
	 * 
	 * @param newWrongValue -
	 *            the new initial wrong value
	 */
	@Override
	public void setWrongValue(String newWrongValue) {
		((AbstractEditDecimalFormat) this.getFormat()).setWrongValue(newWrongValue);
	}

	/**
	 * Returns the value indicating if the absence of characters in decimal digits should be filled
	 * with zeros. It's used in the format method.
	 * 
	 * @return Returns the fillWithZeros.
	 */
	@Override
	public int getFillWithZeros() {
		return ((AbstractEditDecimalFormat) this.getFormat()).getFillWithZeros();
	}
}
