/*
 * Contract for a recorded menu change; MenuInformation matches entries by the textId and property
 * pair, and getMenuItemId names the item changed on replay.
 */
package br.com.elnoza.core.aq.menu;

public interface IGeneralMenuInfo {
	
	public String getName();
	public void setName(String name);
	public String getProperty();
	public void setProperty(String property);
	public boolean getValue();
	public void setValue(boolean value);
	public void equals();
	public MenuChangeTarget getTarget();
	public void setTarget(MenuChangeTarget target);
	public void setTextId(String textId);
	public String getTextId();
	public String getMenuItemId();
	public void setMenuItemId(String menuItemId);

}
