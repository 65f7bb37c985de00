package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.items.IContextItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;
import br.com.elnoza.core.aq.exceptions.RollbackException;
import br.com.elnoza.core.beans.ProjectOperationBean;

/**
 * The Interface IOperation.
 *
 * <h1>Serviço de Operação</h1>
 * <img src="{@docRoot}/../doc-files/IOperation.png" title="IOperation"></img>
 * <p>
 * Esse serviço disponibiliza operações sobre o próprio nó de execução. Do mesmo modo que um {@link AbstractDriver} disponibiliza um nó {@link IDataService} e um
 * serviço {@link IMultiChannelService} para consultar ou alterar o estado, um {@link AbstractBusinessAction}de uma {@link AbstractBusinessOperation} disponibiliza o
 * serviço {@link IOperation}. Dessa forma uma ação de negócio pode ler ou escrever no nó de execução ao qual ela está atrelada.
 * </p>
 * <p>
 * O serviço {@link IDataService} funciona como uma pilha(stack). Dessa forma existe o método {@link #getDataServiceNode()} que retorna o {@link IDataServiceNode node}
 * correspondente ao topo da pilha. Para manipular métodos o serviço {@link IOperation} dispõe de métodos para ler ou escrever em {@link IParametersSet conjunto de
 * parâmetros de saída do node} e manipular os {@link IParameter parâmetros} de determinado {@link IParametersSet conjunto}. Os nodes que estarão acessíveis são
 * aqueles definidos na{@link IDataServiceNode#getParent()} do atuam como pai. Assim a cada execução da ação, o nó atual deverá executar o pai somente desse mesmo nó.
 * Dessa forma esse serviço estará trabalhando no escopo de execução ao qual a ação está atrelada, não podendo manipular {@link AbstractBusinessRule} ou
 * {@link AbstractDriver} que não estejam na hierarquia de execução.
 * </p>
 * <p>
 * Caso a {@link AbstractBusinessAction ação} necessite chamar outras operações dentro no processo ou até mesmo executar os drivers novamente,
 * {@link IMultiChannelService} é o serviço utilizado.
 * </p>
 * <img src="{@docRoot}/../doc-files/Utilizacao.png" title="Utilização"></img>
 *
 * <h1>Sequência de chamadas</h1>
 * <img src="{@docRoot}/../doc-files/IOperation_Sequence.png" title="IOperation_Sequence"></img>

 * @see IOperationBusiness
 * @see IParametersSet
 * @see IParameter
 * @see IDataService
 * @see IMultiChannelService
 * @see AbstractOperation
 * @see AbstractDriver
 * @see AbstractBusinessAction
 * @see AbstractBusinessRule
 */

public interface IOperation extends IActionsCustomPanel {

  /**
   * <b> Método interno utilizado na classe AbstractOperation</b>
   *
   * @return A operação mãe que a operação atual tem configurada. Caso exista uma ou mais operações filha (recursivamente), essas serão inicializadas junto com essa,
   *         herdando todos os serviços da hierarquia. Não há limite para a hierarquia de operações.
   */
  String getOperationProjectBaseClass();

  /**
   * Retorna a base de projeto da operação.
   *
   * @return Base projeto.
   */
  String getProjectBaseClass();

  /**
   * @deprecated Retorna o nó de dados do escopo de execução do nó atual.
   * @return <p>
   *         Caso seja chamado no driver, retornará o node de execução atrelado ao driver. Caso seja chamado na operation, retornará necessariamente o node raiz da
   *         execução, isto é, aquele que é pai de todos os demais (pai de todos os nodes de execução das operações filhas). Caso seja chamado na {@link AbstractAction}
   *         , retornará o node de execução da {@link AbstractOperation} ao qual a action pertence.
   *         </p>
   *         <p>
   *         Se o node de execução atual contiver o filtro {@link NodeType#getParentNode_NODE_EVENT()} , serão considerados os {@link ResponseParams parâmetros de saídas}
   *         relacionados aos {@link IDataService#getLocalParentNode()} "pais" do nó de execução atual, independente a existência do atributo
   *         {@link NodeAttributes#getNODE_EVENT_HIDDEN_RULE_EXECUTION()} e que a action utilize o serviço de aquisição "BFX" via
   *         {@link IGenericDataAccessService}. Isto é, no momento da execução de um driver, o {@link IDataServiceNode}, proveniente do {@link IOperation} sempre irá ter
   *         como pai diretamente o {@link IDataServiceNode} que foi criado para a operação com os dados de saída dos drivers devido a uma execução de aquisição de dados
   *         (Ação do tipo "BFX" via {@link IGenericDataAccessService}).
   *         </p>
   *
   * @see NodeType#getParentNode_NODE_EVENT()
   * @see IDataService#getLocalParentNode()
   * @see NodeAttributes#getNODE_EVENT_HIDDEN_RULE_EXECUTION()
   * @see IGenericDataAccessService
   * @see NodeAttributes#getNODE_EVENT_START_EXECUTION()
   * @see NodeAttributes#getNODE_EVENT_END_EXECUTION()
   * @see NodeAttributes#getNODE_EVENT_MAINTENANCE_TABLE()
   * @see NodeAttributes#getNODE_EVENT_PRINTING()
   *
   */
  @Override
  @Deprecated
  IDataServiceNode getDataServiceNode();

