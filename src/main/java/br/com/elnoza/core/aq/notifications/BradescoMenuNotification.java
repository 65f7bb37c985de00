package br.com.elnoza.core.aq.notifications;

/**
 * Carries no data; receivers react to its class alone.
 */
public class BradescoMenuNotification extends BradescoNotification {
	
	// Notificacao usada para avisar as Telas do Corba que a lista de
	// Menus Possiveis mudou.
	
	public BradescoMenuNotification() {
		super();
	}
}
