package br.com.elnoza.core.ui.beans.formatters;

public class NumericOnlyValidatePattern extends NumericOnlyValidatePositivePattern {

	public NumericOnlyValidatePattern() {
	}

	@Override
	public boolean validate(String text) {
		String actualText = getAttribute("actualText").toString();
		// A lone "-" passes only if the current text, read from the "actualText" attribute, has no
		// hyphen yet.
		if (text.startsWith("-")) {
			if (actualText.indexOf("-") != -1) {
				return false;
			} else {
			    // A signed paste is kept only at the start, where the minus belongs.
			    return text.length() > 1 ? Integer.valueOf(0).equals(getAttribute("offset")) && super.validate(text.substring(1)) : true;
			}
		} else {
			return super.validate(text);
		}
	}
}
