package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.util.ByteArray;

/**
 * Define a estrutura de informacoes de uma requisicao HTTP.
 */
public interface IHttpRequest {

	/**
	 * Obtem o identificador da requisicao.
	 * 
	 * @return identificador unico da requisicao.
	 */
	String getId();

	/**
	 * Obtem o endereco da requisicao HTTP.
	 * 
	 * @return endereco completo da requisicao.
	 */
	String getUrl();

	/**
	 * Define o endereco da requisicao HTTTP de acordo com os tipos de URL.
	 * 
	 * @param url
	 *            o endereco da requisicao.
	 */
	void setUrl(String url);

	/**
	 * Obtem o tipo do conteudo da requisicao.
	 * 
	 * @return tipo do conteudo.
	 */
	String getContentType();

	/**
	 * Define o tipo do conteudo da requisicao.
	 * 
	 * @param contentType
	 *            o tipo do conteudo.
	 */
	void setContentType(String contentType);

	/**
	 * Define o conteudo da requisicao. Este conteudo da sequencia a um POST.
	 * 
	 * @param msg
	 *            Mensagem a ser enviada.
	 */
	void setMessage(ByteArray msg);

	/**
	 * Obtem a mensagem do conteudo da requisicao HTTP.
	 * 
	 * @return mensagem do conteudo.
	 */
	ByteArray getMessage();

	/**
	 * Obtem o tempo maximo, em milissegundos, de espera para a leitura da
	 * resposta HTTP. O SocketTimeout sera no maximo o tempo de execucao do
	 * servico.
	 * 
	 * @return tempo de SocketTimeout
	 */
	int getSocketTimeout();

	/**
	 * Define o tempo maximo, em milissegundos, de espera para a leitura da
	 * resposta HTTP.
	 * 
	 * @param timeout
	 *            - tempo de espera por uma resposta.
	 */
	void setSocketTimeout(int timeout);

	/**
	 * Obtem o tempo que sera aguardado para que a conexao seja estabelecida.
	 * Esta propriedade eh individual para cada requisicao. O
	 * ConnectionTimeout sera no maximo o tempo de execucao do servico.
	 * 
	 * @return tempo de ConnectionTimeout
	 */
	int getConnectionTimeout();

	/**
	 * Define o tempo que sera aguardado para que a conexao seja estabelecida.
	 * 
	 * @param timeout
	 *            - tempo de espera para conexao.
	 */
	void setConnectionTimeout(int timeout);

	/**
	 * Obtem qual a classe que deve ser utilizada como criterio para a espera
	 * da resposta.
	 * 
	 * @return nome da classe, ou ID (padrao. Utiliza o ID da requisicao).
	 */
	String getWaitClassName();

	/**
	 * Define qual a classe que deve ser utilizada como criterio para a espera
	 * da resposta.
	 * 
	 * @param waitClass
	 *            - nome da classe a ser utilizada pelo criterio; <i>ID</i> se
	 *            o criterio for o identificador da requisicao; <i>IGNORE</i> se
	 *            for para ignorar o criterio e fazer a espera somente atraves
	 *            dos timeouts definidos para o socket e a conexao.<br/>
	 */
	void setWaitClassName(String waitClass);

	/**
	 * Obtem qual a mensagem a ser enviada para o criterio de espera.
	 * 
	 * @return mensagem a ser utilizada no criterio de espera.
	 */
	String getWaitMessage();

	/**
	 * Define qual a mensagem a ser enviada para o criterio de espera.
	 * 
	 * @param message
	 *            - mensagem a ser utilizada no criterio de espera.
	 */
	void setWaitMessage(String message);

}
