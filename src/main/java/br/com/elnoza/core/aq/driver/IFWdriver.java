package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;

/**
 * Classe responsavel pela conexao com PL/SQL. Internamente faz a recepcao
 * das requisicoes de servico a implementacao dos Providers utilizando o
 * acesso BRIDGE.
 */
public interface IFWdriver extends IDriver {

	/**
	 * Tempo para checagem de funcionamento em milisegundos
	 * 
	 * @return long tempo da checagem de conexao
	 */
	long getCheckConnectionTime();

	/**
	 * Returns the IMPD search dialog for the given node and service provider. Both are call
	 * inputs, so the dialog depends on each call and not only on the driver's configuration.
	 */
	IBradescoArquitecturalDialog getIMPDSearchDialog(IDataServiceNode node,
			IServiceProvider provider);

	/**
	 * Retorna a propriedade se o driver deve realizar o teste de conexao.
	 * 
	 * @return boolean indicando se deve ou nao realizar o teste de conexao.
	 */
	public boolean getDesativarDriver();

	/**
	 * Retorna a propriedade que indica se o driver deve estar ativo.
	 * 
	 * @return boolean indicando se deve estar ativo
	 */
	boolean getEnabled();

	/**
	 * Indica que o FW deve mostrar suas mensagens de erro.
	 * 
	 * @param show
	 *            - valor do indicador de apresentacao das mensagens. Quando
	 *            true as mensagens devem ser apresentadas
	 */

	void setShowFWMessages(boolean show);
}
