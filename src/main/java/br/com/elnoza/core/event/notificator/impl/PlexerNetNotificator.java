/*
 * Tracks the status carried in an EventParameters argument and, only when it differs
 * case-insensitively from the last one seen, runs the registered PlexerNetEvents of the matching
 * type in name order.
 */
package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlexerNetNotificator extends EventNotificator {

	/**
	 * Starts as "on", so a first "on" notification runs nothing.
	 */
	private String lastStatus = "on";
	
	@Override
	protected String getParameterName() {
		return null;
	}

	@Override
	protected boolean notifyEventsImpl(Object arg) {
		if(arg instanceof EventParameters){
			PlexerNetEvent[] evts = getEvents().toArray(new PlexerNetEvent[1]);
			// With no events, toArray sets the single slot to null, so this means there is nothing
			// to run.
			if(evts[0] == null){
				return true;
			}
			List<PlexerNetEvent> lst = Arrays.asList(evts);
			
//			 organiza por nome
			Collections.sort(lst, new Comparator<PlexerNetEvent>() {
				public int compare(PlexerNetEvent ev1, PlexerNetEvent ev2) {
					return ev1.getName().compareTo(ev2.getName());
				}
			});
			EventParameters ep = (EventParameters) arg;
			String status = ep.getParameterValue("status"); 
			if( !lastStatus.equalsIgnoreCase(status)){
				for (PlexerNetEvent event : lst) {
					// Any status other than exactly "on" runs the OFF events.
					if(status.equals("on")){
						if(event.getEventType() == PlexerNetEventType.ON){
							event.execute(this);
						}
					}else{
						if(event.getEventType() == PlexerNetEventType.OFF){
							event.execute(this);
						}
					}
				}
			}
			lastStatus = status;
		}
		
		return true;
	}

}
