package br.com.elnoza.core.ui.beans.verifiers.interfaces;

import br.com.elnoza.core.ui.beans.verifiers.IVerifier;

import java.util.Date;

/**
 * Interface that specifies the behaviors of what a Date Verifier should have .
 * 
 * see IVerifier
 */
public interface IDateVerifier extends IVerifier {

	/**
	 * Returns the maximum date that the field may assume.
	 * 
	 * @return Returns the maximum date that the field may assume.
	 */
	public Date getMaxDate();

	/**
	 * Returns the minimum date that the field may assume.
	 * 
	 * @return Returns the minimum date that the field may assume.
	 */
	public Date getMinDate();

}
