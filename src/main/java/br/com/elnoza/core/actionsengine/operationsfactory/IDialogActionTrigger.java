package br.com.elnoza.core.actionsengine.operationsfactory;

import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.service.IOperation;

/**
 * <P><b> <i> IDialogActionTrigger </i> </b>: Interface para IActionTrigger de Dialogos </P>
 * 
 * @see IActionTrigger
 */
public interface IDialogActionTrigger extends IActionTrigger
{
	/**
	 * <P>Obter a operacao</P>
	 * 
	 * @return operacao
	 */
	public IOperation getOperation();
	
	/**
	 * <P>Obter o nome do alias do dialogo</P>
	 * 
	 * @return nome do dialogo
	 */
	public String getOperationDialogAlias();
	
	/**
	 * <P>Executa algo logo apos construir o dialogo</P>
	 * 
	 * @param dsn
	 *            contexto de dados
	 * @throws EventException
	 *             excecao de evento
	 */
	public void onDialogInitialized(IDataServiceNode dsn) throws EventException;
	
	/**
	 * <P>
	 * Executa algo logo antes de fechar o diálogo.
	 * </P>
	 * 
	 * @param dsn
	 *            contexto de dados
	 * @throws EventException
	 *             excecao de evento
	 */
	public void onBeforeDialogClosed(IDataServiceNode dsn) throws EventException;
}
