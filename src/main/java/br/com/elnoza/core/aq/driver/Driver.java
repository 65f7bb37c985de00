package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.driver.config.DriverAttribute;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.driver.config.DriverConfigAttributeReader;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * Esta classe deve ser estendida por todo Driver que irá implementar. Ela irá
 * fornecer um template para a funcionalidade de um Driver, prezando o
 * desacoplamento entre os componentes. É aconselhavel que o desenvolvedor
 * utilize esta classe como base para desenvolvimento do Driver.
 */
public abstract class Driver implements IDriver {
	
	/**
	 * Mensagem de Execução
	 */
	private static final String MESSAGE_ACTION = "\nAction: ";
	
	/**
	 * Mensagem de Driver
	 */
	private static final String MESSAGE_DRIVER = "Driver: ";
	
	/**
	 * Constante de CURRENT_STATE
	 */
	private static final String CURRENT_STATE = "\nCurrent State: ";
   
    /**
     * Espaço vazio
     */
    public static final String TEXT_EMPTY = "";
	/**
	 * Objeto de configuração do driver
	 */
	private DriverConfig driverConfig = null;
	
	/**
	 * variável interna de estado do Driver. <code>StoppedDriverState</code> é o estado
	 * padrão para Drivers recem instanciados com uma referencia válida de
	 * <code>DriverConfig</code>.
	 */
	private IDriverState state = new StoppedDriverState();

	/**
	 * Referencia para os Servicos providos pela Fachada.
	 */
	private IServiceProvider srvProvider = null;
	
	/**
	 * Variável que lida com os listeners
	 */
	private PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	
	/**
	 * Variável de indicador de Pronto
	 */
	private boolean isReady = Boolean.TRUE;
	
	/**
	 * Variável que indica o modo Debug para imprimir mensagens no console
	 */
	private boolean debug = Boolean.FALSE;
	
	/**
	 * Construtor da Classe Driver
	 */
	public Driver(DriverConfig driverConfiguration) {
		super();
		// The provider comes from the process-wide singleton and is not passed in, so every driver
		// shares the same provider.
		srvProvider = ServiceProvider.getInstance();
		
		// The config must be stored before the hook below so that onDriverInitialized can read it.
		this.driverConfig = driverConfiguration;
		// The hook runs inside this constructor, before the subclass constructor body and field
		// initializers. Overrides must not rely on subclass fields. initProperties is not called
		// here; DriverBuilder calls it after construction.
		driverInitialized();
		
	}
	
	/**
	 * Capturar Configuração do Driver
	 * 
     * @return DriverConfig - Objeto de configuração do driver
     */		
	public DriverConfig getDriverConfig(){
		return this.driverConfig ;
	}
	
	/**
     * Retorna o objeto de configuração de atributos do Driver com base nas configurações 
     * definidas no XML.
     * 
     * @return DriverConfigAttributeReader
     */
    public DriverConfigAttributeReader getDriverConfigAttribute() {
    	// driverConfig is not null-checked here, in getName, isSecurity, affectsCommunication or
    	// addLocalAttribute. A driver built with a null config throws NullPointerException from
    	// all of them.
    	return this.driverConfig.getReader();
    }
	
	/**
	 * Método que indica que o Driver acabou de ser inicializado.<br>
	 * O intuito da existência deste método é a possibilidade de execução de
	 * algum procedimento de inicialização.
	 * 
	 */
	public final void driverInitialized() {
		// Final, so subclasses change initialisation only through onDriverInitialized.
		onDriverInitialized();
	}
	
	/**
	 * Método que retorna o nome humano do Driver declarado no arquivo XML.
	 * 
	 * @return String - Nome Humano do Driver
	 */
	public final String getName() {
		// This alias is also the key DriverBuilder uses in its driver map.
		return driverConfig.getAlias();
	}

	/**
	 * Método que permite o acesso a implementação do <code>IServiceProvider</code>
	 * .
	 * <p>
	 * Em um Driver, cada Action por ele implementada deve recuperar o serviço
	 * para realizar suas operações. Por não ser um objeto da Fachada(trafegam
	 * entre camadas), o Driver precisa recuperar uma referencia do
	 * <code>IServiceProvider</code> para realizar estas operações.
	 * </p>
	 * 
	 * @return IServiceProvider - provedor dos sericos de uma aplicação Bradesco.
	 */
	public final IServiceProvider getServiceProvider() {
		return srvProvider;
	}

