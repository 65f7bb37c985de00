/*
 * Menu item standing for an open window, labelled with the window's dialog alias and carrying its
 * window ID. It registers itself as a property listener on the window and copies each "enabled"
 * change, so the item tracks the window's enabled state.
 */
package br.com.elnoza.core.windowengine;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JMenuItem;

/**
 * Item de menu que representa uma janela aberta e acompanha o seu estado de habilitação.
 */
public class WindowMenuItem extends JMenuItem implements PropertyChangeListener {
	
	private static final long serialVersionUID = 7113669209679202048L;

	private int windowID;

	public WindowMenuItem(IArquitecturalWindow window) {
		super();	
		
		setText(window.getDialogAlias());
		windowID = window.getWindowID();
		
		window.addPropertyChangeListener(this);
		
		setEnabled(window.isEnabled());

	}

	public int getWindowID() {
		return windowID;
	}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
	    String eventName = evt.getPropertyName();

	      // Other property names are ignored. The new value is cast to Boolean, so an "enabled"
	      // event with a null or non-Boolean value would throw.
	      if ((eventName != null) && ("enabled".equals(eventName))) {
	    	  setEnabled(((Boolean) evt.getNewValue()).booleanValue());
	      }		
	}
}
