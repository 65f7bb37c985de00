/*
 * Notification carrying one integer menu id. The -1 default is always replaced by the constructor
 * argument.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoAB2MenuActivationNotification extends BradescoNotification {

	private int idMenu = -1;

	public BradescoAB2MenuActivationNotification(int newIdMenu) {
		super();
		this.idMenu = newIdMenu;
	}

	public int getIdMenu() {
		return idMenu;
	}
}
