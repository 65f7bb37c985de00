package br.com.elnoza.core.event.source;

public interface SelectionEvent {

	/**
	 * Obtém o nome do componente
	 * @return Nome do campo componente
	 */
	public String getComponent();
	
	/**
	 * Custom-panel counterpart of getComponent, returned separately from it.
	 */
	public String getCustomPanelComponent();
	
	/**
	 * Obtém o índice do item antigo
	 * @return Indice do item antigo
	 */
	public int getOldIndex();
	
	/**
	 * Obtém o índice do novo item
	 * @return Indice do novo item
	 */
	public int getNewIndex();

}
