package br.com.elnoza.core.ui.beans.formats.numeric.display;

import java.text.DecimalFormat;
import java.text.Format;

/**
 * Formato de exibicao de numeros completados com zeros a esquerda.
 * 
 *
 */
public class DisplayNumericTextFormat extends DisplayIntegerFormat {

	/**
	 * Propriedade serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A separate field from the parent's, so the grouped formatter built by the parent is never
	 * created through this class.
	 */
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
	public DisplayNumericTextFormat(Format newAbsoluteEditFormat, int newMaxFieldDigits, int newShowCurrency, int newCurrencyPosition) {
		super(newAbsoluteEditFormat, newMaxFieldDigits, newShowCurrency, newCurrencyPosition);
	}

	/**
	 * Retorna o formatador sem agrupamento, com todos os digitos preenchidos.
	 */
	protected DecimalFormat getNumericFormatter() {
		if (this.formatter == null) {
			this.formatter = new DecimalFormat();
			this.formatter.applyPattern("#");
			this.formatter.setMaximumFractionDigits(0);
			this.formatter.setMaximumIntegerDigits(getMaxFieldDigits());
			this.formatter.setMinimumFractionDigits(0);
			// Minimum equal to maximum pads with leading zeros to exactly getMaxFieldDigits()
			// digits. With 5 digits, 42 shows as "00042", and longer values lose their leading
			// digits.
			this.formatter.setMinimumIntegerDigits(getMaxFieldDigits());
			
			// Same currency placement as the parent: 1 puts the symbol after the number, any other
			// value before it.
			if (getShowCurrency() == 1) {
				String pattern = this.formatter.toLocalizedPattern();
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
	
}
