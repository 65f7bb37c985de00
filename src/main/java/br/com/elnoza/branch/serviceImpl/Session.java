package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.service.ISession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sessao em memoria do canal agencias: propriedades por nome e atributos por
 * qualquer chave. Base da sessao do usuario e das sessoes de cliente.
 */
public class Session implements ISession {

	private String sessionId;

	private final Map<String, Object> properties = Collections.synchronizedMap(new LinkedHashMap<String, Object>());

	private final Map<Object, Object> attributes = Collections.synchronizedMap(new HashMap<Object, Object>());

	public Session(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	/**
	 * Os chamadores do canal passam o valor no terceiro argumento, e null no
	 * segundo (ex.: setProperty("UserId", null, usuario)); o valor guardado e o
	 * terceiro argumento.
	 */
	public void setProperty(String name, Object value, Object extra) {
		properties.put(name, extra);
	}

	public void removeProperty(String name) {
		properties.remove(name);
	}

	public void removeAllProperties() {
		properties.clear();
	}

	public List getPropertyNames() {
		synchronized (properties) {
			return new ArrayList<String>(properties.keySet());
		}
	}

	public void setAttribute(Object id, Object sessionBean) {
		attributes.put(id, sessionBean);
	}

	public Object getAttribute(Object id) {
		return attributes.get(id);
	}

	public Set<Object> getAttributesKey() {
		synchronized (attributes) {
			return new HashSet<Object>(attributes.keySet());
		}
	}

	/**
	 * Remove propriedades e atributos.
	 */
	protected void clear() {
		properties.clear();
		attributes.clear();
	}
}
