/*
 * Date formatter with a non-lenient SimpleDateFormat for the given mask, plus a document filter
 * that caps length and accepts only positive numeric input. In run-time mode with one of the four
 * known masks, each edit or deletion rebuilds the whole document. It keeps only the digits, puts a
 * slash back after the second digit (and, for day masks, after position 5), and moves the caret to
 * follow the edit. While a run-time replace is in progress, isReplaced is set and the remove
 * helpers do nothing. Outside run-time mode, replaces pass straight through.
 */
package br.com.elnoza.core.ui.beans.formatters;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DateFormatter;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

public class BradescoDateFormatter extends BradescoCommonFormatterWithSimpleFormat {

	/**
	 * Only these four masks get run-time reformatting; any other mask is passed through on replace
	 * and left as is after a remove.
	 */
	private static final String MM_YY = "MM/yy";
	
	private static final String MM_YYYY = "MM/yyyy";
	
	private static final String DD_MM_YY = "dd/MM/yy";
	
	private static final String DD_MM_YYYY = "dd/MM/yyyy";
	
	private static final long serialVersionUID = 1L;
	
	private boolean isRunTimeFormatter = false;
	
	/**
	 * Besides capping the filter, this limit marks a complete day-mask entry at maxFieldLength - 2
	 * digits, so 10 means 8 digits.
	 */
	private int maxFieldLength;
	
	/**
	 * True only between the start and end of a run-time replace; the remove helpers check it.
	 */
	private boolean isReplaced = false;

	public BradescoDateFormatter(String mascara) {
		// Defaults to a 10-character limit, the length of dd/MM/yyyy, with run-time reformatting
		// off.
		this(mascara, Integer.valueOf(10), Boolean.FALSE);
	}
	
