package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.menu.IMenuSECOService;
import br.com.elnoza.core.aq.persistence.IPersistenceServiceProvider;
import br.com.elnoza.core.aq.persistence.IPersistenceTransactionalManager;
import br.com.elnoza.core.aq.persistence.Persistence;

/**
 * A single entry point that hands out each framework manager through its own getter. Through
 * IPersistenceServiceProvider it also carries the persistence services. getFunctionalActions
 * returns an IOperationalActions, so search by type as well as by method name. The two SECO
 * getters are marked in their own comments for later refactoring.
 */
public interface IBusinessRuleServiceProvider extends IPersistenceServiceProvider {

	/**
	 * 
	 * Devolve o gerenciador de internacionalizacao
	 * 
	 * @return
	 * 
	 */
	INLSFileManager getLocaleManager();

	/**
	 * 
	 * Devolve o gerenciador de Imagens
	 * 
	 * @return
	 * 
	 */
	IImageManager getImageManager();

	/**
	 * 
	 * Devolve o gerenciador de Configuracao
	 * 
	 * @return
	 * 
	 */
	IConfigurationManager getConfigurationManager();

	/**
	 * 
	 * Devolve o gerenciador de Settings
	 * 
	 * @return
	 * 
	 */
	ISettingsManager getSettingsManager();

	/**
	 * 
	 * Devolve o gerenciador de Logs UAI
	 * 
	 * @return
	 * 
	 */
	ILogManager getLogManager();

	/**
	 * 
	 * Devolve o gerenciador de acoes arquiteturais
	 * 
	 * @return
	 * 
	 */
	IArquitecturalActions getArquitecturalActions();

	/**
	 * 
	 * Devolve o gerenciador de acoes funcionais
	 * 
	 * @return
	 * 
	 */
	IOperationalActions getFunctionalActions();

	/**
	 * 
	 * Devolve o gerenciador de impressao
	 * 
	 * @return
	 * 
	 */
	IPrintManager getPrintManager();

	/**
	 * 
	 * Devolve o gerenciador de sessao
	 * 
	 * @return
	 * 
	 */
	ISessionManager getSessionManager();

	/**
	 * 
	 * Devolve o gerenciador de conexao
	 * 
	 * @return
	 * 
	 */
	IConnectionManager getConnectionManager();

	/**
	 * 
	 * Devolve o gerenciador de cache
	 * 
	 * @return
	 * 
	 */
	ICacheManager getCacheManager();

	/**
	 * 
	 * Devolve a sessao do usuario
	 * 
	 * @return
	 * 
	 */
	IEventUserSession getUserSession();

	/**
	 * 
	 * Devolve o gerenciador de Terminal TV
	 * 
	 * @return
	 */
	ITVManager getTVManager();

	/**
	 * 
	 * Devolve o gerenciador de ambiente.
	 * 
	 * @return
	 */
	IEnvironmentManager getEnvironmentManager();

	/**
	 * 
	 * Devolve o gerenciador de erros
	 * 
	 * @return
	 */
	IErrorManager getErrorManager();

	/**
	 * 
	 * Devolve o gerenciador de seguranca
	 * 
	 * @return
	 */
	ISecurityManager getSecurityManager();

	/**
	 * 
	 * Devolve o gerenciador de alertas
	 * 
	 * @return
	 */
	IAlertManager getAlertManager();

	/**
	 * Devolve o gerenciador de persistência.
	 */
	Persistence getPersistenceManager();

	/**
	 * Devolve o gerenciador de transacao.
	 */
	IPersistenceTransactionalManager getPersistenceTransactionalManager();

	/**
	 * 
	 * Devolve o gerenciador do menu do Seco (REFATORAR)
	 * 
	 * @return
	 */
	IMenuSECOService getMenuSECOService();

	/**
	 * 
	 * Devolve o gerenciador de informacoes de operacao do Seco (REFATORAR)
	 * 
	 * @return
	 */
	IOperationInfoManager getOperationSECOManager();

}
