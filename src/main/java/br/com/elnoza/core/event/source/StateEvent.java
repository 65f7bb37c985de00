package br.com.elnoza.core.event.source;

public interface StateEvent {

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
