package br.com.elnoza.core.actionsengine.actionsfactory;

import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Map;

/**
 * An action bound to an owner driver and identified by its action alias. The available states in
 * this package reach the driver through getOwnerDriver() and getActionAlias() without a null
 * check, so a null owner driver gives NullPointerException on resume, start, stop or create. The
 * states passed to setState in this package are shared singletons, so a visibility flag set on one
 * of them is seen by every factory using that same state. Unlike create, which takes Map<String,
 * String>, start takes a raw Map, so key and value types are not checked at compile time.
 * setUserProfiles likewise takes a raw List. Of the operations, only stop returns no data node,
 * and create declares only ActionIllegalStateNotResumableException and NotSuitableMethodException.
 */
public interface IActionsFactory {

	/**
	 * Both constants are implicitly public static final compile-time constants, so they are
	 * inlined into every class that uses them. Changing either value needs those classes
	 * recompiled.
	 */
	final static String ACTION_STATUS_PROPERTY = "ActionStatus";
	final static String ACTION_PARAM_SEPARATOR = "_";
	
	/**
	 * @return the actionAlias
	 */
	public String getActionAlias();
	
	/**
	 * @return the anAlias
	 */
	public String getAlias();
	
	/**
	 * @return parameterActionAlias String with parametrized anAlias.
	 */
	public String getParameterActionAlias();
	
	/**
	 * @param parameterActionAlias  
	 */
	public void setParameterActionAlias( String parameterActionAlias );
	
	/**
	 * Permite informar o identificador da descrição customizada, que substitui a descrição default
	 * fornecida no registro da action.
	 * @param descriptionTextID Identificador da descrição customizada
	 */
	public void setDescriptionTextID(String descriptionTextID);
	
	/**
	 * Retorna o identificador de uma descrição customizada, associada a criação do ActionFactory
	 * através de um método newInstance() da FactoryActionsEngine.
	 * @return Identificador da descrição customizada, associada a criação do ActionFactory
	 * através do método newInstance().
	 */
	public String getDescriptionTextID();
	
	/**
	 * @return description
	 */
	public String getDescription();
	
	/**
	 * @return the ownerDriver
	 */
	public IDriver getOwnerDriver();
	
	/**
	 * Permite definir uma lista de drivers obrigatórios, sem os quais a instância do ActionsFactory
	 * não deve possuir o estado Available. Esta é uma forma de garantir que as Actionts não serão
	 * executadas se estes drivers não estiverem executando.
	 * @param mandatoryDrivers Lista de drivers obrigatórios.
	 */
	public void setMandatoryDrivers(List<IDriver> mandatoryDrivers);
	
	/**
	 * Permite definir uma lista de perfil de usuários para que a instância do ActionsFactory
	 * verifique se possui o estado Allowed.
	 * @param userProfiles Lista de perfis de usuário.
	 */
	public void setUserProfiles(List userProfiles);
	
	/**
	 * Permite definir o estado.
	 */
	public void setState(IActionsState state);
	
	/**
	 * Método que define se a instância possui o estado Allowed.
	 * 
	 * Se uma relação de drivers obrigatórios foi configurada através do método {@link #setMandatoryDrivers(List)},
	 * esta manterá o valor "false" enquanto os mesmos não estiverem executando.
	 * 
	 * Da mesma forma, se uma relação de perfis de usuários foi configurada através do método {@link #setUserProfiles(List)},
	 * esta verificará atráves do driver Security se o usuário pertence a um destes perfis.
	 * @return "true", caso não esteja vinculado a um perfil de usuário específico, ou se o mesmo está
	 * contido em uma relação de perfis definida pelo método setUserProfiles() ou através do framework de segurança;
	 * "false", caso não.
	 */
	public boolean isAllowed();
	
	/**
	 * Método que define se a instância possui o estado Available.
	 * 
	 * Se uma relação de drivers obrigatórios foi configurada através do método {@link #setMandatoryDrivers(List)},
	 * esta manterá o valor "false" enquanto os mesmos não estiverem executando.
	 * 
	 * @return "true", caso não esteja vinculado a drivers específicos, ou se os mesmos estão contidos em uma relação de drivers
	 * definida pelo método {@link #setMandatoryDrivers(List)}; "false", caso não.
	 */
	public boolean isAvailable();
	
	/**
	 * @return the serviceProvider
	 */
	public IServiceProvider getServiceProvider();
	
