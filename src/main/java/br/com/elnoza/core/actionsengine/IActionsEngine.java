package br.com.elnoza.core.actionsengine;

import br.com.elnoza.core.actionsengine.actionsfactory.IActionsFactory;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.beans.PropertyChangeListener;

/**
 * <B>META INFORMAÇÃO</B>
 * <P>
 * 
 * Esta interface define métodos e constantes para controlar um container de ações com seus respectivos drivers associados.
 * </P>
 *
 */
public interface IActionsEngine {
	/**
	 * Propriedade global de inicialização das operações.
	 */
	String ACTION_ENGINE_INIT_OPEN = "INIT_OPN";
	/**
	 * Constante referente às mudanças de estado na inicialização das ações.
	 */
	String ACTION_ENGINE_STATE = "ACTEngState";
	/**
	 * Constante referente ao estado de inicialização da inicialização das operações.
	 */
	String ACTION_ENGINE_OPENING = "OPNG";
	/**
	 * Constante referente ao estado de inicialização da inicialização das operações.
	 */
	String ACTION_ENGINE_OPEN = "OPN";
	/**
	 * Constante referente ao estado de cancelamento da inicialização da inicialização das operações.
	 */
	String ACTION_ENGINE_OPEN_CANCELLED = "OPNC";
	/**
	 * Constante referente ao estado de partida da inicialização das operações.
	 */
	String ACTION_ENGINE_STARTING = "STRN";
	/**
	 * Constante referente ao estado de partida cumprida da inicialização das operações.
	 */
	String ACTION_ENGINE_START = "STR";
	/**
	 * Constante referente ao estado de partida cancelada da inicialização das operações.
	 */
	String ACTION_ENGINE_START_CANCELLED = "STRC";
	/**
	 * Constante referente ao estado de desativação da inicialização das operações.
	 */
	String ACTION_ENGINE_STOPPING = "STPN";
	/**
	 * Constante referente ao estado de desativação cumprida da inicialização das operações.
	 */
	String ACTION_ENGINE_STOP = "STP";
	/**
	 * Constante referente ao estado de desativação cancelada da inicialização das operações.
	 */
	String ACTION_ENGINE_STOP_CANCELLED = "STPC";
	/**
	 * Constante referente ao estado de fechamento da inicialização das operações.
	 */
	String ACTION_ENGINE_CLOSING = "CLSN";
	/**
	 * Constante referente ao estado de fechamento cumprida da inicialização das operações.
	 */
	String ACTION_ENGINE_CLOSE = "CLS";
	/**
	 * Constante referente ao estado de fechamento cancelado da inicialização das operações.
	 */
	String ACTION_ENGINE_CLOSE_CANCELLED = "CLSC";


	/**
	 * Cria uma ação e seus respectivos containeres associados, disponibilizando o objeto de ação para uso através 
	 * das interfaces de acesso da nova ação gerada.
	 * 
	 * @param actionTrigger 
	 * @param arguments 
	 * @return IDataServiceNode
	 * @throws ActionIllegalStateNotResumableException 
	 * @throws NotSuitableMethodException 
	 * @throws ActionIllegalArgumentNotResumableException 
	 */
	IDataServiceNode createAction(IActionTrigger actionTrigger, IDataServiceNode arguments)
	throws ActionIllegalStateNotResumableException, NotSuitableMethodException,
	ActionIllegalArgumentNotResumableException;

	/**
	 * Método que inicia a ação. Uma instância deve ser previamente obtida através do método createAction.
	 * 
	 * @param actionTrigger 
	 * @param arguments os argumentos de execução da ação
	 * @return IDataServiceNode
	 * @throws ActionResumableException caso não seja possível iniciar a ação devido a erros resumiveis
	 * @throws ActionNotResumableException  caso não seja possível iniciar a ação devido a erros irresumiveis
	 * @throws ActionIllegalArgumentNotResumableException  caso não seja possível iniciar a ação devido a erros de
	 * argumentos resumiveis
	 * @throws DriverNotResumableException caso não seja possível iniciar a ação devido a erros de inicialização de
	 * drivers resumiveis
	 * @throws ActionIllegalStateNotResumableException caso não seja possível iniciar a ação devido a incompatibilidade
	 * de estados resumiveis
	 */
	IDataServiceNode startAction(IActionTrigger actionTrigger,
			IDataServiceNode arguments) throws ActionResumableException,
			ActionNotResumableException,
			ActionIllegalArgumentNotResumableException,
			DriverNotResumableException,
			ActionIllegalStateNotResumableException;

	/**
	 * Interrompe a ação através de seu acesso gerado através do método createAction.
	 *  
	 * @param actionTrigger 
	 * @param arguments 
	 * @throws ActionIllegalArgumentNotResumableException 
	 * @throws NotSuitableMethodException 
	 */
	void stopAction(IActionTrigger actionTrigger, IDataServiceNode arguments)
	throws ActionIllegalArgumentNotResumableException, NotSuitableMethodException;

	/**
	 * Constrói um container de argumentos de ações através da interface de container de ações.
	 * 
	 * @param containerAccessor 
	 * @return IDataServiceNode
	 */
	IDataServiceNode initContainerAccessor(
			IActionsContainerAccessor containerAccessor);

	/**
	 * Método que remove um PropertyChangeListener previamente registrado para o container de ações, referente a estados
	 * gerais de inicialização e processamento do container de ações.
	 *  
	 * @param listener 
	 */
	void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Método que registra um PropertyChangeListener para o container de ações, referente a estados gerais 
	 * de inicialização e processamento do container de ações.
	 * 
	 * @param listener 
	 */
	void addPropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Método que retorna o ServiceProvider utilizado pelo container de ações. 
	 * 
	 * @return IServiceProvider
	 */
	IServiceProvider getServiceProvider();

	/**
	 * Método que remove um PropertyChangeListener para uma ação específica cadastrada através do seu alias no container
	 * de ações.
	 * 
	 * @param alias 
	 * @param listener 
	 */
	void removeActionPropertyChangeListener(String alias,
			PropertyChangeListener listener);

	/**
	 * Método que adiciona um PropertyChangeListener para uma ação específica cadastrada através do seu alias no container
	 * de ações.
	 * 
	 * @param alias 
	 * @param listener 
	 */
	void addActionPropertyChangeListener(String alias,
			PropertyChangeListener listener);

	/**
	 * Método que retorna um action factory cadastrado através do seu alias no container de ações.
	 * 
	 * @param alias 
	 * @return IActionsFactory o factory
	 */
	IActionsFactory getActionFactory(String alias);

}
