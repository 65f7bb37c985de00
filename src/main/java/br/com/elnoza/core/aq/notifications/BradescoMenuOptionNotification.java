package br.com.elnoza.core.aq.notifications;

/**
 * Carries no data, not even the new value; only its class signals the change.
 */
public class BradescoMenuOptionNotification extends BradescoNotification {
	
	// Notificacao usada para avisar o AQMenuTree que o valor
	// setado em SC_CODTERMINAL mudou.
	
	public BradescoMenuOptionNotification() {
		super();
	}
}
