package br.com.elnoza.core.actionsengine.operationsfactory;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.dialogs.HelpDialog;

import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;

/**
 * Acao que abre o dialogo de help da operacao.
 */
public class OperationHelpAction extends AbstractAction 
{
  //--------------------------------------------------------------------------------------------------------------
	//  CONSTANTES
  //--------------------------------------------------------------------------------------------------------------
	/**
	 * Caracter para dividir alias do dialogo
	 */
	private static final char 	ALIAS_DOT = '.';
	
	/**
	 * Terminacao de localizacao de arquivo de help
	 */
	private static final String FILE_ENDS_HTML  = ".html";
	
	/**
	 * Separador de texto do titulo da aba de help
	 */
	private static final String SEPARATOR_CHAR = " - ";
	
	/**
	 * String vazia
	 */
	public static final String TEXT_EMPTY = "";


 //--------------------------------------------------------------------------------------------------------------
	//  ATRIBUTOS
 //--------------------------------------------------------------------------------------------------------------
	private static final long serialVersionUID = 1L;

	private IServiceProvider serviceProvider = null;
	
	private IOperation operation = null;
	
	private String dialogName = null; 
	
 //--------------------------------------------------------------------------------------------------------------
	//  METODOS
 //--------------------------------------------------------------------------------------------------------------

	/**
	 * @param srvProvider provedor de servicos
	 * @param oper operacao
	 * @param dialogAlias alias do dialogo
	 */
	public OperationHelpAction(IServiceProvider srvProvider, IOperation oper, String dialogAlias) 
	{
		this.serviceProvider = srvProvider;
		this.operation = oper;
		this.dialogName = dialogAlias;
	}


	/**
	 * @see javax.swing.AbstractAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt) 
	{
		// With no operation, no help is looked up and nothing is shown.
		if (operation != null)
		{
			// The title depends on which file is found: "Proj - op - dlg", "Proj - op" or "Proj".
			// It stays empty if none is found. String.valueOf prints a null project name as
			// "null".
			String helpTextLine = TEXT_EMPTY;
			StringBuffer helpFile = new StringBuffer();

			// Componentes de localizacao do arquivo/projeto e operacao
			helpFile.append(operation.getOperationProjectBaseClass().replace(ALIAS_DOT, '/'));
			// Example: base class "a.b.Proj" and dialog "dlgX" give a/b/Proj/layout/dlgX/dlgX.html
			// as a resource name.
			helpFile.append('/').append("layout").append('/');
			helpFile.append(dialogName).append('/').append(dialogName);
			helpFile.append(FILE_ENDS_HTML);

			//Carrega o arquivo "AliasDialogo"/"AliasDialogo"+".html" com Help do dialogo no diretorio layout
			URL helpURL = ClassLoader.getSystemResource(helpFile.toString());
			// Fallback order: the dialog's help, then the operation's help at the project base,
			// then the project's help under the package registered for it.
			if (helpURL == null)
			{
				helpFile = new StringBuffer();
				// componentes de localizacao do arquivo/projeto base
				helpFile.append(operation.getOperationProjectBaseClass().replace(ALIAS_DOT, '/'));
				// Example: base class "a.b.Proj" and operation "op" give a/b/Proj/op.html.
				helpFile.append('/')
						.append(operation.getProjectOperationBean().getOperationName())
						.append(FILE_ENDS_HTML);
				//Carrega o arquivo "NomeOperacao"+".html" com Help do dialogo na base do projeto
				helpURL = ClassLoader.getSystemResource(helpFile.toString());

				if (helpURL == null)
				{
					helpFile = new StringBuffer();
					// componentes de localizacao do arquivo/projeto raiz
					String packName = (String) ((ActionsEngine)ServiceProvider.getInstance().getActionsEngine()).getProjects().get(operation.getProjectOperationBean().getProjectName());
					// If no package is registered for the project, the last lookup is skipped and
					// no dialog opens.
					if (packName != null)
					{
						helpFile.append(packName.replace(ALIAS_DOT, '/'));
						helpFile.append('/')
								.append(operation.getProjectOperationBean().getProjectName())
								.append(FILE_ENDS_HTML);
						helpURL = ClassLoader.getSystemResource(helpFile.toString());
						// The title is set even if this last lookup fails, but the dialog is then
						// not shown.
						helpTextLine = operation.getProjectOperationBean().getProjectName();
					}
				}
				else
				{
					// concatena Projeto + NomeOperacao
					helpTextLine = new StringBuilder(String.valueOf(operation.getProjectOperationBean().getProjectName())).append(SEPARATOR_CHAR).append(operation.getProjectOperationBean().getOperationName()).toString();					
				}
			}
			else
			{
				// concatena Projeto + NomeOperacao + NomeDlg
				helpTextLine = new StringBuilder(String.valueOf(operation.getProjectOperationBean().getProjectName())).append(SEPARATOR_CHAR).append(operation.getProjectOperationBean().getOperationName()).append(SEPARATOR_CHAR).append(dialogName).toString();					
			}		
							
			// exibe Dialog somente se URL nao eh null (arquivo encontrado)
			if (helpURL != null)
			{
				// Reached only when one of the three lookups found a file.
				HelpDialog helpDlg = new HelpDialog(serviceProvider, helpURL, helpTextLine);				
		    	
				try 
				{
					// abre o dialogo de help
					serviceProvider.getWindowEngine().openDialog(serviceProvider.getDataService().createDataServiceNode(), 
																 helpDlg, 
																 Boolean.FALSE.booleanValue());
				} 
				catch (Exception e) 
				{
					serviceProvider.getLogManager().write(this, ILogManager.ERROR, e);
				}
			}
		}
	}
}
