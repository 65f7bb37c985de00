package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.exceptions.RollbackException;

/**
 * The Interface IOperationBusiness.
 *
 * @see IOperation
 */
public interface IOperationBusiness extends IOperation {
  /**
   * Utilizado nas operações de negócio para disparar centralizadores presentes em rule da própria operação. Ele roda em uma transação DDL independente gerando um novo
   * data canister.
   *
   * @param eventName the event name
   * @param showExceptions the show exceptions
   * @param dataServiceNode the data service node
   * @param transferBean the transfer bean
   * @param abstractBusinessComponent the abstract business component
   * @return the string
   * @throws EventException the event exception
   * @throws RollbackException the rollback exception
   */
  @Deprecated
  String callBusinessRule(String eventName, IDataServiceNode dataServiceNode,
      TransferBean transferBean, AbstractBusinessComponent abstractBusinessComponent, final boolean showExceptions)
              throws EventException,RollbackException;

  /**
   * Utilizado nas operações de negócio para disparar centralizadores presentes em rule da própria operação. Ele roda em uma transação DDL independente gerando um novo
   * data canister.
   *
   * @param eventName the event name
   * @param showExceptions the show exceptions
   * @param contextNodeItem the context node item
   * @param transferBean the transfer bean
   * @param businessComponent the business component
   * @return the string
   * @throws EventException the event exception
   * @throws RollbackException the rollback exception
   */
  String callBusinessRule(String eventName, IContextNodeItem contextNodeItem,
      TransferBean transferBean, AbstractBusinessComponent businessComponent, boolean showExceptions) throws EventException,RollbackException;

}
