package br.com.elnoza.core.ui.beans.formatters.date;

import br.com.elnoza.core.ui.beans.formats.date.display.DisplayDateFormat;
import br.com.elnoza.core.ui.beans.formats.date.display.DisplayDateFormatMMYYYY;
import br.com.elnoza.core.ui.beans.helper.UniversalFormatter;

import java.text.Format;

import javax.swing.text.DefaultFormatter;

/**
 * This class is used with UI components that need a data formatter with mask MM/YYYY
 * 
 * @see UniversalFormatter
 * @see DefaultFormatter
 * @see Format
 * 
 */
public class DateFormatterMMYYYY implements IDateFormatter {

	/** Formatter object */
	private UniversalFormatter formater;

	/** Display Format object for the component masking */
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
		// Lazy and cached: later calls return this same formatter, bound to the same format
		// object.
		if (formater == null) {
			formater = new UniversalFormatter();
			formater.setFormat(this.getFormat());
			formater.setValueClass(String.class);
			// Input the format cannot parse is refused; valid edits commit immediately and insert
			// rather than overwrite.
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
			// Built with the absolute edit format held at this moment; it may still be null.
			displayFormat = new DisplayDateFormatMMYYYY(this.absoluteEditFormat);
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
		// Creates the format on first use.
		return ((DisplayDateFormat) this.getFormat()).getLengthChars();
	}

	/**
	 * Sets the "Read From String" format
	 * 
	 * @see java.text.Format
	 * @see br.com.elnoza.core.ui.beans.formatters.IFormatter#setAbsoluteFormat(Format)
	 */
	public void setAbsoluteFormat(Format newAbsoluteEditFormat) {
		// Set before getFormat so a newly created format gets it; an existing one is updated in
		// place.
		this.absoluteEditFormat = newAbsoluteEditFormat;
		((DisplayDateFormat) this.getFormat()).setAbsoluteEditFormat(newAbsoluteEditFormat);
	}
}