	/**
	 * Recupera o indicador de Pronto do Driver. Este indicador é utilizado para identicar
	 * se o Driver está operante ou não, onde esta verificação é feita pela camada de Negócio.
	 * 
	 * @return Boolean que indica se o Driver está pronto.
	 */
	public final boolean getIsReady() {
		// The flag is independent of the state object. Changing it through setIsReady does not by
		// itself change the state.
		return isReady;
	}
	
	/**
	 * Modifica o indicador de pronto do Driver. É importante lembrar que este
	 * indicador substitue o comportamento do Driver para determinadas ações. Ou
	 * seja, se o Driver for setado como não pronto, ele não realizará nenhuma
	 * ação mas não deixará o Driver inoperante.
	 * 
	 * @param bIsReady
	 *            boolean
	 */
	public final void setIsReady(final boolean bIsReady) {
		// The flag is stored before the state is told, so a state that reads it sees the new
		// value.
		isReady = bIsReady;
		
		// Every state must extend DriverState, otherwise this cast throws ClassCastException. The
		// same cast is used in start, open, close, stop and the action checks.
		if (bIsReady) {
			((DriverState) getState()).setReady(this);
		} else {
			((DriverState) getState()).setNotReady(this);
		}
	}
	
	/**
	 * Método de modificação do atributo de estado do Driver.
	 * 
	 * @param aState
	 *            IDriverState
	 */
	public final void setState(final IDriverState aState) {
		// A null state is ignored without error, and the current state is kept.
		if (aState != null) {
		    int oldState = state.getName();
		    // States are compared by their int name, not by identity. A new object with the same
		    // name is discarded, and neither the hook nor the event fires.
		    if(oldState != aState.getName()) {
		        // The state is assigned before the hook and the event, so both observe the new
		        // state through getState.
		        state = aState;
    			onDriverStatusChanged();
    			// Listeners receive "DriverStatus" with the old and new int names, for example 1
    			// to 3. They always differ because of the check above.
    			this.firePropertyChange("DriverStatus", Integer.valueOf(oldState), Integer.valueOf(state.getName()));
		    }
		}
	}

	/**
	 * Método de recuperação do atributo de estado do Driver.
	 * 
	 * @return IDriverState que representa o estado do driver (Started,Iddle e
	 *         etc.)
	 */
	public final IDriverState getState() {
		// Starts as a StoppedDriverState for every new driver.
		return state;
	}

	/**
	 * Método que realiza operações de incialização inicial do Driver (ou seja,
	 * recursos que necessitam de baixo acoplamento, de uso "always available").
	 * <p>
	 * Obs: Este método não deve conter nenhum dispositivo básico do Sistema. Por
	 * exemplo: Se o Driver for responsável pela manipulação da porta Serial, o
	 * método não deve fazer nenhuma inicialização da Porta.
	 * </p>
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 */
	public final synchronized void start() throws DriverIllegalStateNotResumableException {
		((DriverState) getState()).start(this);
	}

	/**
	 * Método que recebe um nó com dados necessários para a abertura do Driver
	 * (por exemplo: porta serial que o Driver deve utilizar, etc).
	 * <p>
	 * Obs: Modifica o estado do driver para StateOpen (ou não realiza a ação
	 * caso já esteja neste estado).
	 * </p>
	 * 
	 * @param oDataService
	 *            oDataService
	 * @throws DriverIllegalArgumentNotResumableException
	 * @throws DriverIllegalStateNotResumableException
	 */
	public final synchronized void open(final IDataServiceNode oDataService)
			throws DriverIllegalStateNotResumableException, DriverIllegalArgumentNotResumableException{
		((DriverState) getState()).open(this, oDataService);
	}

	/**
	 * Método de "Finalização" de recursos básicos do Driver. Este método deve
	 * transitar o estado do Driver para StateClosed (lembre-se de implementar
	 * devidamente este estado).
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 */
	public final synchronized void close() throws DriverIllegalStateNotResumableException {
		((DriverState) getState()).close(this);
	}

