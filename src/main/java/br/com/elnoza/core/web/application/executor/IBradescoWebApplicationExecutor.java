package br.com.elnoza.core.web.application.executor;

public interface IBradescoWebApplicationExecutor {
	/**
	 * Abre uma aplicação no browser
	 * 
	 * @param billingName
	 * @throws Exception
	 */
	void openWebApplication(String billingName) throws Exception;

	/** Limpa o ambiente de arquivos de uma determinada aplicacao */
	void clean() throws Exception;
}
