package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.ui.beans.formats.BradescoDecimalFormat;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.NumberFormatter;

public class BradescoDecimalFormatter extends
		BradescoCommonFormatterWithDecimalFormat {

	private static final long serialVersionUID = 1L;
	/**
	 * This flag belongs to each instance. It records a minus typed while the field
	 * held "" or "0", so a minus can be added after the next accepted text.
	 */
	private boolean minusTyped = false;

	// Dados usados para configurar o filtro (tamanho maximo e tipo de
	// validacao).
	private ArrayList<Object> dadosEnvio;

	/**
	 * 0 - Identificacao
	 * 
	 * 1 - tamanho maximo
	 * 
	 * 2 - tipo do campo (numberReal ou positivo)
	 * 
	 * 3 - decimais
	 * 
	 * 4 - se vai ter Currency
	 * 
	 * @param dados
	 */
	public BradescoDecimalFormatter(ArrayList<Object> dados) {

		BradescoDecimalFormat formato = null;

		DecimalFormatSymbols symbol = DecimalFormatSymbols
				.getInstance(Locale.getDefault());

		this.dadosEnvio = dados;

		if (String.valueOf(dados.get(0)).equals("DefaultDecimalFormatter")) {

			if (Integer.parseInt(dados.get(4) + "") == 1) {

				Currency actualCurrency = Currency.getInstance(Locale
						.getDefault());

				
				formato = new BradescoDecimalFormat("\u00A4 #,##0."
						+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""),
								"0") + ";" + "\u00A4 -#,##0."
						+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""),
								"0"), symbol);

		
				formato.setCurrency(actualCurrency);

				/* Formato sem Moeda */
			} else {

				formato = new BradescoDecimalFormat("#,##0."
						+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""),
								"0"), symbol);

			}

			formatacaoNumerica(formato, dados.get(0));

			formatter.setAllowsInvalid(false);

			formatter.setCommitsOnValidEdit(true);

			formatter.setOverwriteMode(false);

		} else if (String.valueOf(dados.get(0)).equals(
				"DefaultDecimalPositiveFormatter")) {

			if (Integer.parseInt(dados.get(4) + "") == 1) {

				formato = new BradescoDecimalFormat("\u00A4 #,##0."
						+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""),
								"0") + ";" + "\u00A4 -#,##0."
						+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""),
								"0"), symbol);

				/* Formato sem Moeda */
			} else {

				formato = new BradescoDecimalFormat("#,##0."
						+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""),
								"0"), symbol);

			}

			formatacaoNumerica(formato, dados.get(0));

			formatter.setAllowsInvalid(false);

			formatter.setCommitsOnValidEdit(true);

			formatter.setOverwriteMode(false);

		} else if (String.valueOf(dados.get(0)).equals("NumericEditFormatter")
				|| String.valueOf(dados.get(0)).equals("NumericNotFormatter")) {

			// With 2 decimals the pattern is "0.00", with no grouping and no currency.
			formato = new BradescoDecimalFormat("0."
					+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""), "0"),
					symbol);

			formatacaoNumerica(formato, dados.get(0));

			// The numeric variants accept invalid intermediate text, unlike the decimal ones.
			formatter.setAllowsInvalid(true);

			formatter.setOverwriteMode(false);

			formatter.setCommitsOnValidEdit(true);

		}

		else if (String.valueOf(dados.get(0)).equals(
				"DefaultNumericFormatterPositive")) {

			formato = new BradescoDecimalFormat("0."
					+ buildZeroPattern(Integer.parseInt(dados.get(3) + ""), "0"),
					symbol);

			formatacaoNumerica(formato, dados.get(0));

			formatter.setAllowsInvalid(true);

			formatter.setOverwriteMode(false);

			formatter.setCommitsOnValidEdit(true);

		}

	}

	/**
	 * @param tamanho
	 * @param caracter
	 * @return string com o caracter repetido tamanho vezes
	 */

	private String buildZeroPattern(int tamanho, String caracter) {
		String pattern = "";

		for (int i = 0; i < tamanho; i++)
			pattern += caracter;
		return pattern;
	}

	/**
	 * @param formato
	 * @param dado
	 */
	private void formatacaoNumerica(final BradescoDecimalFormat formato,
			final Object dado) {

		// This replaces the inherited formatter. The constructor sets its flags after this call,
		// so that order must stay.
		formatter = new NumberFormatter(formato) {

			private static final long serialVersionUID = 1L;

			@Override
			protected DocumentFilter getDocumentFilter() {

				final DocumentFilter df = super.getDocumentFilter();

				BradescoDocumentFilter filter = new BradescoDocumentFilter(df) {

					@Override
					public void remove(FilterBypass fb, int offset, int length)
							throws BadLocationException {

						final int docLength = fb.getDocument().getLength();

						/*
						 * Para campos DIGIT, a remocao de todo o conteudo
						 * limpa o campo diretamente.
						 */
						if (dado.equals("DefaultDecimalFormatterDigit")
								|| dado.equals("DefaultDecimalFormatterDigitPositive")) {

							// When the whole text is removed, it goes straight to fb.replace and
							// skips the wrapped filter, so the field can become empty.
							if (offset == 0 && length == docLength) {
								fb.replace(offset, length, "", null);
							} else {

								df.remove(fb, offset, length);

							}

						} else {
							df.remove(fb, offset, length);

						}

					}

					@Override
					public void replace(FilterBypass fb, int offset,
							int length, String text, AttributeSet attrs)
							throws BadLocationException {

						final Document document = getFormattedTextField()
								.getDocument();

						if (dado.equals("DefaultDecimalFormatter")
								|| dado.equals("NumericEditFormatter")) {
							/*
							 * Campos que aceitam negativo: o sinal de menos
							 * eh colocado no inicio do valor.
							 */
							if (text.contains("-")
									&& !document.getText(0,
											document.getLength()).contains("-")) {

								int oldLen = document.getLength();

								// Removes the selection, then inserts at position 0, not offset. The caret
								// moves to offset + 1 when the length changed or the document ended up empty.
								if (length > 0)
									super.remove(fb, offset, length);
								super.replace(fb, 0, 0, text, attrs);

								int newLen = document.getLength();
								if (oldLen != newLen)
									getFormattedTextField().getCaret().setDot(
											offset + 1);
								else if (fb.getDocument().getLength() == 0) {
									getFormattedTextField().getCaret().setDot(
											offset + 1);
								}
							} else {
								// Text containing "-" when the document already has a minus is
								// dropped.
								if (!text.contains("-")) {
									super.replace(fb, offset, length, text,
											attrs);

									// Aplica o menos digitado com o campo
									// vazio ou zerado.
									if (minusTyped
											&& !document.getText(0,
													document.getLength())
													.contains("-")) {
										// The remembered minus is appended at the end of the
										// current text, and the flag is then cleared so it applies
										// once.
										super.insertString(fb,
												document.getLength(), "-", null);

										minusTyped = false;
									}
								}
							}

							// This check runs after the edit above. If the minus was typed but the
							// text is still "0" or empty, it is remembered rather than shown.
							if (text.contains("-")
									&& (document.getText(0, document.getLength())
											.equals("0") || document.getText(0,
											document.getLength()).equals(""))) {
								minusTyped = true;
							}
						} else {

							/* Demais campos: ignora o sinal de menos. */
							if (!text.contains("-")) {
								super.replace(fb, offset, length, text, attrs);
							}

						}

					}

				};

				/* Tamanho maximo do filtro */
				filter.setMaxLenght(Integer.parseInt(dadosEnvio.get(1) + ""));

				/* Tipo de pattern para validacao */
				if (String.valueOf(dadosEnvio.get(2)).equals("numberReal")) {

					filter.setValidatePattern(new NumericOnlyValidatePattern());

				} else {

					filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
				}

				// The flag is reset each time a filter is built.
				minusTyped = false;

				return filter;

			}
		};

	}

}
