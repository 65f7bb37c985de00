package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.ui.beans.formats.BradescoDecimalFormat;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

/**
 * Formatter de campos decimais do tipo DIGIT, com ou sem moeda, conforme o
 * locale padrao.
 * 
 */
public class BradescoDecimalDigitFormatter extends
		BradescoDecimalTextFormatter {

	private static final long serialVersionUID = 1L;

	/**
	 * Uses indices 0 (identifier), 1 (max length), 3 (decimals) and 4 (currency flag, 1 = on). An
	 * unknown identifier configures nothing, and a non-numeric index throws NumberFormatException.
	 */
	public BradescoDecimalDigitFormatter(ArrayList<Object> dados) {
		BradescoDecimalFormat formato = null;

		DecimalFormatSymbols symbol = DecimalFormatSymbols
				.getInstance(Locale.getDefault());

		if (String.valueOf(dados.get(0))
				.equals("DefaultDecimalFormatterDigit")) {

			if (Integer.parseInt(dados.get(4) + "") == 1) {

				/* Captura o Tipo de moeda para o local */
				Currency actualCurrency = Currency.getInstance(Locale
						.getDefault());

				formato = new BradescoDecimalFormat("", symbol);

				// With 2 decimals this gives "¤ #,##0.00;¤ -#,##0.00". The ";" separates the
				// negative subpattern.
				formato.applyPattern("\u00A4 #,##0."
						+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""),
								"0") + ";" + "\u00A4 -#,##0."
						+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""),
								"0"));

				formato.setCurrency(actualCurrency);

			} else {
				formato = new BradescoDecimalFormat("#,##0."
						+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""),
								"0") + ";" + "-#,##0."
						+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""),
								"0"), symbol);
			}

			super.setDecimal(Integer.parseInt(dados.get(3) + ""));
			super.setFormat(formato);

			/*
			 * Desabilita o modo overwrite (a digitacao sempre insere) e nao
			 * aceita valores invalidos.
			 */
			super.setOverwriteMode(false);
			super.setAllowsInvalid(false);

			/* Tamanho maximo do campo */
			super.setMaxLength(Integer.parseInt(dados.get(1) + ""));

			/* atribui o tipo de formatter */
			super.setDado(dados.get(0));

			/* Tipo de pattern para validacao */
			super.setValidatePattern(new NumericOnlyValidatePattern());

		} else if (String.valueOf(dados.get(0)).equals(
				"DefaultDecimalFormatterDigitPositive")) {
			if (Integer.parseInt(dados.get(4) + "") == 1) {

				Currency actualCurrency = Currency.getInstance(Locale
						.getDefault());

				// The positive variant has no negative subpattern. The currency is set after the
				// pattern, so ¤ shows the default locale's symbol.
				formato = new BradescoDecimalFormat("\u00A4 #,##0."
						+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""),
								"0"), symbol);

				formato.applyPattern("\u00A4 #,##0."
						+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""),
								"0"));

				formato.setCurrency(actualCurrency);

			} else {

				formato = new BradescoDecimalFormat("#,##0."
						+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""),
								"0"), symbol);
			}

			super.setDecimal(Integer.parseInt(dados.get(3) + ""));
			super.setFormat(formato);

			/*
			 * Desabilita o modo overwrite (a digitacao sempre insere) e nao
			 * aceita valores invalidos.
			 */
			super.setOverwriteMode(false);
			super.setAllowsInvalid(false);

			/* Tamanho maximo do campo */
			super.setMaxLength(Integer.parseInt(dados.get(1) + ""));

			/* atribui o tipo de formatter */
			super.setDado(dados.get(0));

			/* Tipo de pattern para validacao */
			super.setValidatePattern(new NumericOnlyValidatePositivePattern());
		}
	}

	/**
	 * @param tamanho
	 * @param caracter
	 * @return string com o caracter repetido tamanho vezes
	 */
	private String buildZeroPattern(int tamanho, String caracter) {
		// With tamanho 0 the patterns end in ".", and DecimalFormat then always shows the decimal
		// separator.
		String pattern = "";

		for (int i = 0; i < tamanho; i++)
			pattern += caracter;
		return pattern;
	}
}
