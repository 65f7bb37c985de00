/*
 * Edit format for times typed as six digits of hours, minutes and seconds with no separators.
 * parseObject passes partial input through as text and accepts a full entry only when it names a
 * real time; the inner absolute format turns such text into a Date.
 */
package br.com.elnoza.core.ui.beans.formats.time.edit;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditTimeFormat extends AbstractEditTimeFormat {

	private static final long serialVersionUID = 1L;

	protected SimpleDateFormat formatter;

	public EditTimeFormat() {
		formatter = new SimpleDateFormat();
		formatter.applyPattern("HHmmss");
	}

	public int getLengthChars() {
		Date d = new Date();
		return formatter.format(d).length();
	}

	protected String getAcceptRegExpr() {
		return "\\d{6}";
	}

	protected String getErrorRegExpr() {
		return "\\d{0,5}";
	}

	public Object parseObject(String source, ParsePosition pos) {
		String s = source;
		// Up to five digits, the empty string included, counts as still being typed: the text is
		// returned as is, with index 1 so Format.parseObject(String) does not throw.
		if (source.matches(getErrorRegExpr())) {
			pos.setIndex(1);
			pos.setErrorIndex(-1);
			return source;
		} else {

			if (source.matches(getAcceptRegExpr())) {
				Date d = formatter.parse(s, pos);
				// Lenient parsing rolls values over, so 256100 becomes 02:01:00 next day, formats
				// as 020100 and fails the match.
				if (s.equals(formatter.format(d))) {
					return source;
				}
			}
		}
		pos.setIndex(0);
		pos.setErrorIndex(0);
		return null;
	}

	public AbstractAbsoluteEditTimeFormat getAbsoluteTimeFormat() {
		return new AbsoluteEditTimeFormat();
	}

	public class AbsoluteEditTimeFormat extends AbstractAbsoluteEditTimeFormat {

		private static final long serialVersionUID = 1L;
		private SimpleDateFormat absoluteFormatter;

		public AbsoluteEditTimeFormat() {
			absoluteFormatter = new SimpleDateFormat("HHmmss");
		}

		public StringBuffer format(Object obj, StringBuffer toAppendTo,
				FieldPosition pos) {
			if (obj instanceof Date) {
				// Formats with the outer formatter; any other type yields null.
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
