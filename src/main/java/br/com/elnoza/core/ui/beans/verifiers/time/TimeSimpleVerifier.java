package br.com.elnoza.core.ui.beans.verifiers.time;

import br.com.elnoza.core.ui.beans.formats.time.edit.AbstractEditTimeFormat;
import br.com.elnoza.core.ui.beans.formats.time.edit.EditTimeSimpleFormat;

/**
 * <p>
 * Class TimeSimpleVerifier.
 * </p>
 *
 */
public class TimeSimpleVerifier extends AbstractTimeVerifier {
	private AbstractEditTimeFormat editFormat;

	/**
	 * <p>
	 * Constructor of TimeSimpleVerifier
	 * </p>
	 */
	public TimeSimpleVerifier() {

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
		// The format is created on first use and kept until refreshFormat sets it to null.
		if (editFormat == null) {
			editFormat = new EditTimeSimpleFormat();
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
		// This discards the cached format. A new EditTimeSimpleFormat is made on the next request.
		editFormat = null;
	}
}
