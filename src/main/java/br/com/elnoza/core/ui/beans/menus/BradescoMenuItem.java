/*
 * A Swing menu item whose caption, tooltip and icon come from ids looked up through BeansHelper
 * against the dialog given to setDialog, with a tilde in the caption marking the keyboard
 * mnemonic. Enabling and showing go through setEnabled and setMustBeVisible; when the item is
 * actually disabled or hidden, the accessible parent, cast to IMenuContainer, is told.
 * setDataServiceNode reapplies the stored enabledValue and visibleValue. setDialog and
 * refreshDialog look up the ids again, so ids set before a dialog exists are resolved once one is
 * assigned. toXML writes the item as one MENUITEM element whose attribute names are the tag
 * constants.
 */
package br.com.elnoza.core.ui.beans.menus;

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
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuItem;

import java.awt.Container;
import java.beans.Beans;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Item de menu.
 * 
 */
public class BradescoMenuItem extends JMenuItem  implements IBeanEventAction, IMousePressed, IDataService, IMenuItem, IBeanDialog, IDisposableBean{

    private static final long serialVersionUID = 1L;

    /**
     * Element and attribute names written by toXML.
     */
    public final static String MENU_ITEM_TAG = "MENUITEM";
    public final static String ALIAS_TAG = "alias";
    public final static String LABEL_TEXT_TAG = "label";
    public final static String ICON_TAG = "icon";
    public final static String EVENT_TAG = "event";
    public final static String ENABLED_VALUE_TAG = "enabledValue";
    public final static String VISIBLE_VALUE_TAG = "visibleValue";
    public final static String ACCL_MODIF_TAG = "acceleratorModifier";
    public final static String ACCL_KEYCODE_TAG = "acceleratorKeycode";
    public final static String CHECKED_TAG = "checked";
    public  static final String TOOLTIPTEXT_TAG = "tooltiptext";
    
    private String alias = null;

    private String labelText = null;

    /**
     * Read only at design time; at run time isMustBeVisible reports Swing's own visibility
     * instead.
     */
    private boolean mustBeVisible = true;

    private boolean mustPropagateVisibility = true;

    private boolean mustPropagateEnabled = true;

    /**
     * enabledValue and visibleValue are stored settings that reach the component only when
     * setDataServiceNode is called.
     */
    private boolean enabledValue = true;

    private String enablingCondition = null;

    private boolean visibleValue = true;

    private String visibilityCondition = null;

    private boolean menuChecked = false;

    private IDataServiceNode dsn = null;

    private String iconId;

    private String textId;
    
    private String tooltipId;

    private String actionEvent;

    /**
     * Lookup context for the text, tooltip and icon ids; null until setDialog is called.
     */
    private IBeansBradescoDialog dialog;
    
    private boolean ignoreNextExecution=false;

    /**
     * Cria o item de menu.
     * 
     */
    public BradescoMenuItem() {
        super();
        setRequestFocusEnabled(true);
        // Starting with no accelerator makes toXML leave out the accelerator attributes until one
        // is set.
        setAccelerator(null);
        init();
    }

    /**
     * Adiciona componentes de listeners, para os eventos necessarios.
     * 
     */
    protected void init() {
        // Listeners are not installed at design time; dispose removes the ones installed here.
        if (!Beans.isDesignTime()) {
            BeansHelper.addEventListeners(this);
        }
    }
    
    public JComponent getEventBean() {
        return this;
    }

    public String getActionEvent() {
        return actionEvent;
    }

    public void setActionEvent(String newActionEvent) {
        actionEvent = newActionEvent;
    }
    
    public void dispose(){
        BeansHelper.removeEventListeners(this);
    }

    public boolean isSeparator() {
        return false;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String newAlias) {
        alias = newAlias;
    }

    public boolean isMenuItem() {
        return true;
    }

    public void setLabelText(String value) {
        // The value is stored as the textId, not in labelText.
        setTextId(value);
    }

    public String getLabelText() {
        return labelText;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String newTextId) {
        textId = newTextId;
        // TROCA A STRING, CASO A STRING NÃO SEJA UM TEXTID
        setText("");
    }

