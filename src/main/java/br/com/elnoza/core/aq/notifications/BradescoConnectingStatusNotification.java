/*
 * Notification carrying one connecting flag from its constructor. The false default is always
 * replaced by the argument.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoConnectingStatusNotification extends BradescoNotification {
	
	private boolean connecting = false;
	
	
	public BradescoConnectingStatusNotification(boolean newconnecting) {
		super();
		this.connecting = newconnecting;
	}


	public boolean isConnecting() {
		return connecting;
	}

	
	
}
