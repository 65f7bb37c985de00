/*
 * Contract for reading and replacing a state's visibility flag.
 */
package br.com.elnoza.core.actionsengine.actionsfactory;

public interface IDefaultVisibility {

	public boolean isRealVisibility();
	public void setRealVisibility(boolean visibility);
	
}
