/*
 * Notification carrying an AWT Container given at construction and returned unchanged by
 * getContainer. Null is accepted.
 */
package br.com.elnoza.core.aq.notifications;

import java.awt.Container;

public class BradescoAboutNotification extends BradescoNotification {

	private Container painel = null;

	public BradescoAboutNotification(Container c) {
		super();
		this.painel = c;
	}

	public Container getContainer() {
		return painel;
	}
}
