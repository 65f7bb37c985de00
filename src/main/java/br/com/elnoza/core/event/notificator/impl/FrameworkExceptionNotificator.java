package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.notificator.EventNotificator;

/**
 * Representa o notificador de exceções no Framework.
 * 
 * <br><br>
 * 
 *
 */
public class FrameworkExceptionNotificator extends EventNotificator {
	
	/**
	 * Inicializador de notificador de exceções do Framework.
	 * 
	 */
	public FrameworkExceptionNotificator() {
		// Passes false to setCanSuspendNotify.
		setCanSuspendNotify(false);
	}
	
	/**
	 * Notifica todos os eventos cadastrados no xml referente às exceções do Framework. 
	 * 
	 */
	@Override
	protected boolean notifyEventsImpl(Object arg) {
		// Runs every registered event in order without a debug entry. It always returns true.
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
