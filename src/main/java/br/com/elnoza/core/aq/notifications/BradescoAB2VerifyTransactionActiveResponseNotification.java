/*
 * Notification carrying a boolean answer that is set at construction. Both the constructor and
 * getAnswer write a DEBUG log line with the value, through the log manager obtained from the
 * service provider singleton.
 */
package br.com.elnoza.core.aq.notifications;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

public class BradescoAB2VerifyTransactionActiveResponseNotification extends BradescoNotification {

	private boolean active = Boolean.FALSE; 

	public BradescoAB2VerifyTransactionActiveResponseNotification(boolean response) {
		super();
		this.active = response;
		ServiceProvider.getInstance().getLogManager().write( getClass(), ILogManager.DEBUG,
				"[BradescoAB2VerifyTransactionActiveResponseNotification] parametro recebido " + this.active );
	}

	/**
	 * Every call logs again, so reading the answer several times writes several log lines.
	 */
	public boolean getAnswer() {
		ServiceProvider.getInstance().getLogManager().write( getClass(), ILogManager.DEBUG,
				"[BradescoAB2VerifyTransactionActiveResponseNotification] vai retornar o valor " + this.active );

		return active;
	}
}
