/*
 * Numeric verifier backed by an EditIntegerFormat whose digit limit comes from the inherited
 * maxFieldDigits field.
 */
package br.com.elnoza.core.ui.beans.verifiers.numeric;

import br.com.elnoza.core.ui.beans.formats.numeric.edit.AbstractEditNumericFormat;
import br.com.elnoza.core.ui.beans.formats.numeric.edit.EditIntegerFormat;

/**
 * <p>Class NumericVerifier.</p>
 *
 */
public class NumericVerifier extends AbstractNumericVerifier {
    private EditIntegerFormat editFormat;

    /**
     * <p>Constructor of NumericVerifier</p>
     */
    public NumericVerifier() {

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
            // Getters such as getMaxValue cast the result of getFormat, so they see this
            // instance's values, and after a digit count change they trigger this rebuild
            // themselves.
            editFormat = new EditIntegerFormat(getMaxFieldDigits());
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
        // Setting the field to null, rather than rebuilding it, defers construction until the
        // format is next requested.
        editFormat = null;
    }

}
