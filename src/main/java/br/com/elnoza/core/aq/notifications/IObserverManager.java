/*
 * Registers observers per notification class, optionally with a specific handler method. It
 * removes them per class or entirely, and broadcasts each thrown notification.
 */
package br.com.elnoza.core.aq.notifications;

import java.lang.reflect.Method;

public interface IObserverManager {
	public void addAsObserver(IObserver theInterested, Class aNotification, Method ifInterestedTry);
        public void removeAsObserver(IObserver theInterested, Class aNotification);
	public void removeAsObserver(IObserver theInterested);

    public void throwNotification(BradescoNotification aNotification);

}
