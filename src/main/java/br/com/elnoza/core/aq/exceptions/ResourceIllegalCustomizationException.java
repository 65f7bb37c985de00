/*
 * Resource error subtype with no state of its own; it is distinguishable only by its class.
 */
package br.com.elnoza.core.aq.exceptions;

public class ResourceIllegalCustomizationException extends ResourceException {
    
	
	private static final long serialVersionUID = 1L;

}
