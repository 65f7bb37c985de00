/*
 * Accepts text only when every character is an ASCII digit. The regex repeat count is built from
 * the text's own length, so an empty string matches and is accepted.
 */
package br.com.elnoza.core.ui.beans.formatters;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumericOnlyValidatePositivePattern extends ValidatePattern {

	public NumericOnlyValidatePositivePattern() {
	}

    @Override
	public boolean validate(String text) {

	    String regexValidCaracter = "[0-9]{" + text.length() + "}";
	    Pattern p = Pattern.compile(regexValidCaracter);
	    Matcher m = p.matcher(text);

	    if (m.matches()) {
		    return true;
	    } else {
		    return false;
	    }
	}

}
