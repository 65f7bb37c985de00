package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Implantação do ScrollPane sem foco.
 */
public class BradescoScrollPane extends JScrollPane implements IValidableBean, IBeanDialog {
    
    private static final long serialVersionUID = 1L;

	/** validable */
    private boolean validable;	
	
	/** código da evento para validação extra do componente */
	private String extraValidationEvent;
    
	/** a referencia para o Pai */
	private IBeanDialog realParent;
	

	/**	Diálogo principal caso usado de forma isolada */
	private IBeansBradescoDialog dialog;	
	
    /**
     * Construtor padrão
     */
    public BradescoScrollPane() {
        super();
    }

    /**
     * @param view componente exibido no scroll
     */
    public BradescoScrollPane(Component view) {
        super(view);
    }

    /**
     * @param view componente exibido no scroll
     * @param vsbPolicy política da barra vertical
     * @param hsbPolicy política da barra horizontal
     */
    public BradescoScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
        super(view, vsbPolicy, hsbPolicy);
    }
    
	/**
	 * O componente não recebe foco
	 * 
	 * @see javax.swing.JComponent#isFocusable()
	 */
	public boolean isFocusable() {
		// Returning false keeps the pane out of focus traversal, so Tab moves straight to the
		// components inside the view.
		return false;
	}
	
    /**
     * @see javax.swing.JScrollPane#createVerticalScrollBar()
     */
    public JScrollBar createVerticalScrollBar() {
        // Extends JScrollPane.ScrollBar rather than plain JScrollBar, so unit and block increments
        // are still asked of a Scrollable view. The subclass only denies focus.
        return new ScrollBar(ScrollBar.VERTICAL) {

            /** Default serialVersionUID. */
            private static final long serialVersionUID = 1L;

            /**
             * @see javax.swing.JScrollBar#isFocusable()
             */
            public boolean isFocusable() {
                return false;
            }
        };
    }

    /**
     * @see javax.swing.JScrollPane#createHorizontalScrollBar()
     */
    public JScrollBar createHorizontalScrollBar() {
        // Same as the vertical bar: view-driven increments, no focus.
        return new ScrollBar(ScrollBar.HORIZONTAL) {

            /** Default serialVersionUID. */
            private static final long serialVersionUID = 1L;

            /**
             * @see javax.swing.JScrollBar#isFocusable()
             */
            public boolean isFocusable() {
                return false;
            }
        };
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#setHighligthed(boolean)
	 */
	public void setHighligthed(boolean value) {
		// Não tem highligthed
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#setExtraValidationEvent(java.lang.String)
	 */
	public void setExtraValidationEvent(String newExtraValidationEvent) {
		extraValidationEvent = newExtraValidationEvent;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#getExtraValidationEvent()
	 */
	public String getExtraValidationEvent() {
		return extraValidationEvent;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#hasExtraValidation()
	 */
	public boolean hasExtraValidation() {
		// Null and "" both mean no extra validation. A whitespace-only event code counts as
		// present.
		return (extraValidationEvent != null && !"".equals(extraValidationEvent));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#validateField()
	 */
	public void validateField() throws BradescoBeanVerifyException {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#getHighligthed()
	 */
	public boolean getHighligthed() {
		// Always false, since setHighligthed stores nothing.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#setFocusForced(int)
	 */
	public void setFocusForced(int forcedType) {
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#getFocusForced()
	 */
	public int getFocusForced() {
		// Always 0, since setFocusForced discards its argument.
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#setValidable(boolean)
	 */
	public void setValidable(boolean validable) {
		// The flag is only stored. validateField performs no check, whatever its value.
		this.validable = validable;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#isValidable()
	 */
	public boolean isValidable() {
		return validable;
	}
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#setArchitecturalParent(br.com.elnoza.core.ui.beans.interfaces.IBeanDialog)
	 */
	public void setArchitecturalParent(IBeanDialog beanDialog) {
		// Architectural parent kept apart from the Swing parent. getParentCustomPanel walks
		// getParent() and never reads this field.
		realParent = beanDialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#getArchitecturalParent()
	 */
	public IBeanDialog getArchitecturalParent() {
		return realParent;
	}

	/**
	 * Seta o diálogo principal caso seja usado isoladamente
	 * 
	 * @param dlg diálogo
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
		// Passes the current dialog back to setDialog, so an override of setDialog runs again with
		// the same value.
		this.setDialog(getDialog());
		
	}

	public AbstractBradescoCustomPanel getParentCustomPanel() {
        // Null when the pane is not yet added to a container.
        Container rCustomPanel = this.getParent();
        Container customPanel=null;
        
        if(rCustomPanel != null){
        	// Moves up to the first custom panel or BradescoDialog, or the topmost ancestor if
        	// there is neither.
        	rCustomPanel=getSuperParent(rCustomPanel);

        	// In this branch the climb goes on past the dialog, and a custom panel found above it
        	// is returned.
        	if(rCustomPanel instanceof IBeanDialog && !(rCustomPanel instanceof AbstractBradescoCustomPanel) && !(rCustomPanel instanceof JPanel)){
        		rCustomPanel = getContainerParent(rCustomPanel);        		
        		if(rCustomPanel instanceof AbstractBradescoCustomPanel) {
        			return (AbstractBradescoCustomPanel) rCustomPanel;
        		}
        	}
        	else if(rCustomPanel instanceof AbstractBradescoCustomPanel){
        		return (AbstractBradescoCustomPanel)rCustomPanel;
        	} else if (rCustomPanel instanceof JPanel && rCustomPanel.getParent() instanceof IBeanDialog){
            		// The cast throws ClassCastException if the climb ends on something that is
            		// not a custom panel.
            		customPanel=getContainerParent(rCustomPanel.getParent());
            		return (AbstractBradescoCustomPanel) customPanel;
            }
        }
        
        return null;
	}

	private Container getSuperParent(Container container){
		// Recursion ends at a custom panel, a BradescoDialog, or a container without a parent.
		if(!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog)){
			if(container.getParent() != null)
				container=getSuperParent(container.getParent());
		}
		
		return container;
	}
	
	public boolean isParentCustomPanel() {
		// False whenever the lookup returns null, since instanceof is false for null.
		return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}
	
	// Sobe pelos Parents do Container passado como argumento enquanto ele for IBeanDialog e não for AbstractBradescoCustomPanel
    private Container getContainerParent(Container parent){
    	// Climbs while the container is an IBeanDialog but not a custom panel, and stops at the
    	// root.
    	Container containerParent = parent.getParent();
    	
    	if(containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel))
    		parent= getContainerParent(containerParent);
    	
    	return parent;
    }

}
