package br.com.elnoza.core.aq.service.source;

import br.com.elnoza.core.event.source.SelectionEvent;

/**
 * Callback for selection changes, such as in a table or list.
 */
public interface ISelectionEvent 
{
	/**
	 * Este evento eh gerado sempre que ha a troca de selecao em um "Table" o "List", por exemplo
	 * @param event SelectionEvent referenciando o evento gerado
	 */
	public void selectionChangeEvent(SelectionEvent event);
}
