/*
 * Notification carrying an enabled flag that is set only at construction and read back through
 * isEnabled.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoFWStateChangeNotification extends BradescoNotification {

    private boolean isEnabled;

    public BradescoFWStateChangeNotification(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
