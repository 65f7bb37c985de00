/*
 * Edit format for times typed as four digits of hours and minutes; parseObject screens the text
 * and the inner absolute format converts finished text to a Date. It also serves as the parent of
 * the colon-separated formats, which swap in their own formatter and expressions through the
 * protected field and the overridden expression getters.
 */
package br.com.elnoza.core.ui.beans.formats.time.edit;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditTimeSimpleFormat extends AbstractEditTimeFormat {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 3149816746465840066L;

	protected SimpleDateFormat formatter;

	public EditTimeSimpleFormat() {
		formatter = new SimpleDateFormat();
		formatter.applyPattern("HHmm");
	}

	public int getLengthChars() {
		Date d = new Date();
		return formatter.format(d).length();
	}

	protected String getAcceptRegExpr() {
		return "\\d{4}";
	}

	protected String getErrorRegExpr() {
		return "\\d{0,3}";
	}

	public Object parseObject(String source, ParsePosition pos) {
		String s = source;
		// Zero to three digits is an unfinished entry, returned unchanged with index 1 and error
		// index -1.
		if (source.matches(getErrorRegExpr())) {
			pos.setIndex(1);
			pos.setErrorIndex(-1);
			return source;
		} else {

			if (source.matches(getAcceptRegExpr())) {
				Date d = formatter.parse(s, pos);
				// Lenient parsing turns 2460 into 01:00 of the next day, which formats as 0100 and
				// is rejected.
				if (s.equals(formatter.format(d))) {
					return source;
				}
			}
		}
		pos.setIndex(0);
		pos.setErrorIndex(0);
		return null;
	}

	protected SimpleDateFormat getFormatter() {
		return formatter;
	}

	@Override
	public AbstractAbsoluteEditTimeFormat getAbsoluteTimeFormat() {
		return new AbsoluteEditTimeFormat();
	}

	public class AbsoluteEditTimeFormat extends AbstractAbsoluteEditTimeFormat {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 6648242131482276901L;

		private SimpleDateFormat absoluteFormatter;

		public AbsoluteEditTimeFormat() {
			absoluteFormatter = new SimpleDateFormat("HHmm");
		}

		public StringBuffer format(Object obj, StringBuffer toAppendTo,
				FieldPosition pos) {
			if (obj instanceof Date) {
				// Formats with the outer formatter, so a subclass's pattern governs the output.
				return formatter.format((Date) obj, toAppendTo, pos);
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
			if (value != null
					&& !absoluteFormatter.format(value).equals(source)) {
				pos.setIndex(0);
				pos.setErrorIndex(0);
				value = null;
			}
			return value;
		}
	}
}
