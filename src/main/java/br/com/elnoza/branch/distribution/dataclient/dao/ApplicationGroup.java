package br.com.elnoza.branch.distribution.dataclient.dao;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the applications of one group, keyed first by environment and then by alias. An alias is
 * unique only within its environment.
 */
public class ApplicationGroup implements Serializable {

	private static final long serialVersionUID = -1L;
	private int groupID;
	private String groupDescription;
	/**
	 * Maps an environment name to a synchronized map from alias to Application. Entries are
	 * created only by ensureEnvironment.
	 */
	private Map htEntornos;

	/**
	 * Create the application group
	 * 
	 * @param id
	 *            the application group identifier
	 * @param description
	 *            the group description
	 */
	public ApplicationGroup(int id, String description) {
		groupID = id;
		if (description != null) {
			description = description.trim();
		}
		groupDescription = description;
		htEntornos = new HashMap();
	}

	/**
	 * Return the map of applications of the given environment.
	 * 
	 * @param env
	 *            The environment of the applications group.
	 * @return the applications of the environment, or null if there are none
	 */
	private synchronized Map getEnvironment(String env) {
		return (Map) htEntornos.get(env);
	}

	/**
	 * Return the map of applications of the given environment. If it doesn't
	 * exist, it is created on the fly.
	 * 
	 * @param env
	 *            The environment of the applications group.
	 * @return the applications of the environment
	 */
	private synchronized Map ensureEnvironment(String env) {
		// The check and the insert happen under this object's lock, so two callers cannot create
		// separate maps for the same environment.
		Map res = (Map) htEntornos.get(env);

		if (res == null) {
			res = Collections.synchronizedMap(new HashMap());
			htEntornos.put(env, res);
		}

		return res;
	}

	/**
	 * Add an application to this application group
	 * 
	 * @param appl
	 *            the application to add
	 */
	public void addApplication(Application appl) {
		// Order: [ENV] [APPL.ALIAS] = appl
		Map env = ensureEnvironment(appl.getEnvironment());

		// An application with the same alias in the same environment is replaced.
		env.put(appl.getAlias(), appl);
	}

	public synchronized void removeAllApplications() {
		htEntornos.clear();
	}

	/**
	 * Remove an application from this application group
	 * 
	 * @param appl
	 *            the application to remove
	 * @return true when the application was removed. False otherwise.
	 */
	public boolean removeApplication(Application appl) {
		Object obj = null;

		String alias = appl.getAlias();
		String env = appl.getEnvironment();

		if (containsApplication(alias, env)) {
			// ensureEnvironment creates nothing here, because containsApplication already found
			// the environment.
			obj = ensureEnvironment(env).remove(alias);
		}

		if (obj != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Update an application in this application group
	 * 
	 * @param appl
	 *            the application to update
	 * @return true when the application was updated. False otherwise.
	 */
	public boolean updateApplication(Application appl) {
		String alias = appl.getAlias();
		String env = appl.getEnvironment();

		// Only replaces an existing entry. An unknown alias or environment is never added.
		if (containsApplication(alias, env)) {
			ensureEnvironment(env).put(alias, appl);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return a String representation of this application group.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		Iterator enumeration;
		Object obj;
		Object env;

		buffer.append("Group ID [").append(groupID);
		buffer.append("] - Name [").append(groupDescription).append("]\n");

		enumeration = htEntornos.keySet().iterator();
		while (enumeration.hasNext()) {
			env = enumeration.next();
			obj = htEntornos.get(env);
			buffer.append(" - Environment [").append(env);
			buffer.append(",").append(obj);
			buffer.append("]\n");
		}
		return buffer.toString();
	}

	/**
	 * @return the group application's ID.
	 */
	public int getGroupID() {
		return groupID;
	}

	/**
	 * @return the group application's description.
	 */
	public String getGroupDescription() {
		return groupDescription;
	}

	/**
	 * @return the numbers of applications that belongs to this group.
	 */
	public synchronized int getNumberOfApplications() {
		// Sums over all environments. An environment with no applications adds zero.
		int size = 0;
		Iterator envs = htEntornos.values().iterator();
		while (envs.hasNext()) {
			Map apps = (Map) envs.next();
			size += apps.size();
		}
		return size;
	}

	/**
	 * @return TRUE if the application alias is found in this Group,
	 *         FALSE otherwise.
	 * @param applicationAlias the alias of the application being searched.
	 * @param env the environment of the application being searched.
	 */
	public boolean containsApplication(String applicationAlias, String env) {
		Map map = getEnvironment(env);

		if (map == null) {
			return false;
		} else {
			return map.containsKey(applicationAlias);
		}
	}

	/**
	 * @return the application alias present in this group
	 * @param env the environment of the application alias being searched.
	 */
	public Iterator getApplicationAlias(String env) {
		// For an unknown environment this adds an empty entry, which then appears in
		// getEnvironments and toString.
		return ensureEnvironment(env).keySet().iterator();
	}

	/**
	 * @return the environments present in this group
	 */
	public Iterator getEnvironments() {
		return htEntornos.keySet().iterator();
	}

	/**
	 * @return the application which alias matches with applicationAlias in the
	 *         environment env.
	 * @param applicationAlias the alias of the application being searched.
	 * @param env the environment of the application being searched.
	 */
	public Application getApplication(String applicationAlias, String env) {
		Map map = getEnvironment(env);

		if (map == null) {
			return null;
		} else {
			return (Application) map.get(applicationAlias);
		}
	}
}
