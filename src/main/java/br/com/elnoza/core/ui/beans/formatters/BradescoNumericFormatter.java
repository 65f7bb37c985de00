/*
 * Sets up a numeric text-field formatter from a settings list: entry 0 names the kind, entry 1
 * gives the digit limit, entry 2 marks signed input with "numberReal", and entry 3 set to 1 adds a
 * currency prefix. The constructor picks a decimal pattern for the kind, and formatacaoNumerica
 * swaps in a NumberFormatter. That formatter's document filter enforces the limit and the digit
 * pattern, writes "0" when all the text is deleted and, for some kinds, moves a typed minus to the
 * start. minusTyped is shared between the filter and the instance, so a minus typed on an empty
 * signed field survives until the next digit.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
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

public class BradescoNumericFormatter extends BradescoCommonFormatterWithDecimalFormat {

	private static final long serialVersionUID = 1L;

	/**
	 * The settings list is kept because each filter built later reads the limit and the signed
	 * flag from it again.
	 */
	private ArrayList<Object> dadosEnvio;

	/**
	 * Kept per instance. It remembers a minus typed into an empty
	 * or "0" field, and it is reset whenever a filter is built.
	 */
	private boolean minusTyped = false;

	@SuppressWarnings("unchecked")
	public BradescoNumericFormatter(final ArrayList<Object> dados) {

		BradescoDecimalFormat formato = null;
		final DecimalFormatSymbols symbol = DecimalFormatSymbols.getInstance(Locale.getDefault());

		dadosEnvio = dados;

		// Each branch compares entry 0 as a string; a kind that matches none of them leaves
		// formatter unchanged by this constructor.
		if (String.valueOf(dados.get(0)).equals("DefaultNumericFormatter")
			|| String.valueOf(dados.get(0)).equals("DefaultNumericFormattereDig")) {

			// Entry 3 is turned into text before parsing, so it may be an Integer or a String;
			// anything non-numeric throws NumberFormatException.
			if ((Integer.parseInt((new StringBuilder()).append(dados.get(3)).toString())) == 1) {

				final Currency actualCurrency = Currency.getInstance(Locale.getDefault());
				formato = new BradescoDecimalFormat("¤ #,###;¤ -#,###", symbol);
				formato.setCurrency(actualCurrency);

			}else{
				formato = new BradescoDecimalFormat("#,###;-#,###", symbol);
			}

			formatacaoNumerica(formato, dados.get(0));

			// The Dig variants turn allowsInvalid off, so the NumberFormatter rejects edits that
			// do not parse; the other kinds accept them while typing.
			if (String.valueOf(dados.get(0)).equals("DefaultNumericFormatter")) {
				formatter.setAllowsInvalid(true);
			}else{
				formatter.setAllowsInvalid(false);
			}
			formatter.setCommitsOnValidEdit(true);
			formatter.setOverwriteMode(false);


		} else if (String.valueOf(dados.get(0)).equals("NumericTextNoFillZeroFormatter")
			|| String.valueOf(dados.get(0)).equals("NumericNotFormatterDig")) {

			if ((Integer.parseInt((new StringBuilder()).append(dados.get(3)).toString())) == 1) {

				final Currency actualCurrency = Currency.getInstance(Locale.getDefault());
				formato = new BradescoDecimalFormat("¤ #,###;¤ -#,###", symbol);
				formato.setCurrency(actualCurrency);

			}else{
				formato = new BradescoDecimalFormat("#,###", symbol);
			}

			formatacaoNumerica(formato, dados.get(0));

			if (String.valueOf(dados.get(0)).equals("NumericTextNoFillZeroFormatter")) {
				formatter.setAllowsInvalid(true);
			}else{
				formatter.setAllowsInvalid(false);
			}
			formatter.setCommitsOnValidEdit(true);
			formatter.setOverwriteMode(false);

		} else if (String.valueOf(dados.get(0)).equals("NumericTextFormatter")) {

			if ((Integer.parseInt((new StringBuilder()).append(dados.get(3)).toString())) == 1) {

				// The positive and negative parts both take entry-1 zeros, so a limit of 5 shows
				// 42 as "¤ 00042" and -42 as "¤ -00042", with the currency symbol in place of ¤.
				formato = new BradescoDecimalFormat("¤ "
					+ buildZeroPattern(Integer.parseInt((new StringBuilder()).append(dados.get(1)).toString())) + ";" + "¤ "
					+ "-" + buildZeroPattern(Integer.parseInt((new StringBuilder()).append(dados.get(1)).toString())), symbol);
				final Currency actualCurrency = Currency.getInstance(Locale.getDefault());
				formato.setCurrency(actualCurrency);

			} else {
				formato = new BradescoDecimalFormat("#", symbol);
				formato.applyPattern(buildZeroPattern(Integer.parseInt((new StringBuilder()).append(dados.get(1)).toString())));
			}

			// Unlike the other kinds, this one keeps the NumberFormatter's own allowsInvalid,
			// overwrite and commit settings.
			formatacaoNumerica(formato, dados.get(0));

		} else if (String.valueOf(dados.get(0)).equals("NumericEditFormatter")) {

			formato = new BradescoDecimalFormat("#;-#", symbol);

			formatacaoNumerica(formato, dados.get(0));

			formatter.setAllowsInvalid(true);
			formatter.setOverwriteMode(false);
			formatter.setCommitsOnValidEdit(true);

		} else if (String.valueOf(dados.get(0)).equals("NumericNotFormatter") || String.valueOf(dados.get(0)).equals("DefaultNumericFormatterPositive")) {

			formato = new BradescoDecimalFormat("#", symbol);

			formatacaoNumerica(formato, dados.get(0));

			formatter.setAllowsInvalid(true);
			formatter.setOverwriteMode(false);
			formatter.setCommitsOnValidEdit(true);

		}

	}

	/**
	 * Returns tamanho zeros, e.g. 3 gives "000", so a fixed-width pattern pads short numbers with
	 * leading zeros; 0 or less gives the empty string.
	 */
	private String buildZeroPattern(final int tamanho) {

		String pattern = "";

		for (int i = 0; i < tamanho; i++) {
			pattern = pattern + "0";
		}

		return pattern;
	}

	@SuppressWarnings("serial")
	private void formatacaoNumerica(final BradescoDecimalFormat formato, final Object dado) {

		// Replaces the inherited formatter field; the anonymous filter below reads dado to choose
		// how removals and minus signs are handled.
		formatter = new NumberFormatter(formato) {

			private static final long serialVersionUID = 1L;

			@Override
			protected DocumentFilter getDocumentFilter() {

				final DocumentFilter df = super.getDocumentFilter();

				BradescoDocumentFilter filter = new BradescoDocumentFilter(df) {

					// False only while replace runs, so a removal made in the middle of a replace
					// clears the text instead of writing "0".
					private boolean refresh = true;


					@Override
					public void remove(final DocumentFilter.FilterBypass fb, final int offset, final int length) throws BadLocationException {
						String textInField = fb.getDocument().getText(0, fb.getDocument().getLength());

						// For the Dig kinds, deleting the whole text writes "0" straight through
						// the bypass, which skips the NumberFormatter's filter, or clears the text
						// during a replace.
						if ((dado.equals("DefaultNumericFormattereDig") || dado.equals("NumericNotFormatterDig")) && offset == 0
							&& length == fb.getDocument().getLength()) {
							if (offset == 0 && length == fb.getDocument().getLength() && refresh) {
								fb.replace(offset, length, "0", null);
							}else{
								fb.replace(offset, length, "", null);
							}
						}else if (offset > 0 && fb.getDocument().getLength() - length == 1 && textInField.contains("-")) {
							fb.replace(0, length + 1, "", null);
						}else  if (offset == 0 && length == fb.getDocument().getLength() && refresh) {
							df.replace(fb, offset, length, "0", null);
						}else{
							df.replace(fb, offset, length, "", null);
						}

						textInField = fb.getDocument().getText(0, fb.getDocument().getLength());

						// Selecting a lone "0" lets the next keystroke overwrite it.
						if ("0".equals(textInField)) {
							((BradescoBasicTextField) getFormattedTextField()).selectAll();
						}
					}

					@Override
					public void replace(final DocumentFilter.FilterBypass fb, final int offset, final int length, final String text,
						final AttributeSet attrs) throws BadLocationException {


						refresh = false;
						final Document document = getFormattedTextField().getDocument();

						// Only these three kinds get minus placement plus the remembered minus;
						// NumericNotFormatterDig, NumericTextNoFillZeroFormatter,
						// NumericTextFormatter and DefaultNumericFormatterPositive fall through to
						// a plain replace.
						if (dado.equals("DefaultNumericFormatter") || dado.equals("NumericNotFormatter") || dado.equals("DefaultNumericFormattereDig")) {

							if ("-".equals(text)) {
								if (!document.getText(0, document.getLength()).contains("-")) {

									final int oldLen = document.getLength();

									if (offset > 0 && length > 0) {
										super.remove(fb, offset, length);
									}
									// With the caret past 0, any selection is removed first and
									// the minus goes in at 0; at offset 0 the selection itself is
									// replaced, so "123" fully selected becomes "-".
									super.replace(fb, 0, offset > 0 ? 0 : length, text, attrs);


									final int newLen = document.getLength();

									// When the length changes the caret moves one place right and
									// stays after the same digit: "12" with the caret at 1 becomes
									// "-12" with the caret at 2.
									if (oldLen != newLen) {
										getFormattedTextField().getCaret().setDot(offset + 1);
									} else {
										if (fb.getDocument().getLength() == 0) {
											getFormattedTextField().getCaret().setDot(offset + 1);
										}
									}
								}
							} else if (!"-".equals(text)) {


								super.replace(fb, offset, length, text, attrs);

								// Restores a remembered minus after a digit is entered. It is
								// inserted at the start of the text.
								if (minusTyped && !document.getText(0, document.getLength()).contains("-")) {
									super.insertString(fb, 0, "-", null);
									getFormattedTextField().setCaretPosition(document.getLength());
									minusTyped = false;
								}
							}
							// Checked after the edit: a minus typed while the text is empty or "0"
							// is remembered, where the field takes a minus ("numberReal").
							if ("-".equals(text) && "numberReal".equals(String.valueOf(dadosEnvio.get(2)))
								&& (document.getText(0, document.getLength()).equals("0") || document.getText(0, document.getLength()).equals(""))) {
								minusTyped = true;
							}
						} else if (dado.equals("NumericEditFormatter")) {

							// Same minus placement as above, but no minus is remembered for this
							// kind.
							if ("-".equals(text)) {

								if (!document.getText(0, document.getLength()).contains("-")) {

									final int oldLen = document.getLength();

									if (offset > 0 && length > 0) {
										super.remove(fb, offset, length);
									}
									super.replace(fb, 0, offset > 0 ? 0 : length, text, attrs);

									final int newLen = document.getLength();

									if (oldLen != newLen) {
										getFormattedTextField().getCaret().setDot(offset + 1);
									} else {
										if (fb.getDocument().getLength() == 0) {
											getFormattedTextField().getCaret().setDot(offset + 1);
										}
									}
								}

							} else if (!"-".equals(text)) {

								super.replace(fb, offset, length, text, attrs);
							}

						} else {
							super.replace(fb, offset, length, text, attrs);
						}
						refresh = true;
					}
				};

				final int maxLen = Integer.parseInt((new StringBuilder()).append(dadosEnvio.get(1)).toString());

				if (dado.equals("DefaultNumericFormattereDig") || dado.equals("NumericNotFormatterDig")) {
					// The Dig kinds use "#,###", so the cap adds one place for every three digits
					// to hold grouping separators: a limit of 9 becomes 12, enough for nine digits
					// and their two separators.
					filter.setMaxLenght(maxLen + (maxLen / 3));
				} else {
					filter.setMaxLenght(maxLen);
				}

				// The same "numberReal" entry also gates the remembered minus in replace, so this
				// one setting switches signed behaviour.
				if (String.valueOf(dadosEnvio.get(2)).equals("numberReal")) {
					filter.setValidatePattern(new NumericOnlyValidatePattern());
				}else{
					filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
				}

				minusTyped = false;

				return filter;

			}

		};


	}


}
