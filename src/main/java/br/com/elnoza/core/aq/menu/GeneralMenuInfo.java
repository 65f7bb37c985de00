/*
 * Mutable record of one menu change: the item, the attribute name, the boolean to apply and the
 * target that selects who replays it. MenuSECOService fills it, MenuInformation caches it and
 * TFOperationChanger reads it back on rollback.
 */
package br.com.elnoza.core.aq.menu;

public class GeneralMenuInfo implements IGeneralMenuInfo{

	private String name;
	private String property;
	private MenuChangeTarget target;
	private boolean value;
	private String textId;
	/**
	 * Holds the menu item id set through setMenuItemId; toString labels it menuId.
	 */
	private String transactionId;
	
	public String getTextId() {
		return textId;
	}
	public void setTextId(String id) {
		this.textId = id;
	}
	public void equals() {
	}
	public String getName() {
		return name;
	}
	public String getProperty() {
		return property;
	}
	public MenuChangeTarget getTarget() {
		return target;
	}
	public boolean getValue() {
		return value;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setProperty(String property) {
		this.property = property;
	}
	public void setTarget(MenuChangeTarget target) {
		this.target = target;
	}
	public void setValue(boolean value) {
		this.value = value;
	}
	/**
	 * Tab-separated, e.g. "textId: X\tproperty: ENABLED\tvalue: true\tmenuId: X"; name and target
	 * are left out.
	 */
	public String toString() {
		return "textId: " + this.textId + "\t" +
			   "property: " + this.property + "\t" +
			   "value: " + this.value + "\t" +
			   "menuId: " + this.transactionId;
	}
	public String getMenuItemId() {
		return this.transactionId;
	}
	public void setMenuItemId(String menuItemId) {
		this.transactionId = menuItemId;
	}

}
