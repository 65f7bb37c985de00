package br.com.elnoza.core.ui.beans.formats.date.display;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * Display Date default format Class for the Date values, this class sets the
 * rules for the Display Component of type Date and the means to format objects
 * into the approppriate String values to be presented on screen.
 * </p>
 * 
 * 
 */
public class DisplayDateFormat extends AbstractDisplayDateFormat {
	/**
	 * Serial version.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Subclasses declare their own formatter field and override getDateFormatter, so this field
     * stays null in their instances.
     */
    private SimpleDateFormat formatter;
	
	/**
	 * Creates a new date format.
	 * 
	 * @param newAbsoluteEditFormat
	 *            format class to be used to format/parse values.
	 * 
	 */
    public DisplayDateFormat( Format newAbsoluteEditFormat ) {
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
        // Created on first use and reused afterwards, so every call on this instance shares one
        // SimpleDateFormat.
        if (this.formatter == null) {
            this.formatter = new SimpleDateFormat("dd/MM/yyyy");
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
		// The length comes from formatting the current date: "dd/MM/yyyy" gives 10 characters for
		// any four-digit year.
		Date date = new Date();
		return this.getFormatter().format(date).length();
	}
}
