package br.com.elnoza.core.orquestrador;

import br.com.elnoza.core.aq.service.IOperation;

/**
 * Define a interface dos componentes orquestradores parametricos.
 * 
 */
public interface IOrquestrador {

	/**
	 * Tratamento nos pos-servicos.
	 */
	static final String POS = "pos";

	/**
	 * Tratamento nos pre-servicos.
	 */
	static final String PRE = "pre";

	/**
	 * Classe de nome padrao do servico auxiliar para o orquestrador
	 * parametrico conseguir usar o barramento arquitetural (opcional) 
	 */
    static final String ORQ_FUNC_CLASS_NAME = ".orquestradorfuncional.OrquestradorFuncional";

	/**
	 * Nome do container de retorno com o status do servico
	 */
    static final String RETURN = "RETURN";

    /**
     * Nome do item com o codigo de erro do servico auxiliar
     */
    static final String ResponseCode = "ResponseCode";

	/**
	 * Nome padrao do servico auxiliar para o orquestrador parametrico conseguir
	 * usar o barramento arquitetural
	 */
	static final String ORQUESTRADOR_FUNCIONAL = "OrquestradorFuncional";

	/**
	 * Same value as ResponseCode; both name the same item inside the RETURN container.
	 */
	static final String RESPONSE_CODE = "ResponseCode";
	
	/**
	 * Runs the operation's pre-service list in order. A failure can abort the remaining services
	 * by throwing from the PRE error handler.
	 */
	public void executaBarramentoPre(OrquestradorOperacao operacao, IOperation iOperation);
	
	/**
	 * Runs the pos-service list. The POS handler never throws, so a failure does not stop later
	 * services.
	 */
	public void executaBarramentoPos(OrquestradorOperacao operacao, IOperation iOperation);


}
