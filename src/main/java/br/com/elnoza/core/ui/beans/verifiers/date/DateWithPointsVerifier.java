package br.com.elnoza.core.ui.beans.verifiers.date;

import br.com.elnoza.core.ui.beans.formats.date.edit.AbstractEditDateFormat;
import br.com.elnoza.core.ui.beans.formats.date.edit.EditDateWithPointsFormat;

/**
 * <pre>
 * Classe DateWithPointsVerifier utilizada na formatacao e validacao dos dados 
 * capturados dos componentes Bgrtils e UIGrtil.
 * 
 * Esta classe eh usada para formatacao e validacao de "Datas" no formato "dd.MM.yyyy". 
 * 
 * </pre>
 * 
 */
public class DateWithPointsVerifier extends DateVerifier{ 
		    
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
		return new EditDateWithPointsFormat(); 
	}		
	
}
