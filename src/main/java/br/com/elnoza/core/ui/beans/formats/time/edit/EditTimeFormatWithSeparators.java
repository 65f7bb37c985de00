/*
 * Supplies HH:mm:ss patterns and expressions for colon-separated entry.
 */
package br.com.elnoza.core.ui.beans.formats.time.edit;

public class EditTimeFormatWithSeparators extends
		AbstractEditTimeFormatWithSeparators {

	private static final long serialVersionUID = 1L;

	@Override
	protected String getAbsolutFormatterPattern() {
		return "HH:mm:ss";
	}
	
	@Override
	protected String getFormatterPattern() {
		return "HH:mm:ss";
	}	

	@Override
	protected String getAcceptRegExpr() {
		return "\\d{2}:{1}+\\d{2}:{1}+\\d{2}";
	}

	@Override
	protected String getErrorRegExpr() {
		// Each alternative matches an unfinished entry such as 12:, 12:34 or 12:34:5, never the
		// full 12:34:56, which is left to the accept expression.
		return "\\d{0,2}|\\d{0,2}:{1}|\\d{0,2}:{1}+\\d{0,2}|\\d{0,2}:{1}+\\d{0,2}:{1}|\\d{0,2}:{1}+\\d{0,2}:{1}+\\d{0,1}";
	}
}
