package br.com.elnoza.core.web.application.service;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.systemservice.annotations.PosLogoffLifecycle;
import br.com.elnoza.core.systemservice.annotations.PosLogonLifecycle;
import br.com.elnoza.core.systemservice.annotations.Singleton;
import br.com.elnoza.core.web.application.BradescoWebApplicationType;
import br.com.elnoza.core.web.application.executor.BradescoWebApplicationExecutorFactory;
import br.com.elnoza.core.web.application.executor.IBradescoWebApplicationExecutor;
import br.com.elnoza.core.web.application.loader.BradescoWebApplicationLoaderFactory;
import br.com.elnoza.core.web.application.loader.IBradescoWebApplicationLoader;

/**
 * Serviço que limpa os dados de pré-load das aplicações web após o logon e o logoff.
 * 
 * Também limpa o arquivo que está gravando as aplicações 
 */
@Singleton
public class WebApplicationService {
	
	/**
	 * Message de erro em caso de exceção na deleção do arquivo de inicialização
	 */
	private static final String MESSAGE_ERROR_DELETE_FILE = "Não foi possível excluir o arquivo de inicializalção";

	/**
	 * Referencia para a interface de log
	 */
	private ILogManager log = null;

	/**
	 * Construtor padrão ver documentação {@link ServiceProvider}
	 */
	public WebApplicationService() {
		log = ServiceProvider.getInstance().getLogManager();
	}
	
	/**
	 * Método que é executado após o logon
	 */
	@PosLogonLifecycle
	public void afterLogon() {
		clean();
	}

	
	/**
	 * Método que é executado após o logoff
	 */
	@PosLogoffLifecycle
	public void afterLogoff() {
		clean();
		// Logoff also clears the default loader; logon only removes the pre-load file.
		IBradescoWebApplicationLoader loader = BradescoWebApplicationLoaderFactory.getBradescoWebApplicationLoader(BradescoWebApplicationLoaderFactory.DEFAULT_LOADER_TYPE);
		loader.clear();
	}
	
	/**
	 * Chamar a limpeza do arquivo de pré-load das aplicações
	 */
	private void clean() {
		try {
			// The executor is looked up for WASPAT on every call, not kept between logon and
			// logoff.
			IBradescoWebApplicationExecutor executor = 
				BradescoWebApplicationExecutorFactory
						.getBradescoWebApplicationExecutor(BradescoWebApplicationType.WASPAT);
			executor.clean();
		} catch(Exception e) {
			// Any exception from the cleanup is only logged at level 1, so a failed delete never
			// interrupts the logon or logoff lifecycle.
			log.write(this, ILogManager.ERROR, MESSAGE_ERROR_DELETE_FILE, e);
		}
	}

}
