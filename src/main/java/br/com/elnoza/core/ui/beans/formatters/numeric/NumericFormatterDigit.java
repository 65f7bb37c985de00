package br.com.elnoza.core.ui.beans.formatters.numeric;

import br.com.elnoza.core.ui.beans.formats.numeric.display.DisplayIntegerFormat;
import br.com.elnoza.core.ui.beans.helper.UniversalFormatter;

import java.text.Format;

import javax.swing.text.DefaultFormatter;

/**
 * <p>
 * <b> Formatador específico para os campos numéricos.</b>
 * </p>
 * <p>
 * Classe destinada a fornecer o formatador padrão para os campos financeiros, inteiros e campos com
 * máscaras
 * </p>
 */

public class NumericFormatterDigit implements INumericFormatter {

    /** The formater. */
    private UniversalFormatter formater;

    /** The display format. */
    private DisplayIntegerFormat displayFormat;

    /** The show currency. */
    private int showCurrency;

    /** The currency position. */
    private int currencyPosition;

    /** The max field digits. */
    private int maxFieldDigits;

    /** The absolute edit format. */
    private Format absoluteEditFormat;

    /**
     * getFormatter()
     * @see br.com.elnoza.core.ui.beans.formatters.ICommonFormatter#getFormatter() Instancia do formatter.
     * @return DefaultFormatter
     */
    public DefaultFormatter getFormatter() {
        // Built once and reused until refresh(). Values are committed as Strings. Invalid edits
        // are refused as they are typed, each valid edit commits at once, and typing inserts
        // rather than overwrites.
        if (formater == null) {
            formater = new UniversalFormatter();
            formater.setFormat(getFormat());
            formater.setValueClass(String.class);
            formater.setAllowsInvalid(false);
            formater.setCommitsOnValidEdit(true);
            formater.setOverwriteMode(false);
        }
        return formater;
    }

    /**
     * Instancia do formato, retorna o formato do display.
     * @return
     */
    public Format getFormat() {
        // Built on first use from the current settings. If setAbsoluteFormat was never called, the
        // absolute format is null and is passed on as null.
        if (displayFormat == null) {
            displayFormat = new DisplayIntegerFormat(this.getAbsoluteFormat(), getMaxFieldDigits(), getShowCurrency(), getCurrencyPosition());
        }
        return displayFormat;
    }

    /**
     * Sets the show currency.
     * @param newShowCurrency
     *            The showCurrency to set.
     * @see br.com.elnoza.core.ui.beans.formatters.numeric.INumericFormatter#setShowCurrency(int)
     */
    public void setShowCurrency(int newShowCurrency) {
        this.showCurrency = newShowCurrency;
        // Every setter calls refresh(), so the cached formats never outlive the settings they were
        // built from.
        refresh();
    }

    /**
     * Gets the show currency.
     * @return Returns the showCurrency.
     */
    public int getShowCurrency() {
        return this.showCurrency;
    }

    /**
     * Sets the currency position.
     * @param newCurrencyPosition
     *            The currencyPosition to set.
     * @see br.com.elnoza.core.ui.beans.formatters.numeric.INumericFormatter#setCurrencyPosition(int)
     */
    public void setCurrencyPosition(int newCurrencyPosition) {
        this.currencyPosition = newCurrencyPosition;
        refresh();

    }

    /**
     * Gets the currency position.
     * @return Returns the currencyPosition.
     */
    public int getCurrencyPosition() {
        return this.currencyPosition;
    }

    /**
     * getMaxFieldDigits()
     * @see br.com.elnoza.core.ui.beans.formatters.numeric.INumericFormatter#getMaxFieldDigits() Max size
     * @return int
     */
    public int getMaxFieldDigits() {
        return this.maxFieldDigits;
    }

    /**
     * setMaxFieldDigits()
     * @see br.com.elnoza.core.ui.beans.formatters.numeric.INumericFormatter#setMaxFieldDigits(int digits) Seta o tamanho máximo dos campos
     * @param digits
     *            The digits to set.
     */
    public void setMaxFieldDigits(int digits) {
        this.maxFieldDigits = digits;
        refresh();

    }

    /**
     * Gets the length chars.
     * @return the length chars
     */
    public int getLengthChars() {
        // Forces the format to be built when nothing is cached yet.
        return ((DisplayIntegerFormat)this.getFormat()).getLengthChars();
    }

    /**
     * Gets the absolute format.
     * @return Returns the absoluteEditFormat.
     */
    public Format getAbsoluteFormat() {
        return this.absoluteEditFormat;
    }

    /**
     * Sets the absolute format.
     * @param newAbsoluteEditFormat
     *            The absoluteEditFormat to set.
     */
    public void setAbsoluteFormat(Format newAbsoluteEditFormat) {
        this.absoluteEditFormat = newAbsoluteEditFormat;
        refresh();
    }

    /**
     * Refresh.
     */
    protected void refresh() {
        // Both are cleared because the formatter wraps the display format. Clearing only one would
        // leave the edit formatter using stale settings.
        formater = null;
        displayFormat = null;

    }
}
