/*
 * Every observer implements this callback; BradescoInterest reflects on it as its fallback.
 */
package br.com.elnoza.core.aq.notifications;

public interface IObserver {

    public void processNotification(BradescoNotification aNotification);

}
