/*
 * Filters document edits so that a single typed letter, ç and Ç included, is dropped; every other
 * edit is handed to the wrapped filter.
 */
package br.com.elnoza.core.ui.beans.formatters;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

public class BradescoNumericMaskDocumentFilter extends BradescoDocumentFilter {

	/**
	 * Protected, so a subclass can replace the set of blocked characters.
	 */
	protected String regexInvalidCaracter = "[a-z]|[A-Z]|ç|Ç";
	
	public BradescoNumericMaskDocumentFilter(final DocumentFilter realDocumentFilter) {
		super(realDocumentFilter);
	}

	@Override
	public void replace(final FilterBypass fb, final int offset, final int length, final String text, final AttributeSet attrs)
		throws BadLocationException {
		
		final Pattern p = Pattern.compile(regexInvalidCaracter);
		final Matcher m = p.matcher(text);
		// Only one-character inserts are tested; pasted text such as "ab1" passes to the wrapped
		// filter unchanged.
		if (text.length() == 1 && m.matches()) {
			return;
		} 
		
		final Document document = fb.getDocument();
		document.getText(0, document.getLength());

		realDocumentFilter.replace(fb, offset, length, text, attrs);

		final Document document1 = fb.getDocument();
		document1.getText(0, document1.getLength());

	}

}
