/*
 * A Swing panel with a null layout that passes its dialog down to every nested IBeanDialog
 * component and can install a focus traversal policy created by reflection from a policy id. The
 * border is toggled between empty and a black line by an integer property. Disposal goes to direct
 * children, and a climb up the parent chain finds an enclosing custom panel.
 */
package br.com.elnoza.core.ui.beans.containers;

import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.focusPolicies.BradescoFocusPolicyManager;
import br.com.elnoza.core.ui.focusPolicies.IBradescoFocusPolicy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.LayoutManager;
import java.beans.Beans;
import java.lang.reflect.Constructor;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class BradescoPanel extends JPanel implements IBeanDialog,IDisposableBean {
	private final static long serialVersionUID = 1L;

	/**
	 * Used only when setFocusTraversalPolicyId is called; the initial value is never applied by
	 * itself.
	 */
	private String bradescoFocusTraversalPolicyId = "BradescoDefaultTraversalPolicy";
	
	private int paintBorder;
	/**
	 * A single shared instance, reused each time paintBorder is set to 1.
	 */
	private Border defaultBorder = BorderFactory.createLineBorder(Color.black);
	
	private IBeansBradescoDialog dialog;
	
	public BradescoPanel() {
		super();
		initialise();
	}
	
	public BradescoPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}
	
	public BradescoPanel(LayoutManager layout,
			boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}
	
	public BradescoPanel(LayoutManager layout) {
		super(layout);
		initialise();
	}
	
	private void initialise() {
		setLayout(null);
	}
	
	public int getPaintBorder() {
			
		return paintBorder;
	}
	/**
	 * 0 gives an empty border and 1 gives the shared line border. Any other value throws
	 * IllegalArgumentException after the field has been assigned.
	 */
	public void setPaintBorder(int newPaintBorder) {
		
		this.paintBorder = newPaintBorder;
		
		switch(this.paintBorder){
			case 0:
				setBorder(BorderFactory.createEmptyBorder());
				break;
		
			case 1:
				setBorder(defaultBorder);
				break;
				
			default:
				throw new IllegalArgumentException( "Valor passado \u00e9 inv\u00e1lido" );
						
		}
		setBounds(getBounds());
	}
	
	public void setLayout() {
		super.setLayout(null);
	}
	
	/**
	 * Walks the whole subtree depth-first. Each IBeanDialog component receives the dialog, and
	 * every Container is then searched further, including IBeanDialog containers.
	 */
	private void setDialogToBeans(Container c) {
		
		if (c != null) {
			Component[] compList  = c.getComponents();
		
			if (compList != null) {
				for (int i=0; i < compList.length;i++) {
					
					if (compList[i] instanceof IBeanDialog) {
						((IBeanDialog)compList[i]).setDialog(this.dialog);
					}
				
					if (compList[i] instanceof Container) {
						setDialogToBeans((Container)compList[i]);
					}
				}
			}
		}
	}
	
	/**
	 * Propagation runs only when the reference changes; refreshDialog forces it for the same
	 * dialog.
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		if (dialog != dlg) {
			dialog = dlg;						
			setDialogToBeans(this);
		}
	}
		
	public IBeansBradescoDialog getDialog() {
		return dialog;
	}
		
	/**
	 * Focus is requested only when the effective traversal policy implements the focus-policy
	 * interface; otherwise the call does nothing.
	 */
	public void requestFocus() {
		
		if (this.getFocusTraversalPolicy() instanceof IBradescoFocusPolicy) {
		 	super.requestFocus();	
		}
	}
		
	public void setDialogToChild(IBeanDialog beanChild) {
		beanChild.setDialog(this.getDialog());
	}

	public void dispose() {
		
		Component []list = getComponents();
		for (int i = 0; i < list.length; i++) {
			Component c = list[i];
			if(c instanceof IDisposableBean){
				((IDisposableBean)list[i]).dispose();
			}
		}
	}
	

	public void refreshDialog() {
		setDialogToBeans(this);
	}
	
	/**
	 * The id is always stored. The policy is built and installed only at run time and only when a
	 * dialog is set. The class is looked up from the id and must have a public constructor that
	 * takes the dialog type. Any failure is swallowed. super.setFocusTraversalPolicy is called
	 * directly, so the guard in this class's override does not block the new policy.
	 */
	public void setFocusTraversalPolicyId(String policyId) {
		this.bradescoFocusTraversalPolicyId = policyId;
	
		if (!Beans.isDesignTime() && (this.getDialog()!=null)) {
			try {		
				Class classPolicy = BradescoFocusPolicyManager.getFocusPolicy(policyId);
				Constructor consPolicy = classPolicy.getConstructor(new Class []{BradescoDialog.class});
		
				FocusTraversalPolicy policy = (FocusTraversalPolicy) consPolicy.newInstance(new Object[]{this.getDialog()});
		
				super.setFocusTraversalPolicy(policy);
				
			} catch (Throwable t) {
				// policy could not be created; the current one is kept
			}
		}
	}
	
	public String getBradescoFocusTraversalPolicyId() {
		return bradescoFocusTraversalPolicyId;
	}
	
	/**
	 * Same guard as the internal panel: a policy of the focus-policy interface can be replaced
	 * only by another such policy.
	 */
	public void setFocusTraversalPolicy (FocusTraversalPolicy policy) {
	
		if (this.getFocusTraversalPolicy() instanceof IBradescoFocusPolicy) {
		
			if (policy instanceof IBradescoFocusPolicy) {
			
				super.setFocusTraversalPolicy(policy);
			}
			
		} else {
			super.setFocusTraversalPolicy(policy);
		}
	}
	
	/**
	 * Uses the same upward search as the internal panel and returns the enclosing custom panel, or
	 * null when none is reached.
	 */
	public AbstractBradescoCustomPanel  getParentCustomPanel() {
		Container parent = super.getParent();
		if( parent != null){
			parent = getSuperParent(parent); 
			if(parent instanceof IBeanDialog && 
			!(parent instanceof AbstractBradescoCustomPanel) && 
			!(parent instanceof javax.swing.JPanel)){
				parent = getContainerParent(parent);
			}
			else if(parent instanceof AbstractBradescoCustomPanel){
				return (AbstractBradescoCustomPanel) parent;
			}
			else if (parent instanceof javax.swing.JPanel && parent.getParent()instanceof IBeanDialog ){
				return (AbstractBradescoCustomPanel)getContainerParent(parent.getParent());
			}
			
		}
		return null;
	}

	private Container getSuperParent(Container container) {
		if(!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog) && container.getParent() != null){
			container = getSuperParent(container.getParent());
		}
		return container;
	}

	public boolean isParentCustomPanel() {
		return getParentCustomPanel() instanceof AbstractBradescoCustomPanel ;
	}
	
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		if(containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)){
			parent = getContainerParent(containerParent);
		}
		return parent;
	}

}
