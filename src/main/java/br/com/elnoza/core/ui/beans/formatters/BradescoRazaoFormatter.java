/*
 * Wraps a MaskFormatter built from the given mask so that every document filter it returns is a
 * numeric mask filter. That filter is capped at 9 characters and accepts only positive numeric
 * input. A mask that fails to parse is logged, not rethrown.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.text.ParseException;

import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

public class BradescoRazaoFormatter extends BradescoCommonFormatterWithMask {

	private static final long serialVersionUID = 1L;

    /**
     * Construtor
     * @param mask Mascara definida
     */
	public BradescoRazaoFormatter(String mask) {
		try {
			formatter = new MaskFormatter(mask) {

				private static final long serialVersionUID = 1L;

				@Override
				protected DocumentFilter getDocumentFilter() {
					DocumentFilter df = super.getDocumentFilter();
					// The default Swing filter from the superclass is wrapped as the delegate, so
					// the numeric and length checks sit in front of the normal mask editing.
					BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
					filter.setMaxLenght(9);
					filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
					return filter;
				}
			};

		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, "Erro ao executar o parse do dado no formatador (BradescoRazaoFormatter)", exception);
		}
	}

}
