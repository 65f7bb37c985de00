/*
 * Base resource error with no state or constructors of its own. Its subtypes differ only by class,
 * so handlers tell them apart by type alone.
 */
package br.com.elnoza.core.aq.exceptions;

public class ResourceException extends BradescoBranchException {
    private static final long serialVersionUID = 1L;
}
