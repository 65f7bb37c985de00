package br.com.elnoza.core.aq.service.source;

import br.com.elnoza.core.event.source.FocusEvent;

/**
 * Callback for focus changes. The constants are plain ints with a gap at 2, so compare them by
 * name, not as a range.
 */
public interface IFocusEvent 
{
	/**
	 * A referencia a teclagem para ser referido no FocusEvent.
	 */
	public final static int FORWARD = 1;
	
	/**
	 * A referencia a teclagem para ser referido no FocusEvent
	 */
	public final static int MOUSE = 3;
	
	/**
	 * A referencia a teclagem para ser referido no FocusEvent
	 */
	public final static int KEYBOARD = 4;
		
	/**
	 * A referencia a teclagem para ser referido no FocusEvent
	 */
	public final static int BACKWARD = 5;
	
	/**
	 * Este evento eh gerado quando ha uma mudanca de foco na IU
	 * @param event FocusEvent referenciando o evento gerado
	 */
	public void focusEvent(FocusEvent event);
	
}
