/*
 * Marker subtype of the resource error that adds nothing but its serial version.
 */
package br.com.elnoza.core.aq.exceptions;

public class ResourceAlreadyExistsException extends ResourceException {
	
	
	private static final long serialVersionUID = 1L;

}
