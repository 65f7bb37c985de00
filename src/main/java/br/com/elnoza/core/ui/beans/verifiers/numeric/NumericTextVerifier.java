/*
 * Numeric verifier backed by an EditNumericTextFormat sized by the inherited maximum digit count,
 * created on first request and kept in editFormat.
 */
package br.com.elnoza.core.ui.beans.verifiers.numeric;

import br.com.elnoza.core.ui.beans.formats.numeric.edit.AbstractEditNumericFormat;
import br.com.elnoza.core.ui.beans.formats.numeric.edit.EditNumericTextFormat;

/**
 * <p>Class NumericTextVerifier.</p>
 *
 */
public class NumericTextVerifier extends AbstractNumericVerifier {
    private EditNumericTextFormat editFormat;

    /**
     * <p>Constructor of NumericTextVerifier</p>
     */
    public NumericTextVerifier() {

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
            // Because the format is created here rather than in the constructor, the size is read
            // at first use and not at construction, when the count is still 0.
            editFormat = new EditNumericTextFormat(getMaxFieldDigits());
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
        // Clearing the cache is the whole refresh step here; the replacement is only built on the
        // next getNumericFormat call.
        editFormat = null;
    }

}
