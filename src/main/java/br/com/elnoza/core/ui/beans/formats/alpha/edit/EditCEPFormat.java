package br.com.elnoza.core.ui.beans.formats.alpha.edit;

import java.text.FieldPosition;
import java.text.ParsePosition;

/**
 * 
 * This class deals with the value format of a masked String value,
 * adding or removing values to the edit String to represent the 
 * mask action, it handles parse from Strings to absolute values,
 * and validate and edit the values inseted, keeping coeren with the mask
 */

public class EditCEPFormat extends EditTextFormat {

    /**
     * serial id
     */
    private static final long serialVersionUID = 1L;

    // accept regular expression
    // set here the format of String cases to accept
    private final String regex = "\\d{5}+\\-\\d{3}+";
    
    // error regular expression
    private final String regexErr = "\\d{0,5}|\\d{0,5}+\\-|\\d{0,5}+\\-\\d{0,2}+";

    /**
     * Constructor
     * @param newMaxLength the max number of values accepted by the inseted value
     */
    public EditCEPFormat(int newMaxLength) {
        // EditTextFormat supplies getLengthChars(), getMaxValue() and getMinValue(). Both bounds
        // are null, so there is no value range.
        super(newMaxLength);
    }
    
    /* ************************************************* *
     * INTERFACE
     * ************************************************* */
    
    /**
     * This is the final layer of the edit mask handler,
     * it is just necessary when the class running uses specialized components,
     * this methos is the main layer between the user inputs and the absolute
     * parse of real data values, the return, or the values implemented here by the caller are
     * those values in String format to do high logis of data validation and value check strruct.
     */
    public Object parseObject(String source, ParsePosition pos) {
        // Builds this class's own AbsoluteEditTextFormat, which hides the EditTextFormat inner
        // class of the same name. A fresh instance per call reads the current maxLength. The
        // result is the source string, or null when it is too long.
        return (new AbsoluteEditTextFormat()).parseObject(source, pos);
    }
    
    /* ************************************************* *
     * PROTECTED CLASS METHODS
     * ************************************************* */
 
    /**
     * @return the Absolute Format to be used in the maked component
     */
    public AbstractEditTextFormat.AbstractAbsoluteEditTextFormat getAbsoluteTextFormat(){
        // A new instance on each call. Because it reads the outer field, later setMaxLength calls
        // affect instances already returned.
        return  this.new AbsoluteEditTextFormat();
    }
    
    /* ************************************************************ *
     * INNER CLASS
     * ************************************************************ */

    /**
     * This class deals with the char format inside of a masked value, adding or removing
     * values to the edit value for the mask action. It handles the input values formatting
     * in the onBlur actions, and on changed direction, to represent and validate the edit string
     */
    protected class AbsoluteEditTextFormat extends AbstractEditTextFormat.AbstractAbsoluteEditTextFormat {
        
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
            // No dash is inserted or removed here. A null value shows as "null".
            return toAppendTo.append(obj);
        }
        
        /**
         * Parse the value of an input passing by filter validations
         * Sees super class <code>setMaxLength()</code>
         * 
         * @return the input value that validates the size
         */
        public Object parseObject(String source, ParsePosition pos) {
            // Only the length is checked, not digits or dash placement, so "abcde" is returned
            // unchanged when maxLength is at least 5.
            if (source.length() > getMaxLength()) {
                pos.setIndex(0);
                pos.setErrorIndex(0);
                return null;
            }
            else {
                if(source.length() == 0){
                    // Index 1 on empty input keeps Format.parseObject(String) from throwing
                    // ParseException, so "" parses to "".
                    pos.setIndex(1);
                    pos.setErrorIndex(-1);
                } else {
                    pos.setIndex(source.length());
                    pos.setErrorIndex(-1);
                }
                return source;
            }
        }
        
        /* ************************************************* *
         * CLASS METHODS
         * ************************************************* */
        
        /**
         * Returns the regular expression of accepted inputs
         */
        protected String getAcceptRegExpr() {
            // Exactly five digits, a dash and three digits, e.g. "12345-678".
            return regex;
        }

        /**
         * Returns the regular expression of inputs that must be corrected
         */
        protected String getErrorRegExpr() {
            // Partial input such as "", "123", "12345-" or "12345-67" matches. Neither expression
            // is applied by parseObject in this class.
            return regexErr;
        }
        
    }
    
}
