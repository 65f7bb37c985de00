/*
 * Notification carrying a boolean line status given to its constructor and read through
 * getLineStatus. There is no setter.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoContingencyCallbackNotification extends BradescoNotification {
    
    private boolean lineStatus;
    
    public BradescoContingencyCallbackNotification(boolean lineStatus) {
    	super();
    	this.lineStatus = lineStatus;
    }
    
    public boolean getLineStatus() {
    	return this.lineStatus;
    }
}
