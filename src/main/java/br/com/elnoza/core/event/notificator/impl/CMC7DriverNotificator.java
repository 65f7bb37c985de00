/*
 * Runs every registered CMC7Event in ascending name order. It passes the notification argument on
 * as event parameters when it is an EventParameters, and otherwise calls the one-argument execute.
 */
package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CMC7DriverNotificator extends EventNotificator {

	@Override
	protected String getParameterName() {
		return null;
	}
	
	@Override
	protected boolean notifyEventsImpl(Object arg) {
		// With no events, toArray fills the one-slot array with a null first element, so this
		// check returns before sorting.
		CMC7Event[] evts = getEvents().toArray(new CMC7Event[1]);
		if (evts[0] == null) {
			return true;
		}
		List<CMC7Event> lst = Arrays.asList(evts);
		Collections.sort(lst, new Comparator<CMC7Event>() {

			public int compare(CMC7Event ev1, CMC7Event ev2) {
				return ev1.getName().compareTo(ev2.getName());
			}
		});
		for (CMC7Event event : lst) {
			if (arg instanceof EventParameters) {
				event.execute(this, (EventParameters) arg);
			} else {
				event.execute(this);
			}
		}
		return true;
	}

}
