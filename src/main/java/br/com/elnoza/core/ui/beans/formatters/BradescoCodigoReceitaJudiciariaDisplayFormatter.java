/*
 * Display formatter for a masked code field whose document filter accepts only positive numeric
 * input of at most 13 characters. On commit, stringToValue strips spaces and hyphens from text
 * that holds at least one other character. It writes the result back into the field and returns it
 * as the value. Empty text, or text equal to the blank literal, passes through unchanged. The
 * field must be the basic text field type, or the cast in stringToValue fails.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

public class BradescoCodigoReceitaJudiciariaDisplayFormatter extends BradescoCommonFormatterWithMask{

	private static final long serialVersionUID = 1L;

	public BradescoCodigoReceitaJudiciariaDisplayFormatter(String mascara) {
		try {
			this.formatter = new MaskFormatter(mascara){
				private static final long serialVersionUID = 1L;
				@Override
				protected DocumentFilter getDocumentFilter() {
					DocumentFilter df = super.getDocumentFilter();
					BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
					filter.setMaxLenght(13);
					filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
					return filter;
				}
				@Override
				public void install(JFormattedTextField ftf) {
					super.install(ftf);
				}
				@Override
				public Object stringToValue(String value) throws ParseException {
					String formattedValue = "";
					// The literal is four spaces, a hyphen and eight spaces; that text, or empty
					// text, is returned exactly as received.
					if(!"    -        ".equals(value) && !value.equals("")) {
						formattedValue = formatValue(value);
					} else {
						formattedValue = value;
					}
					
					BradescoBasicTextField field = (BradescoBasicTextField) getFormattedTextField();
					// Writing back changes what the field shows, so typed text '12 4-56' is
					// displayed and returned as '12456'.
					field.setText(formattedValue);
					
					return formattedValue;
				}
				// Returns the empty string when every character is a space or a hyphen, so '  -  '
				// gives ''. Otherwise it removes all spaces and hyphens, so '12 4-5' gives '1245'.
				protected String formatValue(String value) {
					String formattedValue = "";
					char[] valueCharArray = value.toCharArray();
					boolean findNumber = false;
					for (int i = 0; i < valueCharArray.length; i++) {
						if(valueCharArray[i] != ' ' && valueCharArray[i] != '-') {
							findNumber = true;
							break;
						}
					}
					if(findNumber) {
						formattedValue = value.replace(" ", "");
						formattedValue = formattedValue.replace("-", "");
					}
					return formattedValue;
				}
			};
			
		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.ERROR, "Erro ao executar o parse do dado no formatador (BradescoReceitaJudiciariaDisplayFormatter)", exception);
		}
	}
}
