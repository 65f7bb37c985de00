/*
 * Fallback key-event validator with one lazily created instance, whose validate always returns
 * false.
 */
package br.com.elnoza.core.event.notificator;

class Dummy implements IKeyEventValidation
{
    private static IKeyEventValidation instance = null;
    
    public static IKeyEventValidation getInstance()
    {
	if( null == instance )
	  instance = new Dummy();
	
	return instance;
    }
    
    public boolean validate()
    {
	return false;
    }
}
