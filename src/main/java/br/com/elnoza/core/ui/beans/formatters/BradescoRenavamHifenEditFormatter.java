/*
 * Sets up the formatter as an InternalRenavamHifenEditMaskFormatter built from the constructor's
 * mask. A parse failure is logged rather than passed on.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.text.ParseException;

public class BradescoRenavamHifenEditFormatter extends BradescoCommonFormatterWithMask {
	
	private static final long serialVersionUID = 1L;

    /**
     * Construtor
     * @param mask Mascara definida
     */
	public BradescoRenavamHifenEditFormatter(String mask) {
		try {
			// The ParseException caught below comes from this call when the mask string is
			// rejected.
			formatter = new InternalRenavamHifenEditMaskFormatter(mask);
		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, "Erro ao executar o parse do dado no formatador (BradescoRenavamHifenEditFormatter)", exception);
		}
	}
}
