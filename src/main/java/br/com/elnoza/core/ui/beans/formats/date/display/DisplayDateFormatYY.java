package br.com.elnoza.core.ui.beans.formats.date.display;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * Display Date format Class for the Date values in yy format, this class sets the
 * rules for the Display Component of type Date and the means to format objects
 * into the approppriate String values to be presented on screen.
 * </p>
 * 
 * 
 */
public class DisplayDateFormatYY extends DisplayDateFormat {
	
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
    public DisplayDateFormatYY( Format newAbsoluteEditFormat ) {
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
            // "yy" keeps only the last two digits of the year, so the output is always 2
            // characters.
            this.formatter = new SimpleDateFormat("yy");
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
		// getFormatter resolves to this class's getDateFormatter, so the count is 2.
		Date date = new Date();
		return this.getFormatter().format(date).length();
	}

}
