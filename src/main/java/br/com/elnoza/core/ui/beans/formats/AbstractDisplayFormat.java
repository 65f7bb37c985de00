package br.com.elnoza.core.ui.beans.formats;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;

/**
 * <p>Abstract class that can define some base Format behaviors by sons,
 * this class defines a delegate Format that is the edit format of the maked component,
 * this Format is used to store the values in the component, what implicates to support
 * the same value sent to the constructor of the class, and also it has the String parser
 * capabilities, to parseate strings to objects, and the opposite too, might return Strings
 * from site specifics values.
 * The sons has the main responsability that is, format objects to Strings (parseObject() method),
 * beyond too specifics behaviors like set and get value, and input filter capabilities.</p>
 * 
 */

public abstract class AbstractDisplayFormat extends Format {

    /**
     * Edit format whose parse result feeds getFormatter() in format(). It is set only by the
     * constructor or by setAbsoluteEditFormat, and no null check is made.
     */
    private Format absoluteEditFormat = null;
    
    /* ************************************************** *
     * ABSTRACT METHODS
     * ************************************************** */
    
    /**
     * Returns the number of chars of the masked value, or the number of accepted chars to edit.
     * 
     * @return A number of chars of the mask
     */
    public abstract int getLengthChars();
    
    /* ************************************************** *
     * PROTECTED METHODS
     * ************************************************** */
    
    /**
     * <p>This method must return a Format that handles to format and parse values for the maked component.
     * The operations supported by this class are those described in Format superclass,
     * see exemple in sons classes.</p>
     * <b>Note:</b>This Format can differ from the absolutetFormat, it's used to display
     * the parsed <code>Object</code> received by the <code>parseObject()</code> method.
     * 
     * @return a Format object for the maked value
     */
    protected abstract Format getFormatter();
    
    /* ************************************************ *
     * PUBLIC CLASS METHODS
     * ************************************************** */
    
    /**
     * Constructor
     * 
     * @param newAbsoluteEditFormat the absoluted edit Format to store the values
     */
    public AbstractDisplayFormat(Format newAbsoluteEditFormat) {
        // Stores the reference as given. A later setAbsoluteEditFormat call replaces it for all
        // following format() calls.
        this.absoluteEditFormat = newAbsoluteEditFormat;
    }
   
    /* ************************************************* *
     * FORMAT INTERFACE
     * ************************************************* */

    /**
     * <p>Formats an object to produce a string. Only <code>String</code> objects are formatted,
     * any other input returns null.
     * The <code>toAppendTo</code> argument is a StringBuffer to which the formatted text is appended.</p>
     * <p>This implementation parses the input String with the absoluted edit Format inside this object
     * and formats the result with the Format returned by <code>getFormatter()</code>.
     * It catches parse and argument errors, appending the input String as it is.
     * The definition of the fields length, and of the fieldposition is not handled in this implementation,
     * so the <code>pos</code> input's is forgotted and uncharged</p>
     * 
     * @param obj The Object the be formatted
     * @param toAppendTo the StringBuffer where the text is to be appended
     * @param pos this method can use pos.setBeginIndex or pos.setEndIndex to set the 
     * actual field to be returned. It is not implemented in this version.
     */ 
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        // Only String input is formatted. Any other object, including null, returns null instead
        // of the buffer.
        if (obj instanceof String) {
            try {
                // The one-argument parseObject throws ParseException when the parse index stays 0.
                // Input the edit format rejects, such as text over its length limit, therefore
                // ends in the raw-append branch below.
                Object value = this.getAbsoluteEditFormat().parseObject((String) obj);
                // getFormatter() may build a new Format on every call, as the subclasses do, so no
                // formatter state carries over between calls.
                return toAppendTo.append(this.getFormatter().format(value));
            } 
            catch (ParseException e) {
                // On a failed parse, the typed text is shown unchanged rather than dropped, so the
                // field keeps what the user entered.
                return toAppendTo.append((String) obj);
            } catch (IllegalArgumentException exc) {
                // Covers formatters that reject the parsed value's type. A null edit format is not
                // caught here and throws NullPointerException.
                return toAppendTo.append((String) obj);
            }
        }
        
        return null;
    }

    /**
     * <p>Parseates a String returning the same String when its length
     * does not exceed <code>getLengthChars()</code>.</p>
     *
     * @param source the inputed string
     * @param pos the other input. If the value return by this method is null, 
     * it is set the position when the parse fails
     * @return the input string, or null if it is too long
     */
    public Object parseObject(String source, ParsePosition pos) {
        // The length limit comes from the subclass. A negative limit rejects every input, even "",
        // and zero accepts only "".
        if (source.length() > this.getLengthChars()) {
            // Index 0 marks failure, so Format.parseObject(String) throws ParseException for this
            // input.
            pos.setIndex(0);
            pos.setErrorIndex(0);
            return null;
        }
        else {
            if(source.length() == 0){
                // Empty input must not leave the index at 0, or the one-argument parseObject would
                // report an error. Index 1 signals success even though it lies past the end.
                pos.setIndex(1);
                pos.setErrorIndex(-1);
            } else {
                // The whole string is consumed, e.g. "abc" leaves the index at 3.
                pos.setIndex(source.length());
                pos.setErrorIndex(-1);
            }
            return source;
        }
    }

    /* ************************************************ *
     * PUBLIC CLASS METHODS
     * ************************************************ */
    
    /**
     * The maked Format used to handle the edit value.
     * It is needed in the constructor of this class,
     * this is just a reference to it.
     * This value is just used in <code>format()</code> mehtod 
     * wich formats the values in the components.</p>
     * 
     * @param newAbsoluteEditFormat the maked component edit format
     */
    public void setAbsoluteEditFormat(Format newAbsoluteEditFormat){
        this.absoluteEditFormat = newAbsoluteEditFormat;
    }
    
    /**
     * Returns the edit Format
     * 
     * @return the edit Format inserted in the constructor of this class
     */
    public Format getAbsoluteEditFormat(){
        return this.absoluteEditFormat;
    }
    
}
