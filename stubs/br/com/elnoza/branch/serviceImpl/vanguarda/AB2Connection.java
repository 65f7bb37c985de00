/*
 * Stand-in for the Vanguarda product (the Windows automation agent AB2 with its variable registry),
 * which cannot run here. ADP variables live in memory; an activity "runs" on its own thread by
 * recording its name and arguments in the registry (variables activityId and activityParams) and
 * then reports its end with BradescoAB2EndActivityNotification, as the agent does.
 */
package br.com.elnoza.branch.serviceImpl.vanguarda;

import br.com.elnoza.core.aq.driver.IVanguardaConstants;
import br.com.elnoza.core.aq.notifications.BradescoAB2EndActivityNotification;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.HashMap;
import java.util.Map;

public final class AB2Connection {

	public static final String ACTIVITY_PARAMS = "activityParams";

	private static final Map<String, String> registry = new HashMap<String, String>();

	private AB2Connection() {
	}

	public static synchronized void setVariable(String name, String value) {
		registry.put(name, value);
	}

	/**
	 * Null for a variable not in the registry.
	 */
	public static synchronized String getVariable(String name) {
		return registry.get(name);
	}

	/**
	 * Runs the activity asynchronously; libMode is the direct (IPC) connection to the agent.
	 */
	public static void executeActivity(final String activityName, final String params, boolean libMode) {
		Thread activity = new Thread(new Runnable() {
			public void run() {
				setVariable(IVanguardaConstants.PARAM_ACTIVITY_ID, activityName);
				setVariable(ACTIVITY_PARAMS, params);
				ServiceProvider.getInstance().getObserverManager().throwNotification(new BradescoAB2EndActivityNotification());
			}
		}, "AB2-" + activityName);
		activity.setDaemon(true);
		activity.start();
	}
}
