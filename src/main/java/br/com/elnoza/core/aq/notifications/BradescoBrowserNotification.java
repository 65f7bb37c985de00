/*
 * Notification reporting a browser state of OPENED or CLOSED. A menu item can optionally be
 * attached after construction through its setter.
 */
package br.com.elnoza.core.aq.notifications;

import br.com.elnoza.core.ui.beans.menus.navigation.BradescoBrowserMenuItem;

public class BradescoBrowserNotification extends BradescoNotification {
	public enum State {
		OPENED, CLOSED
	}
	
	private State browserState;
	private BradescoBrowserMenuItem browserMenuItem;
	
	public BradescoBrowserNotification(State state) {
		setBrowserState(state);
	}
	
	public void setBrowserState(State state) {
		this.browserState = state;
	}
	
	public State getBrowserState() {
		return this.browserState;
	}

	public void setBrowserMenuItem(BradescoBrowserMenuItem browserMenuItem) {
		this.browserMenuItem = browserMenuItem;
	}

	public BradescoBrowserMenuItem getBrowserMenuItem() {
		return browserMenuItem;
	}
	
	/**
	 * The comparison calls OPENED.equals on the constant, so a null state yields false instead of
	 * throwing. The Boolean constants are unboxed to the primitive return type.
	 */
	public boolean isBrowserOpened(){
		if(State.OPENED.equals(this.browserState)){
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}
	
}
