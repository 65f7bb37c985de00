/*
 * Narrows MenuException to illegal menu customizations; both constructors forward to the matching
 * MenuException constructor, passing any string unchanged.
 */
package br.com.elnoza.core.aq.exceptions;

/**
 * Menu exception for illegal customizations.
 *
 */
public class MenuIllegalCustomizationException  extends MenuException 
{

	private static final long serialVersionUID = 1L;

	public MenuIllegalCustomizationException (  )
    {
        super (  );
    }

    public MenuIllegalCustomizationException ( String szString )
    {
        super ( szString );
    }

}   // class MenuIllegalCustomizationException
