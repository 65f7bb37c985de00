/*
 * Links menu nodes into a tree of parents, sub-elements and a navigation root, and routes key
 * events along a MenuSelectionManager path.
 */
package br.com.elnoza.core.ui.beans.menus.navigation;

import java.awt.event.KeyEvent;

import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * Interface de navegacao do Menu.
 */
public interface NavigableMenu {
	
	public void addSubMenuElement(final MenuElement element);
	public NavigableMenu getParentElement();
	public void setParentElement(final NavigableMenu parentElement);
	public MenuElement[] getSubMenuElements();
	public void selectMenu(final NavigableMenu currentItem, final KeyEvent evt, final MenuElement[] path, final MenuSelectionManager manager);
	public BradescoMenuElement getMenuElement();
	public void processKeyEvent(final KeyEvent evt, final MenuElement[] path, final MenuSelectionManager manager);
	/**
	 * The menu item walks up through getParentElement to find this, and returns null when it has
	 * no parent.
	 */
	public NavigableMenu getNavigationRoot();
	public boolean isNavigationRoot();
	public NavigableMenu getMenuReference();
}
