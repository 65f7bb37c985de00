/*
 * Abstract base for mask-based formatters. Subclasses assign the wrapped mask formatter, and the
 * placeholder and valid-character accessors forward straight to it.
 */
package br.com.elnoza.core.ui.beans.formatters;

import javax.swing.text.DefaultFormatter;
import javax.swing.text.MaskFormatter;

public abstract class BradescoCommonFormatterWithMask extends DefaultFormatter {
	
	/**
	 * Character sets suited to setValidCharacters; the alphanumeric set adds both letter cases, ç
	 * and Ç, and the underscore.
	 */
	public static final String FORMATTER_NUMERIC = "0123456789";
	
	public static final String FORMATTER_ALPHANUMERIC = "0123456789abcdefghijklmnopqrstuvwxyzçABCDEFGHIJKLMNOPQRSTUVWXYZÇ_";
	
	protected MaskFormatter formatter;
	
	public final MaskFormatter getFormatter() {
		return formatter;
	}
	
	protected final void setFormatter(MaskFormatter formatter) {
		this.formatter = formatter;
	}

	/**
	 * Each delegate dereferences the wrapped formatter. If a subclass constructor logged a parse
	 * error and left it unset, these calls throw NullPointerException.
	 */
	public void setPlaceholderCharacter(char placeholder) {
		this.formatter.setPlaceholderCharacter(placeholder);
	}

	public char getPlaceholderCharacter() {
		return this.formatter.getPlaceholderCharacter();
	}

	public void setValidCharacters(String validCharacters) {
		this.formatter.setValidCharacters(validCharacters);
	}

	public String getValidCharacters() {
		return this.formatter.getValidCharacters();
	}
}
