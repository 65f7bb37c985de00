package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.ui.beans.formats.BradescoDecimalFormat;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

/**
 * Formatter de campos decimais, com ou sem moeda, conforme o locale padrao.
 * Comportamento para o evento foco:
 * Enquanto o campo estiver com o foco, o valor zero eh exibido vazio.
 * 
 */
public class BradescoDecimalCleanOnFocusFormatter extends BradescoDecimalTextFormatter {
	
	private boolean onFocus = false;

	/**
	 * dados.get(0) picks the variant. Any other identifier leaves format, length and validation
	 * unset. Index 1 is max length, 3 is the decimal count and 4 is the currency flag.
	 */
	public BradescoDecimalCleanOnFocusFormatter(ArrayList<Object> dados) {
		
		BradescoDecimalFormat formato = null;
		
		DecimalFormatSymbols symbol = DecimalFormatSymbols
				.getInstance(Locale.getDefault());
		
		if (String.valueOf(dados.get(0)).equals("DecimalCleanOnFocusFormatter")) {

			if (Integer.parseInt(dados.get(4) + "") == 1) {

				// Currency.getInstance throws IllegalArgumentException when the default locale has
				// no country.
				Currency actualCurrency = Currency.getInstance(Locale
						.getDefault());

				formato = new BradescoDecimalFormat("", symbol);

				// With 2 decimals this gives "¤ #,##0.00;¤ -#,##0.00", so the minus comes after
				// the currency sign.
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
				"DecimalCleanOnFocusFormatterPositive")) {
			if (Integer.parseInt(dados.get(4) + "") == 1) {

				Currency actualCurrency = Currency.getInstance(Locale
						.getDefault());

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

	@Override
	public String valueToString(Object value) throws ParseException {
		
		BigDecimal bd;
		
		// Null or "" counts as zero. A non-BigDecimal is parsed with decimalFormat, and the cast
		// expects the parse to return a BigDecimal.
		if (value != null && !value.equals(""))
			if (value instanceof BigDecimal)
				bd = (BigDecimal) value;
			else
				bd = (BigDecimal) decimalFormat.parse(value.toString());
		else
			bd = BigDecimal.ZERO;
		
		// With focus, a zero of any scale shows as empty, since compareTo ignores scale. For
		// example, 0.00 gives "". Without focus it is formatted, so 0 shows as "0,00" in a pt-BR
		// locale.
		if(onFocus && bd.compareTo(BigDecimal.ZERO) == 0) {
			return "";
		} else {
			return decimalFormat.format(bd);
		}
	}

	/**
	 * Returns caracter repeated tamanho times. Zero or negative gives "".
	 */
	private String buildZeroPattern(int tamanho, String caracter) {
		String pattern = "";

		for (int i = 0; i < tamanho; i++)
			pattern += caracter;
		return pattern;
	}

	public boolean isOnFocus() {
		return onFocus;
	}

	/**
	 * This only changes valueToString, so callers must set it as focus is gained and lost.
	 */
	public void setOnFocus(boolean onFocus) {
		this.onFocus = onFocus;
	}
	
}
