/*
 * Exposes one no-argument getter per shared manager or service, so code holding a single provider
 * can reach each of them without further lookups. Whether each call returns a fresh or a shared
 * object is left to the implementation.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.manager.IContextManager;
import br.com.elnoza.core.aq.context.recover.IRecoverableContextManager;
import br.com.elnoza.core.aq.persistence.IPersistenceTransactionalManager;
import br.com.elnoza.core.aq.service.contingencia.IGestorTransacoesLocais;
import br.com.elnoza.core.aq.service.serializacao.IGestorSerializacao;
import br.com.elnoza.core.xmlmanager.service.IXMLManager;

public interface ICommonsServiceProvider {
	ILogManager getLogManager();
	IEventUserSession getUserSession();
	IFileAccessManager getFileAccessManager();
	/**
	 * Returns an INLSFileManager although the getter is named for locale.
	 */
	INLSFileManager getLocaleManager();
	IImageManager getImageManager();
	IServiceManager getServiceManager();
	IConnectionManager getConnectionManager();
	IMenuManager getMenuManager();
	IEnvironmentManager getEnvironmentManager();
	IConfigurationManager getConfigurationManager();
	ISettingsManager getSettingsManager();
	ISecurityManager getSecurityManager();
	IArquitecturalActions getArquitecturalActions();
	/**
	 * Returns IOperationalActions. The getter name and the return type differ, so search by both.
	 */
	IOperationalActions getFunctionalActions();
	IPrintManager getPrintManager();
	ISessionManager getSessionManager();
	ICacheManager getCacheManager();
	IAlertManager getAlertManager();
	ITVManager getTVManager();
	
	IVanguardaManager getVanguardaManager();
	
	IGestorTransacoesLocais getGestorTransacoesLocais();
	IGestorSerializacao getGestorSerializacao();
	IGestorObjetoSessao getGestorObjetoSessao();
	/**
	 * Deprecated getter that returns the deprecated ICommonsServiceManager.
	 */
	@Deprecated
	ICommonsServiceManager getCommonsServiceManager();
	IContextManager getContextManager();
	/**
	 * Returns IOperationInfoManager under a getter named for SECO.
	 */
	IOperationInfoManager getOperationSECOManager();
	IPersistenceTransactionalManager getPersistenceTransactionalManager();
	IXMLManager getXMLManager();
	IDataService getDataService();
	IRecoverableContextManager getRecoverableContextManager();
	IServiceConnectionManager getServiceConnectionManager();
}
