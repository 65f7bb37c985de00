package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.IContext;

/**
 * Esta Interface lida com tudo que se refere a manipulacao de gerenciamento
 * de bits. O conceito basico se dahh pela classe Helper.
 * Ver especificação do fw.
 */
public interface IBitsManager extends IMultiChannelService {
	
	
	/**
	 * String default para a transferência dos dados feitos pelo Bits. 
	 */
	public static final String BITS_OUTPUT_CONTAINER = "BITS-OUTPUT";
	
	
	/**
	 * Add o arquivo solicitado ao job para transferência em background
	 * @param jobId - Identificador único do job
	 * @param destination - Destination
	 * @param source - Source
	 */
	void addFile(String jobId, String destination, String source, IContext context);
	
	/**
	 * Cancela a transferência do job em execução.
	 * Os arquivos baixados em chaches serão excluídos.
	 */
	void cancelJob(String jobId, IContext context);
	
	/**
	 * Completa a transferência do job.
	 */
	void completeJob(String jobId, IContext context);
	
	/**
	 * Cria um novo job para transferência em background
	 * @param jobId - Job ID só lida com Text String.
	 */
	void createJob(String jobId, IContext context);
	
	/**
	 * Chama o metodo get display name do Bits
	 */
	void getDisplayname(String jobId, IContext context);
	
	/**
	 * Recupera a quantidade total de bytes do job em background.
	 */
	void getProgressBytesTotal(String jobId, IContext context);
	
	/**
	 * Recupera a quantidade de bytes baixados do job em background até então.
	 * Os bits se dão dado uma taxa de informacao por bits.
	 */
	void getProgressBytesTransferred(String jobId, IContext context);
	
	/**
	 * Recupera todos os Jobs da fila cada qual com o status atual e outras informacoes
	 * referentes a transferência. 
	 * Caso não haja jobs em fila será colocado propositalmente na propriedade de saída uma string vazia.
	 */
	void getQueueJobs(IContext context);
	
	/**
	 * Recupera as informações de status referente ao Job em transferência.
	 * @param jobId - ID do Job em transferência.
	 */
	void getStatusJob(String jobId, IContext context);
	
	/**
	 * Dispara a tranferência de background em job suspenso. 
	 * @param jobId - ID do Job em transferência.
	 */
	void resumeJob(String jobId, IContext context);
	
	/**
	 * Altera a prioridade do job passado por parâmetro.
	 * @param jobId - ID do job em transferência de background.
	 * @param priority - int representando a prioridade do Job.
	 */
	void setPriority(String jobId, int priority, IContext context);
	
		
}