	/**
	 * @param newPCL
	 */
	public void addPropertyChangeListener(PropertyChangeListener newPCL);
	/**
	 * @param rPCL
	 */
	public void removePropertyChangeListener(PropertyChangeListener rPCL);
	
	/**
	 * Assim como já ocorre com a action criada através do metodo ActionFactory (que é possível criar com data/entidade
	 * e executá-la posteriormente), foi disponibilizado este metodo para os Drivers Compositos para que possibilite
	 * a obtenção da entidade correta para a entrada da action através da carga da lista de ids.
	 * 
	 * @param params
	 * @param aDataServiceNode
	 * @throws ActionIllegalStateNotResumableException
	 * @throws NotSuitableMethodException
	 */
	public IDataServiceNode create (Map<String, String> params, IDataServiceNode aDataServiceNode) 
				throws ActionIllegalStateNotResumableException, 
							NotSuitableMethodException;
	
	/**
	 * Inicia a execucao de uma acao resumivel, onde resumivel eh definido pelo 
	 * Driver se esta pode ser tratada como assincrona, ou, em outras palavras,
	 * o driver decide se a acao deve disparar uma tarefa de longa duracao (resumivel)
	 * ou caso contrario.<br/><b>resume()</b> aciona a execucao da task.<br/>
	 * <b>Detalhes:</b>.<br/>
	 * <ul> 
	 * <li>
	 * Esse metodo executa a acao informada como parametro do motor de acoes e
	 * inicia a tarefa (se for o caso, ou seja, a action for resumivel):
	 * <br/>
	 * Chamar resume().<br/>
	 * </li>
	 * </ul>
	 *
	 * @param  aDataServiceNode	- IDataServiceNode como input na execucao da acao.
	 * @return             		- Retorna um IDataServiceNode com dados utilizados
	 *                     		  no progresso da tarefa.
	 * @throws ActionIllegalStateNotResumableException
	 * @throws ActionIllegalArgumentNotResumableException
	 * @throws ActionResumableException
	 * @throws ActionNotResumableException 
	 */
	public IDataServiceNode resume(
					IDataServiceNode aDataServiceNode) throws ActionIllegalStateNotResumableException,
													ActionIllegalArgumentNotResumableException, 
													ActionResumableException,
													ActionNotResumableException,
													DriverNotResumableException, 
													NotSuitableMethodException;
	
	/**
	 * Inicia a execucao de uma perte nao resumivel.<br/>
	 * <b>Detalhes:</b>
	 * <ul> 
	 * <li>
	 * Inicia a execucao de uma acao nao resumivel:
	 * <br/>A acao deve declarar o parametro "asynchronous" como "false" no seu 
	 * <b>actionsengine.xml</b>.<br/>
	 * </li>
	 * </ul>
	 *
	 * @param  params - Parametros para a execucao da acao.
	 * @param  aDataServiceNode - IDataServiceNode como input na execucao da acao.
	 * @return    - Retorna um IDataServiceNode com dados utilizados no progresso da tarefa.
	 * @throws ActionIllegalStateNotResumableException 
	 * @throws ActionIllegalArgumentNotResumableException 
	 * @throws ActionResumableException 
	 * @throws ActionNotResumableException 
	 */
	public IDataServiceNode start(
					Map params,
					IDataServiceNode aDataServiceNode) throws ActionResumableException,
																ActionNotResumableException,
																ActionIllegalArgumentNotResumableException, 
																DriverNotResumableException,
																ActionIllegalStateNotResumableException;
	
	/**
	 * Permite parar a execucao de uma tarefa resumivel.
	 * <b>Detalhes:</b>.<br/>
	 * <ul> 
	 * <li>
	 * Parar a execucao de uma tarefa resumivel:
	 * <br/>Pode ser chamado atraves de uma <b>Taglib</b>
	 * <br/>pelo parametro tipo <b>onclick</b>
	 * <br/> Chamar stop().<br/>
	 * </li>
	 * </ul>
	 * @param  aDataServiceNode	- IDataServiceNode como input de parada da tarefa.
	 * @throws ActionIllegalArgumentNotResumableException
	 * @throws NotSuitableMethodException
	 */
	public void stop(
					IDataServiceNode aDataServiceNode) throws ActionIllegalArgumentNotResumableException,
					NotSuitableMethodException;
	
	/**
	 * Carga do item de menu que acionará a partir dos dados da action.
	 * @param trigger
	 */
	public void loadItemMenu(IActionTrigger trigger);
	
	/**
	 * Recupera o id do item do menu que invoca a action.
	 * @return id do item de menu
	 */
	public String getMenuItemId();
}
