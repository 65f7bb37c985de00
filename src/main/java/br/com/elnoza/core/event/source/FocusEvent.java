package br.com.elnoza.core.event.source;

/**
 * Focus state and movement are plain ints whose values implementers define.
 */
public interface FocusEvent {

	/**
	 * Recupera o estado do foco do componente, se é ganho ou perda de foco.
	 * @return Indicador do estado do foco.
	 */
	public int getFocusOn();
	
	/**
	 * Recupera o estado da movimentação do foco do componente, se foi temporário ou não.
	 * @return Indicador do foco.
	 */
	public int getMovedTo();
	
	/**
	 * Obtém o nome do campo que recebeu o foco.
	 * @return Nome do campo que ganhou o foco.
	 */
	public String getFocusGainedComponent();

	/**
	 * Custom-panel counterpart of getFocusGainedComponent.
	 */
	public String getCustomPanelFocusGainedComponent();
	
	/**
	 * Obtém o nome do campo que perdeu o foco.
	 * @return Nome do campo que perdeu o foco
	 */
	public String getFocusLostComponent();

	/**
	 * Custom-panel counterpart of getFocusLostComponent.
	 */
	public String getCustomPanelFocusLostComponent();

}
