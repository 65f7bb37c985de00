package br.com.elnoza.core.security.roles;

import java.security.Principal;

/**
 * The Class Gerente.
 * 
 */

public class Gerente implements Principal {

	/** The gerente. */
	private static final String GERENTE = "Gerente";

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	@Override
	public String getName() {
		return GERENTE;
	}

}
