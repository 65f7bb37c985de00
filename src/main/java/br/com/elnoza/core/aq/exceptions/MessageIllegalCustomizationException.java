package br.com.elnoza.core.aq.exceptions;

/**
 * Message exception for illegal customizations.
 *
 */
public class MessageIllegalCustomizationException  extends MessageException 
{
	/**
	 * Built only through the implicit no-argument constructor, like MessageException.
	 */
	private static final long serialVersionUID = 1L;
}   // class MessageIllegalCustomizationException
