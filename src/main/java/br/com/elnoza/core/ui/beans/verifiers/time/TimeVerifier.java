package br.com.elnoza.core.ui.beans.verifiers.time;

import br.com.elnoza.core.ui.beans.formats.time.edit.AbstractEditTimeFormat;
import br.com.elnoza.core.ui.beans.formats.time.edit.EditTimeFormat;

/**
 * <p>
 * Class TimeVerifier.
 * </p>
 *
 */
public class TimeVerifier extends AbstractTimeVerifier {
	private AbstractEditTimeFormat editFormat;

	/**
	 * <p>
	 * Constructor of TimeVerifier
	 * </p>
	 */
	public TimeVerifier() {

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
		// The format is created lazily and cached until refreshFormat clears it.
		if (editFormat == null) {
			editFormat = new EditTimeFormat();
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
		// This drops the cache. A new EditTimeFormat is built on next use.
		editFormat = null;
	}
}
