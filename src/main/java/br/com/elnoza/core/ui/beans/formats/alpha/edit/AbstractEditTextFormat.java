package br.com.elnoza.core.ui.beans.formats.alpha.edit;

import br.com.elnoza.core.ui.beans.formats.AbstractEditFormat;

import java.text.FieldPosition;
import java.text.ParsePosition;

/**
 * 
 * This class handles the logic of the edit value, and its format.
 * Here is where all the rules of validation operates to consts the
 * data value validation and to keep the inputs stable and secure,
 * this class it the final layer of input handling, the bridge 
 * between the filters input and the application handles of data
 * It is an abstract class to format and parse values, it is the last
 * place where the String is converted to Object, and send to the application
 * layer. In a case of the component not being used by an application,
 * or used with other specific layers, this class deals directly with the
 * code and the values inserted on data.
 * 
 * This class has the functions of absolute deferent from the edit format.
 * It do movements in the edit String, to represent the same input only string or integer,
 * it does format values in a mask, keeping the parse of the input values.
 * By deference it is not a presentational format
 * Its a parseObject not doing any edit in the input String
 * 
 */

public abstract class AbstractEditTextFormat extends AbstractEditFormat {

    /**
     * The limit for the inner formats' parseObject and for getLengthChars() in EditTextFormat. No
     * range check is made: a negative value rejects everything, and zero accepts only "".
     */
    private int maxLength;
 
    /* ************************************************* *
     * PUBLIC CLASS METHODS
     * ************************************************* */
    
    /**
     * Constructor
     * 
     * @param newMaxLength the max length parse of the value
     */
    public AbstractEditTextFormat(int newMaxLength) {
        // Stored without validation. setMaxLength can change it later.
        this.maxLength = newMaxLength;
    }

    /**
     * Set instance for the AbstractAbsoluteEditTextFormat
     * @see br.com.elnoza.core.ui.beans.formats.AbstractEditFormat#getAbsoluteFormat()
     */
    public final AbstractEditFormat.AbstractAbsoluteEditFormat getAbsoluteFormat() {
        // Final, so subclasses change the absolute format only by overriding
        // getAbsoluteTextFormat(), whose result is returned as is.
        return this.getAbsoluteTextFormat();
    }
    
    /* ************************************************* *
     * PROTECTED METHODS
     * ************************************************* */

    /**
     * Returns a the absolute component format used to store and retrieve the
     * real value of the component, it handles the editing values typed by the
     * user, filters the Strings and validate the RegEx.
     *
     * @return The absolute format cross the edit methods, it is represented as a format used to store the value
     */
    public abstract AbstractAbsoluteEditTextFormat getAbsoluteTextFormat();

    /* ************************************************************ *
     * INNER CLASS
     * ************************************************************ */

    /**
     * 
     * This Format behaves like a parser of a String input, to match
     * a defined mask pattern, in this case just to use the input field
     * al a representation of a string in the specified mask.
     * 
     */
    protected abstract class AbstractAbsoluteEditTextFormat extends AbstractEditFormat.AbstractAbsoluteEditFormat {
        
        /* ************************************************* *
         * FORMAT INTERFACE
         * ************************************************* */
        
        /**
         * Does nothing of format what is defined in the super class
         * See <code>AbstractEditTextFormat</code> format() mehtod
         * 
         * @param obj The Object the be formatted
         * @param toAppendTo the StringBuffer where the text is to be appended
         * @param pos this method can use pos.setBeginIndex or pos.setEndIndex to set the 
         * actual field to be returned. It is not implemented in this version.
         */
        public abstract StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos);
        
        /**
         * Parse the value of an input passing by filter validations
         * Sees super class <code>setMaxLength()</code>
         * 
         * @return the input value that validates the pattern and size
         */
        public abstract Object parseObject(String source, ParsePosition pos);
        
    }
    
    /* ************************************************* *
     * PUBLIC CLASS METHODS
     * ************************************************* */
    
    /**
     * The size of the String that will be displayed
     * 
     * @param newMaxLength the max length parse of the value
     */
    public void setMaxLength(int newMaxLength){
        // Inner formats call getMaxLength() on each parse, so the new limit also applies to
        // instances already returned.
        this.maxLength = newMaxLength;
    }
    
    /**
     * Returns the number of chars of the masked value, or the number of accepted chars to edit.
     * 
     * @return A number of chars of the mask
     */
    public int getMaxLength(){
        // Read on every parse by the inner formats, never cached.
        return this.maxLength;
    }
    
    
}
