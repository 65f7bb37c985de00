/*
 * Edit format for times typed as nine digits of hours, minutes, seconds and milliseconds with no
 * separators; parseObject passes partial input through as text and accepts a full entry only when
 * it names a real time, and the inner absolute format turns such text into a Date.
 */
package br.com.elnoza.core.ui.beans.formats.time.edit;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditTimeMilisFormat extends AbstractEditTimeFormat {

	private static final long serialVersionUID = 1L;

	protected SimpleDateFormat formatter;

	public EditTimeMilisFormat() {
		formatter = new SimpleDateFormat();
		formatter.applyPattern("HHmmssSSS");
	}

	public int getLengthChars() {
		Date d = new Date();
		return formatter.format(d).length();
	}

	protected String getAcceptRegExpr() {
		return "\\d{9}";
	}

	protected String getErrorRegExpr() {
		return "\\d{0,8}";
	}

	public Object parseObject(String source, ParsePosition pos) {
		String s = source;
		// Up to eight digits means the entry is unfinished, so the text is returned with index 1
		// and error index -1.
		if (source.matches(getErrorRegExpr())) {
			pos.setIndex(1);
			pos.setErrorIndex(-1);
			return source;
		} else {

			if (source.matches(getAcceptRegExpr())) {
				Date d = formatter.parse(s, pos);
				// Round trip: 236000000 parses leniently to midnight of the next day, formats as
				// 000000000 and is rejected.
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
		return new AbsoluteEditTimeMilisFormat();
	}

	public class AbsoluteEditTimeMilisFormat extends
			AbstractAbsoluteEditTimeFormat {

		private static final long serialVersionUID = 1L;
		private SimpleDateFormat absoluteFormatter;

		public AbsoluteEditTimeMilisFormat() {
			absoluteFormatter = new SimpleDateFormat("HHmmssSSS");
		}

		public StringBuffer format(Object obj, StringBuffer toAppendTo,
				FieldPosition pos) {
			if (obj instanceof Date) {
				// Formats with the outer HHmmssSSS formatter, so output has the same nine-digit
				// shape the parser expects.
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

			// Text equal to getWrongValue() is refused like null input.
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
