/*
 * Builds a mask formatter for a CEP field whose document filter accepts only positive numeric
 * input of at most 9 characters. A mask that cannot be parsed is logged instead of thrown, and the
 * inherited formatter field then stays unset.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.text.ParseException;

import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

public class BradescoCEPFormatter extends BradescoCommonFormatterWithMask {
	
	private static final long serialVersionUID = 1L;

	public BradescoCEPFormatter(String mascara) {
		try {
			this.formatter = new MaskFormatter(mascara){
				private static final long serialVersionUID = 1L;
					@Override
					protected DocumentFilter getDocumentFilter() {
						// Swing requests this filter when the formatter is installed on a field.
						// Wrapping the mask's own filter lets the mask keep placing characters
						// while the wrapper limits length and content.
						DocumentFilter df = super.getDocumentFilter();
						BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
						filter.setMaxLenght(9);
						filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
						return filter;
					}
			};
		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.ERROR, "Erro ao executar o parse do dado no formatador (BradescoCEPFormatter)", exception);
		}
	}
}
