package br.com.elnoza.core.aq.actions;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;

import java.util.Map;

/**
 * Two entry points exist. The trigger form carries owner, alias, params and execution mode in one
 * object. The string form passes owner, alias, params and context data directly and, per its
 * contract, runs synchronously.
 */
public interface IActionsExecutor {

    /**
     * Fires the action described by the trigger. Its execution mode chooses synchronous or
     * asynchronous running.
     */
    void launchAction(IActionTrigger trigger)
            throws ActionResumableException, ActionNotResumableException,
            ActionIllegalArgumentNotResumableException, DriverNotResumableException,
            ActionIllegalStateNotResumableException;

    /**
     * Método alternativo para disparo de ações SINCRONAS, somente para usos gerais, quando não é possível usar o trigger.
     *
     * @param actionOwner Dono da action (ex: \br\com\bradesco\App)
     * @param actionAlias Alias da action (ex: MinhaAction)
     * @param params Map de parâmetros
     * @param contextData Dados de Contexto a serem repassados
     * @throws ActionResumableException erro de execução
     * @throws ActionNotResumableException erro de execução
     * @throws ActionIllegalArgumentNotResumableException erro de execução
     * @throws DriverNotResumableException erro de execução
     * @throws ActionIllegalStateNotResumableException erro de execução
     */
    void launchAction(
            final String actionOwner,
            final String actionAlias,
            final Map<String, String> params,
            final IDataServiceNode contextData)
            throws ActionResumableException, ActionNotResumableException,
            ActionIllegalArgumentNotResumableException, DriverNotResumableException,
            ActionIllegalStateNotResumableException;

}
