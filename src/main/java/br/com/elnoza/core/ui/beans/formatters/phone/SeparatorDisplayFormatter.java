/*
 * Display-side phone formatter for separated numbers, built on a MaskFormatter that uses the
 * bean's mask. Its document filter limits input to the bean's size and validates through a
 * BradescoNumberAndSignal built from the same bean.
 */
package br.com.elnoza.core.ui.beans.formatters.phone;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;
import br.com.elnoza.core.ui.beans.formatters.BradescoCommonFormatterWithMask;
import br.com.elnoza.core.ui.beans.formatters.BradescoDocumentFilter;
import br.com.elnoza.core.ui.beans.formatters.BradescoNumberAndSignal;
import br.com.elnoza.core.ui.beans.formatters.BradescoNumericMaskDocumentFilter;

import java.text.ParseException;

import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

public class SeparatorDisplayFormatter extends BradescoCommonFormatterWithMask {

	/**
	 * O serial version UID.
	 */
	private static final long serialVersionUID = 1L;	
	
	/**
	 * Construtor
	 */
	public SeparatorDisplayFormatter(final PhoneFormatterBean pfb) {
		
		try {
			// An invalid mask makes the MaskFormatter constructor throw ParseException, which
			// leaves formatter unassigned here.
			formatter = new MaskFormatter(pfb.getFormat()) {

				/**
				 *	O serial version UID
				 */
				private static final long serialVersionUID = 1L;

				@Override
				protected DocumentFilter getDocumentFilter() {
					DocumentFilter df = super.getDocumentFilter();
					// The mask's own filter is passed into the wrapper.
					BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
					filter.setMaxLenght(pfb.getSize());
					filter.setValidatePattern(new BradescoNumberAndSignal(pfb));					
					return filter;
				}				
			};
		} catch (ParseException exception) {
			// The failure is logged at ERROR level and not rethrown, so construction still
			// completes.
			ServiceProvider.getInstance().getLogManager().write(this.getClass(),
					ILogManager.ERROR, "Erro ao executar o parse do dado no formatador (BradescoPhoneFormatter)",
					exception);
		}
	}
}
