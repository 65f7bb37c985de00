/*
 * Masks a field's content: the wrapped formatter renders any value as a run of asterisks and, as a
 * side effect, turns a red foreground black. The asterisk count is either fixed at construction,
 * or in the flag variant taken from the field's current text length or its maximum character
 * count. The wrapped formatter casts its field to the basic text field type, so it must be
 * installed on one.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.awt.Color;
import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

public class BradescoCryptographyFormatter extends DefaultFormatter {
	
	private static final long serialVersionUID = 1L;
	
	private DefaultFormatter formatter;
	private boolean useMaxFieldChar;

	public BradescoCryptographyFormatter() {
		// The default sizes the mask by the text currently typed rather than by the field maximum.
		this(Boolean.valueOf(false));
	}

	public BradescoCryptographyFormatter(Boolean useMaxFieldChar) {
		this.useMaxFieldChar = useMaxFieldChar;
		formatter = new DefaultFormatter(){

			private static final long serialVersionUID = 1L;

			@Override
			public String valueToString(Object value) throws ParseException {
				final BradescoBasicTextField basicTextField = (BradescoBasicTextField) getFormattedTextField();
				Integer maxFieldChars = 0;
				String text = basicTextField.getText();
				// With non-empty text and the flag off, each typed character gives one asterisk,
				// so 'abc' renders as '***'. With empty text or the flag on, the field maximum is
				// used, so a maximum of 8 gives eight asterisks.
				if (!text.isEmpty() && !useMaxFieldChar){
					maxFieldChars = text.length();
				}
				else{
					maxFieldChars = basicTextField.getMaxFieldChars();
				}
				if (basicTextField != null) {
					// Each render resets a red foreground to black.
					if (basicTextField.getForeground().equals(Color.RED)) {
						basicTextField.setForeground(Color.BLACK);
					}
				}
				
				StringBuilder builder = new StringBuilder(maxFieldChars);
				
				for (int i = 0; i < maxFieldChars; i++) {
					builder.append('*');
				}

				return builder.toString();
			}
		};
	}

	/**
	 * Fixed-count variant: every value renders as exactly maxFieldChars asterisks, so 6 gives
	 * '******' whatever the field holds. The flag keeps its default of false.
	 */
	public BradescoCryptographyFormatter(final Integer maxFieldChars) {
		formatter = new DefaultFormatter(){

			private static final long serialVersionUID = 1L;

			@Override
			public String valueToString(Object value) throws ParseException {
				final BradescoBasicTextField basicTextField = (BradescoBasicTextField) getFormattedTextField();
				if (basicTextField != null) {
					if (basicTextField.getForeground().equals(Color.RED)) {
						basicTextField.setForeground(Color.BLACK);
					}
				}
				
				StringBuilder builder = new StringBuilder(maxFieldChars);
				
				for (int i = 0; i < maxFieldChars; i++) {
					builder.append('*');
				}

				return builder.toString();
			}
		};
	}

	public DefaultFormatter getFormatter() {
		return formatter;
	}

	public void setFormatter(DefaultFormatter formatter) {
		this.formatter = formatter;
	}

	public boolean isUseMaxFieldChar() {
		return useMaxFieldChar;
	}

	public void setUseMaxFieldChar(boolean useMaxFieldChar) {
		this.useMaxFieldChar = useMaxFieldChar;
	}
}
