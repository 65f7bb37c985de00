/*
 * Enables, disables, shows or hides a single menu item by its id.
 */
package br.com.elnoza.core.aq.menu;

public interface IMenuSECOManager {
	void enableMenuItem(String id);

	void disableMenuItem(String id);

	void showMenuItem(String id);

	void hideMenuItem(String id);
}
