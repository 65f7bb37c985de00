package br.com.elnoza.core.aq.dataservice.formats;

import java.text.DecimalFormat;

/**
 * Formato dos valores inteiros no DataService: só dígitos (e o sinal), sem separador de milhar.
 * O parse devolve Long.
 */
public class DataServiceNumericFormat extends DecimalFormat {

	private static final long serialVersionUID = 1L;

	public DataServiceNumericFormat() {
		super("0");
		setGroupingUsed(false);
		setParseIntegerOnly(true);
	}

	/**
	 * @param digits número máximo de dígitos
	 */
	public void setMaxFieldDigits(int digits) {
		setMaximumIntegerDigits(digits);
	}
}
