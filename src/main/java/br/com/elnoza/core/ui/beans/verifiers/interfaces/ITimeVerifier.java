package br.com.elnoza.core.ui.beans.verifiers.interfaces;

import br.com.elnoza.core.ui.beans.verifiers.IVerifier;

import java.util.Date;

/**
 * Interface that specifies the behaviors of what a Time Verifier should have .
 * 
 * see IVerifier
 */
public interface ITimeVerifier extends IVerifier {

	/**
	 * Returns the maximum time that the field may assume.
	 * 
	 * @return Returns the maximum time that the field may assume.
	 */
	public Date getMaxTime();

	/**
	 * Returns the minimum time that the field may assume.
	 * 
	 * @return Returns the minimum time that the field may assume.
	 */
	public Date getMinTime();

}
