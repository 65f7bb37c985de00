package br.com.elnoza.core.aq.service.source;

import br.com.elnoza.core.event.source.ValueEvent;

/**
 * Callback for value changes in the UI's fields.
 */
public interface IValueEvent 
{
	/**
	 * Este evento eh gerado sempre que houver uma troca de valores em campos na IU
	 * @param event ValueEvent referenciando o evento gerado
	 */
	public void valueChangeEvent(ValueEvent event);
}
