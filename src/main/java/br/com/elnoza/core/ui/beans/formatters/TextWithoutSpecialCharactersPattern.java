/*
 * Accepts text only when every character is an ASCII letter, a digit, whitespace or one of the
 * accented letters listed in the class, so punctuation and symbols fail. The repeat count equals
 * the text's length, so empty text passes.
 */
package br.com.elnoza.core.ui.beans.formatters;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextWithoutSpecialCharactersPattern extends ValidatePattern {

    public TextWithoutSpecialCharactersPattern() {
    }

    @Override
    public boolean validate(String text) {

        String regexValidCaracter =
            "[a-zA-Z0-9\u00e1\u00e0\u00e2\u00e9\u00ea\u00f3\u00ed\u00f4\u00e3\u00f5\u00fa\u00c1\u00c0\u00c2\u00c9\u00ca\u00d3\u00cd\u00d4\u00c3\u00d5\u00da\u00e7\u00c7\\s]{" + text.length() + "}";

        Pattern p = Pattern.compile(regexValidCaracter);
        Matcher m = p.matcher(text);

        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }
}
