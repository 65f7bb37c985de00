package br.com.elnoza.core.ui.beans.formats.date.edit;

import java.text.SimpleDateFormat;

/**
 * <p>
 * Default Edit Format Class for the Date values on day month year format,
 * without separators, this class sets the rules for the Edit Component of type
 * Date and the means to format objects into the approppriate String values to
 * be presented on screen.
 * </p>
 * 
 * 
 */
public class EditDateFormatDDMMYY extends EditDateFormat {

	/**
	 * Serial version.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The pattern is applied in the constructor. The same instance then serves every parse and
	 * format of this edit format.
	 */
	private SimpleDateFormat formatter;

	/**
	 * Day, month and two-digit year with no separators, 6 characters in all. Adjacent numeric
	 * fields are split by the pattern's widths. When parsing "yy", SimpleDateFormat places the
	 * year within 80 years before and 20 after the formatter's creation.
	 */
	private final static String STRING_FORMAT = "ddMMyy";
	
	/**
	 *  Constructor.
	 * 
	 */
	public EditDateFormatDDMMYY() {
		this.formatter = new SimpleDateFormat();
		this.formatter.applyPattern(STRING_FORMAT);
	}
	
	/**
	 * @return String represintg a regular expresion to match the values that
	 * will be accepted.
	 */
	@Override
	protected String getAcceptRegExpr() {
		// Only a complete six-digit entry goes on to parsing and the round-trip check.
		return "\\d{6}";
	}

	/**
	 * @return String represintg a regular expresion to match the values that
	 * will raise an error.
	 */
	@Override
	protected String getErrorRegExpr() {
		// Zero to five digits count as unfinished input and are kept without parsing.
		return "\\d{0,5}";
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
