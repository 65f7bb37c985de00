package br.com.elnoza.core.ui.beans.formats.date.display;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * Display Date format Class for the Date values in dd/MM/yy format, this class sets the
 * rules for the Display Component of type Date and the means to format objects
 * into the approppriate String values to be presented on screen.
 * </p>
 * 
 * 
 */
public class DisplayDateFormatDDMMYY extends DisplayDateFormat {
	
	private static final long serialVersionUID = 9064665950172564522L;
	/**
	 * This field hides the parent's formatter. Only the getDateFormatter below reads or sets it.
	 */
	private SimpleDateFormat formatter;

	/**
	 * Creates a new date format.
	 * 
	 * @param newAbsoluteEditFormat
	 *            format class to be used to format/parse values.
	 * 
	 */
    public DisplayDateFormatDDMMYY( Format newAbsoluteEditFormat ) {
        super(newAbsoluteEditFormat);
    }

    /**
	 * Gets the date formatter that will be used to format the date values.
	 * 
	 * @return A valid SimpleDateFormat class to be used as the formatter.
	 * 
	 */
    @Override
	protected SimpleDateFormat getDateFormatter( ) {
        if (this.formatter == null) {
            // Two-digit year, so "dd/MM/yy" always formats to 8 characters.
            this.formatter = new SimpleDateFormat("dd/MM/yy");
        }
        return this.formatter;
	}
    
	/**
	 * @return the maximum number of characters allowed to be input.
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.IDisplayFormat#getLengthChars()
	 */
    @Override
	public int getLengthChars( ) {
		// getFormatter resolves to this class's getDateFormatter, so the count is 8.
		Date date = new Date();
		return this.getFormatter().format(date).length();
	}

}
