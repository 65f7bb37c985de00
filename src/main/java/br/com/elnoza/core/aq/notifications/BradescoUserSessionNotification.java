package br.com.elnoza.core.aq.notifications;

import br.com.elnoza.core.aq.service.IUserSession;

/** É notificado se houver alteração na sessão (senha ou tipo de login)
 *
 * @see IUserSession
 */
public abstract class BradescoUserSessionNotification extends BradescoNotification {

	/**
	 * Null when built with the no-argument constructor, until setUserSession runs.
	 */
	private IUserSession userSession = null;

	/** Instancia uma nova {@link BradescoUserSessionNotification}
	 * @param newUserSession - um object  {@link IUserSession}
	 */
	public BradescoUserSessionNotification(IUserSession newUserSession) {
		super();
		userSession = newUserSession;
	}

	/** Instancia uma nova {@link BradescoUserSessionNotification}
	 */
	public BradescoUserSessionNotification() {
		super();
	}

	/** retorna a sessão do usuário
	 * @return {@link IUserSession}
	 */
	public IUserSession getUserSession() {
		return userSession;
	}

	/** Defie a sessão do usuário
	 * @param newUserSession - {@link IUserSession}
	 */
	public void setUserSession(IUserSession newUserSession) {
		userSession = newUserSession;
	}
}
