package br.com.elnoza.core.security.roles;

import java.security.Principal;

/**
 * The Class DummyPrincipal.
 * 
 */

public class DummyPrincipal implements Principal {
	
	/** The dummy. */
	private static final String DUMMY = "DummyProfile";

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	@Override
	public String getName() {
		return DUMMY;
	}

}
