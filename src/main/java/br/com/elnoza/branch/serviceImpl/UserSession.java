package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.service.IClientSession;
import br.com.elnoza.core.aq.service.IEventUserSession;
import br.com.elnoza.core.aq.service.IUserSession;
import br.com.elnoza.core.beans.UserProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sessao do usuario logado: propriedades do logon, perfis e sessoes
 * temporarias dos clientes da conta conjunta. E tambem a visao da sessao
 * entregue aos eventos (IEventUserSession).
 */
public class UserSession extends Session implements IUserSession, IEventUserSession {

	private final SessionManager sessionManager;

	private final List<String> profiles = new ArrayList<String>();

	private final Map<String, ClientSession> clientSessions = new LinkedHashMap<String, ClientSession>();

	/**
	 * Cliente corrente, o ultimo criado.
	 */
	private ClientSession clientSession;

	public UserSession(String sessionId, SessionManager sessionManager) {
		super(sessionId);
		this.sessionManager = sessionManager;
	}

	public synchronized IClientSession createClientSession(String clientUserId) {
		clientSession = new ClientSession(clientUserId);
		clientSessions.put(clientUserId, clientSession);
		return clientSession;
	}

	public synchronized IClientSession getClientSession() {
		return clientSession;
	}

	public synchronized IClientSession getClientSession(String clientUserId) {
		return clientSessions.get(clientUserId);
	}

	public synchronized void deleteClientSession() {
		if (clientSession != null) {
			deleteClientSession(clientSession.getSessionId());
		}
	}

	public synchronized void deleteClientSession(String clientUserId) {
		ClientSession removed = clientSessions.remove(clientUserId);
		if (removed != null) {
			removed.clear();
			if (removed == clientSession) {
				clientSession = null;
			}
		}
	}

	public synchronized void deleteAllClientSession() {
		for (ClientSession session : clientSessions.values()) {
			session.clear();
		}
		clientSessions.clear();
		clientSession = null;
	}

	public synchronized List<String> getClientSessionIds() {
		return new ArrayList<String>(clientSessions.keySet());
	}

	public synchronized boolean isProfileActive(String profileName) {
		return profiles.contains(profileName);
	}

	public void addProfile(String profileName) {
		synchronized (this) {
			if (profileName == null || profiles.contains(profileName)) {
				return;
			}
			profiles.add(profileName);
		}
		sessionManager.sessionModified(this);
	}

	public void addProfiles(Set<UserProfile> profileList) {
		synchronized (this) {
			for (UserProfile profile : profileList) {
				if (profile.getName() != null && !profiles.contains(profile.getName())) {
					profiles.add(profile.getName());
				}
			}
		}
		sessionManager.sessionModified(this);
	}

	public void removeProfile(String profileName) {
		boolean removed;
		synchronized (this) {
			removed = profiles.remove(profileName);
		}
		if (removed) {
			sessionManager.sessionModified(this);
		}
	}

	public void removeAllProfiles() {
		synchronized (this) {
			profiles.clear();
		}
		sessionManager.sessionModified(this);
	}

	public synchronized List<String> getProfiles() {
		return new ArrayList<String>(profiles);
	}

	/**
	 * Limpa propriedades, atributos, perfis e sessoes de cliente (logoff).
	 */
	public synchronized void delete() {
		deleteAllClientSession();
		profiles.clear();
		clear();
	}
}
