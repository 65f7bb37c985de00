/*
 * Formats a text field for digits with at most one minus sign. The document filter it builds sends
 * each edit through a digit-or-minus pattern and a length cap, and puts any typed minus at the
 * start of the text. valueToString cuts values that are too long and colours the field red or
 * black by the result of validate. Both paths read the same fieldMaxLength, which the constructor
 * sets once.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.awt.Color;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;


public class BradescoNegativeNumericWithoutFormatFormatter extends DefaultFormatter {

	private final int fieldMaxLength;

	/**
	 * Unboxes the limit, so a null maxLength throws NullPointerException at construction.
	 */
	public BradescoNegativeNumericWithoutFormatFormatter(final Integer maxLength) {
		fieldMaxLength = maxLength.intValue();
	}

	@Override
	protected DocumentFilter getDocumentFilter() {


		DocumentFilter df = super.getDocumentFilter();

		// Overrides replace so a typed "-" never lands at the caret: it goes in at position 0, and
		// only if the text has no minus yet, so a second "-" is dropped.
		BradescoDocumentFilter filter = new BradescoDocumentFilter(df) {

			@Override
			public void remove(final DocumentFilter.FilterBypass fb, final int offset, final int length) throws BadLocationException {

				super.remove(fb, offset, length);

				fb.getDocument().getText(0, fb.getDocument().getLength());

			}

			@Override
			public void replace(final DocumentFilter.FilterBypass fb, final int offset, final int length, final String text,
				final AttributeSet attrs) throws BadLocationException {


				String textInField = fb.getDocument().getText(0, fb.getDocument().getLength());
				final Document document = BradescoNegativeNumericWithoutFormatFormatter.this.getFormattedTextField().getDocument();

				if ("-".equals(text)) {

					if (!document.getText(0, document.getLength()).contains("-")) {
						final int oldLen = document.getLength();

						// Overwrite is switched off so the minus is inserted in front of the first
						// character instead of replacing it, then switched on again; it ends as
						// true whatever it was before.
						setOverwriteMode(false);

						if (length > 0) {
							super.remove(fb, offset, length);
						}
						super.replace(fb, 0, 0, text, attrs);

						setOverwriteMode(true);

						final int newLen = document.getLength();

						// A changed length means the minus went in, so the caret moves one place
						// right to stay after the same character: caret 2 in "123" ends at 3 in
						// "-123".
						if (oldLen != newLen) {
							BradescoNegativeNumericWithoutFormatFormatter.this.getFormattedTextField().getCaret().setDot(offset + 1);
						} else {
							if (fb.getDocument().getLength() == 0) {
								BradescoNegativeNumericWithoutFormatFormatter.this.getFormattedTextField().getCaret().setDot(offset + 1);
							}
						}
					}
				} else if (!"-".equals(text)) {

					super.replace(fb, offset, length, text, attrs);

				}

				textInField = fb.getDocument().getText(0, fb.getDocument().getLength());
			}
		};
		filter.setValidatePattern(new NumericOnlyValidatePattern());
		filter.setMaxLenght(fieldMaxLength);
		return filter;
	}

	@Override
	public String valueToString(Object value) throws ParseException {

		final BradescoBasicTextField basicTextField = (BradescoBasicTextField) getFormattedTextField();

		// An over-long or invalid value is shown in red unless isCriptografado returns true;
		// anything else, a null value included, sets the colour back to black.
		if (value != null && value.toString() != null
			&& (value.toString().length() > fieldMaxLength || !validate(value.toString()))) {
			if (value.toString().length() > fieldMaxLength) {
				value = value.toString().substring(0, fieldMaxLength);
			}
			if (!basicTextField.isCriptografado()) {
				basicTextField.setForeground(Color.red);
			}
		} else {
			basicTextField.setForeground(Color.black);
		}

		return super.valueToString(value);
	}

	/**
	 * Removes only the first minus and requires the rest to be n digits, where n is its length:
	 * "12-3" becomes "123", which matches [0-9]{3} and returns true; "1--2" leaves "1-2" and
	 * fails.
	 */
	public boolean validate(final String text) {
		final StringBuilder builder;
		final String regexValidCaracter;
		final Pattern p;
		final Matcher m;

		if (text.indexOf("-") != -1) {
			builder = new StringBuilder(2);

			builder.append(text.substring(0, text.indexOf("-")));

			builder.append(text.substring(text.indexOf("-") + 1, text.length()));

		} else {
			builder = new StringBuilder(1);
			builder.append(text);
		}

		regexValidCaracter = new StringBuilder("[0-9]{").append(builder.toString().length()).append("}").toString();

		p = Pattern.compile(regexValidCaracter);
		m = p.matcher(builder.toString());
		if (m.matches()) {
			return true;
		}
		return false;
	}

}
