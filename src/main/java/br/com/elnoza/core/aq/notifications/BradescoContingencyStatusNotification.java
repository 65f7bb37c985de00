/*
 * Notification carrying two flags: whether contingency is on and whether a user is logged.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoContingencyStatusNotification extends BradescoNotification {
    private boolean isLogged;
    private boolean contingencyIsOn;
    
    /**
     * The arguments come contingency first and logged second, the reverse of the field order.
     * Swapping them at a call site silently inverts their meaning.
     */
    public BradescoContingencyStatusNotification(boolean contingencyIsOn, boolean isLogged) {
        super();
        this.isLogged = isLogged;
        this.contingencyIsOn = contingencyIsOn;
    }
    
    public boolean isOnContingency() {
        return this.contingencyIsOn;
    }

    public boolean isLogged() {
        return this.isLogged;
    }

}
