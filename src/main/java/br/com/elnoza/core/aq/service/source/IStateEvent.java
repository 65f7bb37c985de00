package br.com.elnoza.core.aq.service.source;

import br.com.elnoza.core.event.source.StateEvent;

/**
 * Callback for UI state changes, such as starting or blocking the form.
 */
public interface IStateEvent 
{
	/**
	 * Este evento eh gerado toda vez que o estado da IU for alterado
	 * Ex.: iniciar o formulario, ou se ocorreu alguma situacao que deseja bloquear o formulario como ao mesmo tempo emitir uma lista na IU.
	 * @param event StateEvent referenciando o evento gerado
	 */
	public void stateChangeEvent(StateEvent event);
}
