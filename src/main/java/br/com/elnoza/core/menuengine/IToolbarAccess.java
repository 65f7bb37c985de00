package br.com.elnoza.core.menuengine;

import java.util.Map;

/**
 * This exposes only the toolbar cache, with the same signature as IMenuEngine.getToolbarCache.
 */
public interface IToolbarAccess {

	/**
	 * Obtem o mapa das visoes criadas ao popular a JToolBar.
	 * 
	 * @return Um mapa com as visoes da barra
	 */
	public Map<String, ActionView> getToolbarCache();

}
