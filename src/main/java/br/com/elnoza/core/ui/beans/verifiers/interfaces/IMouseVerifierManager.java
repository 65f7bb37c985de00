package br.com.elnoza.core.ui.beans.verifiers.interfaces;

/**
 * Interface that manages the valid state of a mouse verifier.
 * */
public interface IMouseVerifierManager {
	
	/**
	 * @return the valid
	 */
	public boolean isValid();

	/**
	 * @param valid
	 *            the valid to set
	 */
	public void setValid(boolean valid);

}
