package br.com.elnoza.core.ui.beans.formatters;

public class NumericOnlyValidatePattern extends NumericOnlyValidatePositivePattern {

	public NumericOnlyValidatePattern() {
	}

	@Override
	public boolean validate(String text) {
		String actualText = getAttribute("actualText").toString();
		// A lone "-" passes only if the current text, read from the "actualText" attribute, has no
		// hyphen yet.
		if (text.equals("-")) {
			if (actualText.indexOf("-") != -1) {
				return false;
			} else {
			    return text.length() > 1 ? super.validate(text.substring(1)) : true;
			}
		} else {
			return super.validate(text);
		}
	}
}
