/*
 * Resource error subtype with no members besides its serial version.
 */
package br.com.elnoza.core.aq.exceptions;

public class ResourcePropertyNotFoundException extends ResourceException {

	
	private static final long serialVersionUID = 1L;
}
