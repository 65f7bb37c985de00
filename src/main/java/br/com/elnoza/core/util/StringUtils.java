/*
 * Static text helpers that convert between camelCase and underscore names, cut strings and paths
 * to a length, pad on the left, right or both sides with a repeating padder, split text into
 * fixed-size chunks, wrap long text into "# " comment lines, and build HTML-wrapped label text.
 * The methods keep no state. mpad is built from lpad and rpad, toCamelCaseLower from
 * toCamelCaseUpper, and the one-argument formatTextWithMultipleLines picks its position from
 * hasMultipleLines. Most methods return null, "" or false for null input instead of throwing.
 */
package br.com.elnoza.core.util;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.List;

public class StringUtils {

	@SuppressWarnings("javadoc")
	public static String toUnderscore(String camelCaseName) {

		if (camelCaseName == null)
			return null;
		// The pattern puts an underscore between any character and a following capital before
		// lowercasing, so "camelCase" becomes "camel_Case" and then "camel_case"; a leading
		// capital has no character before it and gets no underscore.
		return camelCaseName.replaceAll("(.)([A-Z])", "$1_$2").toLowerCase();
	}

	@SuppressWarnings("javadoc")
	@Deprecated
	public static String truncate(int size, String str) {
		if (str == null) {
			return null;
		}
		// Keeps the first size characters; strings of equal or shorter length come back unchanged.
		if (str.length() > size) {
			return str.substring(0, size);
		}
		return str;
	}

	@SuppressWarnings("javadoc")
	public static String toCamelCaseUpper(String underscoreName) {

		if (underscoreName == null)
			return null;
		if (underscoreName.length() == 0)
			return "";
		StringBuilder result = new StringBuilder();
		// split drops trailing empty pieces and the loop skips empty ones from doubled or leading
		// underscores, so "__a__b" gives "AB"; each piece gets an upper-case first character and a
		// lower-case rest, so "CAMEL_CASE" becomes "CamelCase".
		String[] nameParts = underscoreName.split("_");
		for (String part : nameParts) {
			if (part.length() == 0)
				continue;
			result.append(part.substring(0, 1).toUpperCase() + part.substring(1).toLowerCase());
		}
		return result.toString();
	}

	@SuppressWarnings("javadoc")
	public static String toCamelCaseLower(String underscoreName) {

		if (underscoreName == null)
			return null;
		if (underscoreName.length() == 0)
			return "";
		String upper = toCamelCaseUpper(underscoreName);
		// An input made only of underscores, such as "__", has no pieces, so its upper form is
		// empty and the substring below would fail without this check.
		if (upper.length() == 0)
			return "";
		// Only the first character is lowered; the rest keeps the capitals from toCamelCaseUpper,
		// so "camel_case" gives "camelCase".
		return upper.substring(0, 1).toLowerCase() + upper.substring(1);
	}

	@SuppressWarnings("javadoc")
	public static String capitalize(String str) {

		if (str == null)
			return null;
		if (str.length() == 0)
			return "";
		// Only the first character changes and the rest keep their case, so "cASE" gives "CASE".
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}

	@SuppressWarnings("javadoc")
	public static String truncAt(String str, int size) {

		if (str == null)
			return null;
		if (str.length() > size) {
			return str.substring(0, size);
		}
		return str;
	}

	@SuppressWarnings("javadoc")
	public static String listToString(List<String> pColumns) {

		if (pColumns == null || pColumns.isEmpty()) {
			return "";
		}
		
		StringBuilder sb = new StringBuilder();
		
		for (String column : pColumns) {
			// Every element is followed by ", " and the last two characters are then dropped; the
			// empty-list return above keeps setLength from going negative. A null element is
			// appended as "null".
			sb.append(column).append(", ");
		}
		
		sb.setLength(sb.length() - 2);
		
		return sb.toString();
	}
	
	@SuppressWarnings("javadoc")
	public static String getStringOrBlank(String s) {

		return s == null ? "" : s;
	}

