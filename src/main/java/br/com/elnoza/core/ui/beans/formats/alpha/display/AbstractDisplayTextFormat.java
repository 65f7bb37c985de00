package br.com.elnoza.core.ui.beans.formats.alpha.display;

import br.com.elnoza.core.ui.beans.formats.AbstractDisplayFormat;

import java.text.Format;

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

public abstract class AbstractDisplayTextFormat extends AbstractDisplayFormat {

    /**
     * The limit read by the subclasses' getLengthChars() and by their inner formatters'
     * parseObject. No range check is made, so a negative value rejects all input.
     */
    private int maxLength;
    
    /* ************************************************ *
     * PUBLIC CLASS METHODS
     * ************************************************* */
    
    /**
     * Constructor
     * 
     * @param newAbsoluteEditFormat the absoluted edit Format to store the values
     * @param newMaxLength the maximum number of chars
     */
    public AbstractDisplayTextFormat(Format newAbsoluteEditFormat, int newMaxLength) {
        super(newAbsoluteEditFormat);
        this.maxLength = newMaxLength;
    }
    
    /**
     * The size of the String that will be displayed
     * 
     * @param newMaxLength the max length parse of the value
     */
    public void setMaxLength(int newMaxLength){
        // Inner formatters call getMaxLength() on the enclosing instance on every parse. A change
        // therefore also applies to formatters already returned.
        this.maxLength = newMaxLength;
    }
    
    /**
     * Returns the number of chars of the masked value, or the number of accepted chars to edit.
     * 
     * @return A number of chars of the mask
     */
    public int getMaxLength(){
        return this.maxLength;
    }

}
