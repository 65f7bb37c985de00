package br.com.elnoza.core.ui.beans.menus.navigation;

/**
 * Interface de menu que informa o seu nivel.
 */
public interface ILevelMenu {
	
	/**
	 * Pega o nivel do menu.
	 * @return Nivel do menu
	 */
	public int getLevel();

}
