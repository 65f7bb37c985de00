/*
 * Callbacks for the open, close, activation, deactivation and forced activation of an
 * IArquitecturalWindow, plus access to an IServiceProvider.
 */
package br.com.elnoza.core.windowengine;

import br.com.elnoza.core.aq.service.IServiceProvider;

public interface IWindowListener {

    void windowOpened(IArquitecturalWindow aqWindow);
    void windowClosed(IArquitecturalWindow aqWindow);
    void windowActivated(IArquitecturalWindow aqWindow);
    void windowDeactivated(IArquitecturalWindow aqWindow);
    void windowActivatedForced(IArquitecturalWindow aqWindow);

    IServiceProvider getServiceProvider();
}
