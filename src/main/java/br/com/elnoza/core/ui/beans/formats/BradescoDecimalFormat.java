package br.com.elnoza.core.ui.beans.formats;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * O decimal format especial
 */
public class BradescoDecimalFormat extends DecimalFormat {

	/**
	 * serial id
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Construtor da mascara decimal Bradesco
	 * @param mascara
	 * @param symb
	 */
	public BradescoDecimalFormat(String mascara, DecimalFormatSymbols symb) {
		super(mascara, symb);
	}
	
    /**
     * Formats a BigDecimal to produce a string.
     * Values without decimal places are taken as having two implied decimals.
     *
     * @param  bd        The BigDecimal to format
     * @return           The formatted number string
     */
    public String format(BigDecimal bd) {
    	
    	int decimalDim = 2;
    	
    	// A positive scale means the value already carries decimals, e.g. 123.4 is formatted as it
    	// is.
    	if (bd.scale() > 0) { 
    		return super.format(bd);
    	} else {
        	// A scale of 0 or less gets two implied decimals before the pattern applies: 12345
        	// becomes 123.45, and 1E+3 becomes 10.
        	return super.format(bd.scaleByPowerOfTen(0 - decimalDim));
    	}
    }

	/**
	 * Formats a string to produce a string.
	 *
	 * @param  value     The number string to format
	 * @return           The formatted number string
	 */
		public String format(String value) {
			// Throws NumberFormatException for non-numeric text. "12345" formats as 123.45, while
			// "123.40" keeps its own two decimals.
			return format(new BigDecimal(value));
		}
    

}
