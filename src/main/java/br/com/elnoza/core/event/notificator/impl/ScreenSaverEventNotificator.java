package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.branch.util.SystemOS;
import br.com.elnoza.core.event.Event;

public class ScreenSaverEventNotificator extends TimerEventNotificator {
	
	public static final String PARAMETER_NAME = "screenSaverCheckTime";
	/**
	 * Shared by all instances. Holds the last seen screen-saver state, so events fire only on a
	 * change.
	 */
	public static boolean isRunning = false;
	
	public ScreenSaverEventNotificator() {
		super();
		setCanSuspendNotify(false);
	}

	/**
	 * Fires the given event once per transition, when the screen saver starts and when it stops.
	 * Returns true only then.
	 */
	protected boolean notifyEventsImpl(Object arg) {
		
		boolean returnValue = false;
		
		if(isRunning & !SystemOS.os.isScreenSaverRunning()){
			isRunning = false;
			returnValue = true;
			Event event = (Event) arg;
			debug("Notification", event);
			event.execute(this);
		}else if(!isRunning & SystemOS.os.isScreenSaverRunning()){
			isRunning = true;
			returnValue = true;
			Event event = (Event) arg;
			debug("Notification", event);
			event.execute(this);
		}
		
		return returnValue;
		
	}

	protected String getParameterName() {
		return PARAMETER_NAME;
	}

}
