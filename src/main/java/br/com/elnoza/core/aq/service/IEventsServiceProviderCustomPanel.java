/*
 * Narrower provider used by IEventCustomPanel. It does not extend IEventsServiceProvider, so an
 * object must implement both interfaces to pass through IEventCustomPanel's IEvent entry. It
 * leaves out the menu, vanguarda, service, context, hotkey, media, IMPD and XML getters. Here
 * getDataService is not deprecated.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.menu.IMenuSECOService;
import br.com.elnoza.core.aq.persistence.IPersistenceTransactionalManager;
import br.com.elnoza.core.aq.service.contingencia.IGestorTransacoesLocais;
import br.com.elnoza.core.aq.service.serializacao.IGestorSerializacao;

public interface IEventsServiceProviderCustomPanel {
	/**
	 * Same name as the getter in IEventsServiceProvider but with a different return type, so a
	 * class implementing both interfaces must return a type that is a subtype of both
	 * IArquitecturalActions and IArquitecturalActionsCustomPanel.
	 */
	public IArquitecturalActionsCustomPanel getArquitecturalActions();

	public INLSFileManager getLocaleManager();

	public IImageManager getImageManager();

	public IConfigurationManager getConfigurationManager();
	
	public ISettingsManager getSettingsManager();

	public ILogManager getLogManager();

	public IDataService getDataService();

	public IOperationalActions getFunctionalActions();

	public IPrintManager getPrintManager();

	public ISessionManager getSessionManager();

	public ICacheManager getCacheManager();

	public IConnectionManager getConnectionManager();
	
	public IEventUserSession getUserSession();
	
	public ITVManager getTVManager();
	public IEnvironmentManager getEnvironmentManager();
	
	public IErrorManager getErrorManager();
	
	public ISecurityManager getSecurityManager();
	
	public IAlertManager getAlertManager();
	
	public IFileAccessManager getFileAccessManager();
	
	public IGestorTransacoesLocais getGestorTransacoesLocais();

	public IGestorSerializacao getGestorSerializacao();
	
	public IGestorObjetoSessao getGestorObjetoSessao();

	public IPersistenceTransactionalManager getPersistenceTransactionalManager();

	public IMenuSECOService getMenuSECOService();

	public IOperationInfoManager getOperationSECOManager();
}
