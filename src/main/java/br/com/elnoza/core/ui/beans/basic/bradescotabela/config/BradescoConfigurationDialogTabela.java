package br.com.elnoza.core.ui.beans.basic.bradescotabela.config;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Classe responsável por abrir a tela que mostra as opções de ordenação, seleção e 
 * exibição de colunas.
 *
 */
public class BradescoConfigurationDialogTabela extends JInternalFrame implements
	IBradescoArquitecturalDialog, InternalFrameListener {

    private static final long serialVersionUID = 1L;
    private Dimension dimension = null;
    private IDataServiceNode node = null;
    private IServiceProvider srvProvider;
    private BradescoConfigureTabelaPane panel;

    /**
     * Constructor method painel, node e servico
     * 
     * @param argNode
     *            no de dados
     * @param service
     *            servico
     * @param newPanel
     *            painel
     * @throws BradescoBranchException
     *             a excecao da tela
     */
    public BradescoConfigurationDialogTabela(IDataServiceNode argNode, IServiceProvider service, BradescoConfigureTabelaPane newPanel)
	    throws BradescoBranchException {

	try {
	    panel = newPanel;
	    node = argNode;
	    // The panel is told its dialog before the content pane is built in initialize().
	    panel.setDialog(this);
	    setServiceProvider(service);
	    initialize();

	}
	catch (Exception e) {
	    // Any failure while building the dialog, including from initialize(), is rethrown as
	    // BradescoBranchException with the original exception as its cause.
	    throw new BradescoBranchException("", "Erro na construção da caixa de diálogo", new Vector(), e);
	}
    }
    
    /**
     * Retorna o alias do diálogo.
     * 
     * @return the dialogAlias
     */
    @SuppressWarnings("static-access")
    public String getDialogAlias() {
	
    // The alias is fixed, so every instance reports the same value.
    return "ConfigDialog";
    }

    /**
     * Não altera o alias; o diálogo usa sempre o mesmo alias.
     * 
     * @param dialogAlias
     *            the dialogAlias to set
     */
    public void setDialogAlias(String dialogAlias) {
	// The argument is ignored; getDialogAlias() always returns the same constant.
	;
    }
    
    /**
     * Método que retorna o serviço atual.
     * 
     * @return the srvProvider
     */
    public IServiceProvider getServiceProvider() {
	
	return srvProvider;
    }

    /**
     * Método para inicializar a tela: tecla ESC fecha o diálogo e o painel
     * vira o conteúdo.
     * 
     * @throws Exception
     *             a exception
     */
    private void initialize() throws Exception {

	try{
	    
		    ActionMap am = getActionMap();
		    // The action is stored under the key "escape", and the input map below must use the
		    // same key to reach it.
		    am.put("escape", new AbstractAction() {
		    private static final long serialVersionUID = 1L;
	
			@Override
		    public void actionPerformed(ActionEvent e){
		    	closeDialog();
	        }
		    });
		    setActionMap(am);
		    
		    InputMap map = getInputMap(BradescoConfigurationDialogTabela.WHEN_IN_FOCUSED_WINDOW);
		    if(map != null){
			// The binding fires on key release (third argument true), with no modifiers, anywhere
			// in the focused window.
			map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "escape");
			setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);
		    }
		    
	    // The frame's own close control does not hide or dispose it; closeDialog() (for example
	    // through ESC) disposes it.
	    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
	    setContentPane(panel);
	    // pack() runs after the panel becomes the content pane, so the size comes from the panel's
	    // preferred size.
	    pack();
	}
	catch (Exception ex) {
	    throw ex;
	}
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#activateDialog()
     */
    @Override
    public void activateDialog() {

	try {
	    // If selection is vetoed, the frame only asks for keyboard focus instead.
	    setSelected(true);
	}
	catch (PropertyVetoException e) {
	    requestFocus();
	}
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#closeDialog()
     */
    @Override
    public void closeDialog() {

	dispose();
    }
    
    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getDialogDimSize()
     */
    @Override
    public Dimension getDialogDimSize() {
	// Created once at 600 x 400; the same instance is returned every time, so a caller that
	// changes it changes later results.
	if(dimension == null){
	    dimension = new Dimension(600, 400);
	}
	return dimension;
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getLocationType()
     */
    public int getLocationType() {

	return 0;
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getDialogTitle()
     */
    public String getDialogTitle() {

	return "Config Dialog";
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#openDialog()
     */
    public void openDialog() {

	this.setVisible(true);
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#setServiceProvider(br.com.elnoza.core.aq.service.IServiceProvider)
     */
    public void setServiceProvider(IServiceProvider argSrvProvider) {

	srvProvider = argSrvProvider;
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#setDataFromDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
     */
    public void setDataFromDataService(IDataServiceNode argNode) {

	// Writes the same field as setNode().
	this.node = argNode;
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#addBradescoDialogListener(br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener)
     */
    public void addBradescoDialogListener(IBradescoDialogWindowListener dialogListener) {

	// Each call wraps the listener in a new adapter, so adding the same listener twice registers
	// it twice.
	this.addInternalFrameListener(new BradescoDialogInternalFrameListener(dialogListener));
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#removeBradescoDialogListener(br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener)
     */
    public void removeBradescoDialogListener(IBradescoDialogWindowListener dialogListener) {

	if(dialogListener != null) {
	    this.removeInternalFrameListener(new BradescoDialogInternalFrameListener(dialogListener));
	}
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#setDataToDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
     */
    public void setDataToDataService(IDataServiceNode dataServiceNode) {

	
    }
    
    @Override
    public String getUIClassID() {
    	// Swing looks up the UI delegate under this key, so a delegate must be registered in
    	// UIDefaults for "FixedInternalFrameUI".
    	return "FixedInternalFrameUI";
    }

    @Override
    public void internalFrameActivated(InternalFrameEvent e) {
	
	
    }

    @Override
    public void internalFrameClosed(InternalFrameEvent e) {
	
	
    }

    @Override
    public void internalFrameClosing(InternalFrameEvent e) {
	
	
    }

    @Override
    public void internalFrameDeactivated(InternalFrameEvent e) {
	
	
    }

    @Override
    public void internalFrameDeiconified(InternalFrameEvent e) {
	
	
    }

    @Override
    public void internalFrameIconified(InternalFrameEvent e) {
	
	
    }

    @Override
    public void internalFrameOpened(InternalFrameEvent e) {
	
	
    }
    
    /**
     * @return retorna os dados relativos a este Nó.
     */
    public IDataServiceNode getNode() {
	
        return node;
    }

    /**
     * @param node
     *            Define o Nó especificado para utilização por este dialog.
     */
    public void setNode(IDataServiceNode node) {
	
        this.node = node;
    }
}
