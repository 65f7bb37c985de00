package br.com.elnoza.core.systemservice.services;

/**
 * Servico de atualizacao da estacao (PAB).
 */
public interface IPABService {

	/**
	 * @return quantidade de dias em que ha atualizacao pendente, ou null
	 *         quando nao existe atualizacao a executar
	 */
	Integer getPendentDaysUpdates();

	/**
	 * Inicia a atualizacao pendente.
	 */
	void forceUpdate();
}
