/*
 * Supplies HH:mm patterns and expressions for colon-separated entry of hours and minutes.
 */
package br.com.elnoza.core.ui.beans.formats.time.edit;

public class EditTimeSimpleFormatWithSeparators extends
		AbstractEditTimeFormatWithSeparators {

	private static final long serialVersionUID = 1L;

	@Override
	protected String getAbsolutFormatterPattern() {
		return "HH:mm";
	}
	
	@Override
	protected String getFormatterPattern() {
		return "HH:mm";
	}	

	@Override
	protected String getAcceptRegExpr() {
		return "\\d{2}:{1}+\\d{2}";
	}

	@Override
	protected String getErrorRegExpr() {
		// Matches unfinished entries such as 12:3; the full 12:34 is left to the accept
		// expression.
		return "\\d{0,2}|\\d{0,2}:{1}+|\\d{0,2}:{1}+\\d{0,1}";
	}
}
