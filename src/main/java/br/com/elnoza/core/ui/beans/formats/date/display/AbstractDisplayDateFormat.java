package br.com.elnoza.core.ui.beans.formats.date.display;

import br.com.elnoza.core.ui.beans.formats.AbstractDisplayFormat;

import java.text.Format;
import java.text.SimpleDateFormat;

/**
 * <p>
 * Display format Class for the Date values, this class sets the rules for the
 * Edit Component of type Date and the means to format objects into the
 * approppriate String values to be presented on screen.
 * </p>
 * 
 * 
 */
public abstract class AbstractDisplayDateFormat extends AbstractDisplayFormat {
	/**
	 * Creates a new date format.
	 * 
	 * @param newAbsoluteEditFormat
	 *            format class to be used to format/parse values.
	 * 
	 */
	public AbstractDisplayDateFormat( Format newAbsoluteEditFormat ) {
        super(newAbsoluteEditFormat);
    }

    /**
	 * Gets the date formatter that will be used to format the date values.
	 * 
	 * @return A valid SimpleDateFormat class to be used as the formatter.
	 * 
	 */
    @Override
	protected final Format getFormatter( ) {
		// Final, so subclasses pick only the pattern through getDateFormatter; the generic
		// formatter is always that SimpleDateFormat.
		return this.getDateFormatter();
	}
    
    /**
     * Subclasses return the SimpleDateFormat whose pattern decides how dates are shown and how
     * long the field is.
     */
    protected abstract SimpleDateFormat getDateFormatter();
}
