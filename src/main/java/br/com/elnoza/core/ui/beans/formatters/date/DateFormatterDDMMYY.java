package br.com.elnoza.core.ui.beans.formatters.date;

import br.com.elnoza.core.ui.beans.formats.date.display.DisplayDateFormat;
import br.com.elnoza.core.ui.beans.formats.date.display.DisplayDateFormatDDMMYY;
import br.com.elnoza.core.ui.beans.helper.UniversalFormatter;

import java.text.Format;

import javax.swing.text.DefaultFormatter;

/**
 * This class is used with UI components that need a data formatter with mask
 * DD/MM/YY
 * 
 * @see UniversalFormatter
 * @see DefaultFormatter
 * @see Format
 * 
 */
public class DateFormatterDDMMYY implements IDateFormatter {

	/** Formatter object */
	private UniversalFormatter formater;

	/** Format object for the component masking */
	private DisplayDateFormat displayFormat;

	/** Input String Format - Read this text format when doing String to Object value */
	private Format absoluteEditFormat;

	/**
	 * Gets the Formatter object configured
	 * 
	 * @see UniversalFormatter
	 * @see br.com.elnoza.core.ui.beans.formatters.IFormatter#getFormatter()
	 */
	public DefaultFormatter getFormatter() {
		// Built once and cached, so every caller shares one formatter and the one format it wraps.
		if (formater == null) {
			formater = new UniversalFormatter();
			formater.setFormat(this.getFormat());
			formater.setValueClass(String.class);
			// Unparsable edits are refused, valid ones commit at once, and typing inserts rather
			// than overwrites.
			formater.setAllowsInvalid(false);
			formater.setCommitsOnValidEdit(true);
			formater.setOverwriteMode(false);
		}
		return formater;
	}

	/**
	 * Gets the Format object configured
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.date.display.DisplayDateFormat
	 * @see java.text.Format
	 * @see br.com.elnoza.core.ui.beans.formatters.IFormatter#getFormat()
	 */
	public Format getFormat() {
		if (displayFormat == null) {
			// Takes the absolute edit format as it stands now, null if none was set.
			displayFormat = new DisplayDateFormatDDMMYY(this.absoluteEditFormat);
		}
		return this.displayFormat;
	}

	/**
	 * Gets how many CHARS a filed can hold using this formatter
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.date.display.DisplayDateFormat
	 * @see br.com.elnoza.core.ui.beans.formatters.IFormatter#getLengthChars()
	 */
	public int getLengthChars() {
		return ((DisplayDateFormat) this.getFormat()).getLengthChars();
	}

	/**
	 * Sets the "Read From String" format
	 * 
	 * @see java.text.Format
	 * @see br.com.elnoza.core.ui.beans.formatters.IFormatter#setAbsoluteFormat(Format)
	 */
	public void setAbsoluteFormat(Format newAbsoluteEditFormat) {
		// Stored first so a format built by the next call already holds it; an existing format is
		// updated in place, which the shared formatter sees.
		this.absoluteEditFormat = newAbsoluteEditFormat;
		((DisplayDateFormat) this.getFormat()).setAbsoluteEditFormat(newAbsoluteEditFormat);
	}

}
