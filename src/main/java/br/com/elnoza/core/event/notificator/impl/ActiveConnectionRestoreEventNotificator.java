package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.notificator.EventNotificator;

/**
 * 
 * Encapsula todos os eventos que são executados quando ocorre o restabelecimento da conexão.
 * 
 *
 */
public class ActiveConnectionRestoreEventNotificator extends EventNotificator {

	private String username;

	/**
	 * Inicializa um evento para interceptar o restabelecimento da conexão do usuário.
	 */
	public ActiveConnectionRestoreEventNotificator() {
		// Passes false to setCanSuspendNotify, unlike LogoffEventNotificator, which keeps the
		// inherited setting.
		setCanSuspendNotify(false);
	}
	
	/**
	 * Notifica todos os eventos listados no arquivo de configuração.
	 * 
	 */
	
	@Override
	public boolean notifyEventsImpl(Object arg) {
		// Runs every registered event in list order, ignoring arg. It returns true even when no
		// event is registered.
		for (Event event : getEvents()) {
			debug("Notification", event);
			event.execute(this);
		}
		return true;
	}
	
	/**
	 * Retorna o usuário logado ao tentar restaurar a sessão.
	 * <br><br>
	 * <b>Retorno:</b> Usuário logado
	 * 
	 */

	public String getUsername() {
		return username;
	}
	

	@Override
	protected String getParameterName() {
		return null;
	}

}