  /**
   * Utilizado nas operações de negócio para iniciar uma operação de principal.
   *
   * @param dataServiceNode the data service node
   * @return Retorna o IDataServiceNode.
   * @throws ActionNotResumableException the action not resumable exception
   * @throws ActionResumableException the action resumable exception
   * @throws ActionIllegalArgumentNotResumableException the action illegal argument not resumable exception
   * @throws DriverNotResumableException the driver not resumable exception
   */
  @Deprecated
  IDataServiceNode start(IDataServiceNode dataServiceNode) throws ActionResumableException, ActionNotResumableException,
      ActionIllegalArgumentNotResumableException, DriverNotResumableException,
      ActionIllegalStateNotResumableException;

  /**
   * Utilizado nas operações de negócio para iniciar uma operação de principal.
   *
   * @return Retorna o IContextItem.
   * @throws ActionNotResumableException the action not resumable exception
   * @throws ActionResumableException the action resumable exception
   * @throws ActionIllegalArgumentNotResumableException the action illegal argument not resumable exception
   * @throws DriverNotResumableException the driver not resumable exception
   */
  IContextItem start(IContextNodeItem contextNodeItem) throws ActionResumableException, ActionNotResumableException,
      ActionIllegalArgumentNotResumableException, DriverNotResumableException,
      ActionIllegalStateNotResumableException;

  /**
   * Utilizado nas operações de negócio para retomar a operação de uma operação principal.
   *
   * @param dataServiceNode the data service node
   * @return Retorna o IDataServiceNode.
   * @throws ActionNotResumableException the action not resumable exception
   * @throws ActionResumableException the action resumable exception
   * @throws ActionIllegalArgumentNotResumableException the action illegal argument not resumable exception
   * @throws DriverNotResumableException the driver not resumable exception
   */
  @Deprecated
  IDataServiceNode resume(IDataServiceNode dataServiceNode) throws ActionIllegalStateNotResumableException,
      ActionIllegalArgumentNotResumableException, ActionResumableException, ActionNotResumableException,
      DriverNotResumableException, NotSuitableMethodException;

  /**
   * Utilizado nas operações de negócio para retomar a operação de uma operação principal.
   *
   * @param contextNodeItem the context node item
   * @return Retorna o IContextItem.
   * @throws ActionNotResumableException the action not resumable exception
   * @throws ActionResumableException the action resumable exception
   * @throws ActionIllegalArgumentNotResumableException the action illegal argument not resumable exception
   * @throws DriverNotResumableException the driver not resumable exception
   */
  IContextItem resume(IContextNodeItem contextNodeItem) throws ActionIllegalStateNotResumableException,
      ActionIllegalArgumentNotResumableException, ActionResumableException, ActionNotResumableException,
      DriverNotResumableException, NotSuitableMethodException;

  /**
   * Utilizado nas operações de negócio para parar uma operação interna.
   *
   * @param dataServiceNode the data service node
   * @throws ActionIllegalArgumentNotResumableException the action illegal argument not resumable exception
   */
  @Deprecated
  void stop(IDataServiceNode dataServiceNode) throws ActionIllegalArgumentNotResumableException;

  /**
   * Utilizado nas operações de negócio para parar uma operação interna.
   *
   * @param contextNodeItem the context node item
   * @throws ActionIllegalArgumentNotResumableException the action illegal argument not resumable exception
   */
  void stop(IContextNodeItem contextNodeItem) throws ActionIllegalArgumentNotResumableException;

  /**
   * Executa um evento DDL e retorna o printout correspondente.
   *
   * @param eventClass the event class
   * @param eventName the event name
   * @param parameters the parameters
   * @param dataServiceNode the data service node
   * @return the string
   */
  @Deprecated
  String executeEvent(String eventClass, String eventName, String parameters, IDataServiceNode dataServiceNode);

