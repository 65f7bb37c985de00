package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.exceptions.RollbackException;

/**
 *          <p>
 *          Interface central de controle de operações.
 *          </p>
 * 
 *          <p>
 *          Esta interface descreve os métodos que podem ser acessados pelas
 *          operações.
 *          </p>
 */
@SuppressWarnings("unchecked")
public interface IActionsCustomPanel {

  /**
   * Unlike DSN_IN and DSN_OUT, this value is upper case. Node names are compared exactly with
   * equals, so use the constant rather than retyped text.
   */
  public final static String DSN_CALLERS = "OP_CALLERS";

  /**
   * Identificador do nó de DataService utilizado para a troca de dados de
   * entrada entre cliente e OperationEngine.
   */
  public final static String DSN_IN = "op_input";

  /**
   * Identificador do nó de DataService utilizado para a troca de dados de saída
   * entre OperationEngine e cliente.
   */
  public final static String DSN_OUT = "op_output";

  /**
   * Retornar uma cópia do DataService da operação em questão.
   * 
   * @return a instância do DataService
   */
  public IDataServiceNode getDataServiceNode();
  
  /**
   * Esse método será utilizado para realizar a chamada a um outro IEvent.
   * <b>Não deve ser utilizado para chamar BusinessRules e deve ser chamado
   * apenas interificando no DSN e na ED se o evento é válido</b>
   * 
   * @param eventClass
   * @param ids
   * @return
   * @throws EventException
   */
  public String executePanelEvent(Class eventClass, IDataServiceNode ids)
      throws EventException;

  /**
   * 
   * @param businessRuleClass
   * @param ids
   * @param transferBean
   * @return
   * @throws EventException
   * @throws RollbackException
   */
  public String callPanelBusinessRule(Class businessRuleClass, IDataServiceNode ids,
      TransferBean transferBean) throws EventException, RollbackException;

}
