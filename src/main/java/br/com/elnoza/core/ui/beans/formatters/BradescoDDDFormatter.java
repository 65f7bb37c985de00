/*
 * Builds the DDD mask formatter from a phone formatter bean, which supplies the mask pattern, the
 * maximum length and the input for the validation pattern. A mask that fails to parse is logged,
 * and the formatter stays unset.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;

import java.text.ParseException;

import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

public class BradescoDDDFormatter extends BradescoCommonFormatterWithMask {

	private static final long serialVersionUID = 1L;

	public BradescoDDDFormatter(final PhoneFormatterBean pfb) {
		try {
			this.formatter = new MaskFormatter(pfb.getPattern()){
				private static final long serialVersionUID = 1L;
				@Override
				protected DocumentFilter getDocumentFilter() {
					// The bean's size is read each time a filter is requested, so the limit is
					// whatever the bean reports at that moment.
					DocumentFilter df = super.getDocumentFilter();
					BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
					filter.setMaxLenght(pfb.getSize());
					filter.setValidatePattern(new BradescoNumberAndSignal(pfb));
					return filter;
				}
			};
		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.ERROR, "Erro ao executar o parse do dado no formatador (BradescoPhoneFormatter)", exception);
		}
	}
}