	@SuppressWarnings("javadoc")
	public static String truncatePath(String path, int limit) {
		if (path == null || limit == 0) {
			return "";
		}
		// Backslashes become forward slashes so both separator styles split the same way; a path
		// already within limit is returned after only this change.
		String line = path.replaceAll("\\\\", "/");
		if (line.length() <= limit)
			return line;

		List<String> result = new ArrayList<String>();
		String output = "";
		String separator = "../";
		// Each segment keeps a trailing "/" so segments can be concatenated back; split drops a
		// trailing empty segment, so "a/b/" yields two segments.
		for (String d : line.split("/")) {
			result.add(d + "/");
		}
		if (result.size() < 3) {
			// With fewer than three segments there is no middle to elide, so the text is cut to
			// leave room for a three-character "..." marker.
			return line.substring(0, limit - separator.length()) + "...";
		}
		// The last segment is shown after "../" as the tail, so its added slash is stripped here.
		result.add(result.remove(result.size() - 1).replaceFirst("/+$", ""));
		int i = 0;
		// The first segment is always kept; further segments are added while the text so far plus
		// the next segment stays below limit minus "../" and the tail. For
		// "C:/AmbienteJava/bootSystem/BradescoBranch" and limit 40 the bound is 40 - (3 + 14) =
		// 23, so "C:/" plus "AmbienteJava/" (16) fits and adding "bootSystem/" (27) does not.
		do {
			output += result.get(i);
		} while (++i < result.size()
				&& output.length() + result.get(i).length() < limit - (separator.length() + result.get(result.size() - 1).length()));
		output += separator + result.get(result.size() - 1);
		return output;
	}

	@SuppressWarnings("javadoc")
	public static String lpad(Object objToPad, String padder, int size) {

		return leftPad(objToPad, padder, size);
	}

	private static String leftPad(Object objToPad, String padder, int size) {

		// A null object is treated as empty, so lpad(null, "_", 9) gives nine underscores.
		String stringToPad = String.valueOf(ObjectUtils.nvl(objToPad, ""));

		if (padder == null || padder.length() == 0 || stringToPad.length() == size)
			return stringToPad;
		else if (stringToPad.length() > size) {

			// A longer string keeps its rightmost size characters, so "isso é incrível!" at size 9
			// gives "incrível!".
			return stringToPad.substring(stringToPad.length() - size, stringToPad.length());
		}
		else {

			StringBuilder strb = new StringBuilder(size);
			StringCharacterIterator sci = new StringCharacterIterator(padder);

			// The padder is repeated from its first character until the pad reaches size minus the
			// text length, stopping partway through the padder if needed; "#$" before "bingo!" at
			// size 12 gives "#$#$#$". Inserting at the current length is an append.
			while (strb.length() < (size - stringToPad.length())) {

				for (char ch = sci.first(); ch != StringCharacterIterator.DONE; ch = sci.next()) {

					strb.insert(strb.length(), String.valueOf(ch));

					if (strb.length() >= size - stringToPad.length())
						break;
				}
			}

			return strb.append(stringToPad).toString();
		}
	}

	@SuppressWarnings("javadoc")
	public static String rpad(Object objToPad, String padder, int size) {

		return rightPad(objToPad, padder, size);
	}

	private static String rightPad(Object objToPad, String padder, int size) {

		String stringToPad = String.valueOf(ObjectUtils.nvl(objToPad, ""));

		if (padder.length() == 0)
			return stringToPad;
		else if (stringToPad.length() > size) {

			// A longer string keeps its leftmost size characters; an equal-length one skips the
			// loop below and is returned unchanged.
			return stringToPad.substring(0, size);
		}
		else {

			StringBuffer strb = new StringBuffer(stringToPad);
			StringCharacterIterator sci = new StringCharacterIterator(padder);

			// The padder cycles from its first character after the text until the total length
			// reaches size.
			while (strb.length() < size) {

				for (char ch = sci.first(); ch != StringCharacterIterator.DONE; ch = sci.next()) {

					strb.append(String.valueOf(ch));

					if (strb.length() >= size)
						break;
				}
			}

			return strb.toString();
		}
	}

	@SuppressWarnings("javadoc")
	public static String mpad(String str, String chr, int tamanho) {

		return middlePad(str, chr, tamanho);
	}

	private static String middlePad(String str, String chr, int tamanho) {

		if (str == null)
			str = "";

		if ((chr == null) || ("".equals(chr)))
			return str;

		if (str.length() == tamanho)
			return str;

		if (str.length() > tamanho) {

			// A longer string is trimmed from both ends, with the extra character taken from the
			// right when the excess is odd: length 7 to 4 gives diff 1.5, start 1 and end 7 - 2 =
			// 5.
			float diff = (str.length() - tamanho) / 2f;
			int start = (int) Math.floor(diff);
			int end = str.length() - (int) Math.ceil(diff);

			return str.substring(start, end);
		}
		else {

			String novo = str;

			int oldSize = str.length();
			int incSize = 1;
			// firstSize is the original length plus half the gap, rounded down, so the left side
			// gets the smaller half: "xpto" to 9 gives 4 + 5 / 2 = 6, lpad makes "__xpto" and rpad
			// fills to "__xpto___".
			int firstSize = oldSize + ((tamanho - oldSize) / incSize) / 2;

			novo = lpad(str, chr, firstSize);
			novo = rpad(novo, chr, tamanho);

			novo = novo.substring(0, tamanho);

			return novo;
		}
	}

