package br.com.elnoza.core.ui.beans.formatters;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

/**
 * Formatador de texto do numero renavam.
 * 
 */
class InternalRenavamCHMaskFormatter extends MaskFormatter {

	private static final long serialVersionUID = 1L;

	/**
	 * Constutor
	 * 
	 * @param mask mascara padrao.
	 * @throws ParseException de erro de parser.
	 */
	public InternalRenavamCHMaskFormatter(final String mask) throws ParseException {
		super(mask);
	}

	/**
	 * Esse formatador deve permitir apenas números positivos e controlar o maximo de 12
	 * 
	 * @see javax.swing.text.MaskFormatter#getDocumentFilter()
	 */
	@Override
	protected DocumentFilter getDocumentFilter() {
		// Swing asks for this filter during install, once the field is attached. The RENAVAM
		// document gets that field and allows at most 12 characters, positive numeric input only.
		DocumentFilter df = super.getDocumentFilter();
		RenavamCHDocument11Digits filter = new RenavamCHDocument11Digits(df);
		filter.setMaxLenght(12);
		filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
		filter.setFormattedTextField(getFormattedTextField());
		return filter;
	}
	@Override
	public void install(final JFormattedTextField ftf) {
		super.install(ftf);
	}
	@Override
	public void uninstall() {
		super.uninstall();
	}
	@Override
	public String valueToString(final Object value) throws ParseException {
		// An empty field (null value) shows like empty text.
		String digits = value == null ? "" : value.toString();
		// Earlier padding and the hyphen are stripped so that only the digits are reformatted.
		digits = digits.replace(" ", "").replace("-", "");
		int tam = digits.length();
		String formattedValue = "";
		
		// tam > 0 keeps the substring calls in range. Empty input and an all-zero eleven-digit
		// value both fall to the placeholder.
		if (tam > 0 && !"00000000000".equals(digits)) {
			// The last digit moves after a hyphen. For example, "12345678901" becomes
			// "1234567890-1", which is 12 characters.
			formattedValue = digits.substring(0, tam - 1) + "-" + digits.substring(tam - 1);
		}
		else {
			// This placeholder is 10 characters long, so the loop below adds two leading spaces.
			formattedValue = "        -0";
		}
		
		int novoTam = formattedValue.length();

		// Left-pads with spaces to 12 characters. For example, "123" becomes "12-3" and then gets
		// 8 spaces. Longer results are left as they are.
		for (int i = 0; i < 12 - novoTam; i++) {
			formattedValue = " " + formattedValue;
		}
		
		return formattedValue;
	}
	@Override
	public Object stringToValue(final String value) throws ParseException {
		// The text is returned exactly as typed, spaces and hyphen included, as a String value.
		setValueClass(String.class);
		return value;
	}

}
