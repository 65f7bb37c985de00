package br.com.elnoza.core.aq.dataservice.formats;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Formato dos valores decimais no DataService: vírgula decimal, sem separador de milhar, com o
 * número de casas decimais dado (e.g. "10,50"). O parse devolve BigDecimal.
 */
public class DataServiceDecimalFormat extends DecimalFormat {

	private static final long serialVersionUID = 1L;

	/**
	 * @param totalDigits total de dígitos, decimais incluídos
	 * @param decimals casas decimais
	 */
	public DataServiceDecimalFormat(int totalDigits, int decimals) {
		super("0", new DecimalFormatSymbols());
		DecimalFormatSymbols symbols = getDecimalFormatSymbols();
		symbols.setDecimalSeparator(',');
		symbols.setGroupingSeparator('.');
		setDecimalFormatSymbols(symbols);
		setGroupingUsed(false);
		setParseBigDecimal(true);
		setMaximumIntegerDigits(totalDigits - decimals);
		setMinimumFractionDigits(decimals);
		setMaximumFractionDigits(decimals);
	}
}
