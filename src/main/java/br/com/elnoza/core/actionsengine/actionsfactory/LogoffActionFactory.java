/*
 * Action factory that is always allowed and is available only while the shared actions engine's
 * state equals "OPN". Any exception raised while reading that state is written to the service
 * provider's error log, and the factory then reports not available.
 */
package br.com.elnoza.core.actionsengine.actionsfactory;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.Map;

/**
 * Como o ActionsFactory é abstrato foi necessário criar implementações para trabalhar definir a transição de estados.
 * Esta classe deve implementar os do metodos isAllowed(),isAvailable().
 */
public class LogoffActionFactory extends ActionsFactory {

    /**
     * Message logged when reading the engine state fails.
     */
    private static final String ERROR_STATE_AE = "Exceção ao obter o estado do ActionsEngine.";

    public LogoffActionFactory(IServiceProvider argSrvProvider, String sAnAlias, IDriver ownerFramework, final Map<String,String> params) {
        super(argSrvProvider, sAnAlias, ownerFramework, params);
    }

    @Override
    public boolean isAllowed() {
        return Boolean.TRUE;
    }

    @Override
    public boolean isAvailable() {
        try {
            // A failed cast or a null state throws inside the try, so it is logged and the method
            // falls through to false.
            if (((ActionsEngine) ServiceProvider.getInstance().getActionsEngine()).getState().equals("OPN")) return Boolean.TRUE;
        } catch (final Exception ex) {
            getServiceProvider().getLogManager().write(this, ILogManager.ERROR, ERROR_STATE_AE, ex);
        }
        return Boolean.FALSE;
    }

}
