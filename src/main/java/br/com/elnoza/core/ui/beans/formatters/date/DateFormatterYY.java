package br.com.elnoza.core.ui.beans.formatters.date;

import br.com.elnoza.core.ui.beans.formats.date.display.DisplayDateFormat;
import br.com.elnoza.core.ui.beans.formats.date.display.DisplayDateFormatYY;
import br.com.elnoza.core.ui.beans.helper.UniversalFormatter;

import java.text.Format;

import javax.swing.text.DefaultFormatter;

/**
 * This class is used with UI components that need a data formatter with mask
 * YY
 * 
 * @see UniversalFormatter
 * @see DefaultFormatter
 * @see Format
 * 
 */
public class DateFormatterYY implements IDateFormatter {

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
		// Made once and cached, so the formatter and its format are shared by all callers.
		if (formater == null) {
			formater = new UniversalFormatter();
			formater.setFormat(this.getFormat());
			formater.setValueClass(String.class);
			// Text the format cannot parse is refused, valid edits commit at once, and typing
			// inserts.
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
			// Gets whatever absolute edit format was set before this first call, possibly null.
			displayFormat = new DisplayDateFormatYY(this.absoluteEditFormat);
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
		// Kept first so a format created just below already has it; a cached format is updated in
		// place, so the shared formatter needs no rebuild.
		this.absoluteEditFormat = newAbsoluteEditFormat;
		((DisplayDateFormat) this.getFormat()).setAbsoluteEditFormat(newAbsoluteEditFormat);
	}

}
