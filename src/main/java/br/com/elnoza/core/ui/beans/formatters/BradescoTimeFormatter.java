/*
 * Builds a DateFormatter from a SimpleDateFormat pattern in the default locale. Its document
 * filter caps the input length and accepts only positive numeric patterns.
 */
package br.com.elnoza.core.ui.beans.formatters;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.text.DateFormatter;
import javax.swing.text.DocumentFilter;

public class BradescoTimeFormatter extends BradescoCommonFormatterWithSimpleFormat {
	
	private static final long serialVersionUID = 1L;
	
    /**
     * Construtor
     * @param mask Mascara definida
     */	
	public BradescoTimeFormatter(String mask) {
		// When no limit is given, the one-argument form sets the length cap to 8 characters.
		this(mask, Integer.valueOf(8));
	}
	
    /**
     * Construtor
     * @param mask Mascara definida
     * @param maxLength Tamanho máximo do campo
     */
	public BradescoTimeFormatter(String mask, Integer maxLength) {
		SimpleDateFormat format = new SimpleDateFormat(mask, Locale.getDefault());
		// With lenient parsing off, out-of-range fields such as an hour of 25 are rejected instead
		// of rolling over into the next day.
		format.setLenient(false);
		formatter = new DateFormatter(format){
			private static final long serialVersionUID = 1L;

			@Override
			protected DocumentFilter getDocumentFilter() {
				DocumentFilter df = super.getDocumentFilter();
				BradescoDocumentFilter filter = new BradescoDocumentFilter(df);
				filter.setMaxLenght(maxLength);
				filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
				
				return filter;
			}
		};
	}

}
