/*
 * Wraps a SynchronizationStatus value as a notification; setType can replace the value after
 * construction.
 */
package br.com.elnoza.core.aq.notifications;

import br.com.elnoza.core.aq.notifications.enums.SynchronizationStatus;

public class BradescoSyncronizedMenuNotification extends BradescoNotification{

	private SynchronizationStatus type;
	
	public BradescoSyncronizedMenuNotification(SynchronizationStatus menuType){
		super();
		type = menuType;
	}
	
	public SynchronizationStatus getType() {
		return type;
	}

	public void setType(SynchronizationStatus type) {
		this.type = type;
	}
}
