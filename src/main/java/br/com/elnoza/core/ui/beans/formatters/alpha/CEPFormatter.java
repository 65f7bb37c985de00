/*
 * Keeps its own cached DisplayTextFormat, built from the absolute format and the maximum length.
 * It clears that cache on refresh together with the parent's caches.
 */
package br.com.elnoza.core.ui.beans.formatters.alpha;

import br.com.elnoza.core.ui.beans.formats.alpha.display.DisplayTextFormat;

import java.text.Format;

public class CEPFormatter extends AlphaFormatter {

	private DisplayTextFormat displayFormat;

	@Override
	public Format getFormat() {
		if (displayFormat == null) {
			displayFormat = new DisplayTextFormat(getAbsoluteFormat(), getMaxFieldChars());
		}
		return displayFormat;
	}

	@Override
	protected void refresh() {
		super.refresh();
		displayFormat = null;
	}
}
