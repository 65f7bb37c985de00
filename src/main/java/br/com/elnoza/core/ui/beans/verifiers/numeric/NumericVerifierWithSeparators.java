/*
 * Numeric verifier that pairs an EditIntegerFormatWithSeparators with a
 * UniversalNumericFormatterWithMask that produces BigInteger values. The format is cached and
 * rebuilt from the current maximum digit count after refreshFormat clears it. The formatter is
 * created once, and refresh keeps it in step by giving it the freshly built format instead of
 * replacing it.
 */
package br.com.elnoza.core.ui.beans.verifiers.numeric;

import br.com.elnoza.core.ui.beans.formats.numeric.edit.AbstractEditNumericFormat;
import br.com.elnoza.core.ui.beans.formats.numeric.edit.EditIntegerFormatWithSeparators;
import br.com.elnoza.core.ui.beans.helper.UniversalNumericFormatterWithMask;

import java.math.BigInteger;

import javax.swing.text.DefaultFormatter;
import javax.swing.text.NumberFormatter;

/**
 * <p>Class NumericVerifierWithSeparators.</p>
 *
 */
public class NumericVerifierWithSeparators extends AbstractNumericVerifier {
    private EditIntegerFormatWithSeparators editFormat;

    /**
     * <p>Constructor of NumericVerifierWithSeparators</p>
     */
    public NumericVerifierWithSeparators() {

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
            editFormat = new EditIntegerFormatWithSeparators(
                    getMaxFieldDigits());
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

    /**
     * <p>getFormatter method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.interfaces.IVerifier#getFormatter()
     * @return a {@link javax.swing.text.DefaultFormatter} object.
     */
    @Override
    public DefaultFormatter getFormatter() {
        if (formater == null) {
            // The formatter is treated as a NumberFormatter so that setFormat can install the edit
            // format before the editing options are set.
            formater = new UniversalNumericFormatterWithMask();
            ((NumberFormatter) formater).setFormat(getFormat());
            // Edits that would leave an invalid value are refused, each valid edit commits the
            // value at once, and typing inserts rather than overwrites.
            formater.setAllowsInvalid(false);
            formater.setCommitsOnValidEdit(true);
            formater.setOverwriteMode(false);
            formater.setValueClass(BigInteger.class);
        }
        return formater;
    }

    /**
     * <p>refresh method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.numeric.AbstractNumericVerifier#refresh()
     */
    @Override
    protected void refresh() {
        // Does not call super.refresh; once the cache is cleared, getFormat builds a new format,
        // which is passed to the existing formatter, or to a newly created one if none exists yet.
        refreshFormat();
        ((UniversalNumericFormatterWithMask) getFormatter()).setFormat(getFormat());
    }
}
