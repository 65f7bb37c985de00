/*
 * Holds one editable flag, false until setEditable changes it.
 */
package br.com.elnoza.core.focusmanager;

public class FocusInfo {
	private boolean isEditable;

	public boolean isEditable() {
		return isEditable;
	}

	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

}
