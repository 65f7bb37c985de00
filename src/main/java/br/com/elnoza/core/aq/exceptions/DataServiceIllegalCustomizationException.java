package br.com.elnoza.core.aq.exceptions;

/**
 * Data service exception for illegal customizations.
 *
 */
public class DataServiceIllegalCustomizationException  extends DataServiceException 
{

	/**
	 * Only the implicit no-argument constructor exists, as in DataServiceException.
	 */
	private static final long serialVersionUID = 1L;
}   // class DataServiceIllegalCustomizationException