    public void setText(String text) {
        // The argument is replaced, so the caption always comes from textId resolved against the
        // current dialog.
        text = BeansHelper.getStringFromTextId(getTextId(), dialog,this);

        if (!Beans.isDesignTime()) {
            // Example: "~Save" gives mnemonic 'S' and caption "Save". Without a usable mnemonic, 0
            // is passed to setMnemonic and the caption keeps any tilde.
            char mnemonic = getMnemonicFromText(text);
            if (mnemonic != 0) {
                text = getTextWithoutMnemonic(text);
            }
            setMnemonic(mnemonic);
        }
        super.setText(text);
    }

    protected char getMnemonicFromText(String szText) {
        char ret = 0;

        if (szText != null) {
            // Only the first tilde counts. A tilde at the end makes charAt throw, which is caught
            // and leaves 0. A tilde before a space also gives 0, so "Fi~ le" keeps its tilde in
            // the caption.
            int pos = szText.indexOf("~");
            if (pos != -1) {
                try {
                    ret = szText.charAt(pos + 1);
                } catch (Exception e) {
                }

                if (ret == ' ') {
                    ret = 0;
                }
            }
        }

        return ret;
    }

    protected String getTextWithoutMnemonic(String szText) {
        String newText = szText;

        // Only the first tilde is removed: "A~b~c" becomes "Ab~c", and a trailing tilde is
        // dropped, so "Save~" becomes "Save".
        int pos = szText.indexOf("~");
        if (pos != -1) {
            if (pos == szText.length() - 1) {
                // é o ultimo caracter
                newText = szText.substring(0, pos);
            } else {
                newText = szText.substring(0, pos) + szText.substring(pos + 1);
            }
        }

        return newText;
    }

    public Object clone() throws CloneNotSupportedException {
        // A new item is built through the constructor, so it gets its own listeners. The label is
        // copied through setLabelText, which puts it into the copy's textId.
        BradescoMenuItem menuItem = new BradescoMenuItem();

        menuItem.setAlias(getAlias());
        menuItem.setLabelText(getLabelText());
        menuItem.setAccelerator(getAccelerator());
        menuItem.setEnabledValue(isEnabledValue());
        menuItem.setEnablingCondition(getEnablingCondition());
        menuItem.setVisibleValue(isVisibleValue());
        menuItem.setVisibilityCondition(getVisibilityCondition());

        return menuItem;
    }

    public void setVisibleComponent(boolean b) {
        setMustBeVisible(b);
    }

    public boolean isVisibleComponent() {
        return isMustBeVisible();
    }

    public void setMustBeVisible(boolean b) {
        // At design time, or with no non-blank visibility condition, the flag is applied directly.
        if (!Beans.isDesignTime() && 
                getVisibilityCondition() != null && getVisibilityCondition().trim().length() > 0) {
            try {
                boolean ret = true;
                
                if(ret){
                    setMustBeVisibleComponent(b);
                } else {
                    setMustBeVisibleComponent(false);
                }
            
            } catch (Throwable e) {
            }
        } else {
            // Mantém o funcionamento
            setMustBeVisibleComponent(b);
        }

    }

    public void setMustBeVisibleComponent(boolean b) {
        // Only a real change acts, so repeated calls fire no event and do not notify the parent
        // again. The parent is cast to IMenuContainer, so any other parent type fails here.
        if (isMustBeVisible() != b) {
            
            IMenuContainer parent = (IMenuContainer) getAccessibleContext().getAccessibleParent();

            mustBeVisible = b;
            // The old value passed is simply !b, which holds because of the change check above.
            firePropertyChange("mustBeVisible", !b, b);
            super.setVisible(b);

            // Only hiding is reported to the parent, and only while propagation is on.
            if (!b && isMustPropagateVisibility()) {
                if ((parent != null)) {
                    parent.childHidden();
                }

            }
        }
    }

    public boolean isMustBeVisible() {
        if (Beans.isDesignTime()) {
            return mustBeVisible;
        } else {
            return isVisible();
        }
    }

    public boolean isMustPropagateVisibility() {
        return mustPropagateVisibility;
    }

    public void setMustPropagateVisibility(boolean b) {
        mustPropagateVisibility = b;
    }

