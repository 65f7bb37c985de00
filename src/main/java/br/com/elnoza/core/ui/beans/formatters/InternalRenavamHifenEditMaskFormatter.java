/*
 * Provides a MaskFormatter for an editable field that shows a digit string with a hyphen before
 * its last digit, right-aligned in ten characters. Its document filter wraps the mask's own filter
 * in a BradescoRenavamHifenTextDocument that allows at most ten characters and only digits.
 * stringToValue hands back the typed text unchanged as a String.
 */
package br.com.elnoza.core.ui.beans.formatters;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

class InternalRenavamHifenEditMaskFormatter extends MaskFormatter {

	private static final long serialVersionUID = 1L;

	public InternalRenavamHifenEditMaskFormatter(String mask) throws ParseException {
		super(mask);
	}

	protected DocumentFilter getDocumentFilter() {
		DocumentFilter df = super.getDocumentFilter();
		BradescoRenavamHifenTextDocument filter = new BradescoRenavamHifenTextDocument(df);
		filter.setMaxLenght(10);
		filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
		// The filter is given the field this formatter is installed on.
		filter.setFormattedTextField(getFormattedTextField());
		return filter;
	}

	@Override
	public void install(JFormattedTextField ftf) {
		super.install(ftf);
	}

	@Override
	public void uninstall() {
		super.uninstall();
	}

	@Override
	public String valueToString(Object value) throws ParseException {

		// Spaces and hyphens are stripped, then the hyphen is put back before the last digit.
		// "123456789" becomes "12345678-9". Values longer than 10 characters are not cut. An empty
		// field (null value) shows like empty text.
		String str = value == null ? "" : value.toString();
		str = str.replace(" ", "").replace("-","");
		int tam = str.length();

		String formattedValue = "";

		// An all-zero nine-digit value is handled like an empty one and shows as the blank
		// placeholder that ends in "-0".
		if(tam > 0 && !"000000000".equals(str)) {
			formattedValue =
				str.substring(0, tam - 1)+'-'+str.substring(tam - 1);

		} else {
			formattedValue = "        -0";
		}

		int novoTam = formattedValue.length();
		// Adds spaces on the left up to ten characters. A result of ten or more characters is left
		// as it is.
		for (int i = 0; i < 10-novoTam; i++) {
			formattedValue = " " + formattedValue;
		}

		return formattedValue;
	}

	@Override
	public Object stringToValue(String value) throws ParseException {
		// The value class is set on every call, so the committed value stays a String.
		setValueClass(String.class);
		return value;
	}
}
