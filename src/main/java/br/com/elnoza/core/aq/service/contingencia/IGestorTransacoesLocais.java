package br.com.elnoza.core.aq.service.contingencia;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IMultiChannelService;
import br.com.elnoza.core.aq.service.contingencia.enums.MessageStatus;

/**
*  Interface responsável por definir as operações da classe que controla as 
*  transações realizadas no modo local de aplicacoes e o processo de sincronizacao
*  offline para online.
*  
*/
public interface IGestorTransacoesLocais extends IMultiChannelService{
	
	/**
	 * Executa um processo, mesmo estando em modo offline
	 * A API vai até o backend para executar um método de serviço, caso a
	 * aplicacao pode acessar a aquela operação backend em modo offline, a API
	 * irá delegar para o processo local o mesmo método para que seja
	 * executado. Caso não seja possível, ou a aplicação esteja online, será executado o mainframe.
	 * 
	 * @param nomeViewMainframe 
	 * 			Nome do método de serviço backend.
	 * @param nomeViewLocal 
	 * 			Nome do método de processo local, declarado no XML.
	 * @param contextNodeItem 
	 * 			Nó do contexto setado com os dados necessários para realizar
	 *          a chamada do método.
	 * @return corpoRespostaBackend 
	 *         Corpo da resposta do Backend. Poderá conter uma tag de status 
	 *         indicando se o resultado da operação é válido ou não, de acordo com o projeto.
	 */
	public String executarProcessoLocal(String nomeViewMainframe, String nomeViewLocal, IContextNodeItem contextNodeItem);
	
	/**
	 * Executa um processo, mesmo estando em modo offline vide
	 * {@link #executarProcessoLocal(String, String, IContextNodeItem)} para mais detalhes. Este método
	 * permite passar o objeto InfoContingencia com as informações de contingência que um método deva utilizar.
	 * @param nomeViewMainframe 
	 * 			Nome do método de serviço backend.
	 * @param nomeViewLocal 
	 * 			Nome do método de processo local, declarado no XML.
	 * @param contextNodeItem 
	 * 			Nó do contexto setado com os dados necessários para realizar
	 *          a chamada do método.
	 * @param infoContingencia 
	 * 			Objeto utilizado para trafegar as informações de cenário de contingência entre as aplicações
	 * @return corpoRespostaBackend 
	 *         Corpo da resposta do Backend.
	 */
	public String executarProcessoLocal(String nomeViewMainframe, String nomeViewLocal, IContextNodeItem contextNodeItem, InfoContingencia infoContingencia);
	
	/**
	 * Executa um processo, mesmo estando em modo offline
	 * A API vai até o backend para executar um método de serviço, caso a
	 * aplicacao pode acessar a aquela operação backend em modo offline, a API
	 * irá delegar para o processo local o mesmo método para que seja
	 * executado. Caso não seja possível, será executado o mainframe.
	 * 
	 * @param nomeViewMainframe 
	 * 			Nome do método de serviço backend.
	 * @param nomeViewLocal 
	 * 			Nome do método de processo local, declarado no XML.
	 * @param dataServiceNode 
	 * 			Node do formulário, do ManagedBean, setado com os dados
	 *          necessários para realizar a chamada do método.
	 * @return corpoRespostaBackend 
	 *         Corpo da resposta do Backend. Poderá conter uma tag de status 
	 *         indicando se o resultado da operação é válido ou não, de acordo com o projeto.
	 */
	@Deprecated
	public String executarProcessoLocal(String nomeViewMainframe, String nomeViewLocal, IDataServiceNode dataServiceNode );
	
	/**
	 * Executa um processo, mesmo estando em modo offline vide
	 * {@link #executarProcessoLocal(String, String, IDataServiceNode)} para mais detalhes. Este método
	 * permite passar o objeto InfoContingencia com as informações de contingência que um método deva utilizar.
	 * @param nomeViewMainframe 
	 * 			Nome do método de serviço backend.
	 * @param nomeViewLocal 
	 * 			Nome do método de processo local, declarado no XML.
	 * @param dataServiceNode 
	 * 			Node do formulário, do ManagedBean, setado com os dados
	 *          necessários para realizar a chamada do método.
	 * @param infoContingencia 
	 * 			Objeto utilizado para trafegar as informações de cenário de contingência entre as aplicações
	 * @return corpoRespostaBackend 
	 *         Corpo da resposta do Backend. Poderá conter uma tag de status 
	 *         indicando se o resultado da operação é válido ou não, de acordo com o projeto.
	 */
	@Deprecated
	public String executarProcessoLocal(String nomeViewMainframe, String nomeViewLocal, IDataServiceNode dataServiceNode, InfoContingencia infoContingencia );
	
	/**
	 * Incremente o contador de contagem de dependências do gestor.
	 * @param idDependencia ID da dependência
	 */
	public void iniciarDependencia(String idDependencia);
	
	/**
	 * Decrementa o contador de contagem de dependências do gestor.
	 * @param idDependencia ID da dependência
	 */
	public void encerrarDependencia(String idDependencia);
	
	/**
	 * Verificar se a aplicação está online
	 * @return true se a aplicação está online
	 */
	public boolean isOnline();
	
	/**
	 * Verifica se a aplicação possui conexão
	 * @return true se a API possui conexão com a aplicação
	 */
	public boolean isConnectionOn();
	
	/**
	 * Inicia o processo de sincronização do armazenamento para o banco de dados
	 */
	public void startSynchronization();
	
	/**
	 * Inicia o processo de exportação das mensagens dos agentes.
	 */
	public void startExportion();
	
	/**
	 * Verifica se existem transação utilizando determinado status e estando abaixo de determinado valor de tentativas
	 * @param messageStatus
	 * @param attempt
	 * @return true se houver mensagens
	 */
	public boolean hasMessages(MessageStatus messageStatus, long attempt);
	
}
