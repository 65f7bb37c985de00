/*
 * Numeric formatter whose display format is a DisplayNumericNoFormat, built lazily from the
 * inherited digit and currency settings. The inherited getFormatter calls this getFormat, so it
 * wraps this format.
 */
package br.com.elnoza.core.ui.beans.formatters.numeric;

import br.com.elnoza.core.ui.beans.formats.numeric.display.DisplayNumericNoFormat;

import java.text.Format;

/**
 * The Class NoFormatFormatter.
 */
public class NoFormatFormatter extends NumericFormatter {
	
	private Format displayFormat;

    /**
     * Instancia do formato, retorna o formato do display.
     * @return
     */
    @Override
    public Format getFormat() {
        if (displayFormat == null) {
            displayFormat = new DisplayNumericNoFormat(this.getAbsoluteFormat(), getMaxFieldDigits(), getShowCurrency(), getCurrencyPosition());
        }
        return displayFormat;
    }

     @Override
    protected void refresh() {
        super.refresh();
        // Each inherited setter calls refresh, so the next getFormat rebuilds.
        displayFormat = null;
    }
}
