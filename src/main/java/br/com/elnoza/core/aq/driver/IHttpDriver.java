package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.exceptions.HttpDriverException;

/**
 * Driver para comunicacao HTTP.
 */
public interface IHttpDriver {

	/**
	 * Executa a conexao via metodo GET no URL informado. Nao ha envio de
	 * parametros. *
	 * 
	 * @param request
	 *            informacoes da requisicao, contendo o endereco e o tipo dos
	 *            dados.
	 * @return resposta da requisicao.
	 * @throws HttpDriverException
	 *             exception lancada por erros de conexao.
	 */

	IHttpResponse get(IHttpRequest request) throws HttpDriverException;

	/**
	 * Executa a conexao via metodo POST no URL informado. *
	 * 
	 * @param request
	 *            informacoes da requisicao, contendo o endereco, o tipo dos
	 *            dados e os parametros a serem encaminhados.
	 * @return resposta da requisicao.
	 * @throws HttpDriverException
	 *             exception lancada por erros de conexao.
	 */
	IHttpResponse post(IHttpRequest request) throws HttpDriverException;

	/**
	 * Obtem o tempo maximo, em milissegundos, para a leitura da resposta HTTP.
	 * Este tempo eh utilizado somente se nao foi definido para a requisicao.
	 * SocketTimeout sera no maximo o tempo de execucao do servico.
	 * 
	 * @return tempo de SocketTimeout default para a requisicao.
	 */

	int getDefaultSocketTimeout();

	/**
	 * Obtem o tempo que sera aguardado para que a conexao seja estabelecida.
	 * Esta propriedade eh individual para cada requisicao. O
	 * ConnectionTimeout sera no maximo o tempo de execucao do servico.
	 * 
	 * @return tempo de ConnectionTimeout default.
	 */
	int getDefaultConnectionTimeout();

	/**
	 * Seta o codigo de retorno que sera utilizado na simulacao pela
	 * propriedade DEBUG_MODE.
	 * 
	 * @param responseCode
	 *            o codigo de resposta (HTTP Response Code).
	 */
	void setSimulationCode(int responseCode);

}
