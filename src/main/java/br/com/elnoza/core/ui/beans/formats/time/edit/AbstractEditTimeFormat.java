/*
 * Base for editable time formats: bounds values to the span from year 1 to year 9999 and routes
 * getAbsoluteFormat to the subclass's getAbsoluteTimeFormat. Subclasses pair an outer format that
 * screens text as it is typed with a non-static inner format that converts finished text to a Date
 * and back.
 */
package br.com.elnoza.core.ui.beans.formats.time.edit;

import br.com.elnoza.core.ui.beans.formats.AbstractEditFormat;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Calendar;

public abstract class AbstractEditTimeFormat extends AbstractEditFormat {

	private static final int MAX_YEAR = 9999;
	private static final int MIN_YEAR = 1;

	@Override
	public final AbstractAbsoluteEditFormat getAbsoluteFormat() {
		return getAbsoluteTimeFormat();
	}
	
	public abstract AbstractAbsoluteEditTimeFormat getAbsoluteTimeFormat();

	@Override
	public Object getMaxValue() {
		// Overwrites each field of the current moment from year down to millisecond with its
		// maximum, giving 31 December 9999, 23:59:59.999 in a Gregorian calendar.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, MAX_YEAR);
		calendar.set(Calendar.MONTH, calendar.getMaximum(Calendar.MONTH));
		calendar.set(Calendar.DAY_OF_MONTH, calendar
				.getMaximum(Calendar.DAY_OF_MONTH));
		calendar
				.set(Calendar.HOUR_OF_DAY, calendar
						.getMaximum(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, calendar.getMaximum(Calendar.MINUTE));
		calendar.set(Calendar.SECOND, calendar.getMaximum(Calendar.SECOND));
		calendar.set(Calendar.MILLISECOND, calendar
				.getMaximum(Calendar.MILLISECOND));
		return calendar.getTime();
	}

	@Override
	public Object getMinValue() {
		// Same steps with minima, giving 1 January of year 1 at 00:00:00.000.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, MIN_YEAR);
		calendar.set(Calendar.MONTH, calendar.getMinimum(Calendar.MONTH));
		calendar.set(Calendar.DAY_OF_MONTH, calendar
				.getMinimum(Calendar.DAY_OF_MONTH));
		calendar.set(Calendar.HOUR_OF_DAY, calendar
				.getMinimum(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
		calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
		calendar.set(Calendar.MILLISECOND, calendar
				.getMinimum(Calendar.MILLISECOND));
		return calendar.getTime();
	}

	/**
	 * Redeclares both methods abstract so every concrete inner format supplies its own.
	 */
	protected abstract class AbstractAbsoluteEditTimeFormat extends
			AbstractAbsoluteEditFormat {

		@Override
		public abstract StringBuffer format(Object obj, StringBuffer toAppendTo,
				FieldPosition pos);

		@Override
		public abstract Object parseObject(String source, ParsePosition pos);
	}

}
