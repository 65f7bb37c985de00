package br.com.elnoza.core.aq.service;

/**
 * Permite verificar a conexao com um determinado caminho do Storm.
 *
 */
public interface IAvailablePath {

	/**
	 * Verifica se existe o caminho especificado no configuration manager.
	 */
	public boolean isAvailablePath();
	
	/**
	 * Verifica se existe o arquivo especificado no configuration manager.
	 */
	public boolean isAvailableFile();
}
