/*
 * Keeps a Swing field holding a fixed-scale decimal whose digits fill from the right.
 * stringToValue drops '.', ',' and the currency symbol and reads what is left as the unscaled
 * value. valueToString renders through the configured DecimalFormat. The nested filter lets the
 * default filter make each edit, then rewrites the whole text as a freshly formatted number and
 * moves the caret. setFormat, setDecimal, setMaxLength and setDado must be set before the field
 * asks for its filter, because replace calls getDado().equals and getFormat().format.
 */
package br.com.elnoza.core.ui.beans.formatters;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JFormattedTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

public class BradescoDecimalTextFormatter extends DefaultFormatter {

	private static final long serialVersionUID = 1L;
	
	protected DecimalFormat decimalFormat;
	private int decimal;
	private int maxLength;
	private Object dado;
	
	/**
	 * Read once from the default locale when the class loads and shared by every instance; only
	 * its currency symbol is used, and it is stripped when text is parsed.
	 */
	private static DecimalFormatSymbols symbolCurrency = DecimalFormatSymbols.getInstance(Locale.getDefault());

	private IValidatePattern validatePattern;

	@Override
	protected DocumentFilter getDocumentFilter() {
		// A new filter is built on each call; it copies the current max length, so setMaxLength
		// has to come first.
		DocumentFilter oldDocument = super.getDocumentFilter();
		BradescoDecimalTextDocument myDecimalTextDocument = new BradescoDecimalTextDocument(oldDocument, this);
		myDecimalTextDocument.setFormattedTextField(getFormattedTextField());
		myDecimalTextDocument.setMaxLenght(this.getMaxLength());
		return myDecimalTextDocument;
	}

	@Override
	public Object stringToValue(String text) throws ParseException {
		BigInteger bi;
		// Null, empty or masked text (any '*') reads as zero. Otherwise "12,34" with decimal 2
		// becomes 1234 and then 12.34. A leading '-' survives, and any other leftover non-digit
		// makes the BigInteger constructor throw NumberFormatException.
		if (text != null && !text.isEmpty()  && !text.contains("*")){
			bi = new BigInteger(text.replace(".", "").replace(",", "").replace(symbolCurrency.getCurrencySymbol(), "").trim());
		} else {
			bi = BigInteger.ZERO;
		}
		return new BigDecimal(bi, getDecimal());
	}

	@Override
	public String valueToString(Object value) throws ParseException {
		BigDecimal bd;
		// Null and the empty string show as formatted zero. Other non-BigDecimal values go through
		// decimalFormat.parse, and the cast holds only if that format returns BigDecimal, as
		// DecimalFormat does after setParseBigDecimal(true).
		if (value != null && !value.equals("")) {
			if (value instanceof BigDecimal) {
				bd = (BigDecimal) value;
			} else {
				bd = (BigDecimal) decimalFormat.parse(value.toString());
			}
		} else {
			bd = BigDecimal.ZERO;
		}
		return decimalFormat.format(bd);
	}
	
	
	public int getDecimal() {
		return decimal;
	}
	public void setDecimal(int decimal) {
		this.decimal = decimal;
	}
	public int getMaxLength() {
		return maxLength;
	}
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
	public Object getDado() {
		return dado;
	}
	public void setDado(Object dado) {
		this.dado = dado;
	}

	public IValidatePattern getValidatePattern() {
		return validatePattern;
	}

	public void setValidatePattern(IValidatePattern validatePattern) {
		this.validatePattern = validatePattern;
	}
	
	public void setFormat(DecimalFormat decimalFormat) {
		this.decimalFormat = decimalFormat;
	}
	
	public DecimalFormat getFormat() {
		return this.decimalFormat;
	}

	/**
	 * setFormattedTextField must be called before the first edit, since both remove and replace
	 * move that field's caret.
	 */
	protected static class BradescoDecimalTextDocument extends DocumentFilter {

