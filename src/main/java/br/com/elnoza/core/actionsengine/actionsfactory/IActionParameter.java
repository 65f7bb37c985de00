package br.com.elnoza.core.actionsengine.actionsfactory;

import java.util.Map;

/**
 * Esta interface define o contrato usado pela engine de montagem de partes.
 */
public interface IActionParameter {

	/**
	 * Aplicação de parâmetros para a parte.
	 * 
	 * @return - retorna uma coleção de parâmetros
	 */
	Map<String, String> getParameters();
	
	/**
	 * Estado da parte.
	 * 
	 * @return - retorna de estado da parte.
	 */
	IActionsState getState();	
}
