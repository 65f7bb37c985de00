/*
 * Accepts text only when the whole string matches the regular expression from the phone bean's
 * getPattern, which is compiled again on every call.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BradescoNumberAndSignal extends ValidatePattern {

	private PhoneFormatterBean pfb;

	public BradescoNumberAndSignal(final PhoneFormatterBean pfb) {
		this.pfb = pfb;
	}

	@Override
	public boolean validate(final String text) {
		final Pattern p = Pattern.compile(pfb.getPattern());
		final Matcher m = p.matcher(text);
		return m.matches();
	}
}
