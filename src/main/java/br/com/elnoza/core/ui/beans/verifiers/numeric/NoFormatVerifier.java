/*
 * Numeric verifier whose edit format is an EditNumericNoFormat sized by the inherited maximum
 * digit count. The format is built lazily and cached. The inherited setMaxFieldDigits calls
 * refresh, which runs refreshFormat to drop the cache, so the next getNumericFormat rebuilds the
 * format with the new count.
 */
package br.com.elnoza.core.ui.beans.verifiers.numeric;

import br.com.elnoza.core.ui.beans.formats.numeric.edit.AbstractEditNumericFormat;
import br.com.elnoza.core.ui.beans.formats.numeric.edit.EditNumericNoFormat;

/**
 * <p>Class NoFormatVerifier.</p>
 *
 */
public class NoFormatVerifier extends AbstractNumericVerifier {
    private EditNumericNoFormat editFormat;

    /**
     * <p>Constructor of NoFormatVerifier</p>
     */
    public NoFormatVerifier() {

    }

    /**
     * <p>getNumericFormat method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.numeric.AbstractNumericVerifier#getNumericFormat()
     * @return a {@link AbstractEditNumericFormat} object.
     */
    @Override
    public AbstractEditNumericFormat getNumericFormat() {
        if (editFormat == null) {
            // Uses the digit count current at this moment, which is 0 if setMaxFieldDigits was
            // never called.
            editFormat = new EditNumericNoFormat(getMaxFieldDigits());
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
