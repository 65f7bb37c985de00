/*
 * Plain mutable record of one returned message: a string code, free text, and two integer fields,
 * level and type. The setters accept any value, including null or negative numbers.
 */
package br.com.elnoza.core.drivers;

public class FwReturnMessage {

    private String code;
    
    private int level;
    
    private String text;
    
    private int type;
    
    public String getCode() {
    
        return code;
    }
    
    
    public void setCode(String newCode) {
    
        code = newCode;
    }
    
    
    public int getLevel() {
    
        return level;
    }
    
    
    public void setLevel(int newLevel) {
    
        level = newLevel;
    }
    
    
    public String getText() {
    
        return text;
    }
    
    
    public void setText(String newText) {
    
        text = newText;
    }
    
    
    public int getType() {
    
        return type;
    }
    
    
    public void setType(int newType) {
    
        type = newType;
    }
}
