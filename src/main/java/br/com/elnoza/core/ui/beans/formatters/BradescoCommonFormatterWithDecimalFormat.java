/*
 * Abstract base for number-formatted fields that holds a mask string, decimal format symbols and a
 * number formatter. Subclasses assign the formatter through the protected setter, and the final
 * getter exposes it to callers.
 */
package br.com.elnoza.core.ui.beans.formatters;

import java.text.DecimalFormatSymbols;

import javax.swing.text.DefaultFormatter;
import javax.swing.text.NumberFormatter;

public abstract class BradescoCommonFormatterWithDecimalFormat extends DefaultFormatter {
	
	protected String mascara;
	protected DecimalFormatSymbols symbols;
	protected NumberFormatter formatter;
	
	
	public String getMascara() {
		return mascara;
	}

	public void setMascara(String mascara) {
		this.mascara = mascara;
	}

	public DecimalFormatSymbols getSymbols() {
		return symbols;
	}

	public void setSymbols(DecimalFormatSymbols symbols) {
		this.symbols = symbols;
	}

	public final NumberFormatter getFormatter() {
		return formatter;
	}

	protected final void setFormatter(NumberFormatter formatter) {
		this.formatter = formatter;
	}
}
