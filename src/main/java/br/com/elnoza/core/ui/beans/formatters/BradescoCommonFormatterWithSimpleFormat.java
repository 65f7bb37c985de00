/*
 * Abstract base for date fields that holds a mask string and a wrapped date formatter. Subclasses
 * assign the formatter through the protected setter; the getter is final.
 */
package br.com.elnoza.core.ui.beans.formatters;

import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatter;

public abstract class BradescoCommonFormatterWithSimpleFormat extends DefaultFormatter {

	protected String mascara;
	protected DateFormatter formatter;
	
	
	public String getMascara() {
		return mascara;
	}

	public void setMascara(String mascara) {
		this.mascara = mascara;
	}

	public final DateFormatter getFormatter() {
		return formatter;
	}

	protected final void setFormatter(DateFormatter formatter) {
		this.formatter = formatter;
	}
}
