package br.com.elnoza.core.aq.exceptions;

/**
 * Base exception for data service errors.
 *
 */
public class DataServiceException  extends BradescoBranchException 
{
	/**
	 * No constructors are declared, so only the implicit no-argument one exists.
	 */
	private static final long serialVersionUID = 1L;
}   // class DataServiceException
