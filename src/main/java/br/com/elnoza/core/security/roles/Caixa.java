package br.com.elnoza.core.security.roles;

import java.security.Principal;

/**
 * The Class Caixa.
 * 
 */

public class Caixa implements Principal {

	/** The caixa. */
	private static final String CAIXA = "Caixa";

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	@Override
	public String getName() {
		return CAIXA;
	}

}
