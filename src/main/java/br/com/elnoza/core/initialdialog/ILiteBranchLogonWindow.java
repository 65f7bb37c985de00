package br.com.elnoza.core.initialdialog;

/**
 * Interface para janelas de logon do LiteBranch
 */
public interface ILiteBranchLogonWindow
{
	
	/**
	 * Metodo chamado para inicializar a janela de Logon do LiteBranch
	 * @param lstr Listener da janela de logon
	 */
	public void initialize( ILiteBranchLogonWindowListener lstr );
	
}
