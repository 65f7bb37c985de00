package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.awt.Color;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DocumentFilter;

/**
 * Formatador passivel de utilização em campos de texto sem máscara, possibilitando a utilização de campos criptografados
 * 
 *
 */
public class BradescoTextFormatter extends DefaultFormatter {
	
	/**
	 * Tamanho máximo do campo
	 */
	private final int fieldMaxLength;

	/**
	 * Indicador de caixa alta
	 *
	 */
	private boolean upperCase = false;
	
	/**
	 * Construtor
	 * 
	 * @param maxLength Tamanho máximo do campo
	 */
	public BradescoTextFormatter(Integer maxLength){
		super();
		// maxLength is unboxed, so a null argument throws NullPointerException.
		fieldMaxLength = maxLength;
	}

	/**
	 * Construtor
	 * 
	 * @param maxLength Tamanho máximo do campo
	 * @param upperCase Indicador de caixa alta
	 */
	public BradescoTextFormatter(Integer maxLength, Boolean upperCase){
		super();
		fieldMaxLength = maxLength;
		// upperCase is unboxed as well, so it must not be null.
		this.upperCase = upperCase;
	}
    
    
    @Override
	protected DocumentFilter getDocumentFilter() {
		DocumentFilter df = super.getDocumentFilter();
		BradescoDocumentFilter filter =  new BradescoDocumentFilter(df){
			
			@Override
			public void replace(FilterBypass fb, int offset, int length, String text,
					AttributeSet attrs) throws BadLocationException {
				
				// Upper-casing happens before super.replace, so the parent filter receives the
				// converted text; this can change its length, for example "ß" becomes "SS".
				if (text != null && BradescoTextFormatter.this.upperCase) {
					text = text.toUpperCase();
				}

				super.replace(fb, offset, length, text, attrs);
			}
		};
		filter.setMaxLenght(fieldMaxLength);
		return filter;
	}
	
	@Override
	public String valueToString(Object value) throws ParseException {
		// The formatter must be installed on a BradescoBasicTextField, because both branches below
		// use the field.
		BradescoBasicTextField basicTextField = (BradescoBasicTextField)this.getFormattedTextField();
		if (value != null && value.toString() != null && value.toString().length() > fieldMaxLength) {
			// Example: with a maximum of 5, "ABCDEFG" is shown as "ABCDE" in red, unless the field
			// is encrypted.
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

		// A null value is passed on as null.
		return super.valueToString(string);
	}
}
