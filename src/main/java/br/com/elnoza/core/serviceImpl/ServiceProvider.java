/*
 * Acts as the single, eagerly created registry through which the architecture obtains its
 * services, building each one on first request and caching it in a field so later calls return the
 * same object. Services come from three sources: classes constructed directly with this provider
 * as argument, process-wide singletons fetched from their own getInstance methods, and channel
 * services whose class name is read from the multichannel configuration and built by reflection in
 * loadChannelService. It also creates Persistence objects by resolving a class name, opening its
 * connection and, when a business component is given, registering the object with that component
 * under transaction control. Window engine, startup and desktop access depend on setSystemStartUp
 * and setArchicteturalDialog having been called first.
 */
package br.com.elnoza.core.serviceImpl;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.IActionsEngine;
import br.com.elnoza.core.aq.context.manager.IContextManager;
import br.com.elnoza.core.aq.context.recover.IRecoverableContextManager;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.menu.IMenuSECOService;
import br.com.elnoza.core.aq.notifications.IObserverManager;
import br.com.elnoza.core.aq.notifications.ObserverManager;
import br.com.elnoza.core.aq.persistence.ArchitecturalPersistence;
import br.com.elnoza.core.aq.persistence.BradescoPersistenceException;
import br.com.elnoza.core.aq.persistence.DatabaseConnectionConfiguration;
import br.com.elnoza.core.aq.persistence.IPersistenceTransactionalManager;
import br.com.elnoza.core.aq.persistence.Persistence;
import br.com.elnoza.core.aq.persistence.PersistenceManager;
import br.com.elnoza.core.aq.persistence.PersistenceManagerDriver;
import br.com.elnoza.core.aq.persistence.PersistenceTransactionalManager;
import br.com.elnoza.core.aq.service.AbstractBusinessComponent;
import br.com.elnoza.core.aq.service.IAlertManager;
import br.com.elnoza.core.aq.service.IArquitecturalActions;
import br.com.elnoza.core.aq.service.IBusinessRuleServiceProvider;
import br.com.elnoza.core.aq.service.ICacheManager;
import br.com.elnoza.core.aq.service.ICommonsServiceManager;
import br.com.elnoza.core.aq.service.ICommonsServiceProvider;
import br.com.elnoza.core.aq.service.IConfigurationManager;
import br.com.elnoza.core.aq.service.IConnectionManager;
import br.com.elnoza.core.aq.service.IDataService;
import br.com.elnoza.core.aq.service.IEnvironmentManager;
import br.com.elnoza.core.aq.service.IErrorManager;
import br.com.elnoza.core.aq.service.IEventManager;
import br.com.elnoza.core.aq.service.IEventUserSession;
import br.com.elnoza.core.aq.service.IEventsServiceProvider;
import br.com.elnoza.core.aq.service.IEventsServiceProviderCustomPanel;
import br.com.elnoza.core.aq.service.IExecuteOperationManager;
import br.com.elnoza.core.aq.service.IFastNoticeManager;
import br.com.elnoza.core.aq.service.IFileAccessManager;
import br.com.elnoza.core.aq.service.IFileManager;
import br.com.elnoza.core.aq.service.IFocusManager;
import br.com.elnoza.core.aq.service.IIMPDManager;
import br.com.elnoza.core.aq.service.IImageManager;
import br.com.elnoza.core.aq.service.ILegacySecurityManager;
import br.com.elnoza.core.aq.service.ILoadServiceProvider;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IMenuManager;
import br.com.elnoza.core.aq.service.IMultChannelConfigurationManager;
import br.com.elnoza.core.aq.service.IMultChannelServiceConstants;
import br.com.elnoza.core.aq.service.IMultiChannelService;
import br.com.elnoza.core.aq.service.INLSFileManager;
import br.com.elnoza.core.aq.service.IOperationInfoManager;
import br.com.elnoza.core.aq.service.IOperationalActions;
import br.com.elnoza.core.aq.service.IPontoEletronicoConfiguration;
import br.com.elnoza.core.aq.service.IPrintManager;
import br.com.elnoza.core.aq.service.IReadVanguardaTables;
import br.com.elnoza.core.aq.service.ISecurityManager;
import br.com.elnoza.core.aq.service.IServerConfigurationAlertManager;
import br.com.elnoza.core.aq.service.IServiceConnectionManager;
import br.com.elnoza.core.aq.service.IServiceManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.ISessionManager;
import br.com.elnoza.core.aq.service.ISettingsManager;
import br.com.elnoza.core.aq.service.ITVManager;
import br.com.elnoza.core.aq.service.IUserObjectSessionManager;
import br.com.elnoza.core.aq.service.IVanguardaManager;
import br.com.elnoza.core.aq.service.TransferBean;
import br.com.elnoza.core.aq.service.contingencia.IGestorTransacoesLocais;
import br.com.elnoza.core.aq.service.serializacao.IGestorSerializacao;
import br.com.elnoza.core.aq.util.ReflectionUtils;
import br.com.elnoza.core.contextImpl.manager.ContextManager;
import br.com.elnoza.core.contextImpl.recover.RecoverableContextManager;
import br.com.elnoza.core.dataserviceImpl.DataService;
import br.com.elnoza.core.enums.Canal;
import br.com.elnoza.core.event.EventManager;
import br.com.elnoza.core.event.impl.PontoEletronicoConfiguration;
import br.com.elnoza.core.focusmanager.FocusManager;
import br.com.elnoza.core.hotkey.HotKeyManager;
import br.com.elnoza.core.hotkey.IHotKeyManager;
import br.com.elnoza.core.log.LogManager;
import br.com.elnoza.core.media.fileManager.BradescoMediaFileManager;
import br.com.elnoza.core.media.main.BradescoMedia;
import br.com.elnoza.core.media.xml.BradescoMediaXMLManager;
import br.com.elnoza.core.print.PrintManager;
import br.com.elnoza.core.readVanguardaTables.ReadVanguardaTables;
import br.com.elnoza.core.security.LegacySecurityManager;
import br.com.elnoza.core.serviceImpl.error.ErrorManager;
import br.com.elnoza.core.serviceImpl.filemanager.FileManager;
import br.com.elnoza.core.startup.ISystemStartup;
import br.com.elnoza.core.tv.TVManager;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaControl;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaFileManager;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaXMLManager;
import br.com.elnoza.core.windowengine.IWindowEngine;
import br.com.elnoza.core.xmlmanager.serviceImpl.XMLManager;
import br.com.elnoza.core.xmlmanager.serviceImpl.XMLManagerFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;

