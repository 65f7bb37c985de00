package br.com.elnoza.core.ui.beans.verifiers.numeric;

import br.com.elnoza.core.ui.beans.formats.AbstractEditFormat;
import br.com.elnoza.core.ui.beans.formats.numeric.edit.AbstractEditNumericFormat;
import br.com.elnoza.core.ui.beans.verifiers.AbstractVerifier;
import br.com.elnoza.core.ui.beans.verifiers.interfaces.INumericVerifier;

/**
 * <p>Class AbstractNumericVerifier. Primary object.</p>
 *
 */
public abstract class AbstractNumericVerifier extends AbstractVerifier
        implements INumericVerifier {
    /**
     * <p>Field to max length of field.</p>
     */
    private int maxFieldDigits;

    /**
     * <p>Constructor of AbstractNumericVerifier</p>
     */
    public AbstractNumericVerifier() {

    }

    /**
     * <p>getFormat method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.interfaces.INumericVerifier#getFormat()
     * @return edtFormat an {@link br.com.elnoza.core.ui.beans.formats.AbstractEditFormat} object.
     */
    @Override
    public final AbstractEditFormat getFormat() {
        // The method is final, so every numeric verifier reports its numeric format here.
        // Subclasses choose which format that is only through getNumericFormat.
        return getNumericFormat();
    }

    /**
     * Retorna o formato númerico..
     *
     * @return edtFormat an {@link br.com.elnoza.core.ui.beans.formats.numeric.edit.AbstractEditNumericFormat} object.
     */
    public abstract AbstractEditNumericFormat getNumericFormat();

    /**
     * <p>getMaxFieldDigits method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.interfaces.INumericVerifier#getMaxFieldDigits()
     * @return a int.
     */
    @Override
    public int getMaxFieldDigits() {
        return maxFieldDigits;
    }

    /**
     * <p>setMaxFieldDigits method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.interfaces.INumericVerifier#setMaxFieldDigits(int)
     * @param maxFieldDigits a int.
     */
    @Override
    public void setMaxFieldDigits(int maxFieldDigits) {
        // The new value is stored before refresh runs. Subclasses build their format from
        // getMaxFieldDigits, so refreshing first would rebuild the format with the old digit
        // count.
        this.maxFieldDigits = maxFieldDigits;
        refresh();
    }

    /**
     * <p>getMaxValue method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.interfaces.INumericVerifier#getMaxValue()
     * @return a {@link java.lang.Long} object.
     */
    @Override
    public Long getMaxValue() {
        // This assumes the format's maximum is a Long. Any other type throws ClassCastException.
        return (Long) ((AbstractEditNumericFormat) getFormat()).getMaxValue();
    }

    /**
     * <p>getMinValue method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.interfaces.INumericVerifier#getMinValue()
     * @return a {@link java.lang.Long} object.
     */
    @Override
    public Long getMinValue() {
        // This has the same Long assumption as getMaxValue, here for the minimum.
        return (Long) ((AbstractEditNumericFormat) getFormat()).getMinValue();
    }

    /**
     * <p>getFillWithZeros method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.interfaces.INumericVerifier#getFillWithZeros()
     * @return a int.
     */
    @Override
    public int getFillWithZeros() {
        return ((AbstractEditNumericFormat) getFormat()).getFillWithZeros();
    }

    /**
     * Método responsável por recarregar o formato.
     */
    protected abstract void refreshFormat();

    /**
     * <p>refresh method.</p>
     */
    @Override
    protected void refresh() {
        // The cached format is dropped before the base refresh, so any format lookup during
        // super.refresh rebuilds it from the current settings.
        refreshFormat();
        super.refresh();
    }

}