  /**
   * Executa um evento DDL e retorna o printout correspondente.
   *
   * @param eventClass the event class
   * @param eventName the event name
   * @param parameters the parameters
   * @param contextNodeItem the context node item
   * @return the string
   */
  String executeEvent(String eventClass, String eventName, String parameters, IContextNodeItem contextNodeItem);

  /**
   * Execute event.
   *
   * @param eventName the event name
   * @param dataServiceNode the data service node
   * @return Retorna o resultado do evento executando eventname.
   * @throws EventException the event exception
   */
  @Deprecated
  String executeEvent(String eventName, IDataServiceNode dataServiceNode) throws EventException;

  /**
   * Execute event.
   *
   * @param eventName the event name
   * @param contextNodeItem the context node item
   * @return the string
   * @throws EventException the event exception
   */
  String executeEvent(String eventName, IContextNodeItem contextNodeItem) throws EventException;

  /**
   * Utilizado nas operações de negócio para disparar centralizadores presentes em rule da própria operação. Ele roda em uma transação DDL independente gerando um novo
   * data canister.
   *
   * @param eventName the event name
   * @param showExceptions the show exceptions
   * @param dataServiceNode the data service node
   * @return the string
   * @throws EventException the event exception
   */
  @Deprecated
  String executeEvent(String eventName, boolean showExceptions, IDataServiceNode dataServiceNode)
              throws EventException;

  /**
   * Utilizado nas operações de negócio para disparar centralizadores presentes em rule da própria operação. Ele roda em uma transação DDL independente gerando um novo
   * data canister.
   *
   * @param eventName the event name
   * @param showExceptions the show exceptions
   * @param contextNodeItem the context node item
   * @return the string
   * @throws EventException the event exception
   */
  @Deprecated
  String executeEvent(String eventName, boolean showExceptions, IContextNodeItem contextNodeItem)
              throws EventException;

  /**
   * Utilizado nas operações de negócio para disparar centralizadores presentes em rule da própria operação. Ele roda em uma transação DDL independente gerando um novo
   * data canister.
   *
   * @param eventName the event name
   * @param dataServiceNode the data service node
   * @param transferBean the transfer bean
   * @return the string
   * @throws EventException the event exception
   * @throws RollbackException the rollback exception
   */
  @Deprecated
  String callBusinessRule(String eventName, IDataServiceNode dataServiceNode,
      TransferBean transferBean) throws EventException, RollbackException;

  /**
   * Utilizado nas operações de negócio para disparar centralizadores presentes em rule da própria operação. Ele roda em uma transação DDL independente gerando um novo
   * data canister.
   *
   * @param eventName the event name
   * @param contextNodeItem the context node item
   * @param transferBean the transfer bean
   * @return the string
   * @throws EventException the event exception
   * @throws RollbackException the rollback exception
   */
  String callBusinessRule(String eventName, IContextNodeItem contextNodeItem,
      TransferBean transferBean) throws EventException, RollbackException;

  /**
   * Retorna o id da operação ao qual o nó atual está atrelado. Não necessáriamente é o nó pai, podendo ser uma operação instanciada durante um fluxo de execução. Na
   * maioria dos casos, o método retornará o id da operação ao qual o projeto está configurado.
   *
   * @return Retorna o operationId.
   */
  String getOperationId();

  /**
   * Cancela a atual Operação executada passando sempre o Button_Cancela.
   */
  void cancelOperation();

  /**
   * Cancela a execução do menu ativo atual.
   */
  void cancelPos();

  /**
   * Retorna o id da transação atualmente ativa.
   * @return Retorna o id da transação.
   */
  String getTransactionId();

  /**
   * Retorna o id do menu raiz da hierarquia de execução de um menu.
   * @return Retorna o id do menu.
   */
  String getMenuId();

  /**
   * Método que executa uma {@link AbstractOperationBusiness operação} após o termino da atual. A nova {@link AbstractOperationBusiness operação} será colocada na fila
   * de processamento.</p> Operações executadas a partir deste método iniciará uma nova conversa e postará um commit no final da execução.</p> A transação atual será
   * encerrada com o commit em andamento independente do término ou não bem sucedido da operação. Dados não salvos em banco de dados serão descartados.
   *
   * @param operationId Id da operação.
   */
  void executeOperationAfterEndOperation(String operationId);

  /**
   * Get ProjectOperation Bean with additional informations, like the Operation Base Class.
   * @return Projectd Operation Bean
   */
  ProjectOperationBean getProjectOperationBean();

}
