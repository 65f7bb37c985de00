package br.com.elnoza.core.aq.service;

/**
 * Creates only the driverBean attributes that the architecture's own configuration packages do not
 * provide.
 */
public interface ILocalDriverConfiguration {
	/**
	 * Método invocado para criar os atributos do driverBean. Aqueles
	 * não existentes nos pacotes de configuração originais da arquitetura,
	 * tendo assim a necessidade de ser incluidos.
	 */
	public void createLocalAttributes();
}
