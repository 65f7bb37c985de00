/*
 * Formats a text field that holds only unsigned digits. Edits pass through a filter that uses a
 * positive-numeric pattern and fieldMaxLength. valueToString cuts values longer than that limit
 * and colours the field red when a value is too long or holds a non-digit, and black otherwise.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.awt.Color;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.DefaultFormatter;
import javax.swing.text.DocumentFilter;


public class BradescoNumericFillZeroFormatFormatter extends DefaultFormatter {
	
	private final int fieldMaxLength;

	public BradescoNumericFillZeroFormatFormatter(final Integer maxLength) {
		fieldMaxLength = maxLength.intValue();
	}
	
	
	@Override
	protected DocumentFilter getDocumentFilter() {
		
		DocumentFilter df = super.getDocumentFilter();

		BradescoDocumentFilter filter = new BradescoDocumentFilter(df);
		filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
		filter.setMaxLenght(fieldMaxLength);
		return filter;
	}
	
	@Override
	public String valueToString(Object value) throws ParseException {
		
		final BradescoBasicTextField basicTextField = (BradescoBasicTextField) getFormattedTextField();
		
		// Truncation keeps the first fieldMaxLength characters: with a limit of 4, "123456" is
		// shown as "1234", in red unless isCriptografado returns true.
		if (value != null && value.toString() != null && (value.toString().length() > fieldMaxLength || !validate(value.toString()))){
			if (value.toString().length() > fieldMaxLength ){
				value = value.toString().substring(0, fieldMaxLength);
			}
			if (! basicTextField.isCriptografado())
				basicTextField.setForeground(Color.red);
		}else{
			basicTextField.setForeground(Color.black);
		}

		return super.valueToString(value);
	}
	
	public boolean validate(final String text){
		
		String regexValidCaracter;
		Pattern p;
		Matcher m;
		
		// The quantifier equals the text length, so the check passes exactly when every character
		// is an ASCII digit, e.g. "0042" against [0-9]{4}.
		regexValidCaracter = new StringBuilder("[0-9]{").append(text.length()).append("}").toString();
		p = Pattern.compile(regexValidCaracter);
		m = p.matcher(text);
		if (m.matches()){
			return true;
		}
		return false;
	}
}
