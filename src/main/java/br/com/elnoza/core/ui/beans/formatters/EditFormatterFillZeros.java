/*
 * Builds a Swing MaskFormatter from the phone bean's mask and replaces its document filter with a
 * numeric filter capped at the bean's size, so typed text is checked as it is entered. If the mask
 * fails to parse, the error is only logged and this constructor leaves the formatter field
 * unassigned.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;

import java.text.ParseException;

import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

/**
 * Formatador de números (telefones) da EDICAO<br>
 * 
 */
public class EditFormatterFillZeros extends BradescoCommonFormatterWithMask {

	private static final long serialVersionUID = 1L;

	/**
	 * Construtor do formatter de números
	 * 
	 * @param pfb bean com o formato e o tamanho do telefone
	 */
	public EditFormatterFillZeros(final PhoneFormatterBean pfb) {
		try {
			formatter = new MaskFormatter(pfb.getFormat()) {
				private static final long serialVersionUID = 1L;

				@Override
				protected DocumentFilter getDocumentFilter() {
					DocumentFilter df = super.getDocumentFilter();
					// The filter receives the mask's own default filter, and both of its limits
					// come from the same bean passed to the constructor.
					BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
					filter.setMaxLenght(pfb.getSize());
					filter.setValidatePattern(new BradescoNumberAndSignal(pfb));

					return filter;
				}

			};
		}
		catch (ParseException exception) {
			// The exception is logged at ERROR level and not rethrown, so construction still
			// completes.
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR,
					"Erro ao executar o parse do dado no formatador (BradescoPhoneFormatter)", exception);
		}
	}
}
