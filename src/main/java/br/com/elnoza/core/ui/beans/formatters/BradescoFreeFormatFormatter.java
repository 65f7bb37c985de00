/*
 * Formats free text limited to a fixed number of characters, with optional upper-casing. Typed
 * text is upper-cased first when asked, then capped by the length-limiting filter wrapper. On
 * display, a value longer than the limit is cut and the field turns red; otherwise it turns black.
 * It must be installed on the basic text field type that valueToString casts to.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.awt.Color;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DocumentFilter;

public class BradescoFreeFormatFormatter extends DefaultFormatter {

	private final int fieldMaxLength;

	private boolean upperCase = false;
	
	/**
	 * The Integer is unboxed here, so a null max length throws NullPointerException.
	 */
	public BradescoFreeFormatFormatter(Integer maxLength) {
		this.fieldMaxLength = maxLength;
	}

	public BradescoFreeFormatFormatter(Integer maxLength, Boolean upperCase) {
		this.fieldMaxLength = maxLength;
		this.upperCase = upperCase;
	}

	@Override
	protected DocumentFilter getDocumentFilter() {
		
		DocumentFilter df = super.getDocumentFilter();
		// Upper-casing happens before the inherited replace, so the validate pattern and length
		// checks see the final text.
		BradescoDocumentFilter filter = new BradescoDocumentFilter(df) { 
			@Override 
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException { 
				if (text!=null && upperCase) { 
					text = text.toUpperCase();
				
				} 
				super.replace(fb, offset, length, text, attrs); 
			} 
		}; 
		filter.setMaxLenght(this.fieldMaxLength);
		return filter;
	}

	@Override
	public String valueToString(Object value) throws ParseException { 
		
		BradescoBasicTextField basicTextField = ((BradescoBasicTextField) getFormattedTextField());
		// The colour is reset on every display: red for a cut value unless isCriptografado reports
		// true, black otherwise.
		if(value != null && value.toString() != null && value.toString().length() > this.fieldMaxLength) { 
			
			value = value.toString().substring(0, fieldMaxLength); 
			if (!basicTextField.isCriptografado()) {
				basicTextField.setForeground(Color.red);
			}
		} else {
			basicTextField.setForeground(Color.black);
		}  

		String string = null;
		if (value != null) {
			string = value.toString(); 
		}
		
		// A null value is handed to DefaultFormatter as null.
		return super.valueToString(string); 
	} 
}