	@SuppressWarnings("javadoc")
	public static String[] splitByLength(String input, int partLength) {

		if (input == null)
			return new String[0];

		// Every run of partLength characters gets the separator appended, and the string is then
		// split on it; split drops the trailing empty piece and keeps a shorter last chunk, so
		// "camila" with 2 gives ca, mi, la. The separator character must not occur in the input,
		// or it would also split there.
		String specialSeparator = "¬";
		return input.replaceAll(String.format("(.{%s})", partLength), "$1" + specialSeparator)
			.split(specialSeparator);
	}

	@Deprecated
	public static String replaceLineFeed(String str) {
		return escapeLineFeedEndLine(str);
	}
	
	@Deprecated
	public static String replaceEndLine(String str) {
		return escapeLineFeedEndLine(str);
	}

	@SuppressWarnings("javadoc")
	public static String escapeLineFeedEndLine(String str) {

		if( str == null )
			return null;

		// Each line feed becomes "$" and each carriage return "<", one for one, so "\r\n" becomes
		// "<$".
		return str.replace('\n', '$').replace('\r', '<');
	}

	@SuppressWarnings("javadoc")
	public static String format4Comment(String str) {

		if(str == null){
			return "";
		}
		// Text of up to 75 characters becomes one line with a "# " prefix; longer text is broken
		// into lines of at most 75 characters, each prefixed and joined with CRLF. Line breaks
		// already in the text are not treated as breaks.
		final int MAX_LENGTH = 75;
		if (str.length() > MAX_LENGTH) {
			StringBuffer buf = new StringBuffer();
			// Each pass emits one line starting at ini and sets pos so that pos + 1 is where the
			// next line starts; breaking at a space leaves pos on that space, so the space is
			// dropped.
			for (int ini = 0, pos; ini < str.length(); ini = pos + 1) {
				pos = ini + MAX_LENGTH;
				// Reading charAt(pos) below stays in range because more than 75 characters remain
				// after ini.
				if (str.length() - ini > MAX_LENGTH) {
					// break at the last space within the current line, or cut hard if there is none
					while (pos > ini && str.charAt(pos) != ' ') {
						pos--;
					}
					if (pos == ini) {
						pos = ini + MAX_LENGTH;
					}
					// buf is empty only before the first line, which is how the first line avoids
					// a leading CRLF.
					buf.append(formatLine4Comm(buf.length() <= 0, str.substring(ini, pos)));
					// after a hard cut the next line starts at the cut point itself
					if (str.charAt(pos) != ' ') {
						pos--;
					}
				} else {
					buf.append(formatLine4Comm(buf.length() <= 0, str.substring(ini)));
					// Setting pos to the length makes pos + 1 exceed it and ends the loop.
					pos = str.length();
				}
			}
			return buf.toString();
		} else {
			return formatLine4Comm(true, str);
		}
	}
	
	private static String formatLine4Comm(boolean first, String s){
		return (first ? "" : "\r\n") + "# " + s;
	}


	@SuppressWarnings("javadoc")
	@Deprecated
	public static boolean isNumeric(Object obj) {

        // Any Number counts as numeric; strings and characters count when Double.parseDouble
        // accepts them, which includes forms such as "1e3", " 7 " and "NaN"; null and every other
        // type give false.
        if (obj instanceof Number) {
            return true;
        } else {
            String str;
            if (obj instanceof CharSequence) {
                str = obj.toString();
            } else if (obj instanceof Character) {
                str = String.valueOf(((Character) obj).charValue());
            } else {
                return false;
            }
            try {
                Double.parseDouble(str);
                return true;
            } catch (Throwable _ex) {
				return false;
			}
        }
	}

	@SuppressWarnings("javadoc")
	public static boolean isEmpty(String str) {

		return (str == null || str.length() == 0);
	}

    @SuppressWarnings("javadoc")
	@Deprecated
	public static String getStackTraceAsString(Throwable e) {

		// One line per stack frame is written after the exception line; the cause chain is not
		// appended.
		StringBuilder exTrace = new StringBuilder();
		// The first line is the exception itself: its type and message.
		exTrace.append(e);
		exTrace.append("\n");
		for (StackTraceElement el : e.getStackTrace()) {
			exTrace.append(el);
			exTrace.append("\n");
		}
		return exTrace.toString();
	}

	@SuppressWarnings("javadoc")
	@Deprecated
	public static boolean isNull(String s) {
	    
        return ObjectUtils.isNull(s);
	}

	@SuppressWarnings("javadoc")
	@Deprecated
	public static boolean isNotNull(String s) {
        return ObjectUtils.isNotNull(s);
	}
	
