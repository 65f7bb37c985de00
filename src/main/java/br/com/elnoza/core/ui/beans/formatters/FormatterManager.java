/*
 * Fills five static lookup tables once, at class load, each mapping a formatter key to a Class,
 * and exposes one getter per table. The static block assigns each map before calling its filler,
 * because the fillers write into the static fields directly. Each filler loads its classes by name
 * inside a single try block. If one Class.forName call fails, the entries put before it stay and
 * the rest of that table is skipped, while the other tables are unaffected. The date and time
 * tables are keyed by the pattern string itself rather than by a formatter name.
 */
package br.com.elnoza.core.ui.beans.formatters;

import java.util.HashMap;
import java.util.Map;

public final class FormatterManager {

	/** Map with alphabetical formatters. */
	private static Map<String, Class> alphaFormatters;

	/** Map with numeric formatters. */
	private static Map<String, Class> numericFormatters;

	/** Map with decimal formatters. */
	private static Map<String, Class> decimalFormatters;

	/** Map with date formatters. */
	private static Map<String, Class> dateFormatters;

	/** Map with time formatters. */
	private static Map<String, Class> timeFormatters;

	/**
	 * The constructor is private because every member is static, so the class is never
	 * instantiated.
	 */
	private FormatterManager() {
	}

	static {
		// Each map must exist before its filler runs; calling a filler first would throw a
		// NullPointerException during class initialization.
		alphaFormatters = new HashMap<String, Class>();
		setAlphaFormatters();

		numericFormatters = new HashMap<String, Class>();
		setNumericFormatters();

		decimalFormatters = new HashMap<String, Class>();
		setDecimalFormatters();

		dateFormatters = new HashMap<String, Class>();
		setDateFormatters();

		timeFormatters = new HashMap<String, Class>();
		setTimeFormatters();
	}

	@SuppressWarnings("unchecked")
	private static void setAlphaFormatters() {
		try {
			// The entries load in order, so a missing CEPFormatter would also leave
			// DefaultRazaoFormatter unregistered.
			alphaFormatters.put("DefaultAlphaFormatter", Class.forName("br.com.elnoza.core.ui.beans.formatters.alpha.AlphaFormatter"));
			alphaFormatters.put("DefaultCEPFormatter", Class.forName("br.com.elnoza.core.ui.beans.formatters.alpha.CEPFormatter"));
			alphaFormatters.put("DefaultRazaoFormatter", Class.forName("br.com.elnoza.core.ui.beans.formatters.alpha.RazaoFormatter"));
		}
		catch (ClassNotFoundException e) {
		}
	}

	/**
	 * Returns null for an unknown key or for a key whose class failed to load.
	 */
	public static Class getAlphaFormatter(final String formatter) {
		return alphaFormatters.get(formatter);
	}

	@SuppressWarnings("unchecked")
	private static void setNumericFormatters() {
		try {
			// If any of these five classes is missing, the entries after it in this block are not
			// registered.
			numericFormatters.put("DefaultNumericFormatter", Class.forName("br.com.elnoza.core.ui.beans.formatters.numeric.NumericFormatter"));
			numericFormatters.put("DefaultNumericFormatterDigit", Class.forName("br.com.elnoza.core.ui.beans.formatters.numeric.NumericFormatterDigit"));
			numericFormatters.put("NumericTextFormatter", Class.forName("br.com.elnoza.core.ui.beans.formatters.numeric.NumericTextFormatter"));
			numericFormatters.put("NumericTextNoFillZeroFormatter", Class.forName("br.com.elnoza.core.ui.beans.formatters.numeric.NumericTextNoFillZeroFormatter"));
			numericFormatters.put("NoFormatFormatter", Class.forName("br.com.elnoza.core.ui.beans.formatters.numeric.NoFormatFormatter"));
		}
		catch (ClassNotFoundException e) {
		}
	}

	public static Class getNumericFormatter(final String formatter) {
		return numericFormatters.get(formatter);
	}

	@SuppressWarnings("unchecked")
	private static void setDecimalFormatters() {
		try {
			decimalFormatters.put("DefaultDecimalFormatter", Class.forName("br.com.elnoza.core.ui.beans.formatters.decimal.DecimalFormatter"));
			decimalFormatters.put("DefaultDecimalFormatterDigit", Class.forName("br.com.elnoza.core.ui.beans.formatters.decimal.DecimalFormatterDigit"));
			// Three keys resolve to the same DecimalFormatterDigit class, so the positive variants
			// get the same class as DefaultDecimalFormatterDigit.
			decimalFormatters.put("DefaultDecimalFormatterDigitPositive", Class.forName("br.com.elnoza.core.ui.beans.formatters.decimal.DecimalFormatterDigit"));
			decimalFormatters.put("DefaultDecimalPositiveFormatter", Class.forName("br.com.elnoza.core.ui.beans.formatters.decimal.DecimalFormatterDigit"));
		}
		catch (ClassNotFoundException e) {
		}
	}

	public static Class getDecimalFormatter(final String formatter) {
		return decimalFormatters.get(formatter);
	}

	@SuppressWarnings("unchecked")
	private static void setDateFormatters() {
		try {
			// These keys match values in FormatterFactory.maskMap. For example,
			// "DefaultDateFormatter" maps there to "dd/MM/yyyy", and that pattern resolves here to
			// the DefaultDateFormatter class.
			dateFormatters.put("dd/MM/yyyy", Class.forName("br.com.elnoza.core.ui.beans.formatters.date.DefaultDateFormatter"));
			dateFormatters.put("dd/MM/yy", Class.forName("br.com.elnoza.core.ui.beans.formatters.date.DateFormatterDDMMYY"));
			dateFormatters.put("MM/yyyy", Class.forName("br.com.elnoza.core.ui.beans.formatters.date.DateFormatterMMYYYY"));
			dateFormatters.put("MM/yy", Class.forName("br.com.elnoza.core.ui.beans.formatters.date.DateFormatterMMYY"));
			dateFormatters.put("yyyy", Class.forName("br.com.elnoza.core.ui.beans.formatters.date.DateFormatterYYYY"));
			dateFormatters.put("yy", Class.forName("br.com.elnoza.core.ui.beans.formatters.date.DateFormatterYY"));
		}
		catch (ClassNotFoundException e) {
		}
	}

	/**
	 * Expects a pattern such as "MM/yy", not a formatter name; anything else returns null.
	 */
	public static Class getDateFormatter(final String formatter) {
		return dateFormatters.get(formatter);
	}

	@SuppressWarnings("unchecked")
	private static void setTimeFormatters() {
		try {
			// Keys follow the same pattern scheme as the date table, e.g. "HH:mm" resolves to
			// SimpleTimeFormatter.
			timeFormatters.put("HH:mm:ss", Class.forName("br.com.elnoza.core.ui.beans.formatters.time.DefaultTimeFormatter"));
			timeFormatters.put("HH:mm:ss:SSS", Class.forName("br.com.elnoza.core.ui.beans.formatters.time.TimeMilisFormatter"));
			timeFormatters.put("HH:mm", Class.forName("br.com.elnoza.core.ui.beans.formatters.time.SimpleTimeFormatter"));
		}
		catch (ClassNotFoundException e) {
		}
	}

	/**
	 * Returns null for any pattern not registered above, such as "HHmmss" without separators.
	 */
	public static Class getTimeFormatter(final String formatter) {
		return timeFormatters.get(formatter);
	}
}