	/**
	 * Método de "Finalização"(liberar tudo que foi inicializado no
	 * <code>start()</code>. Este método irá alterar o estado do Driver para
	 * StateStarted.
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 */
	public final synchronized void stop() throws DriverIllegalStateNotResumableException {
		// Chamo o fechamento do Driver se necessário (estados 3 e 4)
		IDriverState currentState = this.getState();
		// Close runs first only when the state name is 3 or 4. Stop then runs on whatever state
		// close left, which is why getState is read again instead of using currentState.
		if (currentState.getName() == 3 
				|| currentState.getName() == 4) {
			((DriverState) getState()).close(this);
		}
		// Depois eu paro
		((DriverState) getState()).stop(this);
	}

	/**
	 * Método de validação se o driver possui atributos de segurança.
	 * 
	 * @return boolean - indicador de segurança do driver.
	 */
	public final boolean isSecurity() {
		// Read from the config on every call, not cached.
		return driverConfig.isSecurity();
	}

	/**
	 * Método de validação se o driver possui atributos relacionados a
	 * comunicação.
	 * 
	 * @return boolean - indicador de comunicação do driver.
	 */
	public final boolean affectsCommunication() {
		return driverConfig.isCommunication();	
	}
	
	
	/**
	 * Método que cria uma exceção
	 * 
	 * @param sAction
	 *            de execução
	 * @throws DriverIllegalStateNotResumableException
	 */
	private void createNonAllowedException(String sAction) throws DriverIllegalStateNotResumableException {
		// Message parameters in order: alias, state class name, action alias.
		// DriverState.throwStateException uses the same code DRV_001 but puts the numeric state
		// name in second place.
		List<String> params = new ArrayList<String>();
		params.add(driverConfig.getAlias());
		params.add(getState().getClass().getName());
		params.add(sAction);
		DriverIllegalStateNotResumableException ex = new DriverIllegalStateNotResumableException("DRV_001",TEXT_EMPTY,params);
		// The technical text uses the numeric state name, for example "Driver: X\nCurrent State:
		// 2\nAction: Y".
		ex.setTechnicalInfo(new StringBuilder(MESSAGE_DRIVER).append(driverConfig.getAlias())
				.append(CURRENT_STATE).append(getState().getName()).append(MESSAGE_ACTION).append(sAction).toString());
		// This method never returns normally, and callers rely on that.
		throw ex;
	}

	/**
	 * Adicionar Monitorador de Mudanças de Propriedades
	 * @param l
	 * @return void
	 *
	 */
	public final void addPropertyChangeListener(final PropertyChangeListener l){
		// Listeners registered here receive the DriverStatus events fired by setState.
		this.listeners.addPropertyChangeListener(l);
	}
	
	/**
	 * Remover Monitorador de Mudanças de Propriedades
	 * @param l
	 * @return void
	 *
	 */
	public final void removePropertyChangeListener(final PropertyChangeListener l){
		this.listeners.removePropertyChangeListener(l);
	}
	
	/**
	 * Lançar Mudança de Propriedade
	 * @param prop
	 * @param old
	 * @param newValue
	 * @return void
	 *
	 */
	private void firePropertyChange(final String prop, final Object old, final Object newValue){
		// PropertyChangeSupport fires nothing when old and new are equal and non-null.
		this.listeners.firePropertyChange(prop, old, newValue);
	}

	// --------------- Métodos que lidam com Actions de um Driver --------------------//
	
	/**
	 * Método que cria uma <code>IDriverAction</code> nos termos do
	 * <code>sInputData</code>, e que após a sua execução irá adiciona-la em um
	 * <code>QueueOfDriverAction</code>, para o devido tratamento de tempo de
	 * vida.
	 * 
	 * @param sActionAlias
	 *            Apelido do nó da Action
	 * @param oInputData
	 *            Nó com dados para a criação da ação
	 * @return <code>IDataServiceNode</code> com dados de resposta da criação da
	 *         ação
	 * @throws  NotSuitableMethodException
	 * @throws DriverIllegalStateNotResumableException
	 */
	public final IDataServiceNode createAction(final String sActionAlias, final IDataServiceNode oInputData) 
            			throws DriverIllegalStateNotResumableException, NotSuitableMethodException {
	    // Because the helper always throws, createDriverAction runs only when the current state
	    // allows action execution. These action methods are not synchronized, unlike start, open,
	    // close and stop.
	    if(!((DriverState)this.getState()).allowActionExecution()) {
	        createNonAllowedException(sActionAlias);
	    }
	    return createDriverAction(sActionAlias, oInputData);		    
	}
	
