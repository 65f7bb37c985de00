package br.com.elnoza.core.ui.beans.menus.navigation;

import java.awt.Component;
import java.awt.event.KeyEvent;

/**
 * Classe responsavel por trabalhar todos os eventos key do menu.
 */
public class BradescoKeyEvent extends KeyEvent {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Contrutor padrao.
	 * @param evt A fonte original do evento
	 * @param evtId Tipo de key event
	 * @param keyCode Codigo chave do evento
	 * @param keyLocation Localidade da chave no evento
	 */
	public BradescoKeyEvent(final KeyEvent evt, final int evtId, final int keyCode, final int keyLocation) {
		// Source, timestamp, modifiers and key char come from the original event, and only the ID,
		// key code and location are replaced. The source must be a Component or the cast fails.
		super( (Component)evt.getSource(), evtId, evt.getWhen(), evt.getModifiers(), keyCode, evt.getKeyChar(), keyLocation );	
	}

}
