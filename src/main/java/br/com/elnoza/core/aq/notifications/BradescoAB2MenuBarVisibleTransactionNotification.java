/*
 * Notification that pairs an integer menu id with an availability flag, both fixed at
 * construction.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoAB2MenuBarVisibleTransactionNotification extends BradescoNotification {

    /**
     * Used only as the field default. The constructor always overwrites idMenu, so getIdMenu
     * returns -1 only when a caller passes -1.
     */
    private static final int NO_ENABLED = -1;
    private int idMenu = NO_ENABLED;
    private boolean available = true;
    
    public BradescoAB2MenuBarVisibleTransactionNotification(int newIdMenu, boolean habilita) {
        this.idMenu = newIdMenu;
        this.available = habilita;
    }
    
    public int getIdMenu() {
        return idMenu;
    }

    public boolean isMenuAvailable() {
        return available;
        
    }
}
