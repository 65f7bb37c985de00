/*
 * Converts any object to a boolean: Boolean values pass through, nonzero numbers count as true,
 * text counts as true only if it is one of a fixed set of words, and everything else is false.
 */
package br.com.elnoza.core.util;

import java.util.regex.Pattern;

public class BooleanUtils {
	
	public static boolean isTrue(final Object value) {
		if (value == null) {
			return false;
		}
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Number && ((Number) value).doubleValue() != 0) {
			return true;
		}
		if (value instanceof CharSequence) {
			// The word may have surrounding whitespace, but the whole text must match, so "yes or
			// no?" gives false.
			final Pattern trueValues = Pattern.compile("(?i)^\\s*(y(es)?|s(im)?|ok|1|true|v(erdade(ir[oa]?)?)?|liga(d[ao]?)?|on|ativ[ao]|ativad[ao]|activ(e|ated))\\s*$");
			return trueValues.matcher(value.toString()).matches();
		}
		return false;
	}
	
	public static boolean toBoolean(final Object value) {
		return isTrue(value);
	}
	
}
