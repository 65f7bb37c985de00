package br.com.elnoza.core.ui.beans.basic.telefonebean;

/**
 * Serve de uma fachada para manipular de forma unificada DDIDDD, Telefone e Ramal.
 */

public interface IPhoneComponent {

	/**
     * Define se o componente deve mostrar dados ofuscados.
     */
    public void setCriptografado(int criptografado);
	
}
