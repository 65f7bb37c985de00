package br.com.elnoza.core.actionsengine.operationsfactory;

import br.com.elnoza.core.aq.exceptions.ActionResumableException;

/**
 * <P><b><i>IOperationDialogFactory</i></b>: Interface para a fábrica de diálogos de operação</P>
 * 
 */
public interface IOperationDialogFactory
{
	/**
	 * <P>Lança um diálogo de operação</P>
	 * 
	 * @param triggerDlg
	 *            {@link IDialogActionTrigger} da operação
	 * @throws ActionResumableException
	 *             exceção de ação retomável
	 */
	public void launchDialog(IDialogActionTrigger triggerDlg) throws ActionResumableException;
}
