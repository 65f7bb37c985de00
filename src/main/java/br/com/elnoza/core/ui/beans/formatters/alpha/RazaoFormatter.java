/*
 * Uses a DisplayRazaoFormat, built from the absolute format and the maximum length, as the display
 * format. It is cached here and cleared on refresh along with the parent's caches.
 */
package br.com.elnoza.core.ui.beans.formatters.alpha;

import br.com.elnoza.core.ui.beans.formats.alpha.display.DisplayRazaoFormat;

import java.text.Format;

public class RazaoFormatter extends AlphaFormatter {

	private DisplayRazaoFormat displayFormat;

	@Override
	public Format getFormat() {
		if (displayFormat == null) {
			displayFormat = new DisplayRazaoFormat(getAbsoluteFormat(), getMaxFieldChars());
		}
		return displayFormat;
	}

	@Override
	protected void refresh() {
		super.refresh();
		displayFormat = null;
	}
}
