package br.com.elnoza.core.ui.beans.formats.date.edit;

import br.com.elnoza.core.ui.beans.formats.AbstractEditFormat;

import java.text.FieldPosition;
import java.text.ParsePosition;

/**
 * This is the base class for the Date Edit Formats.
 * <p>
 * It defines the methods and implementations used by all the Date Edit formats.
 *
 * 
 */
public abstract class AbstractEditDateFormat extends AbstractEditFormat {
    
    /**
     * @return the format that will be used to parse and format Date values.
     *
     * @see br.com.elnoza.core.ui.beans.formats.AbstractEditFormat#getAbsoluteFormat()
     */
    public abstract AbstractAbsoluteEditDateFormat getAbsoluteDateFormat( );
    
    /**
     * Final, so the generic edit machinery always receives the date-specific absolute format from
     * getAbsoluteDateFormat.
     */
    @Override
    public final AbstractAbsoluteEditFormat getAbsoluteFormat( ) {
        return this.getAbsoluteDateFormat();
    }
    

    /**
     * Absolute format to parse and format the date values.
     *
     * 
     */
    protected abstract class AbstractAbsoluteEditDateFormat extends
            AbstractAbsoluteEditFormat {
        
        /** Default constructor. */
        protected AbstractAbsoluteEditDateFormat() {
            // This is an inner class, not static. Each instance is tied to an enclosing edit
            // format, and subclasses reach that format's patterns through it.
            super();
        }

        /**
         * @param obj The object to be formated to a String.
         * @param toAppendTo The stringBuffer where the String representation 
         * will be appended.
         * @param pos The position to be used while parsing the object.
         * @return The String representation of the passed Date
         *
         * 
         */
        @Override
        public abstract StringBuffer format( Object obj, StringBuffer toAppendTo,
                FieldPosition pos );

        /**
         * @param source The text containing the formated representation of a Date.
         * @param pos The position to be used while parsing the String.
         * @return The parsed Date.
         *
         * 
*/
        @Override
        public abstract Object parseObject( String source, ParsePosition pos );
    }
    
}
