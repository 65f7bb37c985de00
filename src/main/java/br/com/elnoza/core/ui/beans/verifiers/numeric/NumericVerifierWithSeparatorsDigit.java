/*
 * Has the same structure as NumericVerifierWithSeparators, but the formatter is a
 * UniversalNumericFormatterWithMaskDigit. It keeps a cached EditIntegerFormatWithSeparators sized
 * by the maximum digit count, and a lazily created formatter that yields BigInteger, refuses
 * invalid edits and commits valid edits at once.
 */
package br.com.elnoza.core.ui.beans.verifiers.numeric;

import br.com.elnoza.core.ui.beans.formats.numeric.edit.AbstractEditNumericFormat;
import br.com.elnoza.core.ui.beans.formats.numeric.edit.EditIntegerFormatWithSeparators;
import br.com.elnoza.core.ui.beans.helper.UniversalNumericFormatterWithMaskDigit;

import java.math.BigInteger;

import javax.swing.text.DefaultFormatter;
import javax.swing.text.NumberFormatter;

public class NumericVerifierWithSeparatorsDigit extends AbstractNumericVerifier {
    private EditIntegerFormatWithSeparators editFormat;

    public NumericVerifierWithSeparatorsDigit() {

    }

    @Override
    public AbstractEditNumericFormat getNumericFormat() {
        if (editFormat == null) {
            editFormat = new EditIntegerFormatWithSeparators(
                    getMaxFieldDigits());
        }
        return editFormat;
    }

    @Override
    protected void refreshFormat() {
        editFormat = null;
    }

    @Override
    public DefaultFormatter getFormatter() {
        if (formater == null) {
            formater = new UniversalNumericFormatterWithMaskDigit();
            ((NumberFormatter) formater).setFormat(getFormat());
            formater.setAllowsInvalid(false);
            formater.setCommitsOnValidEdit(true);
            formater.setOverwriteMode(false);
            formater.setValueClass(BigInteger.class);
        }
        return formater;
    }
	
    @Override
    protected void refresh() {
        // The cache must be cleared before getFormat is called; otherwise the formatter would
        // receive the old instance sized with the previous digit count.
        refreshFormat();
        ((UniversalNumericFormatterWithMaskDigit) getFormatter()).setFormat(getFormat());
    }
}
