/*
 * Time verifier backed by an EditTimeMilisFormat, created on first request and cached. The
 * inherited final refresh calls refreshFormat, which drops the cache, and then super.refresh. The
 * next getTimeFormat, and through it getFormat, getMaxTime and getMinTime, therefore works with a
 * new instance.
 */
package br.com.elnoza.core.ui.beans.verifiers.time;

import br.com.elnoza.core.ui.beans.formats.time.edit.AbstractEditTimeFormat;
import br.com.elnoza.core.ui.beans.formats.time.edit.EditTimeMilisFormat;

/**
 * <p>Class TimeMilisVerifier.</p>
 *
 */
public class TimeMilisVerifier extends AbstractTimeVerifier {
    private EditTimeMilisFormat editFormat;

    /**
     * <p>Constructor of TimeMilisVerifier</p>
     */
    public TimeMilisVerifier() {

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
            // The constructor takes no arguments, so unlike in the numeric verifiers, no verifier
            // state shapes the format.
            editFormat = new EditTimeMilisFormat();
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
}
