/*
 * Lazily builds and caches a UniversalFormatter whose Format is a DisplayTextFormat made from the
 * absolute edit format and the maximum character count. Setting either value calls refresh, which
 * drops both cached objects, and the next getFormatter call rebuilds them with the new settings.
 * Subclasses replace getFormat to supply a different display format.
 */
package br.com.elnoza.core.ui.beans.formatters.alpha;

import br.com.elnoza.core.ui.beans.formats.alpha.display.DisplayTextFormat;
import br.com.elnoza.core.ui.beans.helper.UniversalFormatter;

import java.io.Serializable;
import java.text.Format;

import javax.swing.text.DefaultFormatter;

public class AlphaFormatter implements IAlphaFormatter, Serializable {

	private static final long serialVersionUID = 7517117730521745018L;
	private UniversalFormatter formater;
	private DisplayTextFormat displayFormat;
	private int maxFieldChars;
	private Format absoluteEditFormat;

	public DefaultFormatter getFormatter() {
		if (formater == null) {
			formater = new UniversalFormatter();
			formater.setFormat(getFormat());
			formater.setValueClass(String.class);
			// Invalid edits are refused, each valid edit commits at once, and typing inserts
			// rather than overwrites.
			formater.setAllowsInvalid(false);
			formater.setCommitsOnValidEdit(true);
			formater.setOverwriteMode(false);
		}
		return formater;
	}

	public Format getFormat() {
		if (displayFormat == null) {
			displayFormat = new DisplayTextFormat (absoluteEditFormat, getMaxFieldChars());
		}
		return displayFormat;
	}

	public int getLengthChars() {
		return maxFieldChars;
	}

	public int getMaxFieldChars() {
		return maxFieldChars;
	}

	public void setMaxFieldChars(int newMaxFieldChars) {
		maxFieldChars = newMaxFieldChars;
		refresh();
	}

	public void setAbsoluteFormat(Format newAbsoluteEditFormat) {
		absoluteEditFormat = newAbsoluteEditFormat;
		refresh();
	}

	public Format getAbsoluteFormat() {
		return absoluteEditFormat;
	}

	protected void refresh() {
		formater = null;
		displayFormat = null;
	}
}
