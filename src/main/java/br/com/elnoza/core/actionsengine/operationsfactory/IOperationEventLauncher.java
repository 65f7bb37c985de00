package br.com.elnoza.core.actionsengine.operationsfactory;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.service.ISourceInfo;
import br.com.elnoza.core.aq.service.TransferBean;

/**
 * <P><b><i>IOperationEventLauncher</i></b>: Interface para execução de métodos de callback durante uma operação</P> 
 * 
 */
public interface IOperationEventLauncher
{
	/**
	 * <P>Executa evento de operação nos serviços disponíveis da operação</P> 
	 * 
	 * @param methodName
	 *            Nome do método de callback a ser executado nos serviços da operação
	 * @param dsn
	 *            Nó de contexto de dados
	 * @return Nome do status após a execução do evento
	 * @throws EventException
	 *             exceção de evento
	 */
	public String executeEvent(String methodName, IDataServiceNode dsn) throws EventException;

	/**
	 * <P>Executa evento de operação nos serviços disponíveis da operação / Projeto</P> 
	 * 
	 * @param methodName
	 *            Nome do método de callback a ser executado nos serviços da operação / Projeto
	 * @param dsn
	 *            Nó de contexto de dados
	 * @param hashdsn
	 *            Objeto para o tratamento do storage do dialog
	 * @return Nome do status após a execução do evento
	 * @throws EventException
	 *             exceção de evento
	 */
	public String executeEvent(String methodName, IDataServiceNode dsn, ISourceInfo hashdsn) throws EventException;	
	
	/**
	 * <P>
	 * Executa uma regra de negócio da operação (em um dos serviços disponíveis)
	 * </P>
	 * 
	 * @param ruleName
	 *            Nome do método de regra de negócio a ser executada
	 * @param dsn
	 *            Nó de contexto de dados
	 * @param object
	 *            bean para armazenar informacoes temporárias
	 * @return valor da execucao da regra
	 * @throws EventException
	 *             exceção de evento
	 */
	public String execBusinessRule(String ruleName, IDataServiceNode dsn, TransferBean object)
			throws EventException;

	/**
	 * <P>Executa evento de operação em um dos paineis da operação</P> 
	 * 
	 * @param methodName
	 *            Nome do método de callback a ser executado no nó de contexto de dados informado
	 * @param dsn
	 *            Nó de contexto de dados
	 * @return Nome do status após a execução do evento
	 */  
	public String executePanelEvent(String methodName, IDataServiceNode dsn);
	
	/**
	 * <P>Executa evento de operação em um dos paineis da operação</P> 
	 * 
	 * @param methodName
	 *            Nome do método de callback a ser executado no nó de contexto de dados informado
	 * @param dsn
	 *            Nó de contexto de dados
	 * @param sourceInfo
	 *            Objeto para o tratamento do storage de dialog
	 * @return Nome do status após a execução do evento
	 * @throws EventException
	 *             exceção de evento
	 */  
	public String executePanelEvent(String methodName, IDataServiceNode dsn,ISourceInfo sourceInfo) throws EventException;
	
}
