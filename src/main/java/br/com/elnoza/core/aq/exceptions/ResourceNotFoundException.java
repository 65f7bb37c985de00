/*
 * Resource error subtype adding no fields or constructors beyond the implicit default one.
 */
package br.com.elnoza.core.aq.exceptions;

public class ResourceNotFoundException extends ResourceException {

	
	private static final long serialVersionUID = 1L;

}
