package br.com.elnoza.core.windowengine;

import br.com.elnoza.core.aq.exceptions.EventException;

/**
 * Interface que representa uma dialog de nível operacional 
 */
public interface IOperationalWindow extends IArquitecturalWindow {


	/**
	 * Executa um evento
	 * 
	 * @param panelEvent Nome do Evento
	 * @return Codigo de retorno
	 * @throws br.com.elnoza.core.aq.exceptions.EventException exception
	 */
	String executeEvent(String panelEvent) throws EventException;


}
