package br.com.elnoza.core.ui.beans.formats.date.edit;

import java.text.SimpleDateFormat;

/**
 * <p>
 * Default Edit Format Class for the Date values on day month year format,
 * with separators, this class sets the
 * rules for the Edit Component of type Date and the means to format objects
 * into the approppriate String values to be presented on screen.
 * </p>
 * 
 * 
 */
public class EditDateFormatDDMMYYWithSeparators extends EditDateFormat {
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
	 * Eight characters. A two-digit year is placed within 80 years before and 20 after the
	 * formatter's creation.
	 */
	private final static String STRING_FORMAT = "dd/MM/yy";

	/**
	 *  Constructor.
	 * 
	 */
	public EditDateFormatDDMMYYWithSeparators() {
		this.formatter = new SimpleDateFormat();
		this.formatter.applyPattern(STRING_FORMAT);
	}
	
	/**
	 * @return String represintg a regular expresion to match the values that
	 * will be accepted.
	 */
	@Override
	protected String getAcceptRegExpr() {
		// "/{1}+" is a possessive single slash, so exactly one slash separates each pair of
		// digits.
		return "\\d{2}/{1}+\\d{2}/{1}+\\d{2}";
	}

	@Override
	protected String getErrorRegExpr() {
		// Each alternative is a prefix of a full entry, ending at most one year digit short. Such
		// text is kept as unfinished.
		return "\\d{0,2}|\\d{0,2}/{1}+|\\d{0,2}/{1}+\\d{0,2}|\\d{0,2}/{1}+\\d{0,2}/{1}+|\\d{0,2}/{1}+\\d{0,2}/{1}+\\d{0,1}";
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