		private DocumentFilter originalFilter;

		private BradescoDecimalTextFormatter formatter;

		private JFormattedTextField formattedTextField;

		/**
		 * Reused by getDirection for every edit instead of a new holder each time.
		 */
		private ReplaceHolder replaceHolder;
		private int maxLenght;
		/**
		 * Kept per filter, so a pending minus applies only to the field that uses this filter.
		 */
		private boolean minusTyped = false;
		
		public BradescoDecimalTextDocument(DocumentFilter originalFilter, BradescoDecimalTextFormatter formatter) {
			this.formatter = formatter;
			this.originalFilter = originalFilter;
		}

		@Override
		public void remove(FilterBypass fb, int offset, int lengthRef) throws BadLocationException {
			String oldText = fb.getDocument().getText(0, fb.getDocument().getLength());
			int direction = getDirection(fb, offset, lengthRef, null, null);
			String textRemove = null;
			// Only a forward single-character delete that is not at the start, in text longer than
			// four characters, records the two characters from offset. recalculateDirection uses
			// them to see whether a separator was beside the caret. Near the end the substring
			// fails and this stays null.
			if (direction == 1 && lengthRef == 1 && oldText.length() > 4 && offset > 0){
				if (direction == 1){
					try {
						textRemove = oldText.substring(offset, offset + 2);
					} catch (Exception e) {
						textRemove = null;
					}
				} else {
					textRemove = oldText.substring(offset + 1, 2);
				}
			}

			int docLength = fb.getDocument().getLength();
			// Clearing the whole text goes through replace with "0", so the field shows formatted
			// zero; reformatting an empty document would hand Long.parseLong an empty string.
			if ((offset == 0) && (lengthRef == docLength)) {
				replace(fb, 0, lengthRef, "0", null);
			} else {
				originalFilter.remove(fb, offset, lengthRef);
				replaceFormattedValue(fb, null);
				String newText = fb.getDocument().getText(0, fb.getDocument().getLength());	
				// The caret lands at the removal offset plus the shift that recalculateDirection
				// derives from the old and new text.
				formattedTextField.getCaret().setDot(offset + recalculateDirection(direction, offset, oldText, newText,textRemove, true));
			}
		}

