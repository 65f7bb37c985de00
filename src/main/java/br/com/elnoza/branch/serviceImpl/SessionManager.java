package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.notifications.BradescoCreateUserSessionNotification;
import br.com.elnoza.core.aq.notifications.BradescoDeleteUserSessionNotification;
import br.com.elnoza.core.aq.notifications.BradescoModifyUserSessionNotification;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.ISessionManager;
import br.com.elnoza.core.aq.service.IUserSession;
import br.com.elnoza.core.security.RolesBuilder;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Map;

/**
 * Servico de canal "sessionManager": cria, entrega e remove a sessao do
 * usuario logado. Cada criacao, alteracao de perfis e remocao e avisada aos
 * observers (notificacoes de sessao) e aos listeners da propriedade
 * USER_SESSION_STATUS_PROPERTY.
 */
public class SessionManager implements ISessionManager {

	private static final String DEFAULT_SESSION_ID = "UserSession";

	private final IServiceProvider srvProvider;

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	private UserSession userSession = null;

	private Map<String, ArrayList<String>> roles = null;

	public SessionManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	public IUserSession createUserSession() {
		return createUserSession(DEFAULT_SESSION_ID);
	}

	/**
	 * Substitui a sessao corrente, quando existe, por uma nova sessao vazia.
	 */
	public IUserSession createUserSession(String sessionId) {
		UserSession old;
		UserSession created = new UserSession(sessionId, this);
		synchronized (this) {
			old = this.userSession;
			this.userSession = created;
		}
		if (old != null) {
			old.delete();
		}
		srvProvider.getObserverManager().throwNotification(new BradescoCreateUserSessionNotification(created));
		listeners.firePropertyChange(new PropertyChangeEvent(this, USER_SESSION_STATUS_PROPERTY, old, created));
		return created;
	}

	/**
	 * @return a sessao do usuario, ou null quando nao ha usuario logado
	 */
	public synchronized IUserSession getUserSession() {
		return userSession;
	}

	public void deleteUserSession() {
		UserSession old;
		synchronized (this) {
			old = this.userSession;
			this.userSession = null;
		}
		if (old == null) {
			return;
		}
		old.delete();
		srvProvider.getObserverManager().throwNotification(new BradescoDeleteUserSessionNotification());
		listeners.firePropertyChange(USER_SESSION_STATUS_PROPERTY, old, null);
	}

	public void addUserPropertyChangeListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	public void removeUserPropertyChangeListener(PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(listener);
	}

	/**
	 * Roles do arquivo de roles: alias da role para a lista de seus perfis.
	 */
	public synchronized Map<String, ArrayList<String>> getRoles() {
		if (roles == null) {
			roles = new RolesBuilder(srvProvider).loadRoles();
		}
		return roles;
	}

	/**
	 * Avisa que os perfis da sessao mudaram.
	 */
	void sessionModified(UserSession session) {
		if (session != getUserSession()) {
			return;
		}
		srvProvider.getObserverManager().throwNotification(new BradescoModifyUserSessionNotification(session));
		listeners.firePropertyChange(new PropertyChangeEvent(this, USER_SESSION_STATUS_PROPERTY, null, session));
	}
}