	@SuppressWarnings("javadoc")
	@Deprecated
	public static boolean isTrue(String s) {
	    return BooleanUtils.isTrue(s);
	}
	
	@SuppressWarnings("javadoc")
	public static String formatTextWithMultipleLines(final String str) {
		
		// Text that already spans lines is formatted with position 0, which always rewrites and
		// centers it; other text uses 11, with which a single line lacking <html> and a line feed
		// comes back unchanged.
		if (StringUtils.hasMultipleLines(str)) {
			return formatTextWithMultipleLines(str, 0, false);
		}
		
		return formatTextWithMultipleLines(str, 11, false);
	}

	@SuppressWarnings({ "javadoc", "deprecation" })
	public static String formatTextWithMultipleLines(final String text, final int textPosition, final boolean underline) {
		
		String str = text;
		
		try {
			
			if (str != null) {
				
				// Text is rewritten only when it contains <html> or a line feed, or when
				// textPosition is 0, and is otherwise returned as given. matches must cover the
				// whole string and "." stops at line ends, so a multi-line text is caught by the
				// line-feed test instead.
				if ((str.matches("(?i).*<html>.*") || str.indexOf("\n") != -1)
					|| textPosition == 0) {
					
					str = str.replaceAll("(?i)<html>", "");
					str = str.replaceAll("(?i)</html>", "");

					boolean centerTagFound = false;
					// The DOTALL flag lets a <center> anywhere, even after a line feed, be noticed
					// before the tags are stripped.
					if (str.matches("(?is).*<center>.*")) {
						centerTagFound = true;
					}
					
					str = str.replaceAll("(?i)<center>", "");
					str = str.replaceAll("(?i)</center>", "");

					str = str.replaceAll("\n", "<br>");
					
					// The #C0C0C0 font wrapper that formatHtmlDisabledText adds is removed, so its
					// output can be reformatted as plain label text.
					str = str.replaceAll("(?i)<font color=#C0C0C0>", "");
					str = str.replaceAll("(?i)</font>", "");
					
					str = str.replaceAll("(?i)<center>", "");

					// Centering is kept when the input had <center> or when the position is 0;
					// otherwise the text is wrapped without it.
					if (textPosition != 0 && !centerTagFound) {
						
						if (underline) {
							str = "<html><u>" + str + "</u></html>";
						}
						else {
							str = "<html>" + str + "</html>";
						}
					}
					else {
						if (underline) {
							str = "<html><center><u>" + str + "</u></center></html>";
						}
						else {
							str = "<html><center>" + str + "</center></html>";
						}
					}
				}
			}
		}
		catch (final Exception ex) {
			// Any exception is logged through the service provider's log manager and turns into a
			// null result.
			ServiceProvider.getInstance().getLogManager().write(StringUtils.class, ILogManager.ERROR, "Erro ao tentar formatar texto com quebra de linha.", ex);
			return null;
		}
		
		return str;
	}
	
	@SuppressWarnings({ "javadoc", "deprecation" })
	public static String formatHtmlDisabledText(final String text, final int textPosition, final boolean underline) {
		
		String str = text;
		
		if (str != null) {
			
			// The stripping and wrapping match formatTextWithMultipleLines, but the content is
			// also put inside a #C0C0C0 font tag; existing font tags are not removed first, and
			// exceptions are not caught.
			if ((str.matches("(?i).*<html>.*") || str.indexOf("\n") != -1)
				|| textPosition == 0) {
				
				str = str.replaceAll("(?i)<html>", "");
				str = str.replaceAll("(?i)</html>", "");

				boolean centerTagFound = false;
				if (str.matches("(?is).*<center>.*")) {
					centerTagFound = true;
				}
				
				str = str.replaceAll("(?i)<center>", "");
				str = str.replaceAll("(?i)</center>", "");

				str = str.replaceAll("\n", "<br>");

				if (textPosition != 0 && !centerTagFound) {
					
					if (underline) {
						str = "<html><u><font color=#C0C0C0>" + str + "</font></u></html>";
					}
					else {
						str = "<html><font color=#C0C0C0>" + str + "</font></html>";
					}
				}
				else {
					if (underline) {
						str = "<html><center><u><font color=#C0C0C0>" + str + "</font></u></center></html>";
					}
					else {
						str = "<html><center><font color=#C0C0C0>" + str + "</font></center></html>";
					}
				}
			}
		}
		
		return str;
	}

	@SuppressWarnings("javadoc")
	public static boolean hasMultipleLines(final String str) {
		// Only a line feed and the exact spellings <br>, </br>, <BR> and </BR> count; a carriage
		// return alone does not.
		return (str != null
			&& (str.contains("\n") || str.contains("<br>") || str.contains("</br>") || str.contains("<BR>") || str.contains("</BR>")));
	}
}
