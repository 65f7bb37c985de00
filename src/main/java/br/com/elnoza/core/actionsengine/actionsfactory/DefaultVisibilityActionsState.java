/*
 * Abstract state base that adds a mutable visibility flag to ActionsState; the flag starts as true
 * and is read or replaced through the IDefaultVisibility accessors.
 */
package br.com.elnoza.core.actionsengine.actionsfactory;

abstract class DefaultVisibilityActionsState extends ActionsState implements IDefaultVisibility{

	private boolean visibility;
	
	/**
	 * Construtor Default
	 */
	DefaultVisibilityActionsState(){
		this.visibility = true;
	}

	public boolean isRealVisibility() {
		return this.visibility;
	}

	public void setRealVisibility(boolean visibility) {
		this.visibility = visibility;
	}
	
}
