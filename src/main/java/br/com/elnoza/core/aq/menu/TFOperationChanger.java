/*
 * Replays one recorded entry as a BradescoMenuItemChangeNotification thrown through the global
 * observer manager.
 */
package br.com.elnoza.core.aq.menu;

import br.com.elnoza.core.aq.notifications.BradescoMenuItemChangeNotification;
import br.com.elnoza.core.enums.BeanAttribute;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

public class TFOperationChanger implements IMenuChanger {

	public void change(IGeneralMenuInfo menuInfo) {
		// valueOf needs the property to be an exact BeanAttribute name, such as ENABLED.
		BradescoMenuItemChangeNotification notif = new BradescoMenuItemChangeNotification(menuInfo.getMenuItemId(), //transactionId
				BeanAttribute.valueOf(menuInfo.getProperty()), //authorisationProperty
				menuInfo.getValue()); //value

		ServiceProvider.getInstance().getObserverManager().throwNotification(notif);
	}

}
