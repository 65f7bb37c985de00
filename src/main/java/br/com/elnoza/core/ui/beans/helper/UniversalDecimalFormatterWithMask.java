package br.com.elnoza.core.ui.beans.helper;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.StringTokenizer;

import javax.swing.text.NumberFormatter;

/**
 * Formatador genérico de decimais, contendo formatador decimal embutido.
 * Responsável pela conversão da String que representa o número para o valor decimal propriamente
 * dito, e vice-versa, de acordo com o formato do campo.
 */
public class UniversalDecimalFormatterWithMask extends NumberFormatter {

	/**
	 * Serial generico
	 */
	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see javax.swing.text.NumberFormatter#stringToValue(java.lang.String)
	 */
	public Object stringToValue(String string) throws ParseException {
		// Texto vazio vale zero.
		if (string == null || "".equals(string)) {
			return BigDecimal.ZERO;
		}
		return super.stringToValue(removeGroupingSeparators(string));
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.NumberFormatter#valueToString(java.lang.Object)
	 */
	public String valueToString(Object value) throws ParseException {
		if (value == null || (value instanceof String && "".equals(value))) {
			return "";
		}
		if (value instanceof BigDecimal) {
			// Zero é exibido como campo vazio.
			if (((BigDecimal) value).signum() == 0) {
				return "";
			}
			return super.valueToString(value);
		}
		String text = removeGroupingSeparators((String) value)
				.replace(new DecimalFormatSymbols().getDecimalSeparator(), '.');
		return super.valueToString(new BigDecimal(text));
	}

	/**
	 * Retira os separadores de milhar do locale padrão, e.g. "1.234,56" vira "1234,56".
	 */
	private String removeGroupingSeparators(String string) {
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		StringTokenizer st = new StringTokenizer(string, "" + dfs.getGroupingSeparator());
		StringBuffer buf = new StringBuffer();
		while (st.hasMoreTokens()) {
			buf.append(st.nextToken());
		}
		return buf.toString();
	}
}
