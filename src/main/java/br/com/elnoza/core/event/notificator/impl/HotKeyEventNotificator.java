package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.notificator.EventNotificator;

import javax.swing.KeyStroke;

/**
 * Representa um notificador de eventos de hotkeys. 
 * 
 * <br><br>
 * 
 *
 */
public class HotKeyEventNotificator extends EventNotificator {

	public static final String PARAMETER_NAME = "hotkey";
	
	/**
	 * Executa o primeiro evento cuja hotkey configurada seja igual ao KeyStroke recebido. 
	 * 
	 * @param arg <br><br><b>Tipo:</b> Object
	 * <br>Tipo genérico, porém deve ser KeyStroke para notificar o execute adequadamente.
	 */
	@Override
	protected boolean notifyEventsImpl(Object arg) {
		// A non-KeyStroke arg throws ClassCastException, and a null arg throws
		// NullPointerException on equals.
		KeyStroke keyStroke = (KeyStroke) arg;
		for (Event event : getEvents()) {
			// Only the first event whose configured hotkey equals the stroke runs. It returns
			// false when none matches.
			if (keyStroke.equals(event.getEventParameters().getParameterValueKeyStroke(PARAMETER_NAME))) {
				debug("Notification", event);
				event.execute(this);
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected String getParameterName() {
		return PARAMETER_NAME;
	}
}
