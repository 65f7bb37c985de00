/*
 * Keeps a field's content as digits with a hyphen before the last one, padded with spaces on the
 * left to the document's current length. Both remove and replace strip spaces and hyphens, rebuild
 * the text through formatarValor and write it through the wrapped filter. They then move the caret
 * of the field given to setFormattedTextField, so that field must be set before any edit. replace
 * drops a single typed letter and any insert past eleven digits.
 */
package br.com.elnoza.core.ui.beans.formatters;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFormattedTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

public class RenavamCHDocument11Digits extends BradescoDocumentFilter {

    /**
     * Matches one ASCII letter or a c-cedilla. replace uses it only to reject single-character
     * inserts.
     */
    protected String regexInvalidCaracter = "[a-z]|[A-Z]|\u00e7|\u00c7";

	private JFormattedTextField formattedTextField;

	public RenavamCHDocument11Digits(DocumentFilter realDocumentFilter) {
		super(realDocumentFilter);
	}

	@Override
	public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {

		Document fieldDocument = fb.getDocument();
		// The length is read before the removal, so the rebuilt text is padded back to the old
		// length.
		int documentLength = fieldDocument.getLength();

		realDocumentFilter.remove(fb, offset, length);

		String text =
			fb.getDocument().getText(0, documentLength)
			.replace(" ", "").replace("-", "");

		String valorFormatado = formatarValor(text, documentLength);

		realDocumentFilter.replace(fb, 0, documentLength - offset, valorFormatado, null);

		formattedTextField.getCaret().setDot(offset + length);
	}

	@Override
	public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
	throws BadLocationException {

	    Pattern p = Pattern.compile(regexInvalidCaracter);
	    Matcher m = p.matcher(text);
	    if (text.length() == 1 && m.matches()) {
	        return;
	    }

	    String textField =
			fb.getDocument().getText(0, fb.getDocument().getLength())
			.replace(" ", "").replace("-", "");
	    // An insert (length zero) is dropped once eleven digits are already present.
	    if (textField.length() + 1 > 11 && length == 0) {
	        return;
	    }

		text = validateText(text);

	    Document document = fb.getDocument();
	    String oldText = document.getText(0, document.getLength());

	    Document fieldDocument = fb.getDocument();
		int documentLength = fieldDocument.getLength();
		int direction = documentLength;

		String replacedText =
			oldText.replace("-", "").replace(" ", "").trim();

		// When the whole document is replaced, as with a paste over a full selection, only the new
		// text is formatted.
		if (length == documentLength) {

			replacedText = text;
			replacedText = formatarValor(replacedText, documentLength);

		} else if (offset != documentLength) {

		    // A mid-document edit splices the new text into the old text at the offset. direction
		    // holds how far the caret moves past the offset.
		    String auxText = oldText.substring(0, offset) + text + oldText.substring(offset + length);

			if (textField.length() <= 1 ) {
				direction = documentLength - offset - (textField.length());
			} else {
				if ( (documentLength - (textField.length() + 1) > offset) && length == 0 ) {
					direction = documentLength - offset - (textField.length()+ 1);
				} else {
					direction = length;
				}
			}

            replacedText = auxText.replace("-", "").replace(" ", "").trim();
            replacedText = formatarValor(replacedText, documentLength);

		} else {
			// An edit at the end appends the new text to the existing digits.
			replacedText += text;
			replacedText = formatarValor(replacedText, documentLength);
		}

		// The whole document is rewritten at once. In the first and last branches direction keeps
		// the old document length.
		realDocumentFilter.replace(fb, 0, documentLength, replacedText, attrs);

		document = fb.getDocument();

		formattedTextField.getCaret().setDot(offset + direction);

	}

	public String formatarValor(String replacedText, int newLen) {
		String returnText = "";

		// For example, "12345678" becomes "1234567-8", a single "5" becomes "-5" and an empty
		// string becomes "-", each before padding.
		if (replacedText.length() > 1 ) {
			returnText = replacedText.substring(0, replacedText.length() - 1) +
					"-" + replacedText.substring(replacedText.length() - 1);
		} else {
			returnText = "-" + replacedText;
		}

		returnText = preencherComEspacosAEsquerda(returnText, newLen);

		return returnText;
	}

	/**
	 * Adds spaces on the left until the length reaches tamanho. A longer value is not cut.
	 */
	private String preencherComEspacosAEsquerda(String valor, int tamanho) {
		for (int i = valor.length(); i < tamanho; i++) {
			valor = " " + valor;
		}
	    return valor;
	}

	public JFormattedTextField getFormattedTextField() {
		return formattedTextField;
	}

	public void setFormattedTextField(JFormattedTextField formattedTextField) {
		this.formattedTextField = formattedTextField;
	}
}
