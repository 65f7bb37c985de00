package br.com.elnoza.core.actionsengine.operationsfactory.nav;

import br.com.elnoza.core.actionsengine.operationsfactory.IDialogActionTrigger;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.EventException;

/**
 * Interface que provÃª ambiente de navegaÃ§Ã£o de um conjunto de actions e
 * disparo de eventos.
 */
public interface INavEngine
{
    /**
     * Execute an event method.
     * 
     * @param event
     *            Event information
     * @param data
     *            Application data service instance.
     * @return Event result
     */
    String executeEvent(String event, IDataServiceNode data) throws EventException;

    /**
     * Executa uma regra.
     * 
     * @param rule
     *            Alias da regra.
     * @param data
     *            Application data service instance.
     * @return Resultado da regra
     */
    String executeRule(String rule, IDataServiceNode data) throws EventException;
    
    /**
     * Retorna um elemento da lista por Alias
     * 
     * @param sAlias
     *            Alias do elemento
     * @return Elemento de navegacao
     */
    NavElement getNavElement(String sAlias);

    /**
     * Executa uma action.
     * 
     * @param trigger
     *            informaÃ§Ãµes referentes a action a ser executada.
     */
    void executeActionTrigger(IActionTrigger trigger);

    /**
     * Abre um painel correspondente a uma action.
     * 
     * @param trigger
     * 			  informações referente a action a ser executada
     */
    void openDialog(IDialogActionTrigger trigger) throws ActionResumableException;
    
    /**
     * Executa a operaÃ§Ã£o. Cada operacao, ao ser executado por este metodo, cria uma nova instancia de processos no serviÃ§o de actionsEngine 
     * de forma que o fluxo de navegacao da operacao nao pode ser compartilhado com a mesma operacao sendo executada. 
     * E portanto, para cada invocacao deste metodo cria uma instancia diferente que ara necessariamente identificada na hora da invocacao
     * do metodo resume  (p.e. { op1_Exec1, op1_Exec2, op1_Exec3, ... , op1_ExecN }). 
     * Unicamente em caso de retorno de um erro do tipo ActionResumableException 
     * e ActionIllegalStateNotResumableException uma mesma instancia pode ser retomada mais de uma vez desde que a proxima chamada a esta 
     * instancia seja o resume.
     * 
     * @param data
     *            Action data conform the specified data model.
     * @return Operation results after execute it.
     */
    IDataServiceNode execute(IDataServiceNode data) throws ActionResumableException, ActionNotResumableException,
            ActionIllegalArgumentNotResumableException, DriverNotResumableException,
            ActionIllegalStateNotResumableException;

    /**
     * Retoma a execuÃ§Ã£o de uma operaÃ§Ã£o pausada.
     * 
     * @param data
     *            dados para retomar a execucao. Necessariamente deve ser do mesmo objeto/estrutura dos dados entregues pelo servico de retorno de erro.
     * @return Dados resultantes apos a operacao
     */
    IDataServiceNode resume(IDataServiceNode data) throws ActionResumableException, ActionNotResumableException,
            ActionIllegalArgumentNotResumableException, DriverNotResumableException,
            ActionIllegalStateNotResumableException;

    /**
     * Cancels the operation flow
     * 
     * @param dataService
     *            the data service containing the information about the
     *            operation to be canceled
     * @throws ActionIllegalArgumentNotResumableException
     *             if the data service parameter is null
     */
    void stop(IDataServiceNode dataService) throws ActionIllegalArgumentNotResumableException;
}
