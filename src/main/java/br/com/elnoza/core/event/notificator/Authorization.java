/*
 * Key-event validator whose single, lazily created instance passes validation exactly when
 * AuthorizationDialog.isAuthorizationOpened() returns true.
 */
package br.com.elnoza.core.event.notificator;

import br.com.elnoza.core.ui.dialogs.AuthorizationDialog;

class Authorization implements IKeyEventValidation
{
    private static IKeyEventValidation instance = null;
    
    public static IKeyEventValidation getInstance()
    {
	if( null == instance )
	  instance = new Authorization();
	
	return instance;
    }
    
    public boolean validate()
    {
	return AuthorizationDialog.isAuthorizationOpened();
    }
}
