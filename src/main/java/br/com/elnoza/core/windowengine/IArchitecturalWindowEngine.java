package br.com.elnoza.core.windowengine;

import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;

/**
 * Engine para execuçao de dialogs.
 */
public interface IArchitecturalWindowEngine extends IWindowEngine {

	/**
	 * Abre e gerencia um dialog.
	 *
	 * @param inputNode node containing input data
	 * @param lst listener for actions callbacks
	 * @param argDialog dialog to open and manage
	 *
	 * @return node
	 *
	 * @throws br.com.elnoza.core.aq.exceptions.BradescoBranchException exception
	 */
	IDataServiceNode openArquitecturalDialog(IDataServiceNode inputNode, IActionListener lst, IBradescoArquitecturalDialog argDialog) 
		throws	BradescoBranchException;
	
	
	/**
	 * Abre e gerencia um dialog com um dialog do beans atrelado.
	 *
	 * @param inputNode node containing input data
	 * @param lst listener for actions callbacks
	 * @param argDialog dialog to open and manage
	 * @param beansDialog dialog do beans atrelado
	 * 
	 * @return DSN
	 * @throws br.com.elnoza.core.aq.exceptions.BradescoBranchException exception
	 */
	IDataServiceNode openArquitecturalDialog(IDataServiceNode inputNode, IActionListener lst, IBradescoArquitecturalDialog argDialog, IBeansBradescoDialog beansDialog) 
		throws	BradescoBranchException;

	/**
	 * Abre e gerencia um dialog.
	 *
	 * @param inputNode node containing input data
	 * @param lst listener for actions callbacks
	 * @param argDialog dialog to open and manage
	 * @param beansDialog dialog do beans atrelado
	 * @param isModal the argDialog is MODAL ?
	 *
	 * @return node
	 *
	 * @throws br.com.elnoza.core.aq.exceptions.BradescoBranchException exception
	 */
	IDataServiceNode openArquitecturalDialog(IDataServiceNode inputNode, IActionListener lst, IBradescoArquitecturalDialog argDialog, IBeansBradescoDialog beansDialog, boolean isModal) 
		throws	BradescoBranchException;
	
}
