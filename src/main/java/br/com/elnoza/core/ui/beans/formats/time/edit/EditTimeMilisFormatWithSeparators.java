/*
 * Supplies HH:mm:ss:SSS patterns and expressions for colon-separated entry with milliseconds.
 */
package br.com.elnoza.core.ui.beans.formats.time.edit;

public class EditTimeMilisFormatWithSeparators extends
		AbstractEditTimeFormatWithSeparators {

	private static final long serialVersionUID = 1L;

	@Override
	protected String getAbsolutFormatterPattern() {
		return "HH:mm:ss:SSS";
	}
	
	@Override
	protected String getFormatterPattern() {
		return "HH:mm:ss:SSS";
	}	

	@Override
	protected String getAcceptRegExpr() {
		return "\\d{2}:{1}+\\d{2}:{1}+\\d{2}:{1}+\\d{3}";
	}

	@Override
	protected String getErrorRegExpr() {
		// Alternatives match unfinished entries up to two millisecond digits, such as 12:34:56:78;
		// the three-digit 12:34:56:789 falls to the accept expression.
		return "\\d{0,2}|\\d{0,2}:{1}|\\d{0,2}:{1}+\\d{0,2}" +
				"|\\d{0,2}:{1}+\\d{0,2}:{1}|\\d{0,2}:{1}+\\d{0,2}:{1}+\\d{0,2}" +
				"|\\d{0,2}:{1}+\\d{0,2}:{1}+\\d{0,2}:{1}|\\d{0,2}:{1}+\\d{0,2}:{1}+\\d{0,2}:{1}+\\d{0,2}";
	}
}
