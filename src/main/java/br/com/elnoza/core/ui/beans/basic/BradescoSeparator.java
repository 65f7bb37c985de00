package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;

import java.awt.Container;
import java.beans.Beans;

import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Componente separador.
 */
public class BradescoSeparator extends JSeparator implements IBeanDialog {

	/** Diálogo principal caso usado de forma isolada */
	private IBeansBradescoDialog dialog;
	
	private static final long serialVersionUID = 1L;
	
	/** Indica se o componente está visível ou não (ValorEstatico) */
	private int componentVisible;
	
	/**
	 * Construtor do separador
	 */
	public BradescoSeparator() {
		// Starts visible and outside focus traversal.
		initialise();
	}
	
	/**
	 * Inicializa o separador:
	 * <p><code>setComponentVisible(1);</code></p> 
	 * <p><code>setFocusable(false);</code></p>
	 * 
	 */
	protected void initialise() {
		
		// Goes through the setter so the stored field and the real visibility agree from the
		// start.
		this.setComponentVisible(Constants.TRUE);
		setFocusable(false);

	}
	
	/**
	 * Retorna se o componente é visível
	 * 
	 * @return int <b>1</b> (visível) ou <i>0</i> (não visível)
	 */
	public int getComponentVisible() {

		return componentVisible;

	}
	
	/**
	 * Seta o componente visível ou não
	 * 
	 * @param newComponentVisible
	 *            int <b>1</b> (visível) ou <i>0</i> (não visível)
	 */
	public void setComponentVisible(int newComponentVisible) {

		// In a builder the separator stays visible for editing and any value is accepted without
		// an exception; getComponentVisible reports the passed value.
		if (Beans.isDesignTime()) {
			this.componentVisible = newComponentVisible;
			return;
		}
		switch (newComponentVisible) {
			case 0:
				this.setVisible(false);
				break;
			case 1:
				this.setVisible(true);
				break;
			default:
				// At runtime only 0 and 1 are accepted.
				throw new IllegalArgumentException("Valor passado é inválido");
		}
		this.componentVisible = newComponentVisible;
	}

	
	/**
	 * Seta o diálogo principal caso seja usado isoladamente
	 * 
	 * @param dlg
	 *           diálogo
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;
	}

	/**
	 * Retorna o diálogo principal
	 * 
	 * @return diálogo principal
	 */
	public IBeansBradescoDialog getDialog() {
		return this.dialog;
	}


	/**
	 * Atualiza o diálogo.
	 */
	public void refreshDialog() {
		this.setDialog(getDialog());
	}
	
	public AbstractBradescoCustomPanel getParentCustomPanel() {
        // Null until the separator is added to a container.
        Container rCustomPanel = this.getParent();
        Container customPanel=null;
        
        if(rCustomPanel != null){
        	// Moves up to the first custom panel or BradescoDialog, or the topmost ancestor.
        	rCustomPanel=getSuperParent(rCustomPanel);

        	if(rCustomPanel instanceof IBeanDialog && !(rCustomPanel instanceof AbstractBradescoCustomPanel) && !(rCustomPanel instanceof JPanel)){
        		rCustomPanel = getContainerParent(rCustomPanel);        		
        		if(rCustomPanel instanceof AbstractBradescoCustomPanel) {
        			return (AbstractBradescoCustomPanel) rCustomPanel;
        		}
        	}
        	else if(rCustomPanel instanceof AbstractBradescoCustomPanel){
        		return (AbstractBradescoCustomPanel)rCustomPanel;
        	} else if (rCustomPanel instanceof JPanel && rCustomPanel.getParent() instanceof IBeanDialog){
            		customPanel=getContainerParent(rCustomPanel.getParent());
            		// The cast throws ClassCastException if the climb ends on a non-custom-panel
            		// container.
            		return (AbstractBradescoCustomPanel) customPanel;
            }
        }
        
        return null;
	}

	private Container getSuperParent(Container container){
		if(!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog)){
			if(container.getParent() != null)
				container=getSuperParent(container.getParent());
		}
		
		return container;
	}
	
	public boolean isParentCustomPanel() {
		return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}
	
	// Sobe pelos Parents do Container passado como argumento enquanto ele for IBeanDialog e não for AbstractBradescoCustomPanel
    private Container getContainerParent(Container parent){
    	Container containerParent = parent.getParent();
    	
    	if(containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel))
    		parent= getContainerParent(containerParent);
    	
    	return parent;
    }

}
