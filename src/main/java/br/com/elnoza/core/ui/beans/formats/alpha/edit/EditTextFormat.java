package br.com.elnoza.core.ui.beans.formats.alpha.edit;

import java.text.FieldPosition;
import java.text.ParsePosition;

/**
 * 
 * EditText formatation Class, it handles the input of data inside of an edit component
 * There is not any special handling for data mask specifications just filter data inserted
 * muting or not executing some operations on, they are all handlet by the parse and format methods.
 * This class gives no specifications of data handles.
 * The length of the Format can handle is used as a delimitator to just increment some data
 * on the field where this class has been maked.
 * 
 * This class is of slight format type to a simgle component from the naked mask action
 * from the super class, it is a technology implementation of the main features of
 * the mask handler inside of an edit mode of a component
 */

public class EditTextFormat extends AbstractEditTextFormat {

    /**
     * serial id
     */
    private static final long serialVersionUID = 1L;

    /**
     * There is no default length: every instance needs its own limit, which also serves as the
     * parse limit.
     */
    public EditTextFormat(int newMaxLength) {
    	super(newMaxLength);
	}
    
	/* ************************************************ *
     * PUBLIC METHODS
     * ************************************************ */
    
    /**
     * Returns the basic handles of edit of the component data
     * it handles the data logics of inputs filters or just restricts input data
     */
    public AbstractEditTextFormat.AbstractAbsoluteEditTextFormat getAbsoluteTextFormat(){
    	// Subclasses declare their own AbsoluteEditTextFormat. this.new here always builds the
    	// class declared in this file, so subclasses that want their own class override this
    	// method.
    	return  this.new AbsoluteEditTextFormat();
    }

    /**
     * Returns the number of chars form the masked value, this counting is made on the edit
     * mask, and not the display format, since this class just handles internal data in the integer
     * and just display increment till the max-length value.
     */
	public int getLengthChars() {
		// The edit length and the parse limit are the same value, so changing one changes both.
		return getMaxLength();
	}

	/**
	 * There is not a maximum value bounding for the value, so return null
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.AbstractEditFormat#getMaxValue()
	 */
	public Object getMaxValue() {
		// Null means no upper bound. Callers must check for null before comparing.
		return null;
	}

	/**
	 * There is not a minimum value bounding for the value, so return null
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.AbstractEditFormat#getMinValue()
	 */
	public Object getMinValue() {
		// Null means no lower bound. Callers must check for null before comparing.
		return null;
	}

	/**
     * This is the final layer of the edit mask handler for inputs
     * it is just necessary when the class running uses specialized components,
     * this methos is the main layer between the user inputs and the absolute
     * parse of real data values, the return, or the values implemented here by the caller are
     * those values in String format to do high logis of data validation and value check struct.
     * 
	 * @see br.com.elnoza.core.ui.beans.formats.AbstractEditFormat#parseObject(String, ParsePosition)
	 */
	public Object parseObject(String source, ParsePosition pos) {
		// Delegates to a new inner format per call. The result is the source string itself or
		// null, and pos reports the outcome.
		return (new AbsoluteEditTextFormat()).parseObject(source, pos);
	}

	/* ************************************************ *
     * INNER CLASS
     * ************************************************ */
    
    /**
     * On this layer the handlers of data format cross the masked value must be handled,
     * this class is going to work in the last keyword press after done filter of inputed data.
     * Returns the real value used by the maked data, this value has been format and validated.
     * This value may be an other format typed by the user, but there are control and validations of box.
     * This field is a field with basic validations of input, filtering data and keeping values inputed.
     */
    protected class AbsoluteEditTextFormat extends AbstractEditTextFormat.AbstractAbsoluteEditTextFormat {
        
        /**
         * serial id
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Appends the object as it is, without any format
         * 
         * @param obj The Object the be formatted
         * @param toAppendTo the StringBuffer where the text is to be appended
         * @param pos this method can use pos.setBeginIndex or pos.setEndIndex to set the 
         * actual field to be returned. It is not implemented in this version.
         */
        public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
            // The value is appended unchanged. Null shows as the text "null".
            return toAppendTo.append(obj);
        }
        
        /**
         * Returns the input String when its length does not exceed the max length.
         * 
         * @return the real value of the edit value in the component, or null if it is too long
         */
        public Object parseObject(String source, ParsePosition pos) {
            // Length is the only rule: "abc" with maxLength 2 fails at index 0, while with
            // maxLength 3 it returns "abc" and leaves the index at 3.
            if (source.length() > getMaxLength()) {
                pos.setIndex(0);
                pos.setErrorIndex(0);
                return null;
            }
            else {
                if(source.length() == 0){
                    // Format.parseObject(String) throws ParseException only when the index stays
                    // 0. Setting 1 lets "" parse to "".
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
