package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.util.ByteArray;

/**
 * Dados de resposta de uma requisicao HTTP.
 */
public interface IHttpResponse {

	/**
	 * Obtem o codigo HTTP (HTTP Response Code) de resposta da requisicao.
	 * 
	 * @return codigo HTTP de resposta.
	 */
	public int getCode();

	/**
	 * Obtem o conteudo da mensagem de resposta.
	 * 
	 * @return conteudo da mensagem.
	 */
	public ByteArray getMessage();

}
