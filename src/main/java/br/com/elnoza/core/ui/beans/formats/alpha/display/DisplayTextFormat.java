package br.com.elnoza.core.ui.beans.formats.alpha.display;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * This class behaves like a parser of a String input, to put a
 * defined mask pattern in the edit format String value, but not in this case.
 * Just to use the input field of a component as a representation of a string,
 * the same edited value, in this case does not represents any changes in the value.
 * This is the presentational format of the component, this mechanism
 * do not edits or handles the value of the component, just displays it.
 * It does nothing to break the word to add with the edit value,
 * It just parseates the input String in the output.
 * 
 */

public class DisplayTextFormat extends AbstractDisplayTextFormat {

    /**
     * serial id
     */
    private static final long serialVersionUID = 1L;
    
    /* ************************************************* *
     * PUBLIC CLASS METHODS
     * ************************************************* */

    /**
     * Constructor
     * 
     * @param newAbsoluteEditFormat
     * @param maxLengthChars
     */
    public DisplayTextFormat(Format newAbsoluteEditFormat, int maxLengthChars) {
        super(newAbsoluteEditFormat, maxLengthChars);
    }

    /* ************************************************** *
     * PROTECTED METHODS
     * ************************************************** */
    
    /**
     * There isn't any special implement into this format
     * The special formatter is below, since it does not affect
     * the String comming from the edit format
     * 
     * @see br.com.elnoza.core.ui.beans.formats.AbstractDisplayFormat#getFormatter()
     * 
     * @return a new TextFormatter
     */
    protected Format getFormatter(){
        return this.new TextFormatter();
    }
    
    /**
     * Set the max kcheck containing this number of chars
     * 
     * @see br.com.elnoza.core.ui.beans.formats.AbstractDisplayFormat#getLengthChars
     */
    public int getLengthChars() {
    	return getMaxLength();
    }
    
    /* ************************************************* *
     * INNER CLASS
     * ************************************************* */
 
    /**
     * Class that controls a formatation for chars inputs,
     * where just an add value is a value to edit inside the edit format.
     * It appends the value as it is, and its parseObject() method only checks the max length.
     */
    protected class TextFormatter extends Format {
        
        /**
         * serial id
         */
        private static final long serialVersionUID = 1L;
        
        /* ************************************************* *
         * FORMAT INTERFACE
         * ************************************************* */
        
        /**
         * Appends the object as it is, without any format
         * 
         * @param obj The Object the be formatted
         * @param toAppendTo the StringBuffer where the text is to be appended
         * @param pos this method can use pos.setBeginIndex or pos.setEndIndex to set the 
         * actual field to be returned. It is not implemented in this version.
         */
        public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
            return toAppendTo.append(obj);
        }
        
        /**
         * Parse the value of an input passing by filter validations
         * Sees super class <code>setMaxLength()</code>
         * 
         * @return the input value that validates the size
         */
        public Object parseObject(String source, ParsePosition pos) {
            if (source.length() > getMaxLength()) {
                pos.setIndex(0);
                pos.setErrorIndex(0);
                return null;
            }
            else {
                if(source.length() == 0){
                    pos.setIndex(1);
                    pos.setErrorIndex(-1);
                } else {
                    pos.setIndex(source.length());
                    pos.setErrorIndex(-1);
                }
                return source;
            }
        }

    }
    
}
