package br.com.elnoza.core.event.source;

/**
 * This interface use to create a extra validation event  
 */
public interface ExtraValidationEvent {

	/**
	 * Obtém o nome do componente.
	 * @return Nome do campo componente
	 */
	public String getComponent();
	
	/**
	 * Custom-panel counterpart of getComponent, returned separately from it.
	 */
	public String getCustomPanelComponent();
}
