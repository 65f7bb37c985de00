package br.com.elnoza.core.event.notificator.impl;

import static org.junit.Assert.assertEquals;

import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * PlexerNet: events made as the events file makes them (name and parameters, eventType
 * ON or OFF) run when the Plexer network status changes to theirs.
 */
public class PlexerNetEventTest {

	private final List<String> ran = new ArrayList<String>();

	private PlexerNetEvent event(String name, String type) {
		EventParameters params = new EventParameters();
		params.addEventParameter("eventType", type);
		return new PlexerNetEvent(name, params) {
			@Override
			public void execute(EventNotificator notificator, EventParameters parameters) {
				ran.add(getName());
			}
		};
	}

	private static void status(String status) {
		EventParameters params = new EventParameters();
		params.addEventParameter("status", status);
		EventNotificator.getPlexerNetNotificator().notifyEvents(params);
	}

	@Test
	public void statusChangesRunTheirEvents() {
		PlexerNetEvent down = event("redeCaiu", "OFF");
		PlexerNetEvent up = event("redeVoltou", "ON");
		down.init();
		up.init();
		status("off");
		status("off");
		status("on");
		down.destroy();
		up.destroy();
		assertEquals("[redeCaiu, redeVoltou]", ran.toString());
	}
}
