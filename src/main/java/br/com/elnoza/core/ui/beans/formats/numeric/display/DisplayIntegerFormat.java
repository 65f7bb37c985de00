package br.com.elnoza.core.ui.beans.formats.numeric.display;

import java.text.DecimalFormat;
import java.text.Format;

/**
 * Formato de exibicao de numeros inteiros.
 * 
 *
 */
public class DisplayIntegerFormat extends AbstractDisplayNumericFormat {

	/**
	 * Propriedade serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Quantidade maxima de digitos.
	 */
	private int maxFieldDigits;

	/**
	 * Propriedade BASE_POW
	 */
	private static final int BASE_POW = 10;
	
	private int showCurrency;
	private int currencyPosition;
	
	private DecimalFormat formatter;

	/**
	 * Cria um Formato de exibicao. <br>
	 * 
	 * @param newAbsoluteEditFormat
	 *            Formato de editacao absoluto utilizado
	 * @param newMaxFieldDigits quantidade maxima de digitos
	 * @param newShowCurrency 1 para exibir o simbolo da moeda
	 * @param newCurrencyPosition 1 para exibir o simbolo apos o numero
	 */
	public DisplayIntegerFormat(Format newAbsoluteEditFormat, int newMaxFieldDigits, int newShowCurrency, int newCurrencyPosition) {
		super(newAbsoluteEditFormat);
		this.maxFieldDigits = newMaxFieldDigits;
		this.showCurrency = newShowCurrency;
		this.currencyPosition = newCurrencyPosition;
	}

	/**
	 * Retorna o formatador com agrupamento e, opcionalmente, o simbolo da moeda.
	 */
	protected DecimalFormat getNumericFormatter() {
		// Built on the first call and reused, so the digit limit and currency settings are read
		// only once.
		if (this.formatter == null) {
			this.formatter = new DecimalFormat();
			this.formatter.applyPattern("#,###");
			this.formatter.setMaximumFractionDigits(0);
			// Integer digits beyond getMaxFieldDigits() are cut from the left when formatting.
			this.formatter.setMaximumIntegerDigits(getMaxFieldDigits());
			this.formatter.setMinimumFractionDigits(0);
			this.formatter.setMinimumIntegerDigits(1);
			
			if (getShowCurrency() == 1) {
				String pattern = this.formatter.toLocalizedPattern();
				// 1 puts the symbol after the number, any other value before it, always separated
				// by a space.
				if (getCurrencyPosition() == 1) {
					pattern = pattern + ' ' + (char) 164; 
				} else {
					pattern = "\u00a4 " + pattern;
				}
				this.formatter.applyLocalizedPattern(pattern);
				this.formatter.setMaximumIntegerDigits(getMaxFieldDigits());
			}
		}
		return this.formatter;
	}
	
	/**
	 * Retornar o valor da propriedade maxFieldDigits.
	 * 
	 * @return maxFieldDigits
	 */
	public int getMaxFieldDigits() {
		return this.maxFieldDigits;
	}	
	
	/**
	 * Retornar o valor da propriedade showCurrency.
	 * 
	 * @return showCurrency
	 */
	public int getShowCurrency() {
		return this.showCurrency;
	}	

	/**
	 * Retornar o valor da propriedade currencyPosition.
	 * 
	 * @return currencyPosition
	 */
	public int getCurrencyPosition() {
		return this.currencyPosition;
	}	

	/**
	 * Retorna o tamanho maximo em caracteres do texto formatado.
	 */
	public int getLengthChars() {
		// Measured on a negative number with getMaxFieldDigits() digits, so the sign, separators
		// and currency symbol are counted: 4 digits give -1001.
		double maxNumber = Math.pow(BASE_POW, this.maxFieldDigits-1 );
		maxNumber += 1;

		return getFormatter().format(new Double(-maxNumber)).length();
	}
	
}
