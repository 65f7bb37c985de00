package br.com.elnoza.core.ui.beans.formatters.numeric;

import br.com.elnoza.core.ui.beans.formatters.IFormatter;

/**
 * Formatter for numeric fields. The digit limit and currency settings feed the display format it
 * builds. Accepted values are the FormatterFactory constants named below.
 */
public interface INumericFormatter extends IFormatter  {
    
    /**
     * Max size
     * @return int max size
     */
	public int getMaxFieldDigits();
    
    /**
     * Seta o tamanho máximo dos campos
     * @param digits The digits to set.
     */
    public void  setMaxFieldDigits(int digits);
    
    /**
     * Tipo de R$, setado conforme as opções
     * FormatterFactory.TYPE_CURRENCY_FIELD_DISPLAY
     * @param showCurrency
     */
    public void  setShowCurrency(int showCurrency);
    
    /**
     * Posição da moeda, setada conforme as opções
     * FormaterFacory#FORMAT_CURRENCY_AT_LEFT
     * @param currencyPosition
     */    
    public void setCurrencyPosition(int currencyPosition);

}
