package br.com.elnoza.core.ui.beans.verifiers.date;

import br.com.elnoza.core.ui.beans.formats.date.edit.AbstractEditDateFormat;
import br.com.elnoza.core.ui.beans.formats.date.edit.EditDateFormatDDMMYYWithSeparators;
import br.com.elnoza.core.ui.beans.helper.UniversalFormatterWithMask;

import javax.swing.text.DefaultFormatter;

/**
 * <pre>
 * Classe DateVerifierDDMMYYWithSeparators utilizada na formatacao e validacao 
 * dos dados capturados dos componentes Bgrtils e UIGrtil.
 * 
 * Esta classe eh usada para formatacao e validacao de "Datas" no formato 
 * "dd/MM/yy". 
 *  
 * </pre>
 * 
 */
public class DateVerifierDDMMYYWithSeparators extends DateVerifier{  
	
	/**
	 * <p>
	 * Metodo responsavel por retornar o format.
	 * <p>
	 * 
	 * @return the editFormat
	 */
	@Override
	public AbstractEditDateFormat getNewEditFormat() {
		// Runs only when DateVerifier's cache is empty. It returns the format that getFormatter
		// wraps when the formatter is first built.
		return new EditDateFormatDDMMYYWithSeparators(); 
	}
	
    /**
     * <p>
     * Metodo responsavel por retornar o formatter.
     * <p> 
     * 
     * @return the formatter
     */
    @Override
    public DefaultFormatter getFormatter(){
        // The formatter is built only on the first call, and later calls return the same instance.
        // It wraps the format that getFormat returns at that moment.
        if(formater == null){
            formater = new UniversalFormatterWithMask();
            ((UniversalFormatterWithMask)formater).setFormat(getFormat());
            // The mask "##/##/##" has eight positions: six digits and two fixed slashes, so only
            // digits are typed.
            try {
            	((UniversalFormatterWithMask)formater).setMask("##/##/##");
            } catch (Exception e) {}
            // The edited value is the masked text as a String, not a Date.
            formater.setValueClass(String.class);
            // Keystrokes that would break the mask are rejected, and the value is committed only
            // on an explicit commit, not after each valid edit.
            formater.setAllowsInvalid(false);
            formater.setCommitsOnValidEdit(false);
            // Typed digits replace the characters in place, and unfilled positions show the
            // placeholder '0'.
            formater.setOverwriteMode(true);
            ((UniversalFormatterWithMask)formater).setPlaceholderCharacter('0');
        } 
        return formater;
    }	

}
