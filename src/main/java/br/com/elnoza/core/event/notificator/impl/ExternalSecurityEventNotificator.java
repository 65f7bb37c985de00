/*
 * Timer-driven notificator whose parameter name is securityCheckTime; each tick only logs the
 * event and returns false.
 */
package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.event.Event;

public class ExternalSecurityEventNotificator extends TimerEventNotificator {

	public static final String PARAMETER_NAME = "securityCheckTime";
	
	@Override
	protected boolean notifyEventsImpl(Object arg) {
		// arg must be an Event, or this cast throws.
		Event event = (Event) arg;
		debug("Notification Tick", event);
		return false;
	}
	
	@Override
	protected String getParameterName() {
		return PARAMETER_NAME;
	}
}
