/*
 * Wraps another DocumentFilter and caps the field at maxLenght characters, not counting '.' and
 * ','. An optional IValidatePattern can reject typed text first. Inserts and removals pass
 * straight through to the wrapped filter. replace validates, counts the free slots, trims the text
 * to fit and then delegates. maxLenght starts at 0, so until setMaxLenght is called every plain
 * insert through replace is refused.
 */
package br.com.elnoza.core.ui.beans.formatters;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class BradescoDocumentFilter extends DocumentFilter {

	protected DocumentFilter realDocumentFilter;

	private int maxLenght;

	private IValidatePattern validatePattern;

	public BradescoDocumentFilter(DocumentFilter realDocumentFilter) {
		this.realDocumentFilter = realDocumentFilter;
	}

	@Override
	public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
			throws BadLocationException {
		realDocumentFilter.insertString(fb, offset, string, attr);
	}

	@Override
	public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
		realDocumentFilter.remove(fb, offset, length);
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
			throws BadLocationException {

		int actualLength = fb.getDocument().getLength();

		String actualText = fb.getDocument().getText(0, actualLength);

		this.setAttributes(offset, length, actualText);
		text = validateText(text);
		// A refused keystroke leaves the document (and the caret) as it was.
		if (text.length() == 0 && length == 0) {
			return;
		}
		// Free slots for this edit, with the selected characters counted as freed.
		int quantidadeDigitosDisponiveis = calcularQuantidadeDigitosDisponiveis(fb, offset, length);

		if (quantidadeDigitosDisponiveis <= 0 && length == 0) {
			return;
		}

		// An insert that would overflow is cut to the free slots: with max 5 and "1.234" in the
		// field, pasting "678" keeps only "6".
		if ((text.length() + actualLength) > this.getMaxLenght() && length == 0) {


			text = text.substring(0, Math.min(quantidadeDigitosDisponiveis, text.length()));

			realDocumentFilter.replace(fb, offset, length, text, attrs);

		} else if (length > 0) {

			int totalLength = actualLength + text.length();
			// When replacing a selection, the raw lengths, separators included, decide. If they
			// fit, the selection is removed and the text inserted at offset; otherwise the text is
			// trimmed to the free slots.
			if ((totalLength - length) <= this.getMaxLenght()) {

				this.remove(fb, offset, length);
				realDocumentFilter.replace(fb, offset, 0, text, attrs);

			} else {

				text = text.substring(0, Math.min(quantidadeDigitosDisponiveis, text.length()));
				realDocumentFilter.replace(fb, offset, length, text, attrs);
			}

		} else {

			realDocumentFilter.replace(fb, offset, length, text, attrs);
		}
	}

	protected void setAttributes(Object... objs) {
		int i = 0;
		if (getValidatePattern() != null) {
			getValidatePattern().setAttribute("offset", objs[i++]);
			getValidatePattern().setAttribute("length", objs[i++]);
			getValidatePattern().setAttribute("actualText", objs[i++]);
		}
	}

	protected String validateText(String text) {
		if (getValidatePattern() != null) {
			if (!getValidatePattern().validate(text))
				text = "";
		}
		return text;
	}

	protected int calcularQuantidadeDigitosDisponiveis(FilterBypass fb, int offset, int length) throws BadLocationException {

		String actualText = fb.getDocument().getText(0, fb.getDocument().getLength());
		String actualParsedText = actualText.replace(".", "").replace(",", "");

		String selectedTextToReplace = fb.getDocument().getText(offset, length);
		String selectedParsedTextToReplace = selectedTextToReplace.replace(".", "").replace(",", "");

		// difference is minus the number of separators in the selection, so length + difference
		// counts only selected digits. Selecting "1.2" in "1.234" with max 4 gives 4 - (4 - 2) = 2
		// free slots.
		int difference = selectedParsedTextToReplace.length() - selectedTextToReplace.length();

		int quantidadeDigitosDisponiveis = this.getMaxLenght() - (actualParsedText.length() - (length + difference));

		// This is negative when the field already holds more than maxLenght digits; it is clamped
		// so callers see no room.
		if (quantidadeDigitosDisponiveis < 0) {
			quantidadeDigitosDisponiveis = 0;
		}

		return quantidadeDigitosDisponiveis;
	}

	public int getMaxLenght() {
		return maxLenght;
	}

	public void setMaxLenght(int maxLenght) {
		this.maxLenght = maxLenght;
	}

	public IValidatePattern getValidatePattern() {
		return validatePattern;
	}

	public void setValidatePattern(IValidatePattern validatePattern) {
		this.validatePattern = validatePattern;
	}
}
