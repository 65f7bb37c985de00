package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

/**
 * Interface de Listener da Janela de Logon do LiteBranch
 */
public interface ILiteBranchLogonWindowListener
{

	/**
	 * Executa o logon no sistema
	 * @param sessionUserNode DataServiceNode que guarda as informacoes este formato:
	 * . UserName (String)
	 * . UserPassword (String)
	 * . newUserPassword (String)
	 * . confNewUserPassword (String)
	 */
	public void executeLogon( IDataServiceNode sessionUserNode );
	
}
