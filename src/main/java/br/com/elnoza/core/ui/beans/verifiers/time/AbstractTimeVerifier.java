package br.com.elnoza.core.ui.beans.verifiers.time;

import br.com.elnoza.core.ui.beans.formats.AbstractEditFormat;
import br.com.elnoza.core.ui.beans.formats.time.edit.AbstractEditTimeFormat;
import br.com.elnoza.core.ui.beans.verifiers.AbstractVerifier;
import br.com.elnoza.core.ui.beans.verifiers.interfaces.ITimeVerifier;

import java.util.Date;

/**
 * <p>Class AbstractTimeVerifier.</p>
 *
 */
public abstract class AbstractTimeVerifier extends AbstractVerifier implements
        ITimeVerifier {

    /**
     * <p>Constructor of AbstractTimeVerifier</p>
     */
    public AbstractTimeVerifier() {
    }

    /**
     * <p>getFormat method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.interfaces.IVerifier#getFormat()
     * @return a {@link br.com.elnoza.core.ui.beans.formats.AbstractEditFormat} object.
     */
    @Override
    public final AbstractEditFormat getFormat() {
        // The method is final. Subclasses decide the format only through getTimeFormat.
        return getTimeFormat();
    }

    /**
     * Retorna o formato de tipo Data
     *
     * @return edtFormat an {@link br.com.elnoza.core.ui.beans.formats.time.edit.AbstractEditTimeFormat} object.
     */
    public abstract AbstractEditTimeFormat getTimeFormat();

    /**
     * <p>getMaxTime method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.interfaces.ITimeVerifier#getMaxTime()
     * @return a {@link java.util.Date} object.
     */
    @Override
    public Date getMaxTime() {
        // This assumes the format's maximum value is a Date. Any other type throws
        // ClassCastException.
        return (Date) ((AbstractEditTimeFormat) getFormat()).getMaxValue();
    }

    /**
     * <p>getMinTime method.</p>
     *
     * @see  br.com.elnoza.core.ui.beans.verifiers.interfaces.ITimeVerifier#getMinTime()
     * @return a {@link java.util.Date} object.
     */
    @Override
    public Date getMinTime() {
        // The minimum carries the same Date cast assumption as getMaxTime.
        return (Date) ((AbstractEditTimeFormat) getFormat()).getMinValue();
    }

    /**
     * Método responsável por recarregar o formato.
     */
    protected abstract void refreshFormat();

    /** {@inheritDoc} */
    @Override
    protected final void refresh() {
        // refresh is final here, so subclasses hook in only through refreshFormat. The cached
        // format is cleared before the base refresh, so lookups during it rebuild from scratch.
        refreshFormat();
        super.refresh();
    }
}
