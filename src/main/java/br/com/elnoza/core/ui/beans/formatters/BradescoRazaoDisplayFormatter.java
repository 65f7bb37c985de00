package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

/**
 * Numeric mask formatter that limits input to 5 characters and writes the normalised value back
 * into the field.
 */
public class BradescoRazaoDisplayFormatter extends
		BradescoCommonFormatterWithMask {
	
	private static final long serialVersionUID = 1L;

    /**
     * Construtor
     * @param mask Mascara definida
     */
	public BradescoRazaoDisplayFormatter(String mask) {
		try {
			formatter = new MaskFormatter(mask) {
   				private static final long serialVersionUID = 1L;
 
   				@Override
   				protected DocumentFilter getDocumentFilter() {
   					DocumentFilter df = super.getDocumentFilter();
   					BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
   					filter.setMaxLenght(5);
   					filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
   					return filter;
   				}

   				@Override
   				public void install(JFormattedTextField ftf) {
   					super.install(ftf);
   				}
				
		   		@Override
				public Object stringToValue(String value)
						throws ParseException {
					String formattedValue = "";
					
					// An empty string or the bare mask "__-__" is kept as is; value must not be
					// null, since equals is called on it.
					if ("__-__".equals(value) || value.equals("")) {//Se for string vazia ou com a mascara sem valor, atribui a mesma
						formattedValue = value;
					} else {
						formattedValue = formatValue(value);
					}

					// The installed field must be a BradescoBasicTextField, or the cast fails.
					BradescoBasicTextField field = (BradescoBasicTextField)getFormattedTextField();
					field.setText(formattedValue);
					
					return formattedValue;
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
					// A value made only of '_' and '-' leaves formattedValue empty, which the
					// padding below turns into "0000".
					for (int i = 0; i < valueCharArray.length; i++) {//Validação para verificar se caso a string seja composta de mascara e numero o mesmo será salvo no objeto
						if ((valueCharArray[i] != '_') && (valueCharArray[i] != '-')) {
							findNumber = true;
							break;
						}
					}
					
					if (findNumber) {
						formattedValue = value.replace("_", "");
						formattedValue = formattedValue.replace("-", "");
					}
					
					// Example: "1_-2_" becomes "12" and then "0012"; values of 4 digits or more
					// are not padded or cut.
					while (formattedValue.length() < 4) {//Preenche com zero a esquerda
						formattedValue = "0"+formattedValue;
					}
				
					return formattedValue;
				}
			};

		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, "Erro ao executar o parse do dado no formatador (BradescoRazaoDisplayFormatter)", exception);
		}
	}
}
