/*
 * Chooses a validator per key event: Ctrl+A gets the shared Authorization instance, and every
 * other event gets the shared Dummy one.
 */
package br.com.elnoza.core.event.notificator;

import java.awt.event.KeyEvent;

final class KeyEventValidationFactory
{
    private KeyEventValidationFactory()
    {
    }
    
    public static IKeyEventValidation getInstance(KeyEvent e)
    {
	    if (KeyEvent.VK_A == e.getKeyCode() && e.isControlDown())
	    {
	        return (Authorization.getInstance());
	    }
	    
	    return (Dummy.getInstance());
    }
}
