package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

/**
 * Realiza a reconexao e a sincronizacao do GRT
 */

public interface IReconnector {

	/**
	 * Verifica o retorno da conexao, executando a revalidacao de Certificados
	 * 
	 * @param iDataServiceNode
	 *            Os dados do servico que resultou em erro de conexao e que
	 *            deve tentar novamente a conexao.
	 * @return flag indicador se a conexao esta operando.
	 */
	public boolean checkConnectionReturn(IDataServiceNode iDataServiceNode);

	/**
	 * Indicador se o FW esta Online. Responsavel por indicar se o ponto eh
	 * online
	 * 
	 * @return valor do indicador
	 */
	public boolean isOnlineFw();
}
