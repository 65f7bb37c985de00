package br.com.elnoza.core.ui.beans.verifiers.date;

import br.com.elnoza.core.ui.beans.formats.date.edit.AbstractEditDateFormat;
import br.com.elnoza.core.ui.beans.formats.date.edit.EditDateFormatMMYY;

/**
 * 
 * <pre>
 * Classe DateVerifierMMYY utilizada na formatacao e validacao dos dados 
 * capturados dos componentes Bgrtils e UIGrtil.
 * 
 * Esta classe eh usada para formatacao e validacao de "Datas" no formato 
 * "MMyy". 
 * 
 * </pre>
 * 
 */
public class DateVerifierMMYY extends DateVerifier{  
	
	/**
	 * <p>
	 * Metodo responsavel por retornar o format.
	 * <p>
	 * 
	 * @return the editFormat
	 */
	@Override
	public AbstractEditDateFormat getNewEditFormat() {
		// Runs only when DateVerifier's cache is empty. A new instance is returned each time, so a
		// refresh never reuses the old format.
		return new EditDateFormatMMYY(); 
	}
	
	
}
