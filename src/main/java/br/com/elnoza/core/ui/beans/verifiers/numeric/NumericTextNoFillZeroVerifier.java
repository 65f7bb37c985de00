/*
 * Numeric verifier backed by an EditNumericNoLeftZerosFormat whose size is the inherited maximum
 * digit count. getNumericFormat, and through it the inherited getFormat, getMaxValue, getMinValue
 * and getFillWithZeros, all read one cached instance until refreshFormat clears it.
 */
package br.com.elnoza.core.ui.beans.verifiers.numeric;

import br.com.elnoza.core.ui.beans.formats.numeric.edit.AbstractEditNumericFormat;
import br.com.elnoza.core.ui.beans.formats.numeric.edit.EditNumericNoLeftZerosFormat;

/**
 * <p>Class NumericTextNoFillZeroVerifier.</p>
 *
 */
public class NumericTextNoFillZeroVerifier extends AbstractNumericVerifier {
    private EditNumericNoLeftZerosFormat editFormat;

    /**
     * <p>Constructor of NumericTextNoFillZeroVerifier</p>
     */
    public NumericTextNoFillZeroVerifier() {

    }

    /**
     * <p>getNumericFormat method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.numeric.AbstractNumericVerifier#getNumericFormat()
     * @return a {@link br.com.elnoza.core.ui.beans.formats.numeric.edit.AbstractEditNumericFormat} object.
     */
    @Override
    public AbstractEditNumericFormat getNumericFormat() {
        if (editFormat == null) {
            // Example: after setMaxFieldDigits(4) the cache has been cleared, so this call builds
            // the format with a size of 4.
            editFormat = new EditNumericNoLeftZerosFormat(getMaxFieldDigits());
        }
        return editFormat;
    }

    /**
     * <p>refreshFormat method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.numeric.AbstractNumericVerifier#refreshFormat()
     */
    @Override
    protected void refreshFormat() {
        editFormat = null;
    }

}
