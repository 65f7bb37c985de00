/*
 * Narrows the parent's display formatter hook to decimals: getFormatter is final and returns
 * whatever BigDecimalFormat a subclass builds in getDecimalFormatter.
 */
package br.com.elnoza.core.ui.beans.formats.decimal.display;

import br.com.elnoza.core.ui.beans.formats.AbstractDisplayFormat;

import java.text.Format;

public abstract class AbstractDisplayDecimalFormat extends AbstractDisplayFormat {

	public AbstractDisplayDecimalFormat(Format newAbsoluteEditFormat) {
		super(newAbsoluteEditFormat);
	}

	protected final Format getFormatter() {
		return this.getDecimalFormatter();
	}

	protected abstract DisplayDecimalFormat.BigDecimalFormat getDecimalFormatter();

}
