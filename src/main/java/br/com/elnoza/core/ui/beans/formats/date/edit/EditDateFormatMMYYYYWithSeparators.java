package br.com.elnoza.core.ui.beans.formats.date.edit;

import java.text.SimpleDateFormat;

/**
 * <p>
 * Default Edit Format Class for the Date values on month year format,
 * with separators, this class sets the rules for the Edit Component of type
 * Date and the means to format objects into the approppriate String values to
 * be presented on screen.
 * </p>
 * 
 * 
 */
public class EditDateFormatMMYYYYWithSeparators extends EditDateFormat {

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
	 * Seven characters: two-digit month, one slash, four-digit year.
	 */
	private final static String STRING_FORMAT = "MM/yyyy";
	
	/**
     *  Constructor.
     * 
     */
	public EditDateFormatMMYYYYWithSeparators() {
		this.formatter = new SimpleDateFormat();
		this.formatter.applyPattern(STRING_FORMAT);
	}

    /**
	 * @return String represintg a regular expresion to match the values that
	 * will be accepted.
	 */
	@Override
	protected String getAcceptRegExpr() {
		// "/{1}+" is a possessive single slash, so exactly one slash separates month and year.
		return "\\d{2}/{1}+\\d{4}";
	}

	/**
	 * @return String represintg a regular expresion to match the values that
	 * will raise an error.
	 */
	@Override
	protected String getErrorRegExpr() {
		// Each alternative is a prefix of a full entry, ending at most three year digits in. Such
		// text is kept as unfinished.
		return "\\d{0,2}|\\d{0,2}/{1}+|\\d{0,2}/{1}+\\d{0,3}";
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
