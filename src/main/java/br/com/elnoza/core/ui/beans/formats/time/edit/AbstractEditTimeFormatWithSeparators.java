/*
 * Adds colon separators to EditTimeSimpleFormat: a subclass supplies display and parse patterns
 * and the two regular expressions that the inherited parseObject checks typed text against. Its
 * inner absolute format formats with the outer formatter and parses with one built from the
 * absolute pattern.
 */
package br.com.elnoza.core.ui.beans.formats.time.edit;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AbstractEditTimeFormatWithSeparators extends
		EditTimeSimpleFormat {

	private static final long serialVersionUID = 1L;

	public AbstractEditTimeFormatWithSeparators(){
		super();
		// Replaces the HHmm formatter from the superclass constructor; getFormatterPattern runs
		// before any subclass field is initialised.
		formatter = new SimpleDateFormat();
		formatter.applyPattern(getFormatterPattern());
	}
	
	protected abstract String getFormatterPattern();

	protected abstract String getAbsolutFormatterPattern();

	protected abstract String getAcceptRegExpr();

	protected abstract String getErrorRegExpr();

	public AbstractAbsoluteEditTimeFormat getAbsoluteTimeFormat() {
		return new AbsoluteEditTimeFormat();
	}

	public class AbsoluteEditTimeFormat extends
			AbstractAbsoluteEditTimeFormat {

		private static final long serialVersionUID = 1L;

		private SimpleDateFormat absoluteFormatter;

		public AbsoluteEditTimeFormat() {
			absoluteFormatter = new SimpleDateFormat(
					getAbsolutFormatterPattern());
		}
		
		public StringBuffer format(Object obj, StringBuffer toAppendTo,
				FieldPosition pos) {
			if (obj instanceof Date) {
				return formatter.format((Date)obj, toAppendTo, pos);
			}
			return null;
		}

		public Object parseObject(String source, ParsePosition pos) {

			if (source == null) {
				pos.setIndex(0);
				pos.setErrorIndex(0);
				return null;
			}

			if (getWrongValue() != null && getWrongValue().equals(source)) {
				pos.setIndex(0);
				pos.setErrorIndex(0);
				return null;

			}
			Date value = null;
			
			value = absoluteFormatter.parse(source, pos);
			// The round trip rejects values a lenient parse rolls over, such as 25:00 turning into
			// 01:00 of the next day.
			if (value != null && !absoluteFormatter.format(value).equals(source)) {
				pos.setIndex(0);
				pos.setErrorIndex(0);
				value = null;
			}
			return value;
		}
	}
	
}
