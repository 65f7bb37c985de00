/*
 * A Swing panel that places its children by absolute bounds and drives its enabled state,
 * visibility, title font and border from integer bean properties. Each setter that changes
 * appearance ends by calling setTextId, which rebuilds the border from the text id, the
 * show-border flag and the current font. The title text is looked up through the attached dialog,
 * so setting or refreshing the dialog redraws the border. The panel listens to its own resize and
 * move events to keep its stored size and position in step. It also supports dialog hand-off to
 * children, disposal, component flattening and a search upward for an enclosing custom panel.
 */
package br.com.elnoza.core.ui.beans.containers;

import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanLabelValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.focusPolicies.IBradescoFocusPolicy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.Beans;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class BradescoInternalPanel extends JPanel implements
		ComponentListener,IBeanDialog,IDisposableBean,IComplex,IBeanLabelValue {
	private final static long serialVersionUID = 1L;
	
	/**
	 * Passed to the text lookup when the border title is resolved; it stays null until setDialog
	 * is called.
	 */
	private IBeansBradescoDialog dialog;
	
	/**
	 * Kept in step with the real bounds by the componentMoved and componentResized callbacks.
	 */
	private Point position;
	private Dimension componentSize;
	/**
	 * 1 means enabled and 0 means disabled; setActivated rejects any other value.
	 */
	private int activated;
	private int componentVisible;
	
	private String textId;
	private int style = Constants.NORMAL;
	
	private int showBorder;
	private int borderStyleId = Constants.BORDER_TITLE_BORDER_TYPE;
	
	/**
	 * Look-and-feel font chosen by setStyle; setTextId reuses it as the border title font.
	 */
	private Font font;
	
	public BradescoInternalPanel() {
		super();
		initialise();
	}
	
	public BradescoInternalPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}
	
	public BradescoInternalPanel(LayoutManager layout,
			boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}
	
	public BradescoInternalPanel(LayoutManager layout) {
		super(layout);
		initialise();
	}
	
	/**
	 * Every constructor calls this. It registers the panel as its own ComponentListener and forces
	 * a null layout, so children are placed only by their own bounds. textId is still null at this
	 * point, so the first borders built by setShowBorder and setStyle have an empty title.
	 */
	public void initialise() {
		setActivated(Constants.TRUE);
		setComponentVisible(Constants.TRUE);
	
		setShowBorder(Constants.TRUE);
		setStyle(Constants.NORMAL);
		setBorderStyleId(Constants.BORDER_TITLE_BORDER_TYPE);
		
		this.addComponentListener(this);
		
		super.setLayout(null);
	}
	public Point getPosition() {
		return this.position;
	}
	/**
	 * setLocation fires componentMoved, which calls back here with the same point; that second
	 * call changes nothing, so the cycle stops.
	 */
	public void setPosition(Point newPosition) {
		
		this.position = newPosition;
		super.setLocation(getPosition());
	}
	public Dimension getComponentSize() {
		return this.componentSize;
	}

	public void setComponentSize(Dimension newComponentSize) {
		
		this.componentSize = newComponentSize;
		super.setSize(getComponentSize());
	}
	public int getActivated() {
		return this.activated;
	}
	/**
	 * 0 disables and 1 enables; any other value throws IllegalArgumentException after the field
	 * has been assigned.
	 */
	public void setActivated(int newActivated) {
		
		this.activated = newActivated;
		switch (this.activated){
			case 0:
				super.setEnabled(false);
				break;
				
			case 1:
				super.setEnabled(true);
				break;
			
			default:
				throw new IllegalArgumentException( "Valor passado \u00e9 inv\u00e1lido" );
		}
	}
	
	public int getComponentVisible() {
		
		return this.componentVisible;
	}
	/**
	 * At design time the value is only stored, with no check and no change to real visibility. At
	 * run time, 0 or 1 is applied first and a bad value throws before the field is updated.
	 */
	public void setComponentVisible(int newComponentVisible) {
		
		if(!Beans.isDesignTime()){
			
			switch (newComponentVisible){
				case 0:
					super.setVisible(false);
					break;
				case 1:
					super.setVisible(true);
					break;
				default:
					throw new IllegalArgumentException( "Valor passado \u00e9 inv\u00e1lido" );
			}
			this.componentVisible = newComponentVisible;
			
		} else {
			this.componentVisible = newComponentVisible;
		}
	}
	
	public int getBorderStyleId() {
		return borderStyleId;
	}
	/**
	 * The border is rebuilt through setTextId, so the new id takes effect on the existing title.
	 */
	public void setBorderStyleId(int newBorderStyleId) {
		borderStyleId = newBorderStyleId;
		setTextId(getTextId());
	}
	public int getShowBorder() {
		return this.showBorder;
	}
	public void setShowBorder(int newShowBorder) {
		this.showBorder = newShowBorder;
		setTextId(getTextId());
	}
	
	public int getStyle() {
		return this.style;
	}
	/**
	 * Each style constant selects a look-and-feel font key, for example TITLE2 selects
	 * Label.title2Font. That font becomes the panel font and, through setTextId, the title font.
	 * UIManager.getFont returns null if the key is absent. Values outside the four constants
	 * throw.
	 */
	public void setStyle(int newStyle) {
		style = newStyle;
	      switch (this.style) {
			case Constants.NORMAL: 
				this.font = UIManager.getFont("Label.font");
				setFont(this.font);
				break;
	      	case Constants.TITLE1:
	      		this.font = UIManager.getFont("Label.title1Font");
	      		setFont(this.font);
				break;
	      	case Constants.TITLE2:
	      		this.font = UIManager.getFont("Label.title2Font");
	      		setFont(this.font);
				break;
	      	case Constants.TITLE3:
	      		this.font = UIManager.getFont("Label.title3Font");
	      		setFont(this.font);
				break;
	      	default:
	      		throw new IllegalArgumentException( "Valor passado \u00e9 inv\u00e1lido" );
	      }
	      
	      setTextId(getTextId());
	}

	public String getTextId() {
		return this.textId;
	}
	/**
	 * With showBorder TRUE, this builds a titled border in black from the resolved text and the
	 * current font. Otherwise it uses an empty border the size of the current insets, so the
	 * content keeps its offset when the title disappears.
	 */
	public void setTextId(String id) {
		this.textId = id;
		TitledBorder b;
		String text = getMyText();
		if(getShowBorder() == Constants.TRUE) {
			if((text != null && !text.equals(""))||getShowBorder() == Constants.TRUE) {
			    b = BorderFactory.createTitledBorder(null,
			                                                text,
			                                                TitledBorder.DEFAULT_JUSTIFICATION,
			                                                TitledBorder.DEFAULT_POSITION,
			                                                this.font,
			                                                Color.black);
				setBorder(b);
			}
		}
		else {
			setBorder(new EmptyBorder(getInsets()));
		}
	}
	
	/**
	 * A null or blank id gives empty text without calling the lookup. Any other id is resolved
	 * through the helper using the dialog and this panel.
	 */
	private String getMyText() {
		String text = "";
		if(getTextId() != null && getTextId().trim().length()>0) {
			text = BeansHelper.getStringFromTextId(getTextId(),getDialog(),this);
		}
		return text;
	}
	
	/**
	 * Only the border is refreshed here, because the title depends on the dialog. Children receive
	 * the dialog one at a time through setDialogToChild.
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		
		dialog = dlg;						
		setTextId(getTextId()); 
	}

	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	/**
	 * The panel listens to itself, so resizes made by a layout or a parent are written back into
	 * componentSize.
	 */
	public void componentResized(ComponentEvent e) {
		this.setComponentSize(e.getComponent().getSize());
	}

	public void componentMoved(ComponentEvent e) {
		this.setPosition(e.getComponent().getLocation());
	}

	public void componentShown(ComponentEvent e) {
		
	}

	public void componentHidden(ComponentEvent e) {
	}
	
	/**
	 * Reapplying the same dialog forces the title text to be resolved again, for example after the
	 * text source has changed.
	 */
	public void refreshDialog() {
		setDialog(getDialog());
	}

	public void setDialogToChild(IBeanDialog beanChild) {
		beanChild.setDialog(this.getDialog());
	}
	
	/**
	 * Only direct children are disposed; each disposable child is responsible for its own
	 * descendants.
	 */
	public void dispose() {
		Component []list = getComponents();
		for (int i = 0; i < list.length; i++) {
			Component c = list[i];
			if(c instanceof IDisposableBean){
				((IDisposableBean)c).dispose();
			}
		}
	}
	
	public boolean isFocusable() {
		return super.isFocusable();
	}
	
	
	/**
	 * Once the panel has a policy of the focus-policy interface, only another such policy can
	 * replace it, and other policies are silently ignored. getFocusTraversalPolicy can return a
	 * policy inherited from a focus-cycle-root ancestor, so that inherited policy also triggers
	 * the guard.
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
	 * Flattens the child tree into the list. Complex children that report true are expanded
	 * recursively instead of being added, and complex children that report false are skipped.
	 * Every other child is added once, because duplicates are checked with contains.
	 */
	public void populateComponentsList(List<Container> list) {
			
		Component[] components = getComponents();
			
		for (int i = 0; i < components.length; i++) {
			
			Component c = components[i];

			if (c instanceof IComplex) {
				IComplex iComplexComponent = (IComplex)c;
				if (iComplexComponent.isComplexComponent()) 
			    	iComplexComponent.populateComponentsList(list);
			} else
				
				if (!list.contains(c)) list.add((Container)c);
		}
	}
	
	/**
	 * Returns true so that a parent's populateComponentsList expands into this panel's children
	 * rather than adding the panel itself.
	 */
	public boolean isComplexComponent() { return true; }
	
	/**
	 * First climbs to the nearest custom panel, dialog or root. If that container is a custom
	 * panel, it is returned. If it is a JPanel whose parent implements IBeanDialog, the search
	 * climbs again from that parent past IBeanDialog containers and casts the result. In every
	 * other case the method returns null.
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

	/**
	 * Recurses upward and stops at a custom panel, at a dialog, or at a container with no parent.
	 */
	private Container getSuperParent(Container container) {
		if(!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog) && container.getParent() != null){
			container = getSuperParent(container.getParent());
		}
		return container;
	}

	public boolean isParentCustomPanel() {
		return getParentCustomPanel() instanceof AbstractBradescoCustomPanel ;
	}
	
	/**
	 * Keeps climbing while the container implements IBeanDialog, is not a custom panel and still
	 * has a parent.
	 */
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		if(containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)){
			parent = getContainerParent(containerParent);
		}
		return parent;
	}

}
