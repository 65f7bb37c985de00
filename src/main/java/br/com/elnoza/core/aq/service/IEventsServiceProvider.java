/*
 * Service locator handed to event code. Each getter returns one manager, covering configuration,
 * logging, connections, sessions, menus, media, XML and more, so an event reaches these services
 * through this one object. Through it, events get the configuration lookups of
 * IConfigurationManager, the process calls of IConnectionManager with their int return codes, and
 * user properties keyed by the IEventUserSession constants.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.manager.IContextManager;
import br.com.elnoza.core.aq.menu.IMenuSECOService;
import br.com.elnoza.core.aq.persistence.IPersistenceTransactionalManager;
import br.com.elnoza.core.aq.service.contingencia.IGestorTransacoesLocais;
import br.com.elnoza.core.aq.service.serializacao.IGestorSerializacao;
import br.com.elnoza.core.hotkey.IHotKeyManager;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaControl;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaFileManager;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaXMLManager;
import br.com.elnoza.core.xmlmanager.service.IXMLManager;

public interface IEventsServiceProvider {
	public INLSFileManager getLocaleManager();

	public IImageManager getImageManager();

	public IConfigurationManager getConfigurationManager();
	
	public ISettingsManager getSettingsManager();

	public ILogManager getLogManager();

	
	/**
	 * Returns the deprecated IDataService, kept beside the context-based services such as
	 * getContextManager.
	 */
	@Deprecated
	public IDataService getDataService();
	
	public IArquitecturalActions getArquitecturalActions();
	
	public IOperationalActions getFunctionalActions();
	
	public IPrintManager getPrintManager();
	
	public ISessionManager getSessionManager();
	
	public ICacheManager getCacheManager();
	
	public IConnectionManager getConnectionManager();
	
	/**
	 * User properties are read from this session with the IEventUserSession name constants.
	 */
	public IEventUserSession getUserSession();
	
	public ITVManager getTVManager();
	
	public IEnvironmentManager getEnvironmentManager();
	
	public IErrorManager getErrorManager();
	
	public ISecurityManager getSecurityManager();
	
	public IAlertManager getAlertManager();
	
	public IFileAccessManager getFileAccessManager();
	
	public IMenuManager getMenuManager();

	public IVanguardaManager getVanguardaManager();

	public IGestorTransacoesLocais getGestorTransacoesLocais();

	public IGestorSerializacao getGestorSerializacao();

	public IPersistenceTransactionalManager getPersistenceTransactionalManager();

	public IGestorObjetoSessao getGestorObjetoSessao();

	/**
	 * Deprecated, alongside getServiceManager.
	 */
	@Deprecated
	public ICommonsServiceManager getCommonsServiceManager();

	public IServiceManager getServiceManager();

	public IContextManager getContextManager();

	public IMenuSECOService getMenuSECOService();

	public IOperationInfoManager getOperationSECOManager();

	public IHotKeyManager getHotKeyManager();

    public IReadVanguardaTables getReadVanguardaTables();

	public IBradescoMediaControl getMediaControlFunctions();

	
	/**
	 * A second media-control getter, distinguished by the NoFullScreen suffix from
	 * getMediaControlFunctions.
	 */
	public IBradescoMediaControl getMediaControlFunctionsNoFullScreen();

	public IBradescoMediaXMLManager getMediaXMLManager();
	
	public IBradescoMediaFileManager getMediaFileManager();

	public IIMPDManager getIMPDManager();
    
    public IXMLManager getXMLManager();
}
