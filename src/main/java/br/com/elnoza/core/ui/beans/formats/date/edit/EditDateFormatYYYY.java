package br.com.elnoza.core.ui.beans.formats.date.edit;

import java.text.SimpleDateFormat;

/**
 * <p>
 * Default Edit Format Class for the Date values on four-digit year format,
 * this class sets the rules for the Edit Component of type
 * Date and the means to format objects into the approppriate String values to
 * be presented on screen.
 * </p>
 * 
 * 
 */
public class EditDateFormatYYYY extends EditDateFormat {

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
	 * A four-digit year. Because of the round-trip check, years shorter than four digits must be
	 * typed with leading zeros.
	 */
	private final static String STRING_FORMAT = "yyyy";
	
	/**
     *  Constructor.
     * 
     */
	public EditDateFormatYYYY() {
		this.formatter = new SimpleDateFormat();
		this.formatter.applyPattern(STRING_FORMAT);
	}

    /**
	 * @return String represintg a regular expresion to match the values that
	 * will be accepted.
	 */
	@Override
	protected String getAcceptRegExpr() {
		// Only four digits go on to parsing and the round-trip check.
		return "\\d{4}";
	}
	
	/**
	 * @return String represintg a regular expresion to match the values that
	 * will raise an error.
	 */
	@Override
	protected String getErrorRegExpr() {
		// Zero to three digits count as unfinished input and are kept without parsing.
		return "\\d{0,3}";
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
