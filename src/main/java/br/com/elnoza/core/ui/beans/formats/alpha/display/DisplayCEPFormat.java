package br.com.elnoza.core.ui.beans.formats.alpha.display;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * 
 * This Format behaves like a parser of a String input, to match
 * a defined mask pattern, in this case just to use the input field
 * a a representation of a string in the specified mask.
 * This class has the functions of absolute deferent from the edit format.
 * It does not do any movement in the edit String, why?
 * By deference of the edit format, this class does not owes an edit user experience
 * when maked, just it has as goal to show in the field a specific pattern for the value.
 * The value is changed only in the edit mode by the user, no variables of data source is played.
 * Its a parseObject not doing any edit in the input String, just show it.
 * 
 */

public class DisplayCEPFormat extends DisplayTextFormat {

    /**
     * serial id
     */
    private static final long serialVersionUID = 1L;

    /**
     * Construtor
     * 
     * @param newAbsoluteEditFormat
     * @param maxLengthChars
     */
    public DisplayCEPFormat(Format newAbsoluteEditFormat, int maxLengthChars) {
        // getLengthChars() is inherited from DisplayTextFormat, so both the outer and the inner
        // length checks use maxLengthChars.
        super(newAbsoluteEditFormat, maxLengthChars);
    }

    /* ************************************************** *
     * PROTECTED METHODS
     * ************************************************** */
    
    /**
     * There isn't any special implement into this format
     * The special formatter is below, to validate cep strings
     * 
     * @see br.com.elnoza.core.ui.beans.formats.AbstractDisplayFormat#getFormatter()
     * 
     * @return a new AbsoluteEditTextFormat
     */
    protected Format getFormatter(){
        // A new instance on each call. It shows the edit format's value unchanged, so the
        // displayed text has a dash only if that value already contains one.
        return this.new AbsoluteEditTextFormat();
    }
    
    /* ************************************************* *
     * INNER CLASS
     * ************************************************* */
 
    /**
     * 
     * This Format behaves like a parser of a String input, to match
     * a defined mask pattern, in this case just to use the input field
     * a a representation of a string in the specified mask.
     * 
     */
    protected class AbsoluteEditTextFormat extends Format {
        
        /**
         * serial id
         */
        private static final long serialVersionUID = 1L;
        
        // accept regular expression
        // set here the format of String cases to accept
        private final String regex = "\\d{5}+\\-\\d{3}+";

        // error regular expression
        private final String regexErr = "\\d{0,5}|\\d{0,5}+\\-|\\d{0,5}+\\-\\d{0,2}+";
        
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
            // No masking is applied here. A null value shows as the text "null".
            return toAppendTo.append(obj);
        }
        
        /**
         * Parse the value of an input passing by filter validations
         * Sees super class <code>setMaxLength()</code>
         * 
         * @return the input value that validates the size
         */
        public Object parseObject(String source, ParsePosition pos) {
            // The same length rule as the outer parseObject, read live from the enclosing
            // instance's maxLength. Longer input fails at index 0.
            if (source.length() > getMaxLength()) {
                pos.setIndex(0);
                pos.setErrorIndex(0);
                return null;
            }
            else {
                if(source.length() == 0){
                    // Index 1 on empty input keeps Format.parseObject(String) from throwing
                    // ParseException.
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
            // Accepts exactly five digits, a dash and three digits, e.g. "12345-678". parseObject
            // in this class does not apply it.
            return this.regex;
        }

        /**
         * Returns the regular expression of inputs that must be corrected
         */
        protected String getErrorRegExpr() {
            // Matches incomplete input: up to five digits ("" or "123"), digits with a trailing
            // dash ("12345-"), or digits, a dash and at most two more digits ("12345-67"). A
            // complete "12345-678" does not match.
            return this.regexErr;
        }
        
    }
    
}
