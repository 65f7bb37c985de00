package br.com.elnoza.core.ui.beans.verifiers.date;

import br.com.elnoza.core.ui.beans.formats.date.edit.AbstractEditDateFormat;

/**
 * <pre>
 * 
 * Classe DateVerifier utilizada na formatacao e validacao dos 
 * dados capturados pelos componentes Bgrtils e UIGrtil.
 * 
 * Esta classe eh usada para formatacao e validacao de "Datas".
 *   
 * </pre>
 * 
 */
public abstract class DateVerifier extends AbstractDateVerifier{    

	/**
	 * Format de uma data
	 */
	private 	AbstractEditDateFormat editFormat = null;

	

	/**
	 * @return the editFormat
	 */
	@Override
	public AbstractEditDateFormat getDateFormat() {
		// The format is created on the first call and cached. After refreshFormat clears it, the
		// next call builds a fresh one through getNewEditFormat.
		if(editFormat == null) editFormat = getNewEditFormat();
		return editFormat;
	}

	/**
	 * @return the editFormat
	 */
	public abstract AbstractEditDateFormat getNewEditFormat();
	
	/**
	 * Only clears the cache, so creation waits until getDateFormat is next called.
	 */
	@Override
	protected void refreshFormat() {
		// refresh() already calls super.refresh() after this method
		editFormat = null;
	}

}