	public BradescoDateFormatter(String mascara, Integer maxLength, Boolean isRTFormatter) {
		this.maxFieldLength = maxLength;
		this.isRunTimeFormatter = isRTFormatter;
		// The filter compares getMascara() with the four masks at each edit. A later setMascara
		// changes which branch runs, but not the pattern that SimpleDateFormat parses.
		setMascara(mascara);
		SimpleDateFormat format = new SimpleDateFormat(mascara, Locale.getDefault());
		// Non-lenient parsing rejects out-of-range fields, such as a 13th month, instead of
		// rolling them over.
		format.setLenient(false);
		this.formatter = new DateFormatter(format){
			private static final long serialVersionUID = 1L;
			
			@Override
			protected DocumentFilter getDocumentFilter() {
				// Every call builds a new filter around the date formatter's own filter.
				DocumentFilter df = super.getDocumentFilter();
				BradescoDocumentFilter filter = new BradescoDocumentFilter(df){
					@Override
					public void remove(FilterBypass fb, int offset, int length)
							throws BadLocationException {
						// The plain removal runs first, and the helpers then rebuild the document
						// from what remains.
						super.remove(fb, offset, length);
						if(isRunTimeFormatter){
							Document document = getFormattedTextField().getDocument();
							if(DD_MM_YYYY.equals(getMascara()) || DD_MM_YY.equals(getMascara())){
								removeWithDayRunTimeFormatter(fb, offset, length, document);
							} else if (MM_YYYY.equals(getMascara()) || MM_YY.equals(getMascara())){
								removeWithoutDayRunTimeFormatter(fb, offset, length, document);
							}
						}
					}
					
					@Override
					public void replace(FilterBypass fb, int offset, int length, String string, AttributeSet attr) throws BadLocationException {
						// Run-time replaces that cover fewer characters than the limit are
						// reformatted. A replace of exactly maxFieldLength characters passes
						// through unchanged.
						if(isRunTimeFormatter == true && maxFieldLength > length){

							isReplaced = true;
							
							if(DD_MM_YYYY.equals(getMascara()) || DD_MM_YY.equals(getMascara())){
								Document document = getFormattedTextField().getDocument();
								String oldValue = document.getText(0, document.getLength());
								oldValue = oldValue.replaceAll("\\D", "");
								// Once the entry is full, an insertion (length 0) is dropped, and
								// so is a one-character overwrite at a slash position (offset 2 or
								// 5). With limit 10 and 8 digits present, typing a ninth digit
								// does nothing.
								if(!(oldValue.length() == (maxFieldLength - 2) && length == 0) && 
								   !(oldValue.length() == (maxFieldLength - 2) && length == 1 && (offset == 2 || offset == 5))){
									replaceWithDayRunTimeFormatter(fb, offset, length, string, attr);
								}
							}
							else if(MM_YYYY.equals(getMascara()) || MM_YY.equals(getMascara())){
								Document document = getFormattedTextField().getDocument();
								String oldValue = document.getText(0, document.getLength());
								char[] cs = oldValue.toCharArray();
								// Two edits are dropped: overwriting the slash at offset 2 when
								// more than three characters exist, and inserting when the text
								// already fills maxFieldLength.
								if(!(offset == 2 && length == 1 && cs.length > 3 && cs[2] == '/') && !(oldValue.length() == maxFieldLength && length == 0))
									replaceWithoutDayRunTimeFormatter(fb, offset, length, string, attr);
							}
							else{
								super.replace(fb, offset, length, string, attr);
							}
							
							isReplaced = false;
						}
						else if(isRunTimeFormatter == false || isRunTimeFormatter == true && maxFieldLength == length){
							super.replace(fb, offset, length, string, attr);
						}
					}
					
					// Reads the whole text, clears the document, keeps only the digits, adds a
					// slash after the second digit when more than two remain, and writes the
					// result back. Deleting the '2' of '12/345' leaves '1/345', which has the
					// digits '1345' and becomes '13/45'.
					private void removeWithoutDayRunTimeFormatter(FilterBypass fb, int offset, int length, Document document) throws BadLocationException {
						if(!isReplaced){
							String value = document.getText(0, document.getLength());
							
							super.remove(fb, 0, document.getLength());
							
							value = value.replaceAll("\\D", "");
							
							if(value.length() > 2){
								StringBuilder builder = new StringBuilder(3);
								builder.append(value.substring(0, 2));
								builder.append('/');
								builder.append(value.substring(2, value.length()));
								value = builder.toString();
							}
							
							super.insertString(fb, 0, value, null);
							
							// The caret goes back to the deletion offset, clamped to the new
							// document length.
							if(offset <= document.getLength())
								getFormattedTextField().setCaretPosition(offset);
							else 
								getFormattedTextField().setCaretPosition(document.getLength());
						}
					}
					
					// Performs the same rebuild for day masks, adding a second slash after
					// position 5 of the text that already has one slash. The digits '1234567'
					// become '12/34567' and then '12/34/567'.
					private void removeWithDayRunTimeFormatter(FilterBypass fb, int offset, int length, Document document) throws BadLocationException {
						if(!isReplaced){
							String value = document.getText(0, document.getLength());
							
							super.remove(fb, 0, document.getLength());
							
							value = value.replaceAll("\\D", "");
							
							if(value.length() > 2){
								StringBuilder builder = new StringBuilder(3);
								builder.append(value.substring(0, 2));
								builder.append('/');
								builder.append(value.substring(2, value.length()));
								value = builder.toString();
							}
							
							if(value.length() > 5){
								StringBuilder builder = new StringBuilder(3);
								builder.append(value.substring(0, 5));
								builder.append('/');
								builder.append(value.substring(5, value.length()));
								value = builder.toString();
							}
							
							super.insertString(fb, 0, value, null);
							
							if(offset <= document.getLength())
								getFormattedTextField().setCaretPosition(offset);
							else 
								getFormattedTextField().setCaretPosition(document.getLength());
						}
					}
					
					// Applies the edit and then rebuilds the text from its digits, with a slash
					// after the second digit. An edit at offset 2 that gains a slash moves its
					// caret target past the slash. Typing '3' after '12' gives '12/3', the offset
					// becomes 3, and the caret lands at 4.
					private void replaceWithoutDayRunTimeFormatter(FilterBypass fb, int offset, int length, String string, AttributeSet attr) throws BadLocationException{
						super.replace(fb, offset, length, string, attr);
						Document document = getFormattedTextField().getDocument();
						String value = document.getText(0, document.getLength());
						
						super.remove(fb, 0, document.getLength());
						
						value = value.replaceAll("\\D", "");
						
						if(value.length() > 2){
							StringBuilder builder = new StringBuilder(3);
							builder.append(value.substring(0, 2));
							builder.append('/');
							builder.append(value.substring(2, value.length()));
							value = builder.toString();
							
							if(offset == 2) offset = offset + 1;
						}
						
						super.insertString(fb, 0, value, null);
						
						if(offset < document.getLength()){							
							getFormattedTextField().setCaretPosition(offset + 1);
						}else{
							getFormattedTextField().setCaretPosition(document.getLength());
						}
					}
					
					// Applies the edit, then rebuilds the text from its digits with slashes after
					// positions 2 and 5, moving an edit offset of 2 or 5 past the slash added
					// there. Typing '5' after '12/34' gives digits '12345', then '12/34/5', the
					// offset becomes 6, and the caret lands at 7.
					private void replaceWithDayRunTimeFormatter(FilterBypass fb, int offset, int length, String string, AttributeSet attr) throws BadLocationException{
						super.replace(fb, offset, length, string, attr);
						Document document = getFormattedTextField().getDocument();
						String value = document.getText(0, document.getLength());
						
						super.remove(fb, 0, document.getLength());
						
						value = value.replaceAll("\\D", "");
						
						if(value.length() > 2){
							StringBuilder builder = new StringBuilder(3);
							builder.append(value.substring(0, 2));
							builder.append('/');
							builder.append(value.substring(2, value.length()));
							value = builder.toString();
							
							if(offset == 2) offset = offset + 1;
						}
						
						if(value.length() > 5){
							StringBuilder builder = new StringBuilder(3);
							builder.append(value.substring(0, 5));
							builder.append('/');
							builder.append(value.substring(5, value.length()));
							value = builder.toString();
							
							if(offset == 5) offset = offset + 1;
						}
						
						super.insertString(fb, 0, value, null);
						
						// The caret goes one past the edit when that stays inside the text, to the
						// start when the offset is negative, and otherwise to the end.
						if(offset < document.getLength() && offset >= 0){							
							getFormattedTextField().setCaretPosition(offset + 1);
						}
						else if(offset < 0)
							getFormattedTextField().setCaretPosition(0);
						else{
							getFormattedTextField().setCaretPosition(document.getLength());
						}
					}
				};
				
				// The length cap and the numeric check are handed to the base filter, alongside
				// the run-time reformatting above.
				filter.setMaxLenght(maxLength);
				filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
				return filter;
			}
		};
	}
}
