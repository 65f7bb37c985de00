/*
 * Notification carrying one online flag from its constructor. The false default is always replaced
 * by the argument.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoHostLineNotification extends BradescoNotification {

    private boolean onLine = false;

    public BradescoHostLineNotification(boolean newlineStatus) {

        super();
        this.onLine = newlineStatus;
    }

    public boolean isOnLine() {
        return onLine;
    }

}
