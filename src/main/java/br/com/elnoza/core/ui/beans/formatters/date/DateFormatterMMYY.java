package br.com.elnoza.core.ui.beans.formatters.date;

import br.com.elnoza.core.ui.beans.formats.date.display.DisplayDateFormat;
import br.com.elnoza.core.ui.beans.formats.date.display.DisplayDateFormatMMYY;
import br.com.elnoza.core.ui.beans.helper.UniversalFormatter;

import java.text.Format;

import javax.swing.text.DefaultFormatter;

/**
 * This class is used with UI components that need a data formatter with mask
 * MM/YY
 * 
 * @see UniversalFormatter
 * @see DefaultFormatter
 * @see Format
 * 
 */
public class DateFormatterMMYY implements IDateFormatter {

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
		// Created once and cached; all callers share it and the format it wraps.
		if (formater == null) {
			formater = new UniversalFormatter();
			formater.setFormat(this.getFormat());
			formater.setValueClass(String.class);
			// Unparsable edits are rejected, each valid edit is committed, and typing inserts
			// instead of overwriting.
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
			// Receives the absolute edit format current now, which is null if setAbsoluteFormat
			// was not called.
			displayFormat = new DisplayDateFormatMMYY(this.absoluteEditFormat);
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
		// Assigned first so a format created by the next line already holds it; otherwise the
		// cached format is changed in place, reaching the formatter too.
		this.absoluteEditFormat = newAbsoluteEditFormat;
		((DisplayDateFormat) this.getFormat()).setAbsoluteEditFormat(newAbsoluteEditFormat);
	}

}
