/*
 * Singleton map from id to FocusInfo, created eagerly and reached only through getInstance. put
 * replaces any earlier entry for an id, and get returns null for an unknown id.
 */
package br.com.elnoza.core.focusmanager;

import java.util.HashMap;
import java.util.Map;

public class FocusManagerInfoStore {
	
	private Map<String, FocusInfo> infos = new HashMap<String, FocusInfo>();
	private static FocusManagerInfoStore instance = new FocusManagerInfoStore();
	
	private FocusManagerInfoStore() {
		super();
	}
	
	public static FocusManagerInfoStore getInstance() {
		return instance;
	}

	public FocusInfo getFocusInfo(String id) {
		return this.infos.get(id);
	}

	public void putFocusInfo(String id, FocusInfo focusInfo) {
		this.infos.put(id, focusInfo);
	}
}
