package br.com.elnoza.core.orquestrador;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.service.IOperation;

/**
 * Classe de transferencia para agrupar valores relativos ao tratamento de erro.
 * Ela eh usada na troca de informacoes entre o orquestrador parametrico e seus
 * handlers de erro.
 * 
 */
public class ErrorTO 
{
    /**
     * Handlers compare this against the ServiceResponseCode string values; a code matching none of
     * them is ignored by both PreErrorHandler and PosErrorHandler.
     */
    private String errorCode;          // codigo do erro de retorno
    private OrquestradorServico servico;    // servico que esta processando
    /**
     * Handlers treat retries as exhausted only when this equals triesLimit exactly.
     * OrquestradorImpl counts the tries of each call from 0 up to the service's retry amount.
     */
    private int currentTry;            // numero da tentativa
    private int triesLimit;            // quantidade de tentativas permitida
    private IOperation operation;      // referencia para a operacao corrente
    private IContext context;          // contexto de processamento do servico
    
    public IOperation getOperation() {
        return operation;
    }
    public void setOperation(IOperation operation) {
        this.operation = operation;
    }
    public IContext getContext() {
        return context;
    }
    public void setContext(IContext context) {
        this.context = context;
    }
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public OrquestradorServico getServico() {
		return servico;
	}
	public void setServico(OrquestradorServico servico) {
		this.servico = servico;
	}
	public int getCurrentTry() {
		return currentTry;
	}
	public void setCurrentTry(int contador) {
		this.currentTry = contador;
	}
	public int getTriesLimit() {
		return triesLimit;
	}
	public void setTriesLimit(int counterLimit) {
		this.triesLimit = counterLimit;
	}
}
