/*
 * A flat Swing toolbar button that shows its border only while the pointer is over it and it is
 * enabled, and that ignores any label text. Its icon and tooltip are stored as ids and resolved
 * through BeansHelper against the owning dialog; setDialog resolves both again, so ids set before
 * a dialog exists are looked up once one arrives. Most data-service methods do nothing, but
 * setDataFromDataService stores the node and reapplies the stored enabled value.
 * getParentCustomPanel climbs the container hierarchy to find the enclosing custom panel.
 */
package br.com.elnoza.core.ui.beans.buttons;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventAction;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IMousePressed;

import java.awt.Container;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.Beans;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class BradescoToolbarButton extends JButton implements IDataService, MouseListener, MouseMotionListener, IBeanEventAction,IBeanDialog,IMousePressed, IDisposableBean {
	
	/**
	 * The button itself is the component that event handling is bound to.
	 */
	public JComponent getEventBean() {
		return this;
	}
	/**
	 * Holds the last node given to setDataFromDataService and is returned by getDataServiceNode.
	 */
	private IDataServiceNode dsn = null;
	private IBeansBradescoDialog dialog;
	            
	private static final long serialVersionUID = 1L;
	public static final String TOOLBAR_BUTTON_TAG = "TOOLBAR_BUTTON";

	//PROPRIEDADES INJETÁVEIS
	public static final String ALIAS_TAG = "alias";
	/**
	 * Keys naming the injectable properties listed below.
	 */
	public static final String LABEL_TEXT_TAG = "label";
	public static final String ICON_TAG    = "icon";
	public static final String EVENT_TAG   = "event";   
	public static final String TOOLTIPTEXT_TAG   = "tooltiptext";   
	public static final String ENABLED_VALUE_TAG = "enabledValue";
	public static final String VISIBLE_VALUE_TAG = "visibleValue";
	//FIM PROPRIEDADES INJETÁVEIS    

	//Propriedades
	private String alias = null;
	private String tooltipId = null;
	private String actionEvent = null;
	private String iconId = null;   // icone
	private boolean enabledValue = true;
	private boolean visibleValue = true;
	//fim Propriedades

	private boolean ignoreNextExecution = false;
	
	public BradescoToolbarButton(){
		super();
		initialise();
	}

    public BradescoToolbarButton(Action a) {
        super(a);
    	initialise();
    }

    public BradescoToolbarButton(Icon icon) {
        super(icon);
    	initialise();
    }

    public BradescoToolbarButton(String text, Icon icon) {
        super(text, icon);
    	initialise();
    }

    public BradescoToolbarButton(String text) {
        super(text);
    	initialise();
    }	
    
	/**
	 * Order matters: the hover listener and flat look are set first. BeansHelper event listeners
	 * are attached only at runtime, not inside a visual design tool. Turning focus off means a
	 * click does not take keyboard focus.
	 */
	private void initialise()
	{
		//Listeners para efeito de 3-D
		this.addMouseListener(this);
		this.setMargin(new Insets(0, 0, 0, 0));
		this.setBorderPainted(false);
		this.setOpaque(false);
		
		if(!Beans.isDesignTime())
			BeansHelper.addEventListeners(this);

		this.setFocusable(false);
	} 

    /**
     * JButton's constructors pass their label through setText, so the text given to the String
     * constructors is discarded as well.
     */
    @Override
	public void setText(String text) {
        //Não permite mudar o texto do botão.		
	}
	
	public void mouseClicked(MouseEvent e) {	
	}
	public void mouseDragged(MouseEvent e) {
	}
	/**
	 * Only an enabled button gets its border on hover, which gives the raised 3-D effect;
	 * mouseExited hides it whatever the enabled state.
	 */
	public void mouseEntered(MouseEvent e) {
		if (e.getSource() instanceof JButton) {
			JButton button = (JButton)e.getSource();
			if (button.isEnabled())
				button.setBorderPainted(true);			
		}
	}
	public void mouseExited(MouseEvent e) {
		if (e.getSource() instanceof JButton) {
			JButton button = (JButton)e.getSource();
			button.setBorderPainted(false);			
		}
	}
	public void mouseMoved(MouseEvent e) {
	}
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}	
	
	public String getAlias() {
		return alias;
	}
	public void setAlias(String newAlias) {
		this.alias = newAlias;
	}
	public String getActionEvent() {
		return actionEvent;
	}
	public void setActionEvent(String newActionEvent) {
		this.actionEvent = newActionEvent;
	}
	
	public boolean isEnabledValue() {
		return this.enabledValue;
	}
	/**
	 * The stored value is what setDataFromDataService reapplies, so a direct setEnabled call is
	 * overwritten on the next data refresh.
	 */
	public void setEnabledValue(boolean newEnabledValue) {
		this.enabledValue = newEnabledValue;

		this.setEnabled(this.enabledValue);
	}
	public String getIconId() {
		return iconId;
	}
	/**
	 * The icon is resolved against the current dialog; setDialog calls this again with the same id
	 * after a dialog is assigned.
	 */
	public void setIconId(String newIconId) {
		this.iconId = newIconId;
			
		super.setIcon(BeansHelper.getIconFromIconId(this.iconId, this.getDialog()));
	}
	public String getTooltipId() {
		return this.tooltipId;
	}
	/**
	 * Like setIconId, the text is looked up against the current dialog, and setDialog repeats the
	 * lookup.
	 */
	public void setTooltipId(String newTooltipId) {
		this.tooltipId = newTooltipId;		
		
		String text = BeansHelper.getStringFromTextId(this.tooltipId, this.getDialog(), this);
		
        super.setToolTipText(text);
	}

	public boolean isVisibleValue() {
		return this.visibleValue;
	}
	public void setVisibleValue(boolean newVisibleValue) {
		this.visibleValue = newVisibleValue;

		this.setVisible(this.visibleValue);
	}
	
	// INICIO IDataService
	public void deRegisterToDataService() {
	}

	public String getDataId() {
		return null;
	}

	public int getDataType() {
		return 0;
	}

	public void registerToDataService(IDataServiceNode dataNodes) {
	}

	/**
	 * Stores the node and reapplies enabledValue; the node's contents are not read here.
	 */
	public void setDataFromDataService(IDataServiceNode dataNodes) {
		this.dsn = dataNodes;
		
		this.setEnabled(this.isEnabledValue());
	}

	public void setDataId(String id) {
	}

	public void setDataServiceNode(IDataServiceNode dataNodes) {
	}

	public void setDataToDataService(IDataServiceNode dataNodes) {
	}
