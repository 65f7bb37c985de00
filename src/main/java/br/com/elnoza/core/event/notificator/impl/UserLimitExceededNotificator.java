/*
 * Runs each registered event with this notificator whenever notified, ignoring the argument and
 * always returning true.
 */
package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.notificator.EventNotificator;

public class UserLimitExceededNotificator extends EventNotificator {

	@Override
	protected boolean notifyEventsImpl(Object arg) {
		for (Event event : getEvents()) {
			event.execute(this);
		}
		
		return true;
	}

	@Override
	protected String getParameterName() {
		return null;
	}

}
