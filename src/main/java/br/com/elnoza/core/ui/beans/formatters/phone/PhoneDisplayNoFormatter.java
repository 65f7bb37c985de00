package br.com.elnoza.core.ui.beans.formatters.phone;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;
import br.com.elnoza.core.ui.beans.formatters.BradescoCommonFormatterWithMask;
import br.com.elnoza.core.ui.beans.formatters.BradescoDocumentFilter;
import br.com.elnoza.core.ui.beans.formatters.BradescoNumericMaskDocumentFilter;
import br.com.elnoza.core.ui.beans.formatters.NumericOnlyValidatePositivePattern;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

/**
 * <p><b>Formatador de campos sem formatação de telefone</b></p>
 * <p>MaskFormatter: Formatador de Telefone.</p>
 * 
 * <p>Classe destinada para aplicar o formato e máscara de telefone para um componente de campo de texto.</p>
 */

public class PhoneDisplayNoFormatter extends BradescoCommonFormatterWithMask {

	/**
	 * O serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/***
	 * Construtor padrão
	 */
	public PhoneDisplayNoFormatter() { }
	
	/**
	 * Construtor
	 * @param pfb <code>PhoneFormatterBean</code>
	 */
	public PhoneDisplayNoFormatter(final PhoneFormatterBean pfb) {
		try {
			
			// The bean's format string is the mask. An invalid mask throws ParseException, which
			// is only logged, and formatter is then not assigned.
			formatter = new MaskFormatter(pfb.getFormat()) {

				/**
				 *	O serial version UID
				 */
				private static final long serialVersionUID = 1L;

				@Override
				protected DocumentFilter getDocumentFilter() {
					// The mask's own filter stays underneath, so mask placement still applies. The
					// bean's length cap and pattern check sit on top.
					DocumentFilter df = super.getDocumentFilter();
					BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
					filter.setMaxLenght(pfb.getSize());
					filter.setValidatePattern(new NumericOnlyValidatePositivePattern() {
						@Override
						public boolean validate(String text) {
							// The bean's pattern is compiled on every check and must match the
							// whole text, not just part of it.
							String regexValidCaracter = pfb.getPattern();
							Pattern p = Pattern.compile(regexValidCaracter);
							Matcher m = p.matcher(text);
							return m.matches();
						}
						
					});
					return filter;
				}
				
				@Override
				public Object stringToValue(String value) throws ParseException {
					
					String formattedValue = "";
					
					if(value.startsWith("__") || value.startsWith("(__") || value.startsWith(" ")) {
						formattedValue = value;
					} else {
						formattedValue = formatValue(value);
					}					
					
					// The cast requires the owning field to be the basic text field class imported
					// above. Writing the text back makes the field show the unformatted value.
					BradescoBasicTextField field = (BradescoBasicTextField) getFormattedTextField();					
					field.setText(formattedValue);
					
					return formattedValue;
				}
				
				/**
				 * Remove os separadores e completa com espacos a esquerda ate o tamanho do campo
				 * @param value valor
				 * @return numero ou caracteres sem formatacao pelo padrao do display
				 */
				private String formatValue(String value){
					String noFormatted = value;
					
					// Removes dashes and mask placeholders, then trims. Parentheses turn into
					// spaces only when a closing one is present, so the length is kept.
					noFormatted = noFormatted.replaceAll("-|_","").trim();			
					
					if (noFormatted.contains(")")) {
						noFormatted = noFormatted.replace('(', ' ');
						noFormatted = noFormatted.replace(')', ' ');
					}

					int size = pfb.getSize();			
		
					// Left-pads with spaces up to the bean size, e.g. "1234" with size 6 gives "
					// 1234". Longer text is not cut.
					while (noFormatted.length() < size) {
						noFormatted = new StringBuilder(" ").append(noFormatted).toString();
					}
				
					return noFormatted;
				}
			};					
		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(this.getClass(), 
					ILogManager.ERROR, "Erro ao executar o parse do dado no formatador (BradescoPhoneFormatter)", exception);
		}
	}

}
