package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.startup.ISystemStartup;

/**
 * The architectural screen set here is required to build modal navigation. The ISystemStartup
 * chosen here is the one the application uses.
 */
public interface ILoadServiceProvider {

	/**
	 *  A Tela Arquitetural é um item necessário para a construção da Navegação Modal
	 *  Nesse Método, define qual tela arquitetural será usada
	 *  @param characterDesktop a tela arquitetural a ser usada
	 *  @see IArquitecturalDesktop
	 */
	public void setArchicteturalDialog(IArquitecturalDesktop characterDesktop);

	/**
	 * Método para determinar o ISystemStartup que será usado na aplicação
	 *
	 * @param startUp
	 */
	public void setSystemStartUp(ISystemStartup startUp);

}
