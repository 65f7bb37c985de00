/*
 * Time verifier that uses an EditTimeMilisFormatWithSeparators as its format, and the mask from
 * getMaskFormatter for the formatter built by AbstractTimeVerifierWithSeparators.
 */
package br.com.elnoza.core.ui.beans.verifiers.time;

import br.com.elnoza.core.ui.beans.formats.time.edit.AbstractEditTimeFormat;
import br.com.elnoza.core.ui.beans.formats.time.edit.EditTimeMilisFormatWithSeparators;

/**
 * <p>Class TimeMilisVerifierWithSeparators.</p>
 *
 */
public class TimeMilisVerifierWithSeparators
        extends
        AbstractTimeVerifierWithSeparators {
    private AbstractEditTimeFormat editFormat;

    /**
     * <p>Constructor of TimeMilisVerifierWithSeparators</p>
     */
    public TimeMilisVerifierWithSeparators() {

    }

    /**
     * <p>getTimeFormat method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.time.AbstractTimeVerifier#getTimeFormat()
     * @return a {@link br.com.elnoza.core.ui.beans.formats.time.edit.AbstractEditTimeFormat} object.
     */
    @Override
    public AbstractEditTimeFormat getTimeFormat() {
        if (editFormat == null) {
            // Cached in editFormat until refreshFormat, run by the inherited final refresh, sets
            // it back to null.
            editFormat = new EditTimeMilisFormatWithSeparators();
        }
        return editFormat;
    }

    /**
     * <p>refreshFormat method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.time.AbstractTimeVerifier#refreshFormat()
     */
    @Override
    protected void refreshFormat() {
        editFormat = null;
    }

    /**
     * <p>getMaskFormatter method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.time.AbstractTimeVerifierWithSeparators#getMaskFormatter()
     * @return a {@link java.lang.String} object.
     */
    @Override
    public String getMaskFormatter() {
        // Twelve characters: nine '#' positions in groups of two, two, two and three, joined by
        // colons. The mask is read only when the formatter is first created.
        return "##:##:##:###";
    }

}
