package br.com.elnoza.core.ui.beans.verifiers.interfaces;

import br.com.elnoza.core.ui.beans.verifiers.IVerifier;

/**
 * Interface that specifies the behaviors of what an Alpha Verifier should have.
 * 
 * see IVerifier
 */
public interface IAlphaVerifier extends IVerifier {

	/**
	 * Set the maximum number of Alpha Characters
	 * 
	 * @param maxFieldChars
	 *            number of Alpha Characters
	 */
	void setMaxFieldChars(int maxFieldChars);

	/**
	 * Returns the maximum number of Alpha Characters
	 * 
	 * @return number of Alpha Characters
	 */
	int getMaxFieldChars();
}
