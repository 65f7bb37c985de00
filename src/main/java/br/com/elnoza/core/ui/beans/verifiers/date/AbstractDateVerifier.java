package br.com.elnoza.core.ui.beans.verifiers.date;

import br.com.elnoza.core.ui.beans.formats.AbstractEditFormat;
import br.com.elnoza.core.ui.beans.formats.date.edit.AbstractEditDateFormat;
import br.com.elnoza.core.ui.beans.verifiers.AbstractVerifier;
import br.com.elnoza.core.ui.beans.verifiers.interfaces.IDateVerifier;

import java.util.Date;

/**
 * <pre>
 * Classe abstrata AbstractDateVerifier utilizada na formatacao e validacao dos 
 * dados capturados pelos componentes Bgrtils e UIGrtil.
 * 
 * Esta classe eh usada para formatacao e validacao de "Datas".
 *  
 * </pre>
 * 
 */
public abstract class AbstractDateVerifier extends AbstractVerifier implements IDateVerifier{
    
    /**
     * <p>
     * Format utilizado para formatacao de datas.
     * <p>
     */
    @Override
    public final AbstractEditFormat getFormat(){
        // getFormat is final and always returns getDateFormat, so subclasses supply the format
        // only through getDateFormat. This also keeps the casts in getMaxDate and getMinDate
        // valid.
        return getDateFormat();
    }
    
    
    public abstract AbstractEditDateFormat getDateFormat();


    protected abstract void refreshFormat();
    
    /**
     * <p>
     * Metodo para atualizacao do format
     * <p>
     */
    @Override
    protected final void refresh(){
        // The format is reset before the base refresh runs, so a base refresh that reads getFormat
        // gets the reset format rather than the old one.
        refreshFormat();
        super.refresh();
    }    

    
    /**
     * <p>
     * <code>getMaxDate</code>
     * Metodo para recuperar valor maximo para a data.
     * <p>
     * 
     * 
     * @return the maximum date
     */
    @Override
    public Date getMaxDate(){
        AbstractEditDateFormat format = (AbstractEditDateFormat)getFormat();
        // The cast assumes the format's maximum value is a Date or null; any other type throws
        // ClassCastException.
        return (Date) format.getMaxValue();
    }

    /**
     * <p>
     * <code>getMinDate</code>
     * Metodo para recuperar valor minimo para a data.
     * <p>
     * 
     * 
     * @return the minimum date
     */
    @Override
    public Date getMinDate(){
        AbstractEditDateFormat format = (AbstractEditDateFormat)getFormat();
        return (Date) format.getMinValue();
    }

}
