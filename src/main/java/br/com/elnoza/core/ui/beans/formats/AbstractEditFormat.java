package br.com.elnoza.core.ui.beans.formats;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * <p>Abstract class that can define some base edit Format behaviors by sons,
 * this class has the main responsability of format the input values,
 * and validate the maked values, before insert them in the value.</p>
 * 
 * <p>This is the highest level class which handles the format of amasked data
 * in an edit mode, the UI fields. It is independent of others limits of masked
 * values also.</p>
 * 
 */

public abstract class AbstractEditFormat extends Format {

    // the wrong value the user typed
    private String wrongValue = null;
    
    /* ************************************************* *
     * ABSTRACTS
     * ************************************************* */
    
    /**
     * <p>Absolute value format is the format which handles the values of the
     * edit component, it is not used to display the values,
     * it handles to work with the real values used in the component.
     * This class has basic and pure handles of format and parse logic
     * for the main value stored in the component.</p>
     * 
     * <p>It is not a implemented Format by Java, so the format and parse methods
     * here listed are abstract.</p>
     * 
     */
    protected abstract class AbstractAbsoluteEditFormat extends Format{
        
        /**
         * <p>Formats an object to produce a string.
         * The <code>toAppendTo</code> argument is a StringBuffer to which the formatted text is appended.</p>
         * 
         * @param obj The Object the be formatted
         * @param toAppendTo the StringBuffer where the text is to be appended
         * @param pos this method can use pos.setBeginIndex or pos.setEndIndex to set the 
         * actual field to be returned. It is not implemented in this version.
         */
        public abstract StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos);
        
        /**
         * <p>Parseates a String format returning the object that represents it.
         * The method must be implemented by the sons.
         * See exempled in sons.</p>
         *
         * @param source the inputed string
         * @param pos the other input. If the value return by this method is null, 
         * it is set the position when the parse fails
         * @return the returned object is a valid instance of desired value.
         */
        public abstract Object parseObject(String source, ParsePosition pos);

    }
    
    /**
     * Returns the number of chars of the masked value, or the number of accepted chars to edit.
     * 
     * @return the size of the mask
     */
    public abstract int getLengthChars();
    
    /**
     * Set a wrong value the user has inserted
     * @param newWrongValue  the entered by the user is wrong
     */
    public void setWrongValue(String newWrongValue){
        // Stored as is, and null is allowed. Nothing in this class sets it during parsing, so it
        // holds whatever the caller last passed.
        this.wrongValue = newWrongValue;
    }
    
    /**
     * Get the wrong inserted value by the user
     * this value is useful in some cases, those where the flow control
     * needs to know exactly which user input causes the error

     * @return wrong value inserted by the user
     */
    public String getWrongValue(){
        // Returns null until setWrongValue has been called. Parsing in this class never updates
        // it.
        return this.wrongValue;
    }
    
    /**
     * Get the max value supported by the mask
     * this value depends on some variables and by the number of
     * values that can be managed in the mask pattern
     * 
     * @return The maxValue of the mask. It can return a String, a Doulbe, an instance of a Date or a Double
     */
    public abstract Object getMaxValue();
    
    /**
     * Get the min value supported by the mask
     * this value depends on some variables and by the number of
     * values that can be managed in the mask pattern
     * 
     * @return The minValue of the mask. It can return a String, an Integer, a Date or a Double
     */
    public abstract Object getMinValue();
    
    /**
     * Returns the edit format used to store the real value in the component,
     * into this format resides all the handles of the input values
     * maked by this component values
     * 
     * @return the absolute edit format
     */
    public abstract AbstractEditFormat.AbstractAbsoluteEditFormat getAbsoluteFormat();
    
    /* ************************************************* *
     * FORMAT INTERFACE
     * ************************************************* */

    /**
     * <p>This class do not handle the format of data received,
     * it appends the object received, the data magement is transparent in this class</p>
     *
     * @param obj The Object the be formatted
     * @param toAppendTo the StringBuffer where the text is to be appended
     * @param pos this method can use pos.setBeginIndex or pos.setEndIndex to set the 
     * actual field to be returned. It is not implemented in this version.
     */
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        // Pass-through: obj goes to StringBuffer.append(Object), so null appears as the text
        // "null" and other objects appear through toString(). The pos argument is ignored, and the
        // append happens in place on the caller's buffer.
        return toAppendTo.append(obj);
    }

    /**
     * <p>Parseates a String format returning the real value of the component.
     * This is not a representation of other string or value of other filled.
     * The main handles of logic for the value, validations, limits and security functions,
     * are made by this class, any edit in the inputs triggers a call form the 
     * application to this class to check if the input is doable.</p>
     * 
     * @param source the inputed string
     * @param pos the other input. If the value return by this method is null, 
     * it is set the position when the parse fails
     * @return the returned object is a valid instance of desired value.
     */
    public abstract Object parseObject(String source, ParsePosition pos);

    
}
