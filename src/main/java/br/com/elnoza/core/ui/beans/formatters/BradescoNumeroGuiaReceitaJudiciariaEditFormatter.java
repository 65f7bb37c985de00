/*
 * Wraps an InternalNumeroGuiaReceitaJudiciariaEditMaskFormatter, built from the given mask, as
 * this formatter's formatter.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.text.ParseException;

public class BradescoNumeroGuiaReceitaJudiciariaEditFormatter extends BradescoCommonFormatterWithMask {

	private static final long serialVersionUID = 1L;

	public BradescoNumeroGuiaReceitaJudiciariaEditFormatter(final String mask) {

		try {
			formatter = new InternalNumeroGuiaReceitaJudiciariaEditMaskFormatter(mask);
		} catch (final ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR,
				"Erro ao executar o parse do dado no formatador (BradescoNumeroGuiaReceitaJudiciariaEditFormatter)", exception);
		}

	}
}
