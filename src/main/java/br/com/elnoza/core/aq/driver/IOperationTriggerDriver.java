package br.com.elnoza.core.aq.driver;

/**
 * Driver de comunicacao com o Front Web (Applets) - classe utilizada somente
 * no FW.
 */
public interface IOperationTriggerDriver extends IDriver {

	/**
	 * Indica que o Driver foi configurado para ser o responsavel por enviar
	 * operacoes para o Front Web.<br>
	 * Verificar necessidade de implementar o operation controller por clientes.
	 * 0=NAO, 1=SIM
	 * 
	 * @return valor do indicador
	 */
	public boolean isActiveOpController();
}
