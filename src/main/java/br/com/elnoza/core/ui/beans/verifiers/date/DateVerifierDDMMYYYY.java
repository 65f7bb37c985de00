package br.com.elnoza.core.ui.beans.verifiers.date;

import br.com.elnoza.core.ui.beans.formats.date.edit.AbstractEditDateFormat;
import br.com.elnoza.core.ui.beans.formats.date.edit.EditDateFormatDDMMYYYY;

/**
 * <pre>
 * Classe DateVerifierDDMMYYYY utilizada na formatacao e validacao dos dados 
 * capturados dos componentes Bgrtils e UIGrtil.
 * 
 * Esta classe eh usada para formatacao e validacao de "Datas" no formato 
 * "dd/MM/yyyy". 
 * 
 * </pre>
 * 
 */
public class DateVerifierDDMMYYYY extends DateVerifier{  
	
	/**
	 * @return the editFormat
	 */
	@Override
	public AbstractEditDateFormat getNewEditFormat() {
		// Runs only when DateVerifier's cache is empty, so each call must return a new instance.
		return new EditDateFormatDDMMYYYY(); 
	}

}
