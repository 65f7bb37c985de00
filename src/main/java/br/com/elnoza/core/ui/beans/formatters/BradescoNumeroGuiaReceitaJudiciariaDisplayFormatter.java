/*
 * Builds a mask formatter whose edits go through a dedicated document filter capped at 12
 * characters and limited to unsigned digits. On commit, stringToValue removes the mask's spaces
 * and hyphens, writes the bare digits back into the field and returns them as the value.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

public class BradescoNumeroGuiaReceitaJudiciariaDisplayFormatter extends BradescoCommonFormatterWithMask {

	private static final long serialVersionUID = 1L;

	public BradescoNumeroGuiaReceitaJudiciariaDisplayFormatter(final String mask) {

		try {
			// An invalid mask makes this constructor throw ParseException; the catch logs it and
			// formatter is not assigned.
			formatter = new MaskFormatter(mask) {

				private static final long serialVersionUID = 1L;

				@Override
				protected DocumentFilter getDocumentFilter() {

					final DocumentFilter df = super.getDocumentFilter();

					final BradescoNumeroGuiaReceitaJudiciariaTextDocument filter = new BradescoNumeroGuiaReceitaJudiciariaTextDocument(df);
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
				public Object stringToValue(final String value) throws ParseException {
					String formattedValue = "";
					// The all-blank mask text compared here and the empty string are returned
					// unchanged.
					if (!"          - ".equals(value) && !value.equals("")) {
						formattedValue = formatValue(value);
					} else {
						formattedValue = value;
					}

					BradescoBasicTextField field = (BradescoBasicTextField) getFormattedTextField();
					// Setting the text replaces the masked display with the stripped value, e.g.
					// "1234567890-1" becomes "12345678901".
					field.setText(formattedValue);

					return formattedValue;
				}

				// Strips spaces and hyphens only if some other character is present; text made
				// only of spaces and hyphens yields the empty string.
				protected String formatValue(final String value) {
					String formattedValue = "";
					char[] valueCharArray = value.toCharArray();
					boolean findNumber = false;

					for (int i = 0; i < valueCharArray.length; i++) {
						if (valueCharArray[i] != ' ' && valueCharArray[i] != '-') {
							findNumber = true;
							break;
						}
					}

					if (findNumber) {
						formattedValue = value.replace(" ", "");
						formattedValue = formattedValue.replace("-", "");
					}

					return formattedValue;
				}
			};
		} catch (final ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR,
				"Erro ao executar o parse do dado no formatador (BradescoReceitaJudiciariaDisplayFormatter)", exception);
		}
	}
}
