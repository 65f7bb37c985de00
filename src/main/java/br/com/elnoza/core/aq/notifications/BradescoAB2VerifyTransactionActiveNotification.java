/*
 * Notification carrying one activity string given to its constructor. There is no setter, so the
 * string stays as it was passed.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoAB2VerifyTransactionActiveNotification extends BradescoNotification {
    private String activity = null;

    public BradescoAB2VerifyTransactionActiveNotification(String act) {
        super();
        this.activity = act;
    }

    public String getActivity() {
        return activity;
    }
}
