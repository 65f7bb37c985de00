/*
 * Wraps the internal edit mask formatter for the same code field, built from the given mask. If
 * the mask cannot be parsed, the error is logged and the formatter field is left unset.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.text.ParseException;

public class BradescoCodigoReceitaJudiciariaEditFormatter extends BradescoCommonFormatterWithMask {

	private static final long serialVersionUID = 1L;

	public BradescoCodigoReceitaJudiciariaEditFormatter(String mascara) {
		try {
			this.formatter = new InternalCodigoReceitaJudiciariaEditMaskFormatter(mascara);
		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.ERROR, "Erro ao executar o parse do dado no formatador (BradescoCodigoReceitaJudiciariaEditFormatter)", exception);
		}
	}
}
