/*
 * Turns enable, disable, show and hide requests into BradescoMenuItemChangeNotification objects
 * carrying the id, the attribute and the flag. Each one goes straight to the observer registered
 * for that id in the static menus map, not through the global observer manager.
 */
package br.com.elnoza.core.aq.menu;

import br.com.elnoza.core.aq.notifications.BradescoMenuItemChangeNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.enums.BeanAttribute;

import java.util.HashMap;
import java.util.Map;

public class MenuSECOManager implements IMenuSECOManager {
	public static Map<String, IObserver> menus = new HashMap<String, IObserver>();

	public void enableMenuItem(String id) {
		notif(new BradescoMenuItemChangeNotification(id, BeanAttribute.ENABLED,
				true));
	}

	public void disableMenuItem(String id) {
		notif(new BradescoMenuItemChangeNotification(id, BeanAttribute.ENABLED,
				false));
	}

	public void showMenuItem(String id) {
		notif(new BradescoMenuItemChangeNotification(id, BeanAttribute.VISIBLE,
				true));
	}

	public void hideMenuItem(String id) {
		notif(new BradescoMenuItemChangeNotification(id, BeanAttribute.VISIBLE,
				false));
	}

	private void notif(BradescoMenuItemChangeNotification notif) {
		// Ids with no observer in menus are ignored.
		if (menus.containsKey(notif.getTransactionId())) {
			menus.get(notif.getTransactionId()).processNotification(notif);
		}
	}
}
