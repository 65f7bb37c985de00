/*
 * Stores the String argument as the logged-on username, then runs every registered event with this
 * notificator so handlers can read it through getUsername.
 */
package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.notificator.EventNotificator;

public class LogonEventNotificator extends EventNotificator {
	
	private String username;

	@Override
	public boolean notifyEventsImpl(Object arg) {
		username = (String)arg;
		for (Event event : getEvents()) {
			debug("Notification", event);
			event.execute(this);
		}
		
		return true;
	}
	

	
	public String getUsername() {
		return username;
	}



	@Override
	protected String getParameterName() {
		return null;
	}

}
