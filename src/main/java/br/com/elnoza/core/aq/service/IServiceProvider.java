/*
 * Acts as the lookup point from which other code obtains each framework manager, including locale,
 * images, configuration, security, sessions, services, contexts, windows, actions, persistence,
 * menus and media. Every method is a getter with no arguments. getCanal returns a Canal enum value
 * rather than a manager.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.actionsengine.IActionsEngine;
import br.com.elnoza.core.aq.context.manager.IContextManager;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.menu.IMenuSECOService;
import br.com.elnoza.core.aq.notifications.IObserverManager;
import br.com.elnoza.core.aq.persistence.IPersistenceTransactionalManager;
import br.com.elnoza.core.aq.service.contingencia.IGestorTransacoesLocais;
import br.com.elnoza.core.aq.service.serializacao.IGestorSerializacao;
import br.com.elnoza.core.enums.Canal;
import br.com.elnoza.core.hotkey.IHotKeyManager;
import br.com.elnoza.core.serviceImpl.IDriverManager;
import br.com.elnoza.core.startup.ISystemStartup;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaControl;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaFileManager;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaXMLManager;
import br.com.elnoza.core.windowengine.IWindowEngine;

public interface IServiceProvider {

    public INLSFileManager getLocaleManager();

    public IImageManager getImageManager();
    public IConfigurationManager getConfigurationManager();

    public IExecuteOperationManager getExecuteOperationManager();
    public ISettingsManager getSettingsManager();

    public ILogManager getLogManager();

    public IDataService getDataService();

    public IFocusManager getFocusManager();

    public IEventsServiceProvider getEventsServiceProvider();
    

    public IArquitecturalActions getArquitecturalActions();

    public ICacheManager getCacheManager();

    /**
     * Returns IOperationalActions even though the method is named getFunctionalActions; go by the
     * return type.
     */
    public IOperationalActions getFunctionalActions();

    public IActionsEngine getActionsEngine();

    public IWindowEngine getWindowEngine();

    public IPrintManager getPrintManager();

    /**
     * Separate from the ISecurityManager returned by getSecurityManager; the two are distinct
     * types.
     */
    public ILegacySecurityManager getLegacySecurityManager();

    public ISessionManager getSessionManager();

    public IConnectionManager getConnectionManager();

    public ITVManager getTVManager();

    public IEnvironmentManager getEnvironmentManager();

    public IErrorManager getErrorManager();

    public IObserverManager getObserverManager();

    public ISecurityManager getSecurityManager();

    public IEventManager getEventManager();

    public IServerConfigurationAlertManager getServerConfigurationAlertManager();

    public IAlertManager getAlertManager();

    public IMultChannelConfigurationManager getMultChannelConfigurationManager();

    public IDriverManager getDriverManager();

    public ISystemStartup getSystemStartup();

    public IArquitecturalDesktop getArchitecturalDesktop();

    public IPontoEletronicoConfiguration getPontoEletronicoConfiguration();

    public IFileAccessManager getFileAccessManager();

    public IPersistenceTransactionalManager getPersistenceTransactionalManager();

    public IMenuManager getMenuManager();

    public IGestorTransacoesLocais getGestorTransacoesLocais();

    public IGestorSerializacao getGestorSerializacao();

    public IVanguardaManager getVanguardaManager();

    /**
     * Returns IUserObjectSessionManager, which extends IGestorObjetoSessao as well as
     * IMultiChannelService.
     */
    public IUserObjectSessionManager getGestorObjetoSessao();

    /**
     * Method name spelled getFastNoticeMananger; callers must use that exact spelling.
     */
    public IFastNoticeManager getFastNoticeMananger();

    public IFileManager getFileManager();

    public IServiceManager getServiceManager();

    public IContextManager getContextManager();

    public IMenuSECOService getMenuSECOService();

    /**
     * getOperationSECOManager returns an IOperationInfoManager.
     */
    public IOperationInfoManager getOperationSECOManager();

    public IHotKeyManager getHotKeyManager();

    public IReadVanguardaTables getReadVanguardaTables();

    public Canal getCanal();

    /**
     * This getter and the NoFullScreen one return the same interface type, so the variant is
     * chosen by method, not by type.
     */
    public IBradescoMediaControl getMediaControlFunctions();

    public IBradescoMediaControl getMediaControlFunctionsNoFullScreen();

    
    public IBradescoMediaXMLManager getMediaXMLManager();

    public IBradescoMediaFileManager getMediaFileManager();

	public IIMPDManager getIMPDManager();

}
