package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.notificator.EventNotificator;

/**
 * 
 * Encapsula todos os eventos que são executados quando ocorre o evento de restauração de conexão desativada.
 * 
 *
 */
public class DesactiveConnectionRestore extends EventNotificator {

	/**
	 * Inicializa um evento para interceptar a desativação da conexão do usuário que está tentando restaurar a sessão.
	 */
	public DesactiveConnectionRestore() {
		// Passes false to setCanSuspendNotify, like ActiveConnectionRestoreEventNotificator.
		setCanSuspendNotify(false);
	}
	
	/**
	 * Notifica todos os eventos listados no arquivo de configuração.
	 * 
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
