/*
 * Mutable holder for a driver call's outcome: an integer return code and the list of
 * FwReturnMessage entries, with the list stored as given, not copied.
 */
package br.com.elnoza.core.drivers;

import java.util.List;

public class FwReturn {

    private int returnCode;
    
    private List<FwReturnMessage> messages;
    
    
    public int getReturnCode() {
    
        return returnCode;
    }

    
    public void setReturnCode(int newReturnCode) {
    
        returnCode = newReturnCode;
    }

    
    public List<FwReturnMessage> getMessages() {
    
        return messages;
    }

    
    public void setMessages(List<FwReturnMessage> newMessages) {
    
        messages = newMessages;
    }
}
