package br.com.elnoza.core.ui.beans.verifiers.time;

import br.com.elnoza.core.ui.beans.formats.time.edit.AbstractEditTimeFormat;
import br.com.elnoza.core.ui.beans.formats.time.edit.EditTimeSimpleFormatWithSeparators;

/**
 * <p>
 * Class TimeSimpleVerifierWithSeparators.
 * </p>
 *
 */
public class TimeSimpleVerifierWithSeparators
		extends
		AbstractTimeVerifierWithSeparators {
	private AbstractEditTimeFormat editFormat;

	/**
	 * <p>
	 * Constructor of TimeSimpleVerifierWithSeparators
	 * </p>
	 */
	public TimeSimpleVerifierWithSeparators() {

	}

	/**
	 * <p>
	 * getTimeFormat method.
	 * </p>
	 *
	 * @see br.com.elnoza.core.ui.beans.verifiers.time.AbstractTimeVerifier#getTimeFormat()
	 * @return a {@link br.com.elnoza.core.ui.beans.formats.time.edit.AbstractEditTimeFormat} object.
	 */
	@Override
	public AbstractEditTimeFormat getTimeFormat() {
		// The format is built lazily and cached until refreshFormat resets it.
		if (editFormat == null) {
			editFormat = new EditTimeSimpleFormatWithSeparators();
		}
		return editFormat;
	}

	/**
	 * <p>
	 * refreshFormat method.
	 * </p>
	 *
	 * @see br.com.elnoza.core.ui.beans.verifiers.time.AbstractTimeVerifier#refreshFormat()
	 */
	@Override
	protected void refreshFormat() {
		// This only clears the cache. Rebuilding happens on the next getTimeFormat call.
		editFormat = null;
	}

	/**
	 * <p>
	 * getMaskFormatter method.
	 * </p>
	 *
	 * @see br.com.elnoza.core.ui.beans.verifiers.time.AbstractTimeVerifierWithSeparators#getMaskFormatter()
	 * @return a {@link java.lang.String} object.
	 */
	@Override
	public String getMaskFormatter() {
		// The mask has four # positions in two groups of two. It is used only when getFormatter
		// first creates the formatter, so later changes do not reach an existing one.
		return "##:##";
	}

}