/**
 * Responsavel por retornar as implementacoes de servico existentes
 * na arquitetura, criando-as sob demanda.
 */

public final class ServiceProvider implements IServiceProvider,
		ILoadServiceProvider, IEventsServiceProvider,
		IBusinessRuleServiceProvider, IMultChannelServiceConstants,
		IEventsServiceProviderCustomPanel, ICommonsServiceProvider {

	/**
	 * Constantes
	 */
	private static final String SEPARATOR_PACKAGE = ".";
	
	/**
	 * Name of the sibling package searched for persistence classes when the given class name does
	 * not resolve on its own; see getNewDatabasePersistenceInstance.
	 */
	private static final String PERSISTENCE_PACKAGE = "persistence";

	/**
	 * Singleton
	 */
	private static IServiceProvider instance = null;

	static {
		// Built when the class is loaded, so getInstance never has to create it and always returns
		// this one object.
		instance = new ServiceProvider();
	}

	/**
	 * Atributos
	 */
	private ActionsEngine actionEngine = null;

	/**
	 * Each service field starts null and is filled by its getter on first call; a channel getter
	 * whose loading fails leaves its field null, so the next call tries again.
	 */
	private INLSFileManager nlsManager = null;

	private IConfigurationManager configManager = null;

	private IMenuManager menuManager = null;

	private IImageManager imageManager = null;

	private ILogManager logManager = null;

	private ISettingsManager settingsManager = null;

	private ITVManager tableValueManager = null;

	private IDataService dataService = null;

	private IFocusManager focusManager = null;

	private IArquitecturalActions arquitecturalActions = null;

	private ICacheManager cacheManager = null;

	private IOperationalActions functionalActions = null;

	private IConnectionManager conectionManager = null;

	/**
	 * Also read by getUserSession, which does not create it.
	 */
	private ISessionManager sessionManager = null;

	private IPrintManager printManager = null;

	private IEnvironmentManager environmentManager = null;

	private IPontoEletronicoConfiguration pontoEletronicoConfiguration = null;
	
	private IErrorManager errorManager = null;
	
	private IObserverManager observerManager = null;
	
	private ISecurityManager securityManager = null;
	
	private ILegacySecurityManager legacySecurityManager = null;
	
	private IEventManager eventManager = null;
	
	private IDriverManager driverManager = null;
	
	private IAlertManager alertManager = null;
	
	private IServerConfigurationAlertManager serverConfigurationAlertManager = null;
	
	/**
	 * Set from outside through setArchicteturalDialog; no getter creates it.
	 */
	private IArquitecturalDesktop arquitecturalDesktop;

	/**
	 * Set from outside through setSystemStartUp; getWindowEngine relies on it.
	 */
	private ISystemStartup systemStartup;

	private IGestorSerializacao gestorSerializacao;
	
	private IGestorTransacoesLocais gestorContingencia;
	
	private IUserObjectSessionManager gestorObjetoSessao;
	
	private IFileAccessManager fileAccessManager;
	
	private IExecuteOperationManager execOpManager;
	
	private IVanguardaManager vanguardaManager;
	
	private IFastNoticeManager fastNoticeManager;
	
	private IFileManager fileManager;
	
	private IReadVanguardaTables readVanguardaTables;
	
	/**
	 * Static, unlike the other service fields, and filled by reflection in getServiceManager.
	 */
	private static IServiceManager serviceManager = null;
	
	private IMenuSECOService menuSECOService;
	
	private IOperationInfoManager operationsSECOManager;
	
	private IPersistenceTransactionalManager persistenceTransactionalManager;
	
	private IRecoverableContextManager recoverContextManager;
	
	private IServiceConnectionManager serviceConManager;
	
	/**
	 * Shared by both media-control getters, so whichever runs first decides whether the control is
	 * full screen.
	 */
	private IBradescoMediaControl bradescoMediaControl;
	
	private IBradescoMediaXMLManager bradescoXmlManager;
	
	private IBradescoMediaFileManager bradescoFileManager;
	
	private IIMPDManager impdManager = null;
	
	/**
	 * Utilizado para indicar em qual canal este provider esta inserido.
	 */
	private Canal canal = Canal.AGENCIA;
	
	/**
	 * Construtor ServiceProvider.
	 */
	private ServiceProvider() {
	}

	/**
	 * Returns the instance built in the static initializer; the constructor is private, so no
	 * other class can create one.
	 */
	public static IServiceProvider getInstance() {
		return instance;
	}

	/**
	 * Not cached here; each call goes to the configuration manager's own singleton, which also
	 * supplies the class names used by loadChannelService.
	 */
	public IMultChannelConfigurationManager getMultChannelConfigurationManager() {
		return MultChannelConfigurationManager.getInstance();
	}

	/**
	 * Returns this object, since the provider itself implements the events-provider interface.
	 */
	public IEventsServiceProvider getEventsServiceProvider() {
		return this;
	}

	public INLSFileManager getLocaleManager() {
		if (this.nlsManager == null) {
			this.nlsManager = new NLSFileManager(this);
		}

		return this.nlsManager;
	}

	public IImageManager getImageManager() {
		if (this.imageManager == null) {
			this.imageManager = new ImageManager(this);
		}

		return this.imageManager;
	}

	public ILogManager getLogManager() {
		if (this.logManager == null) {
			// Built directly rather than through loadChannelService, so loadChannelService can log
			// its own failures through it without depending on the channel configuration.
			this.logManager = new LogManager(this);
		}

		return this.logManager;
	}

	/**
	 * Returns whatever setSystemStartUp stored, or null before that call.
	 */
	public ISystemStartup getSystemStartup() {
		return this.systemStartup;
	}

	public IDataService getDataService() {
		if (this.dataService == null) {
			// The cast makes the argument's static type IServiceProvider, which fixes which
			// DataService constructor overload is chosen.
			this.dataService = new DataService((IServiceProvider) this);
		}

		return this.dataService;
	}

	public IFocusManager getFocusManager() {
		if (this.focusManager == null) {
			this.focusManager = new FocusManager(this);
		}

		return this.focusManager;
	}

	public IActionsEngine getActionsEngine() {
		if (this.actionEngine == null) {
			this.actionEngine = new ActionsEngine(this);
		}

		return this.actionEngine;
	}

	public IWindowEngine getWindowEngine() {
		// Delegates to the startup object, so setSystemStartUp must have run first; before that
		// getSystemStartup returns null and this call fails with a NullPointerException.
		return getSystemStartup().getWindowEngine();
	}

	public ITVManager getTVManager() {
		if (this.tableValueManager == null) {
			this.tableValueManager = new TVManager(this);
		}

		return this.tableValueManager;
	}

	public IPrintManager getPrintManager() {
		if (this.printManager == null) {
			this.printManager = new PrintManager(this);
		}

		return this.printManager;
	}

	public IEventUserSession getUserSession() {
		// Unlike the other getters this one does not create the session manager; until
		// getSessionManager has built it, the user session is reported as null.
		if (this.sessionManager != null) {
			// The object returned by the manager is cast to IEventUserSession, so its
			// implementation must also implement that interface.
			return (IEventUserSession) this.sessionManager.getUserSession();
		}
		return null;
	}

	public IEnvironmentManager getEnvironmentManager() {
		if (this.environmentManager == null) {
			this.environmentManager = new EnvironmentInfo(this);
		}

		return this.environmentManager;
	}

	public IPontoEletronicoConfiguration getPontoEletronicoConfiguration() {
		if (this.pontoEletronicoConfiguration == null) {
			this.pontoEletronicoConfiguration = new PontoEletronicoConfiguration(
					this);
		}
		
		return this.pontoEletronicoConfiguration;
	}
	
	public IErrorManager getErrorManager() {
		if (this.errorManager == null) {
			this.errorManager = new ErrorManager(this); 
		}

		return this.errorManager;
	}
	
	public IObserverManager getObserverManager() {
		if (this.observerManager == null) {
			// The only service built here with no reference back to the provider.
			this.observerManager = new ObserverManager();
		}		
		
		return this.observerManager;
	}
	
	public ISecurityManager getSecurityManager() {
		if (this.securityManager == null) {
			// Fully qualified so it does not clash with java.lang.SecurityManager, which every
			// Java file sees implicitly.
			this.securityManager = new br.com.elnoza.core.security.SecurityManager(this);
		}
		
		return this.securityManager;
	}
	
	public ILegacySecurityManager getLegacySecurityManager() {
		if (this.legacySecurityManager == null) { 
			this.legacySecurityManager = new LegacySecurityManager(this);
		}
		return this.legacySecurityManager;		
	}
	
	public IEventManager getEventManager() {
		if (this.eventManager == null) {
			this.eventManager = new EventManager(this);
		}
		return this.eventManager;
	}
	
	public IMenuManager getMenuManager() {
		if (this.menuManager == null) {
			// From here on most getters use loadChannelService, so the concrete class is the one
			// configured for the given name, and the result is null if loading failed.
			this.menuManager = (IMenuManager) loadChannelService("menuManager");
		}

		return this.menuManager;
	}
	
	public IServerConfigurationAlertManager getServerConfigurationAlertManager() {
		if (this.serverConfigurationAlertManager == null) {
			this.serverConfigurationAlertManager = (IServerConfigurationAlertManager) loadChannelService("serverConfigurationAlertManager");
		}
		return this.serverConfigurationAlertManager;
	}

	public IAlertManager getAlertManager() {
		if (this.alertManager == null) {
			this.alertManager = (IAlertManager) loadChannelService("alertManager");
		}
		return this.alertManager;
	}
	
	public IConnectionManager getConnectionManager() {
		if (this.conectionManager == null) {
			this.conectionManager = (IConnectionManager) loadChannelService("connectionManager");
		}

		return this.conectionManager;
	}

	public ISessionManager getSessionManager() {
		if (this.sessionManager == null) {
			this.sessionManager = (ISessionManager) loadChannelService("sessionManager");
		}
		return this.sessionManager;
	}

	public IConfigurationManager getConfigurationManager() {
		if (this.configManager == null) {
			this.configManager = (IConfigurationManager) loadChannelService("configurationManager");
		}

		return this.configManager;
	}

	public ISettingsManager getSettingsManager() {
		if (this.settingsManager == null) {
			this.settingsManager = (ISettingsManager) loadChannelService("settingsManager");
		}

		return this.settingsManager;
	}

	public IArquitecturalActions getArquitecturalActions() {
		if (this.arquitecturalActions == null) {
			this.arquitecturalActions = (IArquitecturalActions) loadChannelService("arquitecturalActions");
		}

		return this.arquitecturalActions;
	}

	public IOperationalActions getFunctionalActions() {
		if (this.functionalActions == null) {
			// The configuration key differs from the field name; this getter reads the entry named
			// arquitecturalFunctions.
			this.functionalActions = (IOperationalActions) loadChannelService("arquitecturalFunctions");
		}

		return this.functionalActions;
	}

	public IDriverManager getDriverManager() {
		if (this.driverManager == null) {
			this.driverManager = (IDriverManager) loadChannelService("driverManager");
		}
		return this.driverManager;
	}

	public IArquitecturalDesktop getArchitecturalDesktop() {
		// Returns the value given to setArchicteturalDialog, or null before that call.
		return this.arquitecturalDesktop;
	}

	/**
	 * Efetua o carregamento de servicos dos canais, a partir da classe
	 * configurada para o nome informado.
	 * 
	 * @param nameService
	 *            Nome do servico
	 * @return Servico instanciado, ou null em caso de erro
	 */
	private IMultiChannelService loadChannelService(String nameService) {
		// Looks up the class name configured for nameService, loads it, and calls its public
		// constructor taking a single IServiceProvider, passing this provider. For example,
		// loadChannelService("menuManager") builds whatever class the configuration maps to
		// menuManager; that class must implement IMultiChannelService as well as the interface the
		// caller casts to.
		try {
			Class serviceChannelClass = Class
					.forName(MultChannelConfigurationManager.getInstance()
							.getServiceClass(nameService));

			Class[] argsClass = null;

			// The constructor is looked up by exact parameter type, so one declared with a
			// different parameter type, even a supertype such as Object, is not found and
			// NoSuchMethodException is raised.
			argsClass = new Class[1];
			argsClass[0] = IServiceProvider.class;

			Constructor serviceChannelConstructor = serviceChannelClass
					.getConstructor(argsClass);

			return (IMultiChannelService) serviceChannelConstructor
					.newInstance(this);
		} catch (Throwable ignore) {
			getLogManager().write(this,
					ILogManager.ERROR,
					"ERRO AO CARREGAR SERVICO DO CANAL:"
							+ nameService + ", verificaque BradescoMultChannelConfig.xml", ignore);
		}
		// Callers store this null in their field, so each later call to their getter repeats the
		// whole load.
		return null;
	}

	public void setArchicteturalDialog(IArquitecturalDesktop arquitecturalDesktop) {
		this.arquitecturalDesktop = arquitecturalDesktop;
	}

	public void setSystemStartUp(ISystemStartup systemStartup) {
		this.systemStartup = systemStartup;
	}

	public IFileAccessManager getFileAccessManager() {
		if (this.fileAccessManager == null) {
			this.fileAccessManager = (IFileAccessManager) loadChannelService("fileAccessManager");
		}

		return this.fileAccessManager;
	}
	
	public IPersistenceTransactionalManager getPersistenceTransactionalManager() {
		if (this.persistenceTransactionalManager == null) {
			this.persistenceTransactionalManager = new PersistenceTransactionalManager();
		}
			
		return this.persistenceTransactionalManager;
	}

	public Persistence getPersistenceManager(String className,
			String configurationId, String database,
			AbstractBusinessComponent businessRules) throws BradescoPersistenceException {
		// Delegates with no transfer bean, so the Persistence returned has its bean set to null.
		return getPersistenceManager(className, null, configurationId, database, businessRules);
	}

	public Persistence getPersistenceManager(String className, TransferBean bean, String configurationId, String database, AbstractBusinessComponent businessRules) throws BradescoPersistenceException {
		// The configuration id is passed through as given; compare the overload taking a
		// DatabaseConnectionConfiguration, which registers its configuration first and uses its
		// name as the id.
		Persistence persistence = cresatePersistence(className, configurationId, database, businessRules);
		persistence.setBean(bean); 
		return persistence;
	}
	
	public Persistence getPersistenceManager(String className, DatabaseConnectionConfiguration configuration, String database, AbstractBusinessComponent businessRules) throws BradescoPersistenceException {
		return getPersistenceManager(className, null, configuration, database, businessRules);
	}
	
	/**
	 * Registra a configuracao informada no driver de persistencia antes de
	 * criar o Persistence.
	 */
	public Persistence getPersistenceManager(String className, TransferBean bean, DatabaseConnectionConfiguration configuration, String database, AbstractBusinessComponent businessRules) throws BradescoPersistenceException {
		PersistenceManager pmd = getPersistenceManagerDriver();
		// Registration comes first; the Persistence created below then receives only the
		// configuration's name as its id.
		pmd.addPersistenceConfiguration(configuration);
		
		Persistence persistence = cresatePersistence(className, configuration.getName(), database, businessRules);
		persistence.setBean(bean);
		
		return persistence;
	}
	
	public PersistenceManagerDriver teste(){
		return (PersistenceManagerDriver) PersistenceManagerDriver.getInstance();
	}
	
	/**
	 * Cria uma instancia de um Persistence
	 * 
	 * @param className
	 * @param configurationId
	 * @param database
	 * @param businessRules
	 * @return
	 * @throws BradescoPersistenceException 
	 */
	private Persistence cresatePersistence(String className,String configurationId, String database, AbstractBusinessComponent businessRules) throws BradescoPersistenceException {
		Persistence persistence = null;
		try {
			// Persistence exceptions pass through unchanged; reflection failures such as an
			// unknown class or a missing constructor are wrapped in the persistence exception, so
			// callers handle one checked type.
			persistence = getNewDatabasePersistenceInstance(className, configurationId, database, businessRules);
		} catch (BradescoPersistenceException e) {
			throw e;
		} catch (Exception e) {
			throw new BradescoPersistenceException(e);
		} 
		((ArchitecturalPersistence)persistence).setTransactionControl(businessRules != null);
		if (businessRules != null) {
			businessRules.addPersistence((ArchitecturalPersistence)persistence);
		}
		return persistence;
	}
	
	private PersistenceManager getPersistenceManagerDriver() {
		return PersistenceManagerDriver.getInstance();
	}
	
	/**
	 * Instancia a classe de persistencia e abre a conexao com o banco.
	 * 
	 * @throws ClassNotFoundException
	 * @throws NoSuchMethodException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws BradescoPersistenceException 
	 */
	private Persistence getNewDatabasePersistenceInstance(String className,
			String configurationId,String database, AbstractBusinessComponent businessRules) throws ClassNotFoundException,
			NoSuchMethodException, InstantiationException,
			IllegalAccessException, InvocationTargetException, BradescoPersistenceException {
		Class<?> clazz;
		clazz = null;
		// Stays empty when no business component is given, so the fallback lookup below then has
		// no package prefix before its leading separator.
		String pack = "";
		if (businessRules != null) {
			Package bRulesPackage = businessRules.getClass().getPackage();
			// Drops the last package segment: a component in a.b.rules gives a.b, so a className
			// of ClientPersistence is retried below as a.b.persistence.ClientPersistence.
			pack = bRulesPackage.getName().substring(0, bRulesPackage.getName().lastIndexOf('.'));
		}
		
		try {
			// A fully qualified name resolves directly; only on ClassNotFoundException is the
			// sibling persistence package tried, and if that also fails its exception propagates
			// to cresatePersistence.
			clazz = Class.forName(className);
		} catch (ClassNotFoundException cfe) {
			// Procura a classe no pacote persistence irmao do pacote da regra de negocio
			clazz = Class.forName(pack + SEPARATOR_PACKAGE + PERSISTENCE_PACKAGE + SEPARATOR_PACKAGE + className);
		}
		
		// Requires a public no-argument constructor; reflection failures here propagate to
		// cresatePersistence, which wraps them.
		Persistence instance = (Persistence) clazz.newInstance();
		Persistence persistence = instance;
		try {
			// Assigns the configuration id, then opens the connection for database; a SQLException
			// from either call is wrapped, while the persistence exception passes through
			// unchanged.
			persistence.setDataSource(configurationId);
			persistence.createConnection(database);
		} catch (BradescoPersistenceException e) {
			throw e;
		} catch (SQLException e) {
			throw new BradescoPersistenceException(e);
		}  
		return persistence;
	}

	public Persistence getPersistenceManager() {
		// Always returns null; persistence objects come from the overloads taking a class name.
		return null;
	}

	public IGestorTransacoesLocais getGestorTransacoesLocais() {
		if(this.gestorContingencia == null) {
			this.gestorContingencia = (IGestorTransacoesLocais) loadChannelService("contingencyManager");
		}
		
		return this.gestorContingencia;
	}
	
	public IGestorSerializacao getGestorSerializacao() {
		if(this.gestorSerializacao == null) {
			this.gestorSerializacao = (IGestorSerializacao) loadChannelService("serializationManager");
		}
		
		return this.gestorSerializacao;
	}
	
	 public IUserObjectSessionManager getGestorObjetoSessao() {
		 if(this.gestorObjetoSessao == null) {
			 this.gestorObjetoSessao = (IUserObjectSessionManager) loadChannelService("userObjectSessionManager");
		 }
		 
		 return this.gestorObjetoSessao;
	 } 

	public IExecuteOperationManager getExecuteOperationManager() {
		if(this.execOpManager == null) {
			this.execOpManager = (IExecuteOperationManager) loadChannelService("executeOperationManager");
		}
		
		return this.execOpManager;		
	}

	public IVanguardaManager getVanguardaManager() {
		if(this.vanguardaManager == null) {
			this.vanguardaManager = (IVanguardaManager) loadChannelService("vanguardaManager");
		}
		
		return this.vanguardaManager;		
	}

	public IFastNoticeManager getFastNoticeMananger() {
		if(fastNoticeManager == null) {
			// The configuration key keeps the spelling fastNoticeMananger, matching the getter
			// name.
			fastNoticeManager = (IFastNoticeManager) loadChannelService("fastNoticeMananger");
		}
		return this.fastNoticeManager;
	}

	public IFileManager getFileManager() {
		if(this.fileManager == null) {
			// Taken from the file manager's own singleton and cached here.
			this.fileManager = FileManager.getInstance();
		}
		
		return this.fileManager;
	}

	public IContextManager getContextManager() {
		return ContextManager.getInstance();		
	}
	
	public IServiceManager getServiceManager(){
		// Obtained by calling the static getInstance of the named class through ReflectionUtils
		// and cached in the static field; there is no try block, so whatever ReflectionUtils
		// raises reaches the caller.
		if(serviceManager == null) {
			String className = "br.com.elnoza.branch.servicemanager.ServiceManager";
			String methodName = "getInstance";
			serviceManager = (IServiceManager) ReflectionUtils.invokeStaticMethod(className, methodName);
		}
		return serviceManager; 
	}
	
	@Override
	@Deprecated
	public ICommonsServiceManager getCommonsServiceManager() {
		try{
			String className = "br.com.elnoza.branch.servicemanager.CommonsServiceManager";
			String methodName = "getInstance";
			// Not cached: each call invokes getInstance again, and any exception is logged and
			// turned into a null result.
			return (ICommonsServiceManager) ReflectionUtils.invokeStaticMethod(className, methodName);
			
		} catch (Exception e){
			getLogManager().write(this, ILogManager.ERROR, "Erro ao construir o CommonsServiceManager", e);
		}
		return null;
	}
	
	public IMenuSECOService getMenuSECOService(){
		if(menuSECOService == null) {
			menuSECOService = (IMenuSECOService) loadChannelService("menuSECOManager");
		}
		return menuSECOService; 
	}
	
	public IOperationInfoManager getOperationSECOManager() {
		if(operationsSECOManager == null) {
			operationsSECOManager = (IOperationInfoManager) loadChannelService("operationsSECOManager");
		}
		return operationsSECOManager;
	}
	
	@Override
	public XMLManager getXMLManager() {
		return (XMLManager) XMLManagerFactory.getInstance();
	}

	@Override
	public IHotKeyManager getHotKeyManager() {
		return HotKeyManager.getInstace();
	}

	@Override
	public IRecoverableContextManager getRecoverableContextManager() {
		if (recoverContextManager == null) {
			this.recoverContextManager = new RecoverableContextManager();
		}
		return this.recoverContextManager;
	}

	public IServiceConnectionManager getServiceConnectionManager() {
		if (serviceConManager == null) {
			serviceConManager = (IServiceConnectionManager) loadChannelService("serviceConnectionManager");
		}
		return serviceConManager;
	}
	
	public IReadVanguardaTables getReadVanguardaTables() {
		if (readVanguardaTables == null) {
			readVanguardaTables = new ReadVanguardaTables();
		}
		return readVanguardaTables;
	}
	
	/**
	 * Recria o controle de midia quando ainda nao existe ou quando sua janela
	 * principal nao esta mais disponivel.
	 */
	@Override
	public IBradescoMediaControl getMediaControlFunctions() {
		// A new media control is built either when none exists or when the current one has lost
		// its main frame, so a closed window is replaced on the next call instead of being reused.
		if(this.bradescoMediaControl == null){
			this.bradescoMediaControl = new BradescoMedia();
		} else if(((BradescoMedia) this.bradescoMediaControl).getMainFrame() == null) {
			this.bradescoMediaControl = new BradescoMedia();
		} 
		
		return this.bradescoMediaControl;
	}
	
	@Override
	public IBradescoMediaControl getMediaControlFunctionsNoFullScreen() {
		if(this.bradescoMediaControl == null){
			// Builds the control with false, the non-full-screen form; since the field is shared
			// with getMediaControlFunctions, an existing control that still has a main frame is
			// returned unchanged whatever mode it was created in.
			this.bradescoMediaControl = new BradescoMedia(Boolean.FALSE.booleanValue());
		} else if(((BradescoMedia) this.bradescoMediaControl).getMainFrame() == null) {
			this.bradescoMediaControl = new BradescoMedia(Boolean.FALSE.booleanValue());
		} 
		
		return this.bradescoMediaControl;
	}
	
	@Override
	public IBradescoMediaFileManager getMediaFileManager() {
		if(bradescoFileManager == null){
			bradescoFileManager = new BradescoMediaFileManager();
		}
		return this.bradescoFileManager;
	}
	
	@Override
	public IBradescoMediaXMLManager getMediaXMLManager() {
		if(bradescoXmlManager == null){
			bradescoXmlManager = new BradescoMediaXMLManager();
		}
		return bradescoXmlManager;
	}
	
	@Override
	public IIMPDManager getIMPDManager() {
		if (this.impdManager == null) {
			this.impdManager = (IIMPDManager) loadChannelService("impdManager");
		}
		return this.impdManager;
	}
	
	public void setCanal(Canal canal) {
	  // Only records the channel; services already cached are not rebuilt when it changes.
	  this.canal = canal;
	  }
	
	@Override
	public Canal getCanal() {
	  // Holds AGENCIA until setCanal is called.
	  return this.canal;
	  }

	@Override
	public ICacheManager getCacheManager() {
		if(this.cacheManager == null) {
			// Configured under the key cacheActions, not cacheManager.
			this.cacheManager = (ICacheManager) loadChannelService("cacheActions");
		}
		
		return this.cacheManager;
	}
}
