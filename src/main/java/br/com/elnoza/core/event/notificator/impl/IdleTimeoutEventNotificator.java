package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.event.notificator.GlobalHotKeyManager;

/**
 * Representa um notificador criado para interceptar o Idle Time. 
 * <br><br>
 *
 */
public class IdleTimeoutEventNotificator extends EventNotificator implements Runnable {

	public static final String PARAMETER_NAME = "timeout";
	/**
	 * Static and starts at 600000 ms, which is 10 minutes. It is only ever lowered, never raised
	 * back.
	 */
	public static long mininalIdleTimeout = 600000L;
	
	/**
	 * Inicializador do notificador responsável por interceptar o Idle Time, cria uma Thread.
	 *
	 */
	public IdleTimeoutEventNotificator() {
		Thread thread = new Thread(this, "IdleTimeoutEventNotificator");
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
	}
	
	/**
	 * Executa os eventos cadastrados cujo timeout (em segundos) já foi atingido
	 * pelo tempo em que o usuário está ocioso.
	 * 
	 * @param arg <br><br><b>Tipo:</b> Object
	 * <br>Não é utilizado.
	 */
	protected boolean notifyEventsImpl(Object arg) {
		boolean notified = false;
		long idleTimeMillis = GlobalHotKeyManager.getInstance().getIdleTimeMillis();
		synchronized (getEvents()) {
			for (Event event : getEvents()) {
				String value = event.getEventParameters().getParameterValue(PARAMETER_NAME);
				// The parameter is in seconds. A missing or non-numeric value throws
				// NumberFormatException out of this call.
				long idleTimeout = Long.parseLong(value) * 1000;
				// Zero or negative timeouts disable the event and never lower the polling
				// interval.
				if (idleTimeout > 0 && mininalIdleTimeout > idleTimeout) {
					mininalIdleTimeout = idleTimeout;
				}
				// An event fires on every pass while idle time stays at or above its timeout, not
				// just once.
				if (idleTimeout > 0
						&& idleTimeMillis >= idleTimeout) {
					debug("Notification", event);
					notified = true;
					event.execute(this);
				}
			}
		}
		return notified;
	}

	/**
	 * Este método primeiro chama o {@link #notifyEvents(Object)} e depois dorme por um décimo do menor timeout.
	 * É executado pela thread criada no construtor.
	 * 
	 */
	public void run() {
		for (;;) {
			notifyEvents(null);
			try {
				// Polls at a tenth of the smallest timeout. Example: "30" gives 30000 ms, so it
				// polls every 3000 ms.
				Thread.sleep(mininalIdleTimeout / 10);
			} catch (InterruptedException e) {
				// An interrupt is only logged; the loop keeps running.
				error("Notification", e);
			}
		}
	}
	
	protected String getParameterName() {
		return PARAMETER_NAME;
	}
}
