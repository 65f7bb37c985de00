package br.com.elnoza.core.aq.service;

/**
 * Interface do Log Service
 * 
 * 
 */
public interface ILogService {
		
	/**
	 * Same as the overload below, plus the exception t attached to the message. priority takes the
	 * Configuration.LOG_* values.
	 */
	public void write(IOperation operation, String applicationName, int priority, Object message, Throwable t);
	
	/**Executa a escrita de mensagens de log indicando nível de prioridade
	 * @param operation operação atual
	 * 
	 * 
	 * @param applicationName
	 *            Nome da aplicação.
	 * 
	 * @param priority
	 *            Prioridade fornecida em Configuration.LOG_*
	 * 
	 * @param message
	 *            Mensagem em formato de objeto (todo objeto tem method
	 *            toString() )
	 */
	public void write(IOperation operation, String applicationName, int priority, Object message);
	
}
