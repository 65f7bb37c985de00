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
public class EditDateFormatDDMMYYYY extends EditDateFormat {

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
	 * Eight digits with no separators. Adjacent numeric fields are split by the pattern's widths:
	 * 2 for day, 2 for month, 4 for year.
	 */
	private final static String STRING_FORMAT = "ddMMyyyy";
	
	/**
     *  Constructor.
     * 
     */
	public EditDateFormatDDMMYYYY() {
		this.formatter = new SimpleDateFormat();
		this.formatter.applyPattern(STRING_FORMAT);
	}

    /**
	 * @return String represintg a regular expresion to match the values that
	 * will be accepted.
	 */
	@Override
	protected String getAcceptRegExpr() {
		// Only a complete eight-digit entry goes on to parsing and the round-trip check.
		return "\\d{8}";
	}

	@Override
	protected String getErrorRegExpr() {
		// Zero to seven digits count as unfinished input and are kept without parsing.
		return "\\d{0,7}";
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
