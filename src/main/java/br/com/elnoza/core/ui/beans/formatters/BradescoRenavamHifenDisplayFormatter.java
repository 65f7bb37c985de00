package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

public class BradescoRenavamHifenDisplayFormatter extends BradescoCommonFormatterWithMask {

	private static final long serialVersionUID = 1L;

    /**
     * Construtor
     * @param mask Mascara definida
     */
	public BradescoRenavamHifenDisplayFormatter(String mask) {
		try {
			formatter = new MaskFormatter(mask) {
				private static final long serialVersionUID = 1L;

				@Override
				protected DocumentFilter getDocumentFilter() {
					DocumentFilter df = super.getDocumentFilter();
					BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
				 	// The filter limit of 10 matches the setMaxFieldChars(10) applied in
				 	// stringToValue.
				 	filter.setMaxLenght(10);
					filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
					return filter;
				}
				
				@Override
				public void install(JFormattedTextField ftf) {
					super.install(ftf);
				}
				
				@Override
				public String valueToString(Object value) throws ParseException {
					// Only null and "0" are shown through the mask; any other value is shown as its
					// plain string.
					if (value == null || "0".equals(value.toString())) {
						return super.valueToString(value);
					}
					
					return value.toString();
				}

				@Override
				public Object stringToValue(String value) throws ParseException {
					String formattedValue = "";
					
					// An empty string is kept, so the field can be cleared.
					if (value.equals("")) {//Se for string vazia, atribui a mesma
						formattedValue = value;
					} else {
						formattedValue = formatValue(value);
					}

					// The installed field must be a BradescoBasicTextField, or the cast fails.
					BradescoBasicTextField field = (BradescoBasicTextField)getFormattedTextField();
					field.setMaxFieldChars(10);
					field.setText(formattedValue);
					
					return formattedValue;
				}
				
				/**
				 * Suprime o aviso padrão de edição inválida
				 */
				@Override
				protected void invalidEdit() {
						
				}
				
				/**
				 * Responsável por formatar o valor, está classe/método foi criada para padronizar a conversão dos valores
				 * @param value
				 * @return
				 */
				protected String formatValue(String value) {
					String formattedValue = "";
					
					char[] valueCharArray = value.toCharArray();
					boolean findNumber = false;
					// A value made only of spaces and hyphens gives an empty result.
					for (int i = 0; i < valueCharArray.length; i++) {//Validação para verificar se caso a string seja composta de mascara e numero o mesmo será salvo no objeto
						if ((valueCharArray[i] != ' ') && (valueCharArray[i] != '-')) {
							findNumber = true;
							break;
						}
					}
					
					if (findNumber) {
						// Padding spaces become leading zeros, so " 1234567-8" gives "012345678".
						formattedValue = value.replace("-", "").replace(" ", "0");
					}
					
					return formattedValue;
				}
			};

		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, "Erro ao executar o parse do dado no formatador (BradescoRenavamHifenDisplayFormatter)", exception);
		}
	}
}
