/*
 * Supplies the IDE with a lazily created singleton service provider. Only the locale and image
 * managers are built here, each on its first request. The other private manager fields start null
 * and nothing in this class assigns them, so their getters return null, as do most remaining
 * getters. The window engine, the Vanguarda manager and the media services come from the
 * ServiceProvider singleton instead, so that provider must be usable before those getters are
 * called.
 */
package br.com.elnoza.core.serviceImplIDE;

import br.com.elnoza.core.actionsengine.IActionsEngine;
import br.com.elnoza.core.aq.context.manager.IContextManager;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.menu.IMenuSECOService;
import br.com.elnoza.core.aq.notifications.IObserverManager;
import br.com.elnoza.core.aq.persistence.IPersistenceTransactionalManager;
import br.com.elnoza.core.aq.service.IAlertManager;
import br.com.elnoza.core.aq.service.IArquitecturalActions;
import br.com.elnoza.core.aq.service.ICacheManager;
import br.com.elnoza.core.aq.service.IConfigurationManager;
import br.com.elnoza.core.aq.service.IConnectionManager;
import br.com.elnoza.core.aq.service.IDataService;
import br.com.elnoza.core.aq.service.IEnvironmentManager;
import br.com.elnoza.core.aq.service.IErrorManager;
import br.com.elnoza.core.aq.service.IEventManager;
import br.com.elnoza.core.aq.service.IEventUserSession;
import br.com.elnoza.core.aq.service.IEventsServiceProvider;
import br.com.elnoza.core.aq.service.IExecuteOperationManager;
import br.com.elnoza.core.aq.service.IFastNoticeManager;
import br.com.elnoza.core.aq.service.IFileAccessManager;
import br.com.elnoza.core.aq.service.IFileManager;
import br.com.elnoza.core.aq.service.IFocusManager;
import br.com.elnoza.core.aq.service.IIMPDManager;
import br.com.elnoza.core.aq.service.IImageManager;
import br.com.elnoza.core.aq.service.ILegacySecurityManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IMenuManager;
import br.com.elnoza.core.aq.service.IMultChannelConfigurationManager;
import br.com.elnoza.core.aq.service.INLSFileManager;
import br.com.elnoza.core.aq.service.IOperationInfoManager;
import br.com.elnoza.core.aq.service.IOperationalActions;
import br.com.elnoza.core.aq.service.IPontoEletronicoConfiguration;
import br.com.elnoza.core.aq.service.IPrintManager;
import br.com.elnoza.core.aq.service.IReadVanguardaTables;
import br.com.elnoza.core.aq.service.ISecurityManager;
import br.com.elnoza.core.aq.service.IServerConfigurationAlertManager;
import br.com.elnoza.core.aq.service.IServiceManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.ISessionManager;
import br.com.elnoza.core.aq.service.ISettingsManager;
import br.com.elnoza.core.aq.service.ITVManager;
import br.com.elnoza.core.aq.service.IUserObjectSessionManager;
import br.com.elnoza.core.aq.service.IVanguardaManager;
import br.com.elnoza.core.aq.service.contingencia.IGestorTransacoesLocais;
import br.com.elnoza.core.aq.service.serializacao.IGestorSerializacao;
import br.com.elnoza.core.enums.Canal;
import br.com.elnoza.core.hotkey.IHotKeyManager;
import br.com.elnoza.core.serviceImpl.IDriverManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.startup.ISystemStartup;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaControl;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaFileManager;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaXMLManager;
import br.com.elnoza.core.windowengine.IWindowEngine;

/**
 * Final, with a private constructor, so getInstance is the only way to obtain an instance.
 */
public final class IDEServiceProvider implements IServiceProvider {

	/**
	 * Singleton instance.
	 */
	private static IServiceProvider instance = null;

	/** cat. NLS manager */
	private INLSFileManager nlsManager = null;

	/** cat. Configuration manager */
	private IConfigurationManager configManager = null;

	/** cat. Image manager */
	private IImageManager imageManager = null;

	/** cat. Log manager */
	private ILogManager logManager = null;

	/** cat. Settings manager */
	private ISettingsManager settingsManager = null;