	/**
	 * Método que permite a execução de uma operação definida dentro do driver. Este
	 * método não respeita o ciclo de vida da ação, porém ele gera logs do mesmo
	 * com intuito de oferecer rastreabilidade (para o framework) do mesmo.<br>
	 * A sua execução não interfere em uma ação pré-existente, pois ele reside em
	 * um stack diferente de execução.
	 * 
	 * @param sActionAlias
	 *            Nome humano da ação a ser executada
	 * @param oInputOutputData
	 *            Nó de trafego de dados (entrada e saída)
	 * @return IDataServiceNode
	 * @throws ActionResumableException
	 * @throws ActionNotResumableException
	 * @throws ActionIllegalArgumentNotResumableException
	 * @throws DriverNotResumableException
	 * @throws DriverIllegalStateNotResumableException
	 */
	public final IDataServiceNode executeActionWithData(final String sActionAlias, final IDataServiceNode oInputOutputData)
			throws ActionResumableException, ActionNotResumableException,
					ActionIllegalArgumentNotResumableException, DriverNotResumableException, 
					DriverIllegalStateNotResumableException{
		// Same state gate as createAction, applied before the subclass executes the action.
		if(!((DriverState)this.getState()).allowActionExecution()) {
            createNonAllowedException(sActionAlias);
        }
		return this.executeDriverAction(sActionAlias, oInputOutputData);
	}
	
	/**
	 * Método que recupera uma <code>IDriverAction</code> específica através do
	 * seu Alias, e executa uma operação de retomada, quando aplicável.
	 * 
	 * @param sActionAlias
	 *            Apelido da <code>IDriverAction</code>
	 * @param oInputOutputData
	 *            Nó de entrada e saída de dados
	 * @return <code>IDataServiceNode</code> com os dados da execução da ação
	 * @throws ActionIllegalArgumentNotResumableException
	 * @throws  ActionResumableException
	 * @throws  ActionNotResumableException
	 * @throws  DriverNotResumableException
	 * @throws  NotSuitableMethodException
	 * @throws DriverIllegalStateNotResumableException
	 */
	public final IDataServiceNode resumeAction(final String sActionAlias, final IDataServiceNode oInputOutputData) 
	    throws ActionIllegalArgumentNotResumableException, ActionResumableException, ActionNotResumableException,
	    DriverNotResumableException, NotSuitableMethodException, DriverIllegalStateNotResumableException {
	    // Same state gate; a resume is refused in states that forbid actions.
	    if(!((DriverState)this.getState()).allowActionExecution()) {
            createNonAllowedException(sActionAlias);
        }
		return resumeDriverAction(sActionAlias, oInputOutputData);		
	}

	/**
	 * Método que recupera uma <code>IDriverAction</code> específica através do
	 * seu Alias, e executa um processo de finalização da mesma.Quando não há processo de
	 * finalização no Driver este método não é implementado. 
	 * 
	 * @param sActionAlias
	 *            Apelido da <code>IDriverAction</code>
	 * @param oInputData	            
	 * @throws ActionIllegalArgumentNotResumableException
	 * @throws  NotSuitableMethodException
	 */
	public final void stopAction(final String sActionAlias, final IDataServiceNode oInputData) 
	    throws ActionIllegalArgumentNotResumableException, NotSuitableMethodException {
	    // No state check here, so a stop request reaches the subclass in any driver state.
	    stopDriverAction(sActionAlias, oInputData);	       
	}

	/**
	 * Método que é responsável pelo tratamento interno de <code>close</code> de
	 * todas as <code>IDriverAction</code> que possuem <code>PauseState</code>,
	 * ou seja, que provavelmente iriam solicitar processamento do Driver ou da
	 * Aplicação.
	 * <p>
	 * Obs: Este método <b>DEVE</b> ser executado antes da utilização do
	 * <code>close</code> para que não haja "memory leaks", e outros problemas
	 * de tratamento de <code>IDriverAction</code> (particular deste Driver).
	 * </p>
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 */
	public abstract void prepareToClose() throws DriverIllegalStateNotResumableException;

	/**
	 * Método que é responsável pelo tratamento interno de <code>stop</code> de
	 * todas as <code>IDriverAction</code> que possuem <code>PauseState</code>,
	 * ou seja, que provavelmente iriam solicitar processamento do Driver ou da
	 * Aplicação.
	 * <p>
	 * Obs: Este método <b>DEVE</b> ser executado antes da utilização do
	 * <code>close</code> para que não haja "memory leaks", e outros problemas
	 * de tratamento de <code>IDriverAction</code> (particular deste Driver).
	 * </p>
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 */
	public abstract void prepareToStop() throws DriverIllegalStateNotResumableException;

