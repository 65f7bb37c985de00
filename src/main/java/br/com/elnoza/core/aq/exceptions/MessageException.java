package br.com.elnoza.core.aq.exceptions;

/**
 * Base exception for message-related errors.
 *
 */
public class MessageException  extends BradescoBranchException 
{
	/**
	 * No constructors are declared, so only the implicit no-argument one exists.
	 */
	private static final long serialVersionUID = 1L;
}   // class MessageException
