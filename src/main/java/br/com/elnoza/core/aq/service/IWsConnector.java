package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.ws.connector.BradescoWSConfigurationException;

import org.apache.axis.client.Call;

/**
 * Interface do acesso as propriedades de WebServiceic
 * 
 */
public interface IWsConnector {

/**
 * Costroe e devolve a url do servidor de WS corresponde ao WS servico, porta, operacao especificado no parâmetro
 * do cliente da Axis Call.
 * 
 * @param endpoint endpoint usado para extrair o nome do Servico
 * @param ClassePorta classe port dedicada a porta especifica
 * @param call AXIS call cliente axis
 * @return URL retorna a URL do WS.
 * @throws BradescoWSConfigurationException caso não consiga carregar a URL do servidor alguma das propriedades correspondentes ao Serviço passado como parametro sejam nulas ou vazias lança exceção
 *  
 * 
 */
	public <T> String loadServerWS(String endpoint, Class<T> ClassePorta, Call call) throws BradescoWSConfigurationException;
	

}