		@Override
		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {

			String field  = fb.getDocument().getText(0, fb.getDocument().getLength()).replace(".", "").replace(",", "");
			// field counts every character except '.' and ','. A single-character insert that
			// would exceed the formatter's max length is dropped.
			if ((field.length() + 1) > formatter.getMaxLength() && length == 0 && text.length() <= 1) {
				return;
			} else if (length == fb.getDocument().getLength() && (formatter.getDado().equals("DefaultDecimalFormatterDigit") || formatter.getDado().equals("DecimalCleanOnFocusFormatter")) ) {
				if (text.contains("-")) {
					minusTyped = true;
					return;
				}
				
			}
			
			// The validate pattern receives offset, length and the separator-free text before
			// validateText judges the new text.
			this.setAttributes(offset, length, field);


			text = validateText(text);
			String oldText = fb.getDocument().getText(0, fb.getDocument().getLength());
			// A rejected text is empty and skips the block below; an over-long paste is cut to the
			// filter's max length.
			if (text.length() > this.getMaxLenght()) {
				text = text.substring(0, this.getMaxLenght());
			}
			if (!"".equals(text)) {
				int direction = getDirection(fb, offset, length, text, attrs);
				if (formatter.getDado().equals("DefaultDecimalFormatterDigit") || formatter.getDado().equals("DecimalCleanOnFocusFormatter")){
					if(text.contains("-")){
						// With nonzero digits present, the minus goes straight in at position 0.
						// On an all-zero value it is held in minusTyped until a digit arrives.
						if(field.replace("0", "").length() >0 ){
							originalFilter.replace(fb, 0, 0, "-", attrs);
							text = text.replace("-", "");
							originalFilter.replace(fb, offset, length, text, attrs);
						} else {
							text = text.replace("-", "");
							if(!text.equals("")){
								originalFilter.replace(fb, offset, length, text, attrs);
							}
							minusTyped = true;
						}
					} else {
						originalFilter.replace(fb, offset, length, text, attrs);
						// A held minus is put in front once a digit is in, then cleared. With two
						// decimals, typing '-' and then '5' in a zero field yields the digits
						// -0005, which reformat as -0.05.
						if (minusTyped) {
							if (!fb.getDocument().getText(0, fb.getDocument().getLength()).contains("-")) {
								originalFilter.replace(fb, 0, 0, "-", attrs);
							}
							minusTyped = false;
						}
					}
					// The caret moves by the growth only when the document ended longer than the
					// replaced length; otherwise the text is just reformatted.
					if (fb.getDocument().getLength() > length) {
						replaceFormattedValue(fb, attrs);
						String newText = fb.getDocument().getText(0, fb.getDocument().getLength());	
						formattedTextField.getCaret().setDot(offset + recalculateDirection(direction, offset, oldText, newText,null, false));
					} else {
						replaceFormattedValue(fb, attrs);
					}
				} else {
					// Outside the two modes a typed minus is discarded, so typing cannot add a
					// sign.
					if(text.contains("-")){
						text = text.replace("-", "");
					}
					if(!"".equals(text)){
						originalFilter.replace(fb, offset, length, text, attrs);
						replaceFormattedValue(fb, attrs);
						// Whenever the document ends longer than the replaced length, the block
						// below replaces the caret set here.
						formattedTextField.getCaret().setDot(offset);
					}
					if (fb.getDocument().getLength() > length) {
						replaceFormattedValue(fb, attrs);
						String newText = fb.getDocument().getText(0, fb.getDocument().getLength());	
						formattedTextField.getCaret().setDot(offset + recalculateDirection(direction, offset, oldText, newText,null, false));
					} else {
						replaceFormattedValue(fb, attrs);
					}
				}

			}
		}


		/**
		 * For inserts the result is direction times the length growth. Typing 9 at the end of
		 * "999,99" reformats to "9.999,99", a growth of 2, so the caret goes from 6 to 8. For
		 * removals it returns a small shift picked below, which remove adds to its offset.
		 */
		private int recalculateDirection(int direction, int offset, String oldText, String newText,  String textoRemoved, boolean isRemove){
			int diffChars = 1;
			diffChars = isRemove ?  oldText.length() - newText.length() : newText.length()  - oldText.length();

			if (isRemove) {
				int inicialOffset = offset;
				offset -= direction ;
				// A forward delete moves offset back one, a backspace moves it forward one, and
				// the result is clamped at 0.
				offset  =  offset < 0 ? 0 :  offset;
				if (oldText.length() <= offset  ){
					return offset;
				}
				// maskLen is the length of formatted zero, plus one when a minus is shown: the
				// shortest text the field can show.
				int maskLen = formatter.getFormat().format(BigDecimal.ZERO).length();
				if (newText.contains("-")){
					maskLen++;
				}
				// For a forward delete in longer text, a '.' at the caret keeps 1. More than one
				// character lost away from the start gives -1. A captured pair holding a separator
				// gives 1, and anything else gives 0.
				if (direction == 1 && newText.length() > maskLen ){
					if (inicialOffset < newText.length() && oldText.substring(inicialOffset, inicialOffset+1).equals(".")){
						direction = 1;
					} else {
						if (diffChars > 1  && offset != 0) {
							direction = -1;
						} else if  (textoRemoved != null && (textoRemoved.contains(".") == true || textoRemoved.contains(",") == true) ){
							direction =  1;
						} else {
							direction = 0;
						}
					}
				} else if (direction == 1 && offset == 0 && newText.length() ==  maskLen ){
					if (oldText.length() > maskLen){
						direction = 0;
					} else {
						direction = 2;
					}
				} else if (direction == -1) { 
					if (1 == diffChars ){
						direction = 0;
					} else if (diffChars ==  0 && newText.length() == oldText.length() ) {
						direction = 1;
					}
				}
				return  direction;
			}
			direction  = direction * diffChars;
			return direction;
		}


