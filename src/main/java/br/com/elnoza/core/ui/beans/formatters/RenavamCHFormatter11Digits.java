/*
 * Wraps an InternalRenavamCHMaskFormatter built from the given mask in the common mask formatter
 * base. If the mask fails to parse, the error goes to the service log and formatter is left
 * unassigned.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.text.ParseException;

public class RenavamCHFormatter11Digits extends BradescoCommonFormatterWithMask {

	private static final long serialVersionUID = 1L;

	public RenavamCHFormatter11Digits(String mask) {
        try {
            formatter = new InternalRenavamCHMaskFormatter(mask);
        } catch (ParseException exception) {
	        ServiceProvider.getInstance().
			getLogManager().write(getClass(), ILogManager.ERROR,
			        "Erro ao executar o parse do dado no formatador (BradescoRenavamHifenEditFormatter)", exception);
        }
	}
}
