package br.com.elnoza.core.ui.beans.formats.date.edit;

import java.text.SimpleDateFormat;

/**
 * <p>
 * Edit format Class for the Date values, this class sets the rules for the Edit
 * Component of type Date and the means to format objects into the approppriate
 * String values to be presented on screen.
 * </p>
 * 
 * 
 */
public class EditDateWithPointsFormat extends EditDateFormat {

	/**
	 * Serial version.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The pattern is applied in the constructor, and the instance is reused for every parse and
	 * format.
	 */
	private SimpleDateFormat formatter;
	
	/**
	 * Ten characters: two-digit day and month, four-digit year, separated by dots.
	 */
	private final static String STRING_FORMAT = "dd.MM.yyyy";

	/**
	 *  Constructor.
	 * 
	 */
	public EditDateWithPointsFormat() {
		this.formatter = new SimpleDateFormat();
		this.formatter.applyPattern(STRING_FORMAT);
	}
	
	/**
	 * @return String represintg a regular expresion to match the values that
	 * will be accepted.
	 */
	@Override
	protected String getAcceptRegExpr() {
		// Dots are escaped, so they match only literal dots, never any character.
		return "\\d{2}\\.\\d{2}\\.\\d{4}";
	}

	/**
	 * @return String represintg a regular expresion to match the values that
	 * will raise an error.
	 */
	@Override
	protected String getErrorRegExpr() {
		// Any mix of up to nine digits and dots counts as unfinished and is kept. Ten characters
		// must match the accept expression instead.
		return "[\\d\\.]{0,9}";
	}

	/**
	 * @return the SimpleDateFormat that will be used as a formatter.
	 * 
	 */
	@Override
	protected SimpleDateFormat getFormatter() {
		return this.formatter;
	}
	
	/**
     * @return string formating with model date format.
     * 
     */
    @Override
    protected String getStringFormat( ) {
        return STRING_FORMAT;
    }

}