	/** cat. Table Value manager */
	private ITVManager tableValueManager = null;

	/** cat. Data service */
	private IDataService dataService = null;

	/**
	 * cat. Focus manager
	 */
	private IFocusManager focusManager = null;

	/**
	 * Returned by getArquitecturalActions; it starts null and no method here assigns it.
	 */
	private IArquitecturalActions arquitecturalActions = null;

	/**
	 * cat. Cache manager
	 */
	private ICacheManager cacheManager = null;

	/** cat. Operational actions */
	private IOperationalActions functionalActions = null;

	private IConnectionManager conectionManager = null;

	private ISessionManager sessionManager = null;

	private IPrintManager printManager = null;

	/**
	 * Returned by getEventsServiceProvider and, like the other fields without lazy creation, it
	 * stays null.
	 */
	private IEventsServiceProvider eventsServiceProvider = null;

	/**
	 * Both calls only return their fields, so construction creates no service objects.
	 */
	private IDEServiceProvider() {
		/***** INITIALIZE SERVICES *****/
		getConfigurationManager();
		getDataService();
	}

	/**
	 * Singleton method getInstance.
	 * 
	 * @return ServiceProvider
	 */
	public static IServiceProvider getInstance() {
		// Created on the first call and reused afterwards; the check takes no lock.
		if (instance == null) {
			instance = new IDEServiceProvider();
		}
		return instance;
	}

	@Override
	public IEventsServiceProvider getEventsServiceProvider() {
		// Returns the field directly, with no lazy creation as in getLocaleManager.
		return this.eventsServiceProvider;
	}

	@Override
	public INLSFileManager getLocaleManager() {
		if (nlsManager == null) {
			// The IDENLSFileManager constructor calls Locale.setDefault with a Locale built from
			// the default language and country, so the first call here resets the JVM-wide default
			// locale.
			nlsManager = new IDENLSFileManager(this);
		}
		return nlsManager;
	}

	@Override
	public IImageManager getImageManager() {
		try {
			// If construction throws, the error is swallowed and null is returned; the next call
			// tries again.
			if (imageManager == null) {
				imageManager = new IDEImageManager(this);
			}
		} catch (Throwable ex) {

		}

		return imageManager;
	}

	@Override
	public IConfigurationManager getConfigurationManager() {
		return configManager;
	}

	@Override
	public ILogManager getLogManager() {
		return logManager;
	}

	@Override
	public ISettingsManager getSettingsManager() {
		return settingsManager;
	}

	@Override
	public IDataService getDataService() {
		// Called from the constructor but, like getConfigurationManager, it only reads the field.
		return dataService;
	}

	@Override
	public IFocusManager getFocusManager() {
		return focusManager;
	}

	@Override
	public IArquitecturalActions getArquitecturalActions() {
		return arquitecturalActions;
	}

	@Override
	public IOperationalActions getFunctionalActions() {
		return functionalActions;
	}

	@Override
	public IActionsEngine getActionsEngine() {
			// No actions engine is offered, so callers get null.
			return null;
	}
	
	@Override
	public IWindowEngine getWindowEngine() {
	      // Goes through the other provider's system startup, because this class's
	      // getSystemStartup returns null; a null startup there makes this throw
	      // NullPointerException.
	      return ServiceProvider.getInstance().getSystemStartup().getWindowEngine();
	  }


	@Override
	public ITVManager getTVManager() {
		// Returns the table value manager field, which stays null in this class.
		return this.tableValueManager;
	}

	@Override
	public IPrintManager getPrintManager() {
		return this.printManager;
	}

	@Override
	public ISessionManager getSessionManager() {
		return this.sessionManager;
	}

	/**
	 * Gives no user session in the IDE.
	 */
	public IEventUserSession getUserSession() {
		return null; // Unsupported
	}

	@Override
	public IConnectionManager getConnectionManager() {
		return this.conectionManager;
	}

	@Override
	public IEnvironmentManager getEnvironmentManager() {
		return null;
	}

	/**
	 * Returns null, like getServerConfigurationAlertManager below.
	 */
	public IServerConfigurationAlertManager getAlertManagerConfig() {
		return null;
	}

