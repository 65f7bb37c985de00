package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.branch.util.SystemOS;
import br.com.elnoza.core.event.Event;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ScreenSaverEventNotificator extends TimerEventNotificator {
	
	public static final String PARAMETER_NAME = "screenSaverCheckTime";
	/**
	 * Shared by all instances. Holds the last seen screen-saver state.
	 */
	public static boolean isRunning = false;
	
	/**
	 * Events whose last seen screen-saver state is running, so each event fires only on a change.
	 */
	private Set<Object> lastRunning = Collections.synchronizedSet(new HashSet<Object>());
	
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
		
		if(lastRunning.contains(arg) & !SystemOS.os.isScreenSaverRunning()){
			lastRunning.remove(arg);
			isRunning = false;
			returnValue = true;
			Event event = (Event) arg;
			debug("Notification", event);
			event.execute(this);
		}else if(!lastRunning.contains(arg) & SystemOS.os.isScreenSaverRunning()){
			lastRunning.add(arg);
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
