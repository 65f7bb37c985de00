package br.com.elnoza.core.ui.beans.verifiers.decimal;

import br.com.elnoza.core.ui.beans.formats.decimal.edit.EditPositiveDecimalFormat;

import java.text.Format;

/**
 * A DecimalVerifier whose format is an EditPositiveDecimalFormat, rebuilt from the current digit
 * counts after each change.
 */
public class DecimalPositiveVerifier extends DecimalVerifier {

	// number formatter
	private EditPositiveDecimalFormat editFormat;

	/**
	 * Creates a new instance of DecimalPositiveVerifier
	 */
	public DecimalPositiveVerifier() {
	}

	@Override
	public Format getFormat() {
		if (this.editFormat == null) {
			this.editFormat = new EditPositiveDecimalFormat(getMaxFieldDigits(),
					getDecimalDigits());
		}
		return this.editFormat;
	}

	@Override
	protected void refresh() {
		// Dropping the cached format makes the next getFormat call build a new one from the
		// current counts. The parent refresh then binds the formatter to that new format.
		this.editFormat = null;
		super.refresh();
	}

}
