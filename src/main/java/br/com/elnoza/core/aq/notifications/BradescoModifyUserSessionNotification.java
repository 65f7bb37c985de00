package br.com.elnoza.core.aq.notifications;

import br.com.elnoza.core.aq.service.IUserSession;

/** Notificação de alteração do usuário na sessão.
 * Esta notificação é a mesma para "altera senha" ou "visilidade de menus
 *
 * @see IUserSession
 */
public class BradescoModifyUserSessionNotification extends BradescoUserSessionNotification {

	/**
	 * Adds no state; receivers tell it apart by its class alone.
	 */
	public BradescoModifyUserSessionNotification(IUserSession newUserSession) {
		super(newUserSession);
	}
}
