package br.com.elnoza.core.ui.beans.formats.numeric.display;

import java.text.DecimalFormat;
import java.text.Format;

/**
 * Formato de exibicao de numeros sem formatacao.
 * 
 *
 */
public class DisplayNumericNoFormat extends DisplayIntegerFormat {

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
	public DisplayNumericNoFormat(Format newAbsoluteEditFormat, int newMaxFieldDigits, int newShowCurrency, int newCurrencyPosition) {
		super(newAbsoluteEditFormat, newMaxFieldDigits, newShowCurrency, newCurrencyPosition);
	}

	/**
	 * Retorna o formatador sem agrupamento.
	 */
	protected DecimalFormat getNumericFormatter() {
		if (this.formatter == null) {
			// Plain "#" pattern: no grouping, no digit limit, and the currency settings are not
			// applied.
			this.formatter = new DecimalFormat("#");
		}
		return this.formatter;
	}

}
