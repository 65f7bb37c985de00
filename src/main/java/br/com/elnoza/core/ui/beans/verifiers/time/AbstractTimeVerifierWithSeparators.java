/*
 * Base for time verifiers whose formatter is a UniversalFormatterWithMask that combines the
 * subclass's time format with the mask string it supplies.
 */
package br.com.elnoza.core.ui.beans.verifiers.time;

import br.com.elnoza.core.ui.beans.helper.UniversalFormatterWithMask;

import javax.swing.text.DefaultFormatter;

public abstract class AbstractTimeVerifierWithSeparators extends AbstractTimeVerifier {

    public abstract String getMaskFormatter();

    @Override
    public DefaultFormatter getFormatter() {
        if (formater == null) {
            formater = new UniversalFormatterWithMask();
            ((UniversalFormatterWithMask) formater).setFormat(getFormat());
            // Any exception from setMask is discarded, so the formatter is still used with its
            // format but without that mask.
            try {
                ((UniversalFormatterWithMask) formater).setMask(getMaskFormatter());
            } catch (Exception exp) {
            }
            formater.setValueClass(String.class);
            formater.setAllowsInvalid(false);
            // Values are Strings, edits are not committed on each keystroke, and typing overwrites
            // the '0' placeholder positions.
            formater.setCommitsOnValidEdit(false);
            formater.setOverwriteMode(true);
            ((UniversalFormatterWithMask) formater).setPlaceholderCharacter('0');
        }
        return formater;
    }
}
