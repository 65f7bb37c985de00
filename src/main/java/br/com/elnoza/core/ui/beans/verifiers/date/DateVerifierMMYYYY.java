package br.com.elnoza.core.ui.beans.verifiers.date;

import br.com.elnoza.core.ui.beans.formats.date.edit.AbstractEditDateFormat;
import br.com.elnoza.core.ui.beans.formats.date.edit.EditDateFormatMMYYYY;

/**
 * <pre>
 * Classe DateVerifierMMYYYY utilizada na formatacao e validacao dos 
 * dados capturados dos componentes Bgrtils e UIGrtil.
 * 
 * Esta classe eh usada para formatacao e validacao de "Datas" no formato 
 * "MMyyyy". 
 * 
 * </pre>
 * 
 */
public class DateVerifierMMYYYY extends DateVerifier {  
	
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
		return new EditDateFormatMMYYYY(); 
	}
	
}