	// ------------------- Métodos Específicos/Particulares desta Classe ----------------

	/**
	 * Método que realiza operações de incialização inicial do Driver (ou seja,
	 * recursos que necessitam de baixo acoplamento, de uso "always available").
	 * <p>
	 * Obs: Este método não deve conter nenhum dispositivo básico do Sistema. Por
	 * exemplo: Se o Driver for responsável pela manipulação da porta Serial, o
	 * método não deve fazer nenhuma inicialização da Porta.
	 * </p>
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 */
	protected abstract void startDriver()
			throws DriverIllegalStateNotResumableException;

	/**
	 * Método que recebe um nó com dados necessários para a abertura do Driver
	 * (por exemplo: porta serial que o Driver deve utilizar, etc).
	 * <p>
	 * Obs: Modifica o estado do driver para StateOpen (ou não realiza a ação
	 * caso já esteja neste estado).
	 * </p>
	 * 
	 * @param oDataService
	 * @throws DriverIllegalArgumentNotResumableException
	 * @throws DriverIllegalStateNotResumableException
	 */
	protected abstract void openDriver(IDataServiceNode oDataService)
			throws DriverIllegalStateNotResumableException, DriverIllegalArgumentNotResumableException;

	/**
	 * Método de "Finalização" de recursos básicos do Driver. Este método deve
	 * transitar o estado do Driver para StateClosed (lembre-se de implementar
	 * devidamente este estado).
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 */
	protected abstract void closeDriver()
			throws DriverIllegalStateNotResumableException;

	/**
	 * Método de "Finalização"(liberar tudo que foi inicializado no
	 * <code>start()</code>. Este método irá alterar o estado do Driver para
	 * StateStarted.
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 */
	protected abstract void stopDriver()
			throws DriverIllegalStateNotResumableException;

	/**
	 * Método que cria uma <code>IDriverAction</code> nos termos do
	 * <code>sInputData</code>, e que após a sua execução irá adiciona-la em um
	 * <code>QueueOfDriverAction</code>, para o devido tratamento de tempo de
	 * vida.
	 * 
	 * @param sActionAlias
	 *            Apelido do nó da Action
	 * @param oInputData
	 *            Nó com dados para a criação da ação
	 * @return <code>IDataServiceNode</code> com dados de resposta da criação da
	 *         ação
	 * @throws  NotSuitableMethodException
	 * @throws  DriverIllegalStateNotResumableException
	 */
	protected abstract IDataServiceNode createDriverAction(final String sActionAlias, 
	        final IDataServiceNode oInputData)
    		throws DriverIllegalStateNotResumableException, NotSuitableMethodException;

	/**
	 * Método que permite a execução de uma operação definida dentro do driver. Este
	 * método não respeita o ciclo de vida da ação, porém ele gera logs do mesmo
	 * com intuito de oferecer rastreabilidade (para o framework) do mesmo.<br>
	 * A sua execução não interfere em uma ação pré-existente, pois ele reside em
	 * um stack diferente de execução.
	 * 
	 * @param sActionAlias
	 *            Nome humano da ação a ser executada
	 * @param oInputOutputData
	 *            Nó de trafego de dados (entrada e saída)
	 * 
	 * @return IDataServiceNode
	 * @throws ActionResumableException
	 * @throws ActionNotResumableException
	 * @throws ActionIllegalArgumentNotResumableException
	 * @throws DriverNotResumableException
	 * @throws DriverIllegalStateNotResumableException
	 */
	protected abstract IDataServiceNode executeDriverAction(final String sActionAlias, final IDataServiceNode oInputOutputData) 
			throws ActionResumableException, ActionNotResumableException,
					ActionIllegalArgumentNotResumableException, DriverNotResumableException, 
					DriverIllegalStateNotResumableException;
	
