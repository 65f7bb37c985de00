/*
 * Declares what a menu node exposes for keyboard navigation: its shortcut code, visibility,
 * enablement and first-level flag, plus selection handling and showing its branch of the menu
 * tree.
 */
package br.com.elnoza.core.ui.beans.menus.navigation;

import java.awt.event.KeyEvent;

import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * Classe responsavel pela implementacao do item de Menu.
 */
public interface BradescoMenuElement extends MenuElement {
	
	public void setSelected(final boolean selected);
	public int getShortcutCode();
	public String getText();
	public boolean isVisible();
	public boolean isEnabled();
	public boolean isFirstLevel();
	public void setFirstLevel(final boolean firstLevel);
	/**
	 * Returns true only when the item's action was triggered; the menu item returns false when it
	 * has sub-elements and just marks itself selected.
	 */
	public boolean processSelection(final KeyEvent evt, final MenuElement[] path, final MenuSelectionManager manager);
	public void showMenuTree(final boolean isIncluded);
	public NavigableMenu getNavigationRoot();
	public boolean isNavigationRoot();
	
}
