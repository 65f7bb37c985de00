/*
 * Ordered list of recorded menu changes, shared through the global instance or kept separate via
 * newInstance; addInfo drops a matching earlier entry before appending.
 */
package br.com.elnoza.core.aq.menu;

import java.util.ArrayList;
import java.util.List;

public class MenuInformation {
	private List<IGeneralMenuInfo> menuInfos;
	private static MenuInformation globalInstance = new MenuInformation();
	
	private MenuInformation() {
		menuInfos = new ArrayList<IGeneralMenuInfo>(300);
	}
	
	public static MenuInformation newInstance() {
		return new MenuInformation();
	}
	public static MenuInformation getGlobalInstance() {
		return globalInstance;
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public synchronized List<IGeneralMenuInfo> getInfos() {
		return this.menuInfos;
	}
	
	public void addInfo(IGeneralMenuInfo info) {
		removeCached(info);
		menuInfos.add(info);
	}

	// Somente a primeira entrada com o mesmo textId é considerada
	private void removeCached(IGeneralMenuInfo info) {
		for (int i = 0; i < menuInfos.size(); i++) {
			IGeneralMenuInfo cachedInfo = menuInfos.get(i);
			// Example: with [A/ENABLED, A/VISIBLE], adding A/VISIBLE matches A/ENABLED first, the
			// properties differ, so nothing is removed and A/VISIBLE is appended a second time.
			if (cachedInfo.getTextId() != null && cachedInfo.getTextId().equals(info.getTextId())) {
				if (cachedInfo.getProperty().equals(info.getProperty())) {
					menuInfos.remove(i);
				}
				break;
			}
		}
	}

	public void clear() {
		menuInfos.clear();
	}

}
