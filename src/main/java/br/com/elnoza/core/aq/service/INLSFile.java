package br.com.elnoza.core.aq.service;

import java.util.Enumeration;

/**
 * getKey is a reverse lookup by value. When two keys share the same value, which key it returns is
 * not defined here. getKeys returns a raw Enumeration of String keys.
 */
public interface INLSFile {
	/**
	 * Retorna o nome do arquivo
	 *
	 * @return o nome do arquivo
	 */
	public String getName();

	/**
	 * Returna a enumeração das Strings utilizadas como chaves para acesso ao
	 * conteúdo deste arquivo
	 *
	 * @return a Enumeração das chaves direcionadas a este arquivo
	 */
	public Enumeration getKeys();

	/**
	 * Obtém um texto deste arquivo por meio de sua chave passada como
	 * parâmetro
	 *
	 * @param key
	 *            string da chave correspondente ao valor a ser retornado
	 * @return a String do texto correspondente à este arquivo
	 */
	public String getValue(String key);

	/**
	 * Obtém uma chave correspondente à este arquivo, a partir do valor passado
	 * como parâmetro
	 *
	 * @param value
	 *            string do valor cuja chave será retornada
	 * @return a String do valor correspondente à chave obtida por meio deste
	 *         método
	 */
	public String getKey(String value);
}
