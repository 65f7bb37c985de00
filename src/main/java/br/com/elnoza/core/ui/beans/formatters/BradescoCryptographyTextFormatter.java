/*
 * Masks a field's text with asterisks, using the text length capped by the limit passed at
 * construction. Each render also resets a red foreground to black. The wrapped formatter casts its
 * field to the basic text field type.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.awt.Color;
import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

public class BradescoCryptographyTextFormatter extends DefaultFormatter {
	
	private static final long serialVersionUID = 1L;
	private DefaultFormatter formatter;
	private int maxFieldlength = 0;
	
	public BradescoCryptographyTextFormatter(final Integer maxFieldChars) {
		this.maxFieldlength = maxFieldChars;
		this.formatter = new DefaultFormatter(){

			private static final long serialVersionUID = 1L;

			@Override
			public String valueToString(Object value) throws ParseException {
				final BradescoBasicTextField basicTextField = (BradescoBasicTextField) getFormattedTextField();
				if (basicTextField != null) {
					if (basicTextField.getForeground().equals(Color.RED)) {
						basicTextField.setForeground(Color.BLACK);
					}
				}
				int encryptedField = 0;
				// Text longer than the limit shows the limit, so limit 8 with 10 characters gives
				// 8 asterisks. Empty text shows half the limit by integer division, so limit 7
				// gives 3. Any other text gives one asterisk per character.
				if(basicTextField.getText().length() > maxFieldlength){
					encryptedField = maxFieldChars;
				} else if(basicTextField.getText().length() == 0){
					encryptedField = maxFieldChars / 2;
				} else {
					encryptedField = basicTextField.getText().length();
				}
				StringBuilder builder = new StringBuilder(encryptedField);

				for (int i = 0; i < encryptedField; i++) {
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
}