    /**
     * Values are appended as they are, without escaping, and a null alias or label is written as
     * "null". Example without accelerator: <MENUITEM alias="x" label="y" enabledValue="true"
     * checked="false" visibleValue="true" />.
     */
    public String toXML() {
        StringBuffer sb = new StringBuffer();

        sb.append("<"); //$NON-NLS-1$
        sb.append(MENU_ITEM_TAG);
        sb.append(" "); //$NON-NLS-1$
        sb.append(ALIAS_TAG);
        sb.append("=\""); //$NON-NLS-1$
        sb.append(getAlias());
        sb.append("\" "); //$NON-NLS-1$

        sb.append(LABEL_TEXT_TAG);
        sb.append("=\""); //$NON-NLS-1$
        sb.append(getLabelText());
        sb.append("\" "); //$NON-NLS-1$

        // The modifiers and key code are written as integers, and only when an accelerator is set.
        if (getAccelerator() != null) {
            sb.append(ACCL_MODIF_TAG);
            sb.append("=\""); //$NON-NLS-1$
            sb.append(getAccelerator().getModifiers());
            sb.append("\" "); //$NON-NLS-1$

            sb.append(ACCL_KEYCODE_TAG);
            sb.append("=\"");
            sb.append(getAccelerator().getKeyCode());
            sb.append("\" "); //$NON-NLS-1$
        }

        sb.append(ENABLED_VALUE_TAG);
        sb.append("=\""); //$NON-NLS-1$
        sb.append(String.valueOf(isEnabledValue()));
        sb.append("\" "); //$NON-NLS-1$

        sb.append(CHECKED_TAG);
        sb.append("=\""); //$NON-NLS-1$
        sb.append(String.valueOf(isChecked()));
        sb.append("\" "); //$NON-NLS-1$

        sb.append(VISIBLE_VALUE_TAG);
        sb.append("=\""); //$NON-NLS-1$
        sb.append(String.valueOf(isVisibleValue()));
        sb.append("\" "); //$NON-NLS-1$

        sb.append("/>"); //$NON-NLS-1$

        return sb.toString();
    }

    public void setEnabled(boolean b) {

        // Same structure as setMustBeVisible, using the enabling condition instead.
        if (!Beans.isDesignTime() && getEnablingCondition() != null && getEnablingCondition().trim().length() > 0) {
            try {

                boolean ret = true;

                if(ret){
                    setEnabledComponent(b);
                } else {
                    setEnabledComponent(false);
                }
            
            } catch (Throwable e) {
            }
        } else {
            // Mantém o funcionamento
            setEnabledComponent(b);
        }

    }

    public void setEnabledComponent(boolean b) {
        // Only a real change acts; as with visibility, only disabling is reported to the parent,
        // and only while propagation is on.
        if (isEnabled() != b) {
            super.setEnabled(b);

            if (!b && isMustPropagateEnabled()) {
                IMenuContainer parent = (IMenuContainer) getAccessibleContext().getAccessibleParent();
                if (parent != null) {
                    parent.childDisabled();
                }
            }
        }

    }

    public boolean isMustPropagateEnabled() {
        return mustPropagateEnabled;
    }

    public void setMustPropagateEnabled(boolean b) {
        mustPropagateEnabled = b;
    }

    public void deRegisterToDataService() {}

    public String getDataId() {
        return null;
    }

    public IDataServiceNode getDataServiceNode() {
        return dsn;
    }

    public int getDataType() {
        return 0;
    }

    public void registerToDataService(IDataServiceNode node) {
    //no-op
    }

    public void setDataFromDataService(IDataServiceNode node) {
    //no-op
    }

    public void setDataToDataService(IDataServiceNode node) {
    //no-op
    }

    public void setDataId(String dataId) {
    //no-op
    }

    /**
     * Assigning a node pushes the stored enabledValue and visibleValue into the component through
     * the condition-aware setters.
     */
    public void setDataServiceNode(IDataServiceNode node) {
        dsn = node;
        setEnabled(isEnabledValue());
        setMustBeVisible(isVisibleValue());
    }

    public void setDialog(IBeansBradescoDialog dlg) {
        // The dialog must be stored before the three setters run, because each looks its id up
        // against it.
        dialog = dlg;
        setTextId(getTextId());
        setTooltipId(getTooltipId());
        setIconId(getIconId());

    }

