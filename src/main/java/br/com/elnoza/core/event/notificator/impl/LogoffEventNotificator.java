package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.notificator.EventNotificator;

/**
 * Representa o notificador criado para interceptar o log off.
 * <br><br>
 * 
 */
public class LogoffEventNotificator extends EventNotificator {

	/**
	 * Notifica o execute() de todos os eventos cadastrados.
	 * 
	 * @param arg <br><br><b>Tipo:</b> Object
	 */
	@Override
	protected boolean notifyEventsImpl(Object arg) {
		// Runs every registered event in list order, ignoring arg, and always returns true.
		for (Event event : getEvents()) {
			debug("Notification", event);
			event.execute(this);
		}
		return true;
	}
	
	@Override
	protected String getParameterName() {
		return null;
	}

}