// FIM IDataService
	
	//IDisposableBean
	public void dispose() {
    	// Removes only what BeansHelper.addEventListeners attached in initialise; the hover mouse
    	// listener stays registered.
    	BeansHelper.removeEventListeners(this);
	}

	//IBeanDialog
	public IBeansBradescoDialog getDialog() {
		return this.dialog;
	}
	/**
	 * The field must be assigned first because both setters read it through getDialog to resolve
	 * their ids.
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;

        setTooltipId(this.getTooltipId());
        setIconId(this.getIconId());
	}
	//fim IBeanDialog

	public IDataServiceNode getDataServiceNode() {
		return this.dsn;
	}
	/**
	 * Re-runs the tooltip and icon lookups against the same dialog.
	 */
	public void refreshDialog() {
		this.setDialog(getDialog());
	}
	
	//IMousePressed
	public boolean isMousePressed() {
		// Always false, and setMousePressed ignores its argument.
		return false;
	}
	public void setMousePressed(boolean mousePressed) {
	}

    public AbstractBradescoCustomPanel getParentCustomPanel() {
        Container parent = super.getParent();
        if(parent == null)
        	return null;
        
        // Example: a button inside custom panel P inside dialog D stops at P, and the second
        // branch returns P.
        parent = getSuperParent(parent);
        
        // An IBeanDialog that is neither a custom panel nor a JPanel, such as a dialog, is skipped
        // upward past nested IBeanDialog containers until a custom panel is found.
        if(parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel) && !(parent instanceof JPanel)) {
        	parent = getContainerParent(parent);
        	if(parent instanceof AbstractBradescoCustomPanel)
        		return (AbstractBradescoCustomPanel)parent;
        }
        else if(parent instanceof AbstractBradescoCustomPanel)
        	return (AbstractBradescoCustomPanel)parent;  
        else if(parent instanceof JPanel && parent.getParent() instanceof IBeanDialog)
            return (AbstractBradescoCustomPanel)getContainerParent(parent.getParent());
        
        return null;
    }
    
    // Climbs the hierarchy until a custom panel, a BradescoDialog or the top container is reached
    private Container getSuperParent(Container container)
    {
    	// Recursion stops at the first custom panel or BradescoDialog, otherwise at the topmost
    	// container, the one with no parent.
    	if((container instanceof AbstractBradescoCustomPanel) || (container instanceof BradescoDialog))
    		return container;
    	
		if(container.getParent() != null)
		   container = getSuperParent(container.getParent());

		return container;    	
    }
    
    public boolean isParentCustomPanel()
    {
    	// True only when the lookup finds a panel, since instanceof is false for null.
    	return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
    }
    
    // Skips nested IBeanDialog containers that are not custom panels
    private Container getContainerParent(Container parent)
    {    	
    	// Moves up while the current container is an IBeanDialog that is not a custom panel and
    	// still has a parent. It returns the first container that fails this test, or the topmost
    	// one.
    	Container containerParent = parent.getParent();
        if(containerParent != null && 
        		parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel))
           parent = getContainerParent(containerParent);

        return parent;
    }
 
    /**
     * Only stores the flag; nothing in this class reads or resets it.
     */
    public boolean ignoreNextExecution() {
		return ignoreNextExecution;
	}
    
	public void setIgnoreNextExecution(boolean ignore) {
		ignoreNextExecution = ignore;
	}
}
