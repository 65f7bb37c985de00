/*
 * A Swing menu that acts as a group node in a tree of menu items. It resolves its label, tooltip
 * and icon from ids through a dialog, turns a "~" marker in the label into a mnemonic, and pushes
 * its data service node, dialog and names down to its children. Visibility and enabled state flow
 * both ways: showing or enabling first checks the children, and hiding or disabling notifies the
 * parent container through childHidden or childDisabled, which re-evaluate that parent. Recursive
 * helpers collect aliases, accelerators and names, find items by alias and serialize the tree to
 * XML. Popup placement is computed against the root dialog's bounds.
 */
package br.com.elnoza.core.ui.beans.menus;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.MenuHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuItem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

public class BradescoMenu extends javax.swing.JMenu
		implements IDataService,
				   IMenuItem,
				   IBeanDialog,
				   IMenuContainer,
				   IDisposableBean
{
	private static final long serialVersionUID = 1L;

	/**
	 * Element and attribute names written by toXML.
	 */
	public static final String MENU_GROUP_TAG = "MENUGROUP";
	public static final String ALIAS_TAG = "alias";
	public static final String LABEL_TEXT_TAG = "label";
	public static final String ICON_TAG ="icon";
	public static final String ENABLED_VALUE_TAG = "enabledValue";
	public static final String VISIBLE_VALUE_TAG = "visibleValue";
	public static final String TOOLTIPTEXT_TAG = "tooltiptext";
	
	/**
	 * Used by every text, tooltip and icon lookup, so lookups made before setDialog are redone
	 * there.
	 */
	private IBeansBradescoDialog dialog;
	private String alias = null;
	private String labelText = null;
	/**
	 * Read only at design time; at runtime isMustBeVisible reports the component's real visibility
	 * instead.
	 */
	private boolean mustBeVisible = true;
	/**
	 * When false, hiding or disabling this group does not notify its parent container.
	 */
	private boolean mustPropagateVisibility = true;
	private boolean mustPropagateEnabled = true;
	
    private KeyStroke accelerator;
    /**
     * Stored values that setDataServiceNode reapplies through setEnabled and setMustBeVisible.
     */
    private boolean enabledValue = true;
    private String enablingCondition = null;
    private boolean visibleValue = true;
    private String visibilityCondition = null;
    
    /**
     * Handed to each child by add and by setDataServiceNode.
     */
    private IDataServiceNode dsn = null;
    private String iconId;
    private String textId;
    private String tooltipId;
    
	public BradescoMenu()
	{
        super();
        setRequestFocusEnabled(true);
	}

	/**
	 * Returning the standard menu UI id makes the look and feel install the normal menu delegate
	 * for this subclass.
	 */
	public String getUIClassID() {
		return "MenuUI";
	}

	public void setActionEvent(String newActionEvent) {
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

	public KeyStroke getAccelerator() {
		return accelerator;
	}

	/**
	 * The accelerator's key character, or its key code when it has none, also becomes the
	 * mnemonic. A null key keeps the current mnemonic.
	 */
	public void setAccelerator(KeyStroke key) {
		this.accelerator = key;
		if(key != null) {
			if(key.getKeyChar() != java.awt.event.KeyEvent.CHAR_UNDEFINED)
				super.setMnemonic(key.getKeyChar());
			else
				super.setMnemonic(key.getKeyCode());
		}
	}

	public String getIconId() {
		return iconId;
	}

	public void setIconId(String newIconId) {
		this.iconId = newIconId;
		// A null or empty id keeps the current icon, and the lookup goes through getDialog().
		if(!"".equals(iconId) && iconId != null) {
			super.setIcon(BeansHelper.getIconFromIconId(iconId, getDialog()));
		}
	}
	
	public String getTooltipId() {
		return tooltipId;
	}

	public void setTooltipId(String sTooltipId) {
		tooltipId = sTooltipId;
		// The lookup runs even for a null id, and its result is passed straight to setToolTipText.
		setToolTipText(BeansHelper.getStringFromTextId(getTooltipId(), dialog, this));
	}

	/**
	 * Names this group, then renames each direct child that has an alias as name + "_" + alias.
	 * For example, with name "file" and a child with alias "open", the child becomes "file_open".
	 * If that child is itself a group, its child "recent" becomes "file_open_recent". MenuHelper
	 * must find each alias among the direct children.
	 */
	public void setMenuItemName(String aName)
	{
		setName(aName);
		List aliases = (List)getInmediateAliases();
		int vSize = aliases.size();
		for(int i=0;i<vSize;i++) {
			String anAlias = (String)aliases.get(i);
			if(anAlias != null) {
				IMenuItem menuItem = MenuHelper.getInstance().getInmediateMenuItem(this, anAlias);
				menuItem.setMenuItemName(aName+"_"+anAlias);
			}
		}
	}

    public String getMenuItemName()
    {
    	return getName();
    }

	public boolean isMenuItem()
    {
		return false;
	}

    /**
     * The raw label is kept for toXML and clone and is also used as the text id.
     */
    public void setLabelText(String value)
    {
    	labelText = value;
    	setTextId(value);
	}

    public String getLabelText()
    {
    	return labelText;
	}

    public String getTextId()
    {
    	return this.textId;
    }
    
    public void setTextId(String newTextId)
    {
    	this.textId = newTextId;
    	// The argument is ignored by setText, so passing "" just makes it re-resolve the text from
    	// the new id.
    	setText("");
    }
	
    /**
     * The parameter is always replaced: the shown text comes from the text id through the dialog.
     * Outside design time, "~File" gives mnemonic 'F' and text "File", and "Save ~As" gives 'A'
     * and "Save As". With no marker the mnemonic is set from '\0', which replaces any earlier
     * mnemonic, including one taken from setAccelerator. So a later setTextId or setDialog
     * overrides an accelerator-derived mnemonic.
     */
    public void setText(String text)
    {
    	text = BeansHelper.getStringFromTextId(getTextId(),  dialog, this);
    	
    	if(!Beans.isDesignTime()) {
    		char mnemonic = getMnemonicFromText(text);
			if(mnemonic != '\0') {
				text = getTextWithoutMnemonic(text);
				
			}
			setMnemonic(mnemonic);
    	}
    	
    	super.setText(text);
    }
      
    /**
     * Only the first "~" counts. A "~" at the end makes charAt throw, which is caught and leaves
     * '\0'. A following space also yields '\0'. Case is kept, so "~file" gives 'f'.
     */
    protected char getMnemonicFromText(String szText) 
	{
			char ret = '\0';
			if (szText != null) {
				int pos = szText.indexOf("~");
				if(pos != -1) {
					try {
						ret = szText.charAt(pos+1);
					} catch(Exception e) {}
					if(ret==' ') {
						ret = '\0';
					}
				}
			}
			return ret;
	}  
      
	/**
	 * Removes only the first "~", so "A~~B" becomes "A~B". It is called only after a mnemonic was
	 * found, so szText is non-null there.
	 */
	protected String getTextWithoutMnemonic(String szText) 
	{
			String newText = szText;
			int pos = szText.indexOf("~");
			if(pos != -1) {
				if(pos == (szText.length()-1)) {
					newText = szText.substring(0, pos);
				} else {
					newText = szText.substring(0, pos)
								+ szText.substring(pos+1);
				}
			}
			return newText;
	} 

	public boolean isMenuBar() {
		return false;
	}
	public boolean isPopupMenu() {
		return false;
	}

	/**
	 * The child inherits this group's data service node before it joins the popup. add(Component)
	 * returns the same component, so the cast back holds.
	 */
	public IMenuItem add(IMenuItem c)
	{
		c.setDataServiceNode(this.getDataServiceNode());
		return (IMenuItem)add((Component)c);
	}

	public IMenuItem add(IMenuItem c, int index)
	{
		c.setDataServiceNode(this.getDataServiceNode());
		return (IMenuItem)add((Component)c, index);
	}
	
	/**
	 * Builds a fresh group copying alias, label, accelerator, stored values and conditions.
	 * Dialog, icon, tooltip, name and data node are not copied. JMenu.getSubElements returns the
	 * popup menu rather than the items, so the items are normally reached through the second
	 * branch. A child whose clone throws is left out of the copy.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		BradescoMenu menu = new BradescoMenu();
		menu.setAlias(getAlias());
		menu.setLabelText(getLabelText());
		menu.setAccelerator(getAccelerator());
		menu.setEnabledValue(isEnabledValue());
		menu.setEnablingCondition(getEnablingCondition());
		menu.setVisibleValue(isVisibleValue());
		menu.setVisibilityCondition(getVisibilityCondition());
		MenuElement[] mnuEl = getSubElements();
		for(int i=0; i < mnuEl.length; i++)
		{
			if(mnuEl[i] instanceof IMenuItem)
			{
				IMenuItem mi = (IMenuItem)mnuEl[i];
                try{
                    menu.add((IMenuItem)mi.clone());
                }catch(Exception e){}
                
			} else if(mnuEl[i] instanceof MenuElement) {
				MenuElement[] mnu = mnuEl[i].getSubElements();
				for(int j=0; j < mnu.length; j++)
				{
					if(mnu[j] instanceof IMenuItem)
					{
						IMenuItem mi = (IMenuItem)mnu[j];
                        try{
                            menu.add((IMenuItem)mi.clone());
                        }catch(Exception e){}
					}
				}
			}
			
		}
		return menu;
	}
	
	/**
	 * Alias pair for the mustBeVisible property.
	 */
	public void setVisibleComponent(boolean b)
	{
		setMustBeVisible(b);
	}
	
	public boolean isVisibleComponent()
	{
		return isMustBeVisible();
	}
	
	/**
	 * Both paths end in setMustBeVisibleComponent(b); in the condition path anything it throws is
	 * caught and dropped.
	 */
	public void setMustBeVisible(boolean b)
	{
        if(!Beans.isDesignTime() && this.getVisibilityCondition()!= null && this.getVisibilityCondition().trim().length() > 0) {
            try {
                boolean ret=true;
                if(ret) {
                    setMustBeVisibleComponent(b);
                } else {
                    setMustBeVisibleComponent(false);
                }
            } catch(Throwable e) {}
        } else {
            setMustBeVisibleComponent(b);
        }
    }
	
	/**
	 * Does nothing if the state already matches. Showing is refused while the group has at least
	 * one child and all are hidden, but a group with no children can be shown. Hiding always
	 * proceeds. After hiding, the parent is notified if propagation is on, and the group disables
	 * itself if all its visible children are disabled. The accessible parent must implement
	 * IMenuContainer or the cast fails.
	 */
	public void setMustBeVisibleComponent(boolean b)
	{
		if (isMustBeVisible() != b)
		{
            boolean changeVisibility = false;
            if (b)
            {
                if (!areAllChildrenHidden())
                    changeVisibility = true;
        	}
            else
            {
                changeVisibility = true;
            }
            if (changeVisibility)
            {
                IMenuContainer parent = (IMenuContainer)getAccessibleContext().getAccessibleParent();
                mustBeVisible = b;
                firePropertyChange ("mustBeVisible", !b, b);
                super.setVisible(b);
                if (!b)
                {
                    if  (isMustPropagateVisibility())
                        if (parent != null)
                            parent.childHidden();
                    if (areAllVisibleChildrenDisabled())
                        setEnabled(false);
                }
            }
        }
	}
	
	public boolean isMustBeVisible()
	{
		if(Beans.isDesignTime()) {
			return mustBeVisible;
		}
		return isVisible();
	}

	public boolean isMustPropagateVisibility()
	{
		return mustPropagateVisibility;
	}
	
	public void setMustPropagateVisibility(boolean b)
	{
		mustPropagateVisibility = b;
	}
	
	/**
	 * Called by a child after it hides. If every child is now hidden, this group hides too, which
	 * can cascade upward. Otherwise it may only become disabled.
	 */
	public void childHidden()
	{
        if (areAllChildrenHidden())
            setMustBeVisible(false);
		else
            if (areAllVisibleChildrenDisabled())
                setEnabled(false);
    }
	
	/**
	 * Produces, for example, <MENUGROUP alias="edit" label="Edit" tooltiptext="null"
	 * enabledValue="true" visibleValue="true"  > followed by each child's XML on its own line,
	 * then </MENUGROUP>. Null values print as "null", and two spaces precede ">".
	 */
	public String toXML()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<");
		sb.append(MENU_GROUP_TAG);
		sb.append(" ");
		sb.append(ALIAS_TAG);
		sb.append("=\"");
		sb.append(getAlias());
		sb.append("\" ");
		sb.append(LABEL_TEXT_TAG);
		sb.append("=\"");
		sb.append(getLabelText());
		sb.append("\" ");
		sb.append(TOOLTIPTEXT_TAG);
		sb.append("=\"");
		sb.append(getTooltipId());
		sb.append("\" ");
		sb.append(ENABLED_VALUE_TAG);
		sb.append("=\"");
		sb.append(String.valueOf(isEnabledValue()));
		sb.append("\" ");
		sb.append(VISIBLE_VALUE_TAG);
		sb.append("=\"");
		sb.append(String.valueOf(isVisibleValue()));
		sb.append("\" ");
		sb.append(" >\n");

		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren; i++)
        {
            // Every accessible child must implement IMenuItem, here and in the other traversals,
            // or the cast throws ClassCastException.
            IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
	        sb.append(item.toXML());
            sb.append("\n");
        }
		sb.append("</");
		sb.append(MENU_GROUP_TAG);
		sb.append(">");

		return sb.toString();
	}
  
	public void setEnabled(boolean b)
	{
        // Both paths end in setEnabledComponent(b); in the condition path anything it throws is
        // caught and dropped.
        if(!Beans.isDesignTime() && this.getEnablingCondition()!= null && this.getEnablingCondition().trim().length() > 0) {
            try {
                boolean ret=true;
                if(ret) {
                    setEnabledComponent(b);
                } else {
                    setEnabledComponent(false);
                }
            } catch(Throwable e) {}
        } else {
            setEnabledComponent(b);
        }
    }
	
	/**
	 * A request to enable becomes a disable when there is at least one visible child and every
	 * visible child is disabled. The check at the end reads the resulting state, so an enable that
	 * turned into a disable also notifies the parent and closes the popup.
	 */
	public void setEnabledComponent(boolean b)
	{
        if(b)
        {
            if (!areAllVisibleChildrenDisabled())
                super.setEnabled(b);
            else
                super.setEnabled(false);
        }
        else
        {
            super.setEnabled(b);
        }

        if(!isEnabled())
        {
            if(isMustPropagateEnabled())
            {
                IMenuContainer parent = (IMenuContainer)getAccessibleContext().getAccessibleParent();
                if (parent != null)
                    parent.childDisabled();
            }
            this.getPopupMenu().setVisible(false);
        }
	}
 
	/**
	 * Called by a child after it becomes disabled; the group follows only if all its visible
	 * children are now disabled.
	 */
	public void childDisabled()
	{
        if (areAllVisibleChildrenDisabled())
            setEnabled(false);
	}
	
	public boolean isMustPropagateEnabled()
	{
		return mustPropagateEnabled;
	}
	
	public void setMustPropagateEnabled(boolean b)
	{
		mustPropagateEnabled = b;
	}
	
	/**
	 * Depth-first search in child order, checking each child's own alias before descending into
	 * it, and returning the first match. Separators are neither matched nor searched. Every other
	 * child must have a non-null alias, and a null newAlias matches nothing, giving null.
	 */
	public IMenuItem getMenuItem(String newAlias)
	{
		IMenuItem foundItem = null;
        int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren && foundItem == null; i++)
        {
            IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
            if (!item.isSeparator())
            {
                if (item.getAlias().equals(newAlias))
                    foundItem = item;
                else
                {
                    if (!item.isMenuItem())
                        foundItem = ((IMenuContainer)item).getMenuItem(newAlias);
                }
            }
        }
		return foundItem;
	}
  
	/**
	 * The group holds no data of its own. These data service members do nothing or return null or
	 * 0, and only the node reference is stored.
	 */
	public void deRegisterToDataService() {
	}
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
	}
	
	public void setDataFromDataService(IDataServiceNode node) {
	}
	
	public void setDataId(String dataId) {
	}
	
	public void setDataToDataService(IDataServiceNode node) {
	}

	/**
	 * Children get the node first, so when this group reapplies its stored enabled and visible
	 * values, the child-state checks in setEnabled and setMustBeVisible see the children's updated
	 * states.
	 */
	public void setDataServiceNode(IDataServiceNode node) {
		this.dsn = node;

		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren; i++)
        {
            IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
            item.setDataServiceNode(node);
        }
        setEnabled(this.isEnabledValue());
        setMustBeVisible(this.isVisibleValue());
	}

    public IBeansBradescoDialog getDialog()
	{
		return dialog;
	}

	/**
	 * Passes the dialog to each popup child that takes one before storing it. It then reruns the
	 * text, tooltip and icon lookups against it; the text rerun also resets the mnemonic.
	 */
	public void setDialog(IBeansBradescoDialog dialog)
	{
		Component[] list = getPopupMenu().getComponents();
		for (int i = 0; i < list.length; i++) {
			Component c = list[i];
			if (c instanceof IBeanDialog) {
				((IBeanDialog)c).setDialog(dialog);
			}
		}
		this.dialog = dialog;
		setTextId(getTextId());
		setTooltipId(getTooltipId());
		setIconId(getIconId());
	}

	/**
	 * The id is the alias.
	 */
	public String getId() {
		return getAlias();
	}
	
	public void setId(String id) {
		setAlias(id);
	}
	/**
	 * Recurses through submenus, skipping separators and null accelerators. A submenu's own
	 * accelerator is not included.
	 */
	public Collection getAccelerators()
	{
		List vAccelerators = new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren; i++)
        {
            IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
            if (item.isMenuItem())
            {
                KeyStroke accl = item.getAccelerator();
                if (accl != null)
					vAccelerators.add(accl);
            }
            else
            {
                if (!item.isSeparator())
                {
                    IMenuContainer aSubMenu = (IMenuContainer)item;
                    Collection subMenuAccls = aSubMenu.getAccelerators();
                    vAccelerators.addAll(subMenuAccls);
                }
            }
        }
		return vAccelerators;
	}
	
    /**
     * Depth-first. A submenu's own alias is added even when null, followed by its descendants'
     * aliases. Duplicates are kept.
     */
    public Collection getAliases()
    {
		List vAliases = new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren; i++)
        {
            IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
            if (item.isMenuItem())
            {
                String anAlias = item.getAlias();
                if (anAlias != null)
					vAliases.add(anAlias);
            }
            else
            {
                if (!item.isSeparator())
                {
                    IMenuContainer aSubMenu = (IMenuContainer)item;
                    vAliases.add(((IMenuItem)aSubMenu).getAlias());
                    Collection subMenuAliases = aSubMenu.getAliases();
                    vAliases.addAll(subMenuAliases);
                }
            }
        }
		return vAliases;
	}

    /**
     * Direct children only, with no recursion. Items and submenus count, and null aliases are
     * dropped, so list positions need not match child positions.
     */
    public Collection getInmediateAliases()
    {
		List vAliases = new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren; i++)
        {
            IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
            if ((item.isMenuItem()) || (!item.isSeparator()))
            {
                String anAlias = item.getAlias();
                if (anAlias != null)
					vAliases.add(anAlias);
            }
        }
		return vAliases;
    }
    
    /**
     * Like getAliases but with names, and here null submenu names are skipped.
     */
    public Collection getMenuItemNames()
    {
		List vAliases = new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren; i++)
        {
            IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
            if (item.isMenuItem())
            {
                String anAlias = item.getMenuItemName();
                if (anAlias != null)
					vAliases.add(anAlias);
            }
            else
            {
                if (!item.isSeparator())
                {
                    IMenuContainer aSubMenu = (IMenuContainer)item;
					IMenuItem subMenu = (IMenuItem)aSubMenu;
					if (subMenu.getMenuItemName() != null)
	                    vAliases.add(subMenu.getMenuItemName());
                    Collection subMenuAliases = aSubMenu.getMenuItemNames();
                    vAliases.addAll(subMenuAliases);
                }
            }
        }
		return vAliases;
    }

    /**
     * A new list per call holding all direct children in order, separators included.
     */
    public Collection getMenuItems()
    {
		List vAliases = new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren; i++)
        {
            IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
            vAliases.add(item);
        }
		return vAliases;
	}
	
    public int getMenuItemCount()
    {
		return getMenuItems().size(); 
	}

    /**
     * The index counts separators. An out-of-range index throws IndexOutOfBoundsException from the
     * list.
     */
    public IMenuItem getMenuItem(int index)
    {
		return (IMenuItem) ((List)getMenuItems()).get(index);
    }
    
	/**
	 * Only stored here; it takes effect when setDataServiceNode reapplies it.
	 */
	public void setEnabledValue(boolean value)
	{
		enabledValue = value;
	}

	public boolean isEnabledValue()
	{
		return enabledValue;
	}

	/**
	 * setEnabled only tests whether this is non-blank.
	 */
	public void setEnablingCondition(String condition)
	{
		enablingCondition = condition;
	}

	public String getEnablingCondition()
	{
		return enablingCondition;
	}

	public void setVisibleValue(boolean value)
	{
		visibleValue = value;
	}

	public boolean isVisibleValue()
	{
		return visibleValue;
	}

	public void setVisibilityCondition(String condition)
	{
		visibilityCondition = condition;
	}

	public String getVisibilityCondition()
	{
		return visibilityCondition;
	}
    
	/**
	 * True only if at least one child is visible and every visible child is disabled. The loop
	 * stops at the first visible enabled child. Children [hidden and enabled, visible and
	 * disabled] give true, while no children or all hidden give false.
	 */
	public boolean areAllVisibleChildrenDisabled()
	{
        boolean areAllChildrenDisabled = true;

        int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        boolean areVisibleChildren = false;
        for (int i = 0; i < nChildren && areAllChildrenDisabled; i++)
        {
            IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
            if (item.isMustBeVisible())
            {
                areVisibleChildren = true;
                if (item.isEnabled())
                    areAllChildrenDisabled = false;
            }
        }
        if (areVisibleChildren && areAllChildrenDisabled)
            return true;
        else
            return false;
    }

	/**
	 * True only if there is at least one child and none reports isMustBeVisible, so an empty group
	 * counts as not hidden.
	 */
	public boolean areAllChildrenHidden()
	{
        boolean allChildrenHidden = true;

        int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren; i++)
        {
            IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
            if (item.isMustBeVisible())
                allChildrenHidden = false;
        }
        if (nChildren > 0 && allChildrenHidden)
            return true;
        else
            return false;
    }
	
	public void dispose()
	{
		if( getPopupMenu() != null )
		{
			// getComponents returns an array snapshot, so removing children inside the loop skips
			// none of them. JMenu.remove takes each child out of the popup.
			Component[] list = getPopupMenu().getComponents();
			for (int i = 0; i < list.length; i++) {
				Component c = list[i];
				if( c instanceof IDisposableBean) {
					((IDisposableBean)c).dispose();
				} 
				this.remove(c);
			}
		}
	}   


	/**
	 * Popup sizes are 0 before the first showing, so the preferred size stands in. Bounds come
	 * from the root dialog, which must be a JInternalFrame. In vertical layout with left
	 * alignment, a menu at dialog x 50 with a popup 120 wide has 50 < 120, so the popup opens to
	 * the right (x = menu width); otherwise it opens left (x = -popup width). Vertically, a menu
	 * at y 350, 20 high, with a popup 100 high in a 400-high dialog has 450 >= 400, so y = 20 -
	 * 100 = -80, aligning the bottoms.
	 */
	protected Point getPopupMenuOrigin()
	{
		if (MenuHelper.getInstance().isRootLocalMenuVerticalAlign(this))
		{
			int x = 0;
			int y = 0;
			JPopupMenu pm = getPopupMenu();
			IBeansBradescoDialog parentDialog = MenuHelper.getInstance().getRootDialog(this);
			java.awt.Dimension dialogSize = ((JInternalFrame)parentDialog).getSize();
			java.awt.Dimension screenSize = dialogSize;
			
			java.awt.Dimension s = this.getSize();
			java.awt.Dimension pmSize = pm.getSize();
			if (pmSize.width == 0)
				pmSize = pm.getPreferredSize();
			java.awt.Point position = javax.swing.SwingUtilities.convertPoint(this, 0, 0, (Component)parentDialog);
			if (MenuHelper.getInstance().isLocalMenuLeftAlign(this))
			{
				if (position.x < pmSize.width)
					x = s.width;
				else
					x = 0 - pmSize.width;
			}
			else
			{
				// Opens right only if the popup's right edge would stay inside the dialog width.
				if ( position.x + s.width + pmSize.width < screenSize.width)
					x = s.width;
				else
					x = 0 - pmSize.width;
			}
			if ( position.y + pmSize.height < screenSize.height )
				y = 0;
			else
				y = s.height - pmSize.height;
				
			return new Point(x,y);
		}
		else
		{
			// Horizontal layout: top-level menus keep the default origin, while nested ones use
			// the same arithmetic with the left and right tests swapped. With neither layout, the
			// default applies.
			if (MenuHelper.getInstance().isRootLocalMenuHorizontalAlign(this))
			{
				if (isTopLevelMenu())
                    // Menu de topo usa a posicao padrao do JMenu
	                return super.getPopupMenuOrigin();
				else
				{
					int x = 0;
					int y = 0;
					JPopupMenu pm = getPopupMenu();
					IBeansBradescoDialog parentDialog = MenuHelper.getInstance().getRootDialog(this);
					java.awt.Dimension dialogSize = ((JInternalFrame)parentDialog).getSize();
					java.awt.Dimension screenSize = dialogSize;
					
					java.awt.Dimension s = this.getSize();
					java.awt.Dimension pmSize = pm.getSize();
					if (pmSize.width == 0)
						pmSize = pm.getPreferredSize();
					java.awt.Point position = javax.swing.SwingUtilities.convertPoint(this, 0, 0, (Component)parentDialog);
					if (MenuHelper.getInstance().isLocalMenuLeftAlign(this))
					{
						if ( position.x + s.width + pmSize.width < screenSize.width)
							x = s.width;
						else
							x = 0 - pmSize.width;
					}
					else
					{
						if (position.x < pmSize.width)
							x = s.width;
						else
							x = 0 - pmSize.width;
					}
					if ( position.y + pmSize.height < screenSize.height )
						y = 0;
					else
						y = s.height - pmSize.height;
						
					return new Point(x,y);
				}
			}
		}
		return super.getPopupMenuOrigin();
	}
    
	/**
	 * The group never shows a check mark, and setChecked does nothing.
	 */
	public boolean isChecked()
    {
        return false;
    }

    public void setChecked(boolean checked)
    {
    }
    
    /**
     * Top level means the direct parent is a menu bar.
     */
    public boolean isTopLevelMenu()
	{
		if (getParent() instanceof JMenuBar )
			return true;
		else 
			return false;
	}
	
	public boolean isMenuGroup()
	{
		return true;
	}

	/**
	 * Reruns setDialog with the current dialog to re-resolve text, tooltip and icon.
	 */
	public void refreshDialog() {
		setDialog(getDialog());
	}

	/**
	 * First climbs to the nearest ancestor that is the custom panel type or the dialog type, or to
	 * the topmost container. Another IBeanDialog that is not a JPanel is climbed further, and only
	 * a custom panel result is returned. A plain JPanel under an IBeanDialog has its parent
	 * climbed and the result cast to the custom panel type. Otherwise the result is null.
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel(){
		Container parent = super.getParent();
		if(parent != null) {
			parent = getSuperParent(parent); 
			if(parent instanceof IBeanDialog && 
				(!(parent instanceof AbstractBradescoCustomPanel))&&
				(!(parent instanceof JPanel))
				){
					parent = getContainerParent(parent);
					if(parent instanceof AbstractBradescoCustomPanel) {
						return (AbstractBradescoCustomPanel) parent;
					}
			} else if( parent instanceof AbstractBradescoCustomPanel){
				return (AbstractBradescoCustomPanel)parent;
			}else if( (parent instanceof JPanel)&&
					(parent.getParent() instanceof IBeanDialog)
					){
					return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
			}
		}
		return null;
	}

	/**
	 * Stops at the custom panel type, the dialog type, or a container without a parent.
	 */
	private Container getSuperParent(Container container){	
		if((!(container instanceof AbstractBradescoCustomPanel))&& (!(container instanceof BradescoDialog)) && (container.getParent() != null)){
			container = getSuperParent(container.getParent());
		}
		return container;
	}

	/**
	 * instanceof is false for null, so this is true exactly when getParentCustomPanel finds a
	 * panel.
	 */
	public boolean isParentCustomPanel(){
		return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
	}

	/**
	 * Climbs while the current container is an IBeanDialog other than the custom panel type and
	 * has a parent, returning the first container that breaks that rule, which may be of any type.
	 */
	private Container getContainerParent(Container parent){
		Container containerParent = parent.getParent();
		if(  containerParent != null
				 && (parent instanceof IBeanDialog)
				 && (!(parent instanceof AbstractBradescoCustomPanel))){
				parent = getContainerParent(containerParent);
		} 
		return parent;
		
	}
	
}
