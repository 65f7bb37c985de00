package br.com.elnoza.core.aq.service.source;

import br.com.elnoza.core.event.source.ActionEvent;

/**
 * Callback for actions the user triggers in the UI.
 */
public interface IActionEvent 
{
	/**
	 * Este evento e gerado quando o usuario dispara uma action na IU
	 * @param event ActionEvent referenciando o evento gerado
	 */
	public void actionEvent(ActionEvent event);
}
