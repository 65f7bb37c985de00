package br.com.elnoza.core.aq.service.contingencia.utils;

/**
 * Interface sé é responsável por entregar utilitarios à API de contingência.
 */
public interface IContingencyUtils {

	/**
	 * Utilizado pra verificar se consegue contato com o backend
	 * @return true se houver contato com o backend
	 */
	public boolean ping();
}
