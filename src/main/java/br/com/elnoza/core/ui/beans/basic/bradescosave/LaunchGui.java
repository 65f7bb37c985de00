package br.com.elnoza.core.ui.beans.basic.bradescosave;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.bradescosave.choosers.BradescoAbstractInternalFileChooser;
import br.com.elnoza.core.ui.beans.basic.bradescosave.gui.BradescoSaveFileChooserDialog;

import javax.swing.JPanel;

/**
 * 
 * Implementa a execucao do <code>BradescoSaveFileChooserDialog</code> do componente <code>
 * BradescoSave</code>.
 *  
 */
final class LaunchGui implements Runnable {

	/**
	 * The values are taken when the button is clicked, so later changes on the bean do not affect
	 * a dialog already launched.
	 */
	private BradescoAbstractInternalFileChooser chooser = null;

	private IDataServiceNode newNode = null;

	private IServiceProvider newSrvProvider = null;

	private BradescoSave bradescoSave = null;

	private String titleName = null;

	/**
	 * MEtodo construtor default.
	 * 
	 * @param chooser
	 * @param newNode
	 * @param newSrvProvider
	 * @param bradescoSave
	 * @param title
	 */
	public LaunchGui(BradescoAbstractInternalFileChooser chooser, IDataServiceNode newNode,
			IServiceProvider newSrvProvider, BradescoSave bradescoSave, String title) {
		super();
		this.chooser = chooser;
		this.newNode = newNode;
		this.newSrvProvider = newSrvProvider;
		this.bradescoSave = bradescoSave;
		this.titleName = title;
	}

	/**
	 * Metodo que executa este componente.
	 */
	@Override
	public void run() {
		launchGui();
	}

	/**
	 * Metodo que monta a tela para este componente.
	 */
	private void launchGui() {
		// The chooser is wrapped in a plain panel that becomes the dialog's content.
		JPanel panel = new JPanel();
		panel.add(chooser);
		BradescoSaveFileChooserDialog dlgJ = new BradescoSaveFileChooserDialog(newNode, newSrvProvider, panel, titleName);
		dlgJ.setTitle(titleName);
		// Gives the dialog a reference back to the bean that opened it.
		dlgJ.setBSave(bradescoSave);
		// Opened through the window engine with the bean's data node.
		ServiceProvider.getInstance().getWindowEngine().openDialog(newNode, dlgJ);
	}
}