		public void setFormattedTextField(JFormattedTextField formattedTextField) {
			this.formattedTextField = formattedTextField;
		}

		/**
		 * Returns 1 for inserts and for a Delete-key removal of one character at the caret.
		 * Returns -1 for a removal with no new text that starts away from the selection start, as
		 * Backspace does, or spans more than one character.
		 */
		private int getDirection(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) {
			ReplaceHolder rh = getReplaceHolder(fb, offset, length, text, attrs);
			int direction = 1;
			if (rh.length > 0) {
				if (rh.text == null || rh.text.length() == 0) {
					if (formattedTextField.getSelectionStart() != rh.offset || rh.length > 1) {
						direction = -1;
					}
				}
			}
			return direction;
		}

		/**
		 * Separators and the currency symbol are dropped, and only the rightmost maxLenght
		 * characters are kept (with max 5, "123456" turns into "23456"). That string is read as an
		 * unscaled long at the formatter's scale, formatted, and written over the whole document
		 * through originalFilter, so this filter is not re-entered. Long.parseLong throws on
		 * anything but digits with an optional leading sign.
		 */
		private void replaceFormattedValue(FilterBypass fb, AttributeSet attrs) throws BadLocationException {
			String replacedText = null;
			Document fieldDocument = fb.getDocument();
			replacedText = fieldDocument.getText(0, fieldDocument.getLength());
			replacedText = replacedText.replace(".", "").replace(",", "").replace(symbolCurrency.getCurrencySymbol(), "").trim();
			
			if (replacedText.length() > this.getMaxLenght()) {
				replacedText = replacedText.substring(replacedText.length() - this.getMaxLenght());
			}
			
			BigDecimal b = BigDecimal.valueOf(Long.parseLong(replacedText), formatter.getDecimal());
			String formattedText = formatter.getFormat().format(b);
			this.originalFilter.replace(fb, 0, fieldDocument.getLength(), formattedText, attrs);
		}

		/**
		 * A rejected text becomes empty, which replace treats as nothing to insert.
		 */
		protected String validateText(String text) {
			if (formatter.getValidatePattern() != null) {
				if (!formatter.getValidatePattern().validate(text))
					text = "";
			}
			return text;
		}

		/**
		 * Expects offset, length and current text in that order; does nothing when there is no
		 * pattern.
		 */
		protected void setAttributes(Object... objs) {
			int i = 0;
			if (formatter.getValidatePattern() != null) {
				formatter.getValidatePattern().setAttribute("offset", objs[i++]);
				formatter.getValidatePattern().setAttribute("length", objs[i++]);
				formatter.getValidatePattern().setAttribute("actualText", objs[i++]);
			}
		}

		/**
		 * Returns the same holder each time, reset to this edit's arguments, so it must not be
		 * kept across edits.
		 */
		ReplaceHolder getReplaceHolder(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) {
			if (replaceHolder == null) {
				replaceHolder = new ReplaceHolder();
			}
			replaceHolder.reset(fb, offset, length, text, attrs);
			return replaceHolder;
		}

		static class ReplaceHolder {
			FilterBypass fb;
			int offset;
			int length;
			String text;
			AttributeSet attrs;
			Object value;
			int cursorPosition;

			void reset(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) {
				this.fb = fb;
				this.offset = offset;
				this.length = length;
				this.text = text;
				this.attrs = attrs;
				this.value = null;
				this.cursorPosition = -1;
			}
		}

		public int getMaxLenght() {
			return maxLenght;
		}

		public void setMaxLenght(int maxLenght) {
			this.maxLenght = maxLenght;
		}

	}
}
