package br.com.elnoza.core.orquestrador;

/**
 * Define a interface dos componentes para tratamento de erros para o orquestrador parametrico.
 * Deve ser usado na implementacao dos componentes para tratar cada poder de interceptacao do
 * orquestrador que pode gerar o despacho de um erro: PRE-Servicos e POS-Servicos
 * 
 * Ver PreErrorHandler e PosErrorHandler
 */
public interface OrchestratorErrorHandler {
	
	/**
	 * Nome padrao da acao de execucao do rollback.
	 */
	public static final String ROLLBACK = "rollback";

	/**
	 * Partes da mensagem de erro do orquestrador para ser logada quando o
	 * servico de auxilio a extensibilidade falha, a saber:
	 * 
	 * [ERR_MSG] [codigo] / [ERR_SRV] [servico] [DOT_SPACE] [tentativa] [TRY] [limite]
	 * 
	 */
	public static final String ERR_MSG = "Código de erro de retorno do seviço ";
	/**
	 * Handlers join these as ERR_SRV + name + DOT_SPACE + try + TRY + limit. Example: service "X"
	 * on try 0 of 3 gives "Erro no serviço: X. 0 tentativa de 3".
	 */
	public static final String ERR_SRV = "Erro no serviço: ";
	public static final String TRY = " tentativa de ";
	public static final String DOT_SPACE = ". ";

	/**
	 * Partes da mensagem de erro do orquestrador para ser apresentada para o
	 * usuario quando o servico de auxilio a extensibilidade falha, a saber:
	 * 
	 * [FAIL_MSG] [MAX_FAIL_MSG]
	 */
	public static final String FAIL_MSG = "O orquestrador falhou em invocar o servico ";
	/**
	 * Starts with a space. PreErrorHandler places "\n" between FAIL_MSG and this text.
	 */
	public static final String MAX_FAIL_MSG = " o numero máximo de vezes. A operação não será aberta";

	/**
	 * Called once per failed service. An implementation may throw to stop the remaining services
	 * of the list.
	 */
	public abstract void handleError(ErrorTO errorTO);

}
