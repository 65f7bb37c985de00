package br.com.elnoza.core.aq.exceptions;

/**
 * Message exception for a message that was not found.
 *
 */
public class MessageNotFoundException  extends MessageException 
{
	/**
	 * Built only through the implicit no-argument constructor, like MessageException.
	 */
	private static final long serialVersionUID = 1L;
}   // class MessageNotFoundException
