package br.com.elnoza.core.ui.beans.formats.date.edit;

import java.text.SimpleDateFormat;

/**
 * <p>
 * Default Edit Format Class for the Date values on two-digit year format,
 * this class sets the rules for the Edit Component of type
 * Date and the means to format objects into the approppriate String values to
 * be presented on screen.
 * </p>
 * 
 * 
 */
public class EditDateFormatYY extends EditDateFormat {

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
	 * When parsing "yy", SimpleDateFormat places the year within 80 years before and 20 after the
	 * formatter's creation.
	 */
	private final static String STRING_FORMAT = "yy";
	
	/**
     *  Constructor.
     * 
     */
	public EditDateFormatYY() {
		this.formatter = new SimpleDateFormat();
		this.formatter.applyPattern(STRING_FORMAT);
	}

    /**
	 * @return String represintg a regular expresion to match the values that
	 * will be accepted.
	 */
	@Override
	protected String getAcceptRegExpr() {
		// Only two digits go on to parsing and the round-trip check.
		return "\\d{2}";
	}
	
	/**
	 * @return String represintg a regular expresion to match the values that
	 * will raise an error.
	 */
	@Override
	protected String getErrorRegExpr() {
		// An empty field or a single digit is unfinished and is kept without parsing.
		return "\\d{0,1}";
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
