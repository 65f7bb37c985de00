/*
 * Replays recorded menu changes by dispatching each one to the changer registered for its target.
 * After all of them it throws one BradescoMenuNotification through the observer manager.
 */
package br.com.elnoza.core.aq.menu;

import br.com.elnoza.core.aq.notifications.BradescoMenuNotification;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuOperations implements IMenuOperations {
	private Map<MenuChangeTarget, IMenuChanger> changers;

	public MenuOperations() {
		changers = new HashMap<MenuChangeTarget, IMenuChanger>();
		// TF_OPERATION is the only target with a changer, matching what MenuSECOService records.
		changers.put(MenuChangeTarget.TF_OPERATION, new TFOperationChanger());
	}

	public void restore(List<IGeneralMenuInfo> menuInfos) {
		for (IGeneralMenuInfo menuInfo : menuInfos) {
			IMenuChanger menu = this.changers.get(menuInfo.getTarget());
			menu.change(menuInfo);
		}
		BradescoMenuNotification notif = new BradescoMenuNotification();
		ServiceProvider.getInstance().getObserverManager().throwNotification(notif);
	}

}
