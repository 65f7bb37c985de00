/*
 * Action factory that is always allowed and is available only while the shared actions engine's
 * state equals "STR" or "CLS". Any exception raised while reading that state is logged as an
 * error, and the factory then reports not available.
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
public class LogonActionFactory extends ActionsFactory {

    public LogonActionFactory(IServiceProvider argSrvProvider, String sAnAlias,IDriver ownerFramework, final Map<String, String> params) {
        super(argSrvProvider, sAnAlias, ownerFramework, params);
    }

    @Override
    public boolean isAllowed() {
        return Boolean.TRUE;
    }

    @Override
    public boolean isAvailable() {
        try {
            // The engine state is fetched separately for each comparison. A null state or a failed
            // cast throws inside the try, so it is logged and the method falls through to false.
            if (((ActionsEngine) ServiceProvider.getInstance().getActionsEngine()).getState()
                    .equals("STR") ||
                ((ActionsEngine) ServiceProvider.getInstance().getActionsEngine()).getState()
                    .equals("CLS")){
                return Boolean.TRUE;
            }
        } catch (final Exception ex) {
            getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Exceção ao obter o estado do ActionsEngine.", ex);
        }
        return Boolean.FALSE;
    }

}
