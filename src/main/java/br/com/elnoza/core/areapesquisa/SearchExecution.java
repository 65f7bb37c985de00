/*
 * Runs a search item the user picked. An action command is split into its action and owner and
 * launched on the actions engine. An operation command goes whole to the operation executor. Both
 * run against the root data service node.
 */
package br.com.elnoza.core.areapesquisa;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

/**
 * Executa um item selecionado pelo usuário;
 */
public class SearchExecution implements IExecutorSearchItem {

	/**
	 * Implementa a execu&ccedil;&atilde;o de actions
	 */
	public void searchExecutionAction(String command) {

		String action = null;
		String owner = null;

		// The command must have the form "action|owner". For example, "save|main" gives action
		// "save" and owner "main". With no '|', indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		action = command.substring(0, command.indexOf("|")); //$NON-NLS-1$

		// Everything after the first '|' becomes the owner, including any later '|' characters.
		owner = command.substring(command.indexOf("|") + 1); //$NON-NLS-1$

		ActionsEngine ae = (ActionsEngine) ServiceProvider.getInstance()
				.getActionsEngine();

		ae.launchAction(owner, action, null, ServiceProvider.getInstance()
				.getDataService().getRootDataServiceNode());

	}

	/**
	 * Implementa a execu&ccedil;&atilde;o de Opera&ccedil;&otilde;es
	 */
	public void searchExecutionOperation(String command) {
		ServiceProvider.getInstance().getArquitecturalActions()
				.executeOperation(
						ServiceProvider.getInstance().getDataService()
								.getRootDataServiceNode(), command, false);
	}
}
