/*
 * Builds a display formatter whose document filter accepts digits only, up to twelve characters.
 * The anonymous MaskFormatter shows null and "0" through the mask and any other value as its plain
 * text. On commit it strips hyphens, turns spaces into zeros and writes the result straight back
 * into the field, which must be a BradescoBasicTextField. If the mask fails to parse, the error is
 * logged and the formatter field is not assigned.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

public class RenavamCHDisplay11Digits extends BradescoCommonFormatterWithMask {

	private static final long serialVersionUID = 1L;

	public RenavamCHDisplay11Digits(String mask) {
		try {
			formatter = new MaskFormatter(mask) {

				private static final long serialVersionUID = 1L;

				@Override
				protected DocumentFilter getDocumentFilter() {
					DocumentFilter df = super.getDocumentFilter();
					BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
					filter.setMaxLenght(12);
					filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
					return filter;
				}

				@Override
				public void install(JFormattedTextField ftf) {
					super.install(ftf);
				}

				@Override
				public String valueToString(Object value) throws ParseException {
					// Only null and "0" go through the mask. Any other value is shown as its plain text.
					if (value == null || "0".equals(value.toString())) {
						return super.valueToString(value);
					}
					return value.toString();
				}

				@Override
				public Object stringToValue(String value) throws ParseException {

					String formattedValue = "";
					if (!value.equals("")) {
						formattedValue = formatValue(value);
					} else {
						formattedValue = value;
					}

					// The cast throws ClassCastException when this formatter is installed on any
					// other JFormattedTextField.
					BradescoBasicTextField field = (BradescoBasicTextField) getFormattedTextField();
					field.setMaxFieldChars(12);
					field.setText(formattedValue);
					return formattedValue;
				}

				// Overridden empty, so a rejected edit does not give the default error feedback.
				@Override
				protected void invalidEdit() {
				}

				protected String formatValue(String value) {
					String formattedValue = "";

					char[] valueCharArray = value.toCharArray();
					// A value made only of spaces and hyphens yields an empty string. Otherwise "
					// 12345-6" becomes "00123456", because the hyphen is removed and each space
					// becomes a zero.
					boolean findNumber = false;
					for (int i = 0; i < valueCharArray.length; i++) {
						if (valueCharArray[i] != ' ' && valueCharArray[i] != '-') {
							findNumber = true;
							break;
						}
					}

					if (findNumber) {
						formattedValue = value.replace("-", "").replace(" ", "0");
					}

					return formattedValue;

				}

			};

		} catch (ParseException exception) {
			ServiceProvider
					.getInstance()
					.getLogManager()
					.write(getClass(), ILogManager.ERROR,
							"Erro ao executar o parse do dado no formatador (BradescoRenavamHifenDisplayFormatter)",
							exception);
		}
	}
}