	/**
	 * Método que recupera uma <code>IDriverAction</code> específica através do
	 * seu Alias, e executa uma operação de retomada, quando aplicável.
	 * 
	 * @param sActionAlias
	 *            Apelido da <code>IDriverAction</code>
	 * @param oInputOutputData
	 *            Nó de entrada e saída de dados
	 * @return <code>IDataServiceNode</code> com os dados da execução da ação
	 * @throws ActionIllegalArgumentNotResumableException
	 * @throws  ActionResumableException
	 * @throws  ActionNotResumableException
	 * @throws  DriverNotResumableException
	 * @throws  NotSuitableMethodException
	 * @throws  DriverIllegalStateNotResumableException
	 */
	protected abstract IDataServiceNode resumeDriverAction( final String sActionAlias, final IDataServiceNode oInputOutputData) 
			throws ActionIllegalArgumentNotResumableException, ActionResumableException, ActionNotResumableException,
	        DriverNotResumableException, NotSuitableMethodException,  DriverIllegalStateNotResumableException;

	
	/**
	 * Método que recupera uma <code>IDriverAction</code> específica através do
	 * seu Alias, e executa um processo de finalização da mesma.
	 * 
	 * @param sActionAlias
	 *            Apelido da <code>IDriverAction</code>
	 * @param oInputData	            
	 * @throws ActionIllegalArgumentNotResumableException
	 * @throws  NotSuitableMethodException 
	 */
	protected abstract void stopDriverAction(final String sActionAlias, final IDataServiceNode oInputData) 
			throws ActionIllegalArgumentNotResumableException,  NotSuitableMethodException;

		
	/**
	 * Método que indica que o Driver acabou de ser inicializado.
	 * <p>
	 * O intuito da existência deste método é a possibilidade de execução de
	 * alguns procedimento de <code>Prepare</code> (Close/JMX/Fachada) do Driver
	 * antes que o mesmo fique acessível acessível através da
	 * <code>IOperation</code>
	 * </p>
	 */
	protected abstract void onDriverInitialized();

	/**
	 * Método que é disparado assim que o Driver altera o seu estado.
	 * <p>
	 * O intuito deste método é o disparo de alguma ação ou notificação a partir
	 * da mudança de estado do Driver.
	 * </p>
	 */
	protected abstract void onDriverStatusChanged();

	/**
	 * Método que é disparado após a criação do Driver.
	 * Ele destina-se a inicialização das propriedades passadas no XML de
	 * configuração (conector) do Driver. 
	 */
	protected abstract void initProperties();
	
	/**
	 * Se o Driver está em modo Debug
	 * @return boolean
	 *
	 */
	public boolean isDebug() {
		// False by default.
		return debug;
	}

	/**
	 * Setar se está em modo Debug
	 * @param argDebug
	 * @return void
	 *
	 */
	public void setDebug(boolean argDebug) {
		// Stores the flag only; nothing shown here changes behaviour based on it.
		this.debug = argDebug;
	}

	/**
	 * Adicionar Atributo em Cache
	 * 
	 * @param attribute Atributo do Driver
	 * @return {@link DriverAttribute}
	 */
	public DriverAttribute addLocalAttribute(DriverAttribute attribute) {
		// Delegates to the config; the return value is whatever the config gives back.
		return this.driverConfig.addLocalAttribute(attribute);
	}

	/**
	 * Capturar valor de um parâmetro
	 * @param in {@link IContainerObject} Container
	 * @param key String key
	 * @param process String process
	 * @return valor do key param
	 * @throws ActionIllegalArgumentNotResumableException ActionIllegalArgumentNotResumableException
	 */
	protected String getValueParam(IContainerObject in, String key, String process) throws ActionIllegalArgumentNotResumableException {
        // in must be non-null, or this line throws NullPointerException.
        ISimpleObject keyData = in.getSimpleObject(key);
        // A missing key and an empty value both raise FWDRV_0009 with parameters [key, process],
        // for example ["port", "open"], so callers cannot tell them apart by code.
        if (keyData == null) {
            List<String> params = new ArrayList<String>();
            params.add(key);
            params.add(process);
            throw new ActionIllegalArgumentNotResumableException("FWDRV_0009",TEXT_EMPTY, params);
        } else {
            String keyNode = keyData.getValue();
            // Only null and "" are rejected; a value of " " is returned as is.
            if (keyNode == null || TEXT_EMPTY.equals(keyNode)) {
                List<String> params = new ArrayList<String>();
                params.add(key);
                params.add(process);
                throw new ActionIllegalArgumentNotResumableException("FWDRV_0009", TEXT_EMPTY, params);
            }
            return keyNode;
        }
    }

}
