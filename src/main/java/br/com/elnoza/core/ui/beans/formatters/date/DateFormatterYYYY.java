package br.com.elnoza.core.ui.beans.formatters.date;

import br.com.elnoza.core.ui.beans.formats.date.display.DisplayDateFormat;
import br.com.elnoza.core.ui.beans.formats.date.display.DisplayDateFormatYYYY;
import br.com.elnoza.core.ui.beans.helper.UniversalFormatter;

import java.text.Format;

import javax.swing.text.DefaultFormatter;

/**
 * This class is used with UI components that need a data formatter with mask
 * YYYY
 * 
 * @see UniversalFormatter
 * @see DefaultFormatter
 * @see Format
 * 
 */
public class DateFormatterYYYY implements IDateFormatter {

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
		// Created on first call and reused; every caller gets the same formatter over the same
		// format.
		if (formater == null) {
			formater = new UniversalFormatter();
			formater.setFormat(this.getFormat());
			formater.setValueClass(String.class);
			// Edits that fail to parse are blocked; valid ones commit immediately and are
			// inserted, not overwritten.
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
			// Uses the absolute edit format set so far, which is null before any setAbsoluteFormat
			// call.
			displayFormat = new DisplayDateFormatYYYY(this.absoluteEditFormat);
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
		// Stored before getFormat so a newly made format starts with it; an existing format is
		// changed in place instead of rebuilt.
		this.absoluteEditFormat = newAbsoluteEditFormat;
		((DisplayDateFormat) this.getFormat()).setAbsoluteEditFormat(newAbsoluteEditFormat);
	}

}
