package br.com.elnoza.core.aq.exceptions;

/**
 * Base exception for menu-related errors.
 *
 */
public class MenuException  extends BradescoBranchException 
{

	private static final long serialVersionUID = 1L;

	public MenuException (  )
    {
        super (  );
    }

    /**
     * The string is forwarded to the parent's single-String constructor, the same one that takes
     * error codes elsewhere.
     */
    public MenuException ( String szString )
    {
        super ( szString );
    }

}   // class MenuException
