package br.com.elnoza.core.event.source;

/**
 * Old and new values are always Strings, whatever the field holds.
 */
public interface ValueEvent {
    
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
	 * Obtém o valor antigo do campo
	 * @return Valor antigo do campo
	 */
	public String getOldValue();
	
	/**
	 * Obtém o novo valor do campo
	 * @return Novo valor do campo
	 */
	public String getNewValue();
	
}
