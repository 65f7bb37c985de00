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

public class DisplayRazaoFormat extends AbstractDisplayTextFormat {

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
    public DisplayRazaoFormat(Format newAbsoluteEditFormat, int maxLengthChars) {
        // getLengthChars() below returns this same maxLengthChars, so the outer and inner length
        // checks agree.
        super(newAbsoluteEditFormat, maxLengthChars);
    }

    /* ************************************************** *
     * PROTECTED METHODS
     * ************************************************** */
    
    /**
     * There isn't any special implement into this format
     * The special formatter is below, to validate masked strings
     * 
     * @see br.com.elnoza.core.ui.beans.formats.AbstractDisplayFormat#getFormatter()
     * 
     * @return a new RazaoFormatter
     */
    protected Format getFormatter(){
        // A new formatter on each call, so no state carries over from one format() call to the
        // next.
        return this.new RazaoFormatter();
    }
    
    /**
     * Set the max kcheck containing this number of chars
     * 
     * @see br.com.elnoza.core.ui.beans.formats.AbstractDisplayFormat#getLengthChars
     */
    public int getLengthChars() {
    	// The same limit drives the length check in AbstractDisplayFormat.parseObject and in
    	// RazaoFormatter.parseObject.
    	return getMaxLength();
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
    protected class RazaoFormatter extends Format {
        
        /**
         * serial id
         */
        private static final long serialVersionUID = 1L;
        
        /* ************************************************* *
         * FORMAT INTERFACE
         * ************************************************* */

        /**
         * Removes '-' and '_' from the value, pads it with zeros on the left
         * to four digits and inserts a '-' at index 2 of the buffer.
         * The empty mask "__-__" is appended unchanged.
         * 
         * @param obj The Object the be formatted
         * @param toAppendTo the StringBuffer where the text is to be appended
         * @param pos this method can use pos.setBeginIndex or pos.setEndIndex to set the 
         * actual field to be returned. It is not implemented in this version.
         */
        public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

        	//FORMATA O DADO
            String razao = (String)obj;
            // obj must be a String: another type throws ClassCastException at the cast, and null
            // throws NullPointerException here. The exact empty mask "__-__" passes through
            // untouched.
            if(!razao.equals("__-__")) {
            	// Strips the mask characters, e.g. "1_-2_" becomes "12" before padding.
            	razao = razao.replace("-", "").replace("_", "");
            	while(razao.length() < 4) razao = "0" + razao;
            	
            	// Padding only lengthens: "12" becomes "0012", while five or more characters are
            	// kept as they are, e.g. "12345" ends as "12-345".
            	toAppendTo.append(razao);
                // insert uses a buffer index, so the dash falls after the second character of
                // razao only when toAppendTo starts empty, e.g. "0012" becomes "00-12".
                toAppendTo.insert(2, '-');
            	return toAppendTo;
            }
    		
            // Only the exact text "__-__" reaches this point.
            toAppendTo.append(razao);
        	return toAppendTo;
		
        }
        
        /**
         * Parse the value of an input passing by filter validations
         * Sees super class <code>setMaxLength()</code>
         * 
         * @return the input value that validates the size
         */
        public Object parseObject(String source, ParsePosition pos) {
            // The length is the only rule checked. The live maxLength caps the input, and longer
            // input fails at index 0.
            if (source.length() > getMaxLength()) {
                pos.setIndex(0);
                pos.setErrorIndex(0);
                return null;
            }
            else {
                if(source.length() == 0){
                    // Index 1 marks empty input as a success for Format.parseObject(String), which
                    // throws only when the index stays 0.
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
