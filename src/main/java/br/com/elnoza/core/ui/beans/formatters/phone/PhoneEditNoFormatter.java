/*
 * Edit-side phone formatter built on a MaskFormatter that uses the bean's mask. Its document
 * filter caps input at the bean's size and accepts only text that fully matches the bean's regular
 * expression. A bad mask is logged, not thrown.
 */
package br.com.elnoza.core.ui.beans.formatters.phone;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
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

public class PhoneEditNoFormatter extends BradescoCommonFormatterWithMask {

	/**
	 * O serial version UID.
	 */
	private static final long serialVersionUID = 1L;	
	
	/**
	 * Construtor
	 */
	public PhoneEditNoFormatter(final PhoneFormatterBean pfb) {
		
		try {
			// MaskFormatter throws ParseException when the mask string is invalid. In that case
			// formatter is not assigned here and the error is only logged.
			formatter = new MaskFormatter(pfb.getFormat()) {

				/**
				 *	O serial version UID.
				 */
				private static final long serialVersionUID = 1L;

				@Override
				protected DocumentFilter getDocumentFilter() {
					DocumentFilter df = super.getDocumentFilter();
					// The mask's own filter from super is handed to the wrapper.
					BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
					filter.setMaxLenght(pfb.getSize());
					filter.setValidatePattern(new NumericOnlyValidatePositivePattern() {
						@Override
						public boolean validate(String text) {
							String regexValidCaracter = pfb.getPattern();
							Pattern p = Pattern.compile(regexValidCaracter);
							Matcher m = p.matcher(text);
							// matches() needs the whole text to fit, so a pattern of [0-9]*
							// accepts 123 but rejects 12a. The pattern is recompiled on each call.
							return m.matches();
						}						
					});
					return filter;
				}				
			};
		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(this.getClass(),
					ILogManager.ERROR, "Erro ao executar o parse do dado no formatador (BradescoDDIWithoutFormatter)",
					exception);
		}		
	}   
}