	@Override
	public IErrorManager getErrorManager() {
		// No error manager is provided, so error reporting code must check for null.
		return null;
	}

    @Override
    public IObserverManager getObserverManager() {
        return null;
    }

	@Override
    public ISecurityManager getSecurityManager() {
		return null;
	}

	@Override
	public ILegacySecurityManager getLegacySecurityManager() {
		return null;
	}

	@Override
	public IEventManager getEventManager() {
		return null;
	}

	@Override
	public IServerConfigurationAlertManager getServerConfigurationAlertManager() {
		// Same null result as getAlertManagerConfig above.
		return null;
	}

	@Override
	public IAlertManager getAlertManager() {
		return null;
	}

	@Override
	public IMultChannelConfigurationManager getMultChannelConfigurationManager() {
		return null;
	}

	@Override
	public IDriverManager getDriverManager() {
		// Returns null; driver access is not provided by this provider.
		return null;
	}

	@Override
	public ISystemStartup getSystemStartup() {
		// This null is why getWindowEngine asks ServiceProvider instead.
		return null;
	}

	@Override
	public IArquitecturalDesktop getArchitecturalDesktop() {
		return null;
	}

	@Override
	public IFileAccessManager getFileAccessManager() {
		return null;
	}

	@Override
	public IPontoEletronicoConfiguration getPontoEletronicoConfiguration() {
		return null;
	}

	@Override
	public IMenuManager getMenuManager() {
		return null;
	}

	@Override
	public IGestorSerializacao getGestorSerializacao() {
		return null;
	}
	
	@Override
	public IVanguardaManager getVanguardaManager() {		
		// Delegates to the ServiceProvider singleton, so callers get whatever Vanguarda manager
		// that provider returns.
		return ServiceProvider.getInstance().getVanguardaManager();
	}

	@Override
	public IGestorTransacoesLocais getGestorTransacoesLocais() {
		return null;
	}

	@Override
	public IExecuteOperationManager getExecuteOperationManager() {
		return null;
	}

	@Override
	public IUserObjectSessionManager getGestorObjetoSessao() {
		return null;
	}

	@Override
	public IFastNoticeManager getFastNoticeMananger() {
		return null;
	}


	@Override
	public IFileManager getFileManager() {
		return null;
	}

	@Override
	public IPersistenceTransactionalManager getPersistenceTransactionalManager() {
		return null;
	}

	@Override
	public IServiceManager getServiceManager() {
		return null;
	}

    @Override
    public IContextManager getContextManager() {
        return null;
    }

    @Override
    public IMenuSECOService getMenuSECOService() {
        return null;
    }

    @Override
    public IOperationInfoManager getOperationSECOManager() {
        return null;
    }

	@Override
	public IHotKeyManager getHotKeyManager() {
		return null;
	}

	@Override
	public IReadVanguardaTables getReadVanguardaTables() {
		return null;
	}
	
	@Override
	public Canal getCanal() {
		// No channel is set for the IDE, so callers comparing Canal values get null.
		return null;
	}

	@Override
	public IBradescoMediaControl getMediaControlFunctions() {
		// This and the next three media getters forward to the ServiceProvider singleton
		// unchanged.
		return ServiceProvider.getInstance().getMediaControlFunctions();
	}
	
	@Override
	public IBradescoMediaControl getMediaControlFunctionsNoFullScreen() {
		return ServiceProvider.getInstance().getMediaControlFunctionsNoFullScreen();
	}

	@Override
	public IBradescoMediaXMLManager getMediaXMLManager() {
		return ServiceProvider.getInstance().getMediaXMLManager();
	}
	
	@Override
	public IBradescoMediaFileManager getMediaFileManager() 
	{
		// Last of the media getters forwarded to ServiceProvider.
		return ServiceProvider.getInstance().getMediaFileManager();
	}
	
  @Override
  public IIMPDManager getIMPDManager() {
    // No IMPD manager exists in this provider.
    return null;
  }

  @Override
  public ICacheManager getCacheManager() {
    // A plain field read; cacheManager is never created here, so the result is null.
    return cacheManager;
  }

}
