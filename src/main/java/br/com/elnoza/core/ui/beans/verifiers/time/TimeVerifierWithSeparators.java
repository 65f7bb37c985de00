package br.com.elnoza.core.ui.beans.verifiers.time;

import br.com.elnoza.core.ui.beans.formats.time.edit.AbstractEditTimeFormat;
import br.com.elnoza.core.ui.beans.formats.time.edit.EditTimeFormatWithSeparators;

/**
 * <p>
 * Class TimeVerifierWithSeparators.
 * </p>
 *
 */
public class TimeVerifierWithSeparators extends
		AbstractTimeVerifierWithSeparators {
	private AbstractEditTimeFormat editFormat;

	/**
	 * <p>
	 * Constructor of TimeVerifierWithSeparators
	 * </p>
	 */
	public TimeVerifierWithSeparators() {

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
		// The format is built on first use and cached until refreshFormat resets it.
		if (editFormat == null) {
			editFormat = new EditTimeFormatWithSeparators();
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
		// This clears the cache, so the next getTimeFormat call creates a fresh instance.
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
		// The mask has six # positions in three groups of two. It is read only when the formatter
		// is first built.
		return "##:##:##";
	}

}