    public IBeansBradescoDialog getDialog() {
        return dialog;
    }

    public int getParentPanel() {
        // Identifies the parent only by its hashCode; throws NullPointerException when the item
        // has no parent.
        return getParent().hashCode();
    }

    public void setEnabledValue(boolean value) {
        enabledValue = value;
    }

    public boolean isEnabledValue() {
        return enabledValue;
    }

    public void setVisibleValue(boolean value) {
        visibleValue = value;
    }

    public boolean isVisibleValue() {
        return visibleValue;
    }

    public void setEnablingCondition(String condition) {
        enablingCondition = condition;
    }

    public String getEnablingCondition() {
        return enablingCondition;
    }

    public void setVisibilityCondition(String condition) {
        visibilityCondition = condition;
    }

    public String getVisibilityCondition() {
        return visibilityCondition;
    }

    public String getUIClassID() {
        return "MenuItemUI";
    }

    public boolean isTopLevelMenu() {
        if (getParent() instanceof JMenuBar) {
            return false;
        }
        return false;
    }

    public boolean isMenuGroup() {
        return false;
    }

    public boolean isChecked() {
        return menuChecked;
    }

    public void setChecked(boolean ch) {
        menuChecked = ch;
    }
    
	public String getIconId() {
		return iconId;
	}

	/**
	 *
	 * Sets the id for the icon  
	 * @param newIconId
	 */
	public void setIconId(String newIconId) {
		iconId = newIconId;
		// A null or empty id leaves the current icon as it is.
		if (!"".equals(iconId) && iconId != null) {
			super.setIcon(BeansHelper.getIconFromIconId(iconId, getDialog()));
		}

	}

	public String getTooltipId() {
		return tooltipId;
	}

	/**
	 * 
	 * Sets tooltip id
	 * @param sTooltipId
	 */
	public void setTooltipId(String sTooltipId) {
		tooltipId = sTooltipId;

		// The tooltip is looked up at once with whatever dialog is current, possibly null;
		// setDialog runs this again.
		setToolTipText(BeansHelper.getStringFromTextId(getTooltipId(),dialog,this));
	}

	public void setMenuItemName(String aName)
	{
		setName(aName);
	}

	public String getMenuItemName()
	{
		return getName();
	}
	public void refreshDialog(){
		setDialog(getDialog());
	}

	public boolean isMousePressed() {
		// não faz nada
		return false;
	}

	public void setMousePressed(boolean mousePressed) {
		// não faz nada
		
	}
	
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		//Checa o proximo pai pois ele pode estar dentro de um JPanel
		Container parent = super.getParent();
		
		if (parent != null){			
			parent = getSuperParent(parent);
			if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)&& !(parent instanceof JPanel)) {
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel)
					return (AbstractBradescoCustomPanel) parent;
			} else if (parent instanceof AbstractBradescoCustomPanel)
				return (AbstractBradescoCustomPanel) parent;
			else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog)
		        return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
		}		
		return null;
	}

	/**
	 * Retorna o pai deste componente.
	 * @param container
	 * @return
	 */
	private Container getSuperParent(Container container) {
		// Recursion stops at the first custom panel or BradescoDialog, or at a container with no
		// parent.
		if (!(container instanceof AbstractBradescoCustomPanel) 
				&& !(container instanceof BradescoDialog) 
				&& container.getParent() != null) 
		container = getSuperParent(container.getParent());
		return container;
	}
	
	public boolean isParentCustomPanel() {		
		return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
	}

	/**
	 * Retorna o proximo pai para este componente.
	 * @param parent
	 * @return
	 */	
	private Container getContainerParent(Container parent) {
		// Keeps climbing while the current container is an IBeanDialog that is not a custom panel
		// and has a parent, and returns the first container that breaks this.
		Container containerParent = parent.getParent();
		if (containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel))
		parent = getContainerParent(containerParent);
		return parent;		
	}

	public boolean ignoreNextExecution() {
		// Only stored here; this class never reads the flag itself.
		return ignoreNextExecution;
	}

	public void setIgnoreNextExecution(boolean ignore) {
		ignoreNextExecution = ignore;
	}
}
