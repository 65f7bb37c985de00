package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

/**
 * Torna funcional o acesso ao hardware da leitura do CMC7.
 * O gerenciador de acesso com o CMC7 tem a responsabilidade 
 * de emular a chamada com o driver de comunicacao do hardware.
 * Portanto, sua dependencia de detalhes da implementacao faz com
 * que diminua consideravelmente caso venha ou seja necessario alterar.
 * <p>
 * 
 */
public interface ICMC7AccessManager extends IMultiChannelService {

	/**
	 * Estabelece uma conexão com o leitor de cmc7, faz a leitura da mesma
	 * e desconecta com o recurso.
	 * 
	 * @param port: porta de comunicacao com o leitor.
	 * @param timeOut: timeout de encerramento. (Ao exceder o tempo o recurso eh 
	 * automaticamente desconectado)
	 * @param dsn: data service node (root)
	 * @return String: cadeia de caracteres lida.
	 */
	@Deprecated
	String read(String port, int timeOut, IDataServiceNode dsn);
	
	/**
	 * Efetua a leitura do cmc7 de um cheque.
	 * 
	 * @param comunicationDriver: porta de comunicacao com o driver.
	 * @param dsn
	 * @return String: cadeia de caracteres lida.
	 */
	@Deprecated
	String readCMC7(String comunicationDriver, IDataServiceNode dsn);
	
	/**
	 * Efetua a leitura de um cheque de cobranca, que contem uma linha adicional
	 * ao cmc7 comum.
	 * 
	 * @param comunicationDriver: porta de comunicacao com o driver.
	 * @param dsn
	 * @return String: cadeia de caracteres lida.
	 */
	@Deprecated
	String readCobranca(String comunicationDriver, IDataServiceNode dsn);
	
	/**
	 * Efetua a leitura do cmc7 de um cheque de arrecadecao.
	 * 
	 * @param comunicationDriver: porta de comunicacao com o driver.
	 * @param dsn
	 * @return String: cadeia de caracteres lida.
	 */
	@Deprecated
	String readArrecadacao(String comunicationDriver, IDataServiceNode dsn);
	
	/**
	 * Efetua a leitura de um ticket.
	 * 
	 * @param comunicationDriver: porta de comunicacao com o driver.
	 * @param dsn
	 * @return String: cadeia de caracteres lida.
	 */
	@Deprecated
	String readTicket(String comunicationDriver, IDataServiceNode dsn);
	
	/**
	 * Executa um reset da leitura.
	 * 
	 * @param comunicationDriver: porta de comunicacao com o driver.
	 * @param dsn
	 * @return int
	 */
	@Deprecated
	int reset(String comunicationDriver, IDataServiceNode dsn);
	
	/**
	 * Estabelece uma conexão com o leitor de cmc7, faz a leitura da mesma
	 * e desconecta com o recurso.
	 * 
	 * @param port: porta de comunicacao com o leitor.
	 * @param timeOut: timeout de encerramento. (Ao exceder o tempo o recurso eh 
	 * automaticamente desconectado)
	 * @return String: cadeia de caracteres lida.
	 */
	String read(String port, int timeOut, IContextNodeItem dsn);
	
	/**
	 * Efetua a leitura do cmc7 de um cheque.
	 * 
	 * @param comunicationDriver: porta de comunicacao com o driver.
	 * @return String: cadeia de caracteres lida.
	 */
	String readCMC7(String comunicationDriver, IContextNodeItem dsn);
	
	/**
	 * Efetua a leitura de um cheque de cobranca, que contem uma linha adicional
	 * ao cmc7 comum.
	 * 
	 * @param comunicationDriver: porta de comunicacao com o driver.
	 * @param dsn: node
	 * @return String: cadeia de caracteres lida.
	 */
	String readCobranca(String comunicationDriver, IContextNodeItem dsn);
	
	/**
	 * Efetua a leitura do cmc7 de um cheque de arrecadecao.
	 * 
	 * @param comunicationDriver: porta de comunicacao com o driver.
	 * @param dsn
	 * @return String: cadeia de caracteres lida.
	 */
	String readArrecadacao(String comunicationDriver, IContextNodeItem dsn);
	
	/**
	 * Efetua a leitura de um ticket.
	 * 
	 * @param comunicationDriver: porta de comunicacao com o driver.
	 * @param dsn
	 * @return String: cadeia de caracteres lida.
	 */
	String readTicket(String comunicationDriver, IContextNodeItem dsn);
	
	/**
	 * Executa um reset da leitura.
	 * 
	 * @param comunicationDriver: porta de comunicacao com o driver.
	 * @param dsn
	 * @return int
	 */
	int reset(String comunicationDriver, IContextNodeItem dsn);

}
