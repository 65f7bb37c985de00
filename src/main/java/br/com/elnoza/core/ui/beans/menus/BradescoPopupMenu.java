package br.com.elnoza.core.ui.beans.menus;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.MenuHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanPopupMenuListener;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuItem;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * <p/>
 * Menu Popup
 * </p>
 * <p/>
 * Implementa IDataService, IMenuContainer, IBeanDialog, IDisposableBean
 * 
 */

public class BradescoPopupMenu extends JPopupMenu
				implements IDataService, IMenuContainer,  IBeanDialog, IDisposableBean {

	private static final long serialVersionUID = 1L;
	///////////////////////////
	// Constants
	///////////////////////////

	/** Defines the name of the root XML tag for menus. */
	public static final String POPUP_MENU_TAG = "POPUPMENU";

    private IBeansBradescoDialog dialog;

	/** Defines the delay when the popup will close, in milliseconds. */
	public final static int CLOSE_DELAY = 2000;

	///////////////////////////
	// Instance variables
	///////////////////////////

	/** Defines the timer for auto close. */
	private BradescoPopupTimer timer = null;

	/** Defines the Data Service node. */
	private IDataServiceNode dsn = null;

	/** Defines the menu Popup id. */
	private String popupId = null;

	///////////////////////////
	// Setter and Getter methods
	///////////////////////////

	/**
	 * Metodo invocado a partir do main frame deve chamar method dispose
	 * em todos os objetos que sejam instancia zaveis da interface IDisposable
	 *
	 */
	public void dispose() {
	    // getComponents() hands back a snapshot array, so removing children inside this loop does
	    // not shift the entries still to be visited. Each child is disposed before it is detached.
	    Component[] list = this.getComponents();
	    for (int i = 0; i < list.length; i++) {
            Component c = list[i];
            if (c instanceof IDisposableBean) {
                ((IDisposableBean) c).dispose();
            }
            remove(c);
        }
	    // The timer is disposed after the children are detached, and it may be null when no close
	    // delay was ever activated.
	    if (timer!=null){
	        timer.dispose();
	    }
	}



	/**
	 * The dialog is pushed only to direct children that implement IBeanDialog. Submenus pass it
	 * further down only if their own setDialog does so.
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
	    this.dialog = dlg;
	    Component[] list = this.getComponents();
	    for (int i = 0; i < list.length; i++) {
	        Component c = list[i];
	        if (c instanceof IBeanDialog) {
	            ((IBeanDialog) c).setDialog(dlg);
	        }
	    }
	}


	public IBeansBradescoDialog getDialog() {
	    return dialog;
	}
	/**
	 * Removes the PopupMenu from the node.
	 */
	public void deRegisterToDataService() {
	}

	/**
	 * Gets the data id of the menu.
	 * 
	 * @return null
	 */
	public String getDataId() {
		return null;
	}

	/**
	 * Gets the data service node of the menu.
	 * 
	 * @return the data service node of the menu
	 */
	public IDataServiceNode getDataServiceNode() {
		return dsn;
	}

	/**
	 * Gets the type of the data contained in the menu.
	 * 
	 * @return 0
	 */
	public int getDataType() {
		return 0;
	}

	/**
	 * Data service doesn't know this bean, so nothing is registered.
	 * 
	 * @param node - The Data Service node
	 */
	public void registerToDataService(IDataServiceNode node) {
	}

	/**
	 * Data service doesn't know this bean.
	 *
	 */
	public void setDataFromDataService(IDataServiceNode node) {
	}

	/**
	 * Data service doesn't know this bean.
	 *
	 */
	public void setDataToDataService(IDataServiceNode node) {
	}

	/**
	 * Data service doesn't know this bean, so no ID is kept.
	 */
	public void setDataId(String dataId) {
	}

	/**
	 * Sets the data service node for the components of the menu and the submenus
	 * depending on these components too.
	 * 
	 * @param node - the data service node for this bean and his children
	 */
	public void setDataServiceNode(IDataServiceNode node) {
		dsn = node;
		// Every accessible child must implement IMenuItem, or the cast below throws
		// ClassCastException. This also holds for the other child loops in this class.
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
		for (int i = 0; i < nChildren; i++) {
			IMenuItem aInternalMenuItem =
					(IMenuItem) getAccessibleContext().getAccessibleChild(i);
			aInternalMenuItem.setDataServiceNode(node);
		}
	}

	/**
	 * Determines if the component is a menu bar.
	 * 
	 * @return false as it is a popup.
	 */
	public boolean isMenuBar() {
		return false;
	}

	/**
	 * Determines if the component is a popup menu.
	 * 
	 * @return true as it is exactly that.
	 */
	public boolean isPopupMenu() {
		return true;
	}

	///////////////////////////
	// Methods
	///////////////////////////

	/**
	 * Adds the specified menu item to the menu. The item is appended to the end
	 * of the menu.
	 * 
	 * @param c The menu item to add.
	 * @return The added menu item.
	 */
	public IMenuItem add(IMenuItem c) {
		// The item takes the popup's current node before it is added. Items added before a node
		// exists are updated later by setDataServiceNode.
		c.setDataServiceNode(getDataServiceNode());
		return (IMenuItem) add((Component) c);
	}

	/**
	 * Adds the specified menu item to the menu at a specified index.
	 * 
	 * @param c The menu item to add.
	 * @param index The position where to add the component.
	 * @return The added menu item.
	 */
	public IMenuItem add(IMenuItem c, int index) {
		c.setDataServiceNode(getDataServiceNode());
		return (IMenuItem) add((Component) c, index);
	}

	/**
	 * Gets a menu item with the specified alias.
	 * 
	 * @param alias String with the menu item name.
	 * @return The chosen menu item, null if the item can't be found.
	 */
	public IMenuItem getMenuItem(String alias) {
		IMenuItem foundItem = null;
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
		// The search is depth-first in child order and stops at the first match. A matching item
		// nested in an earlier submenu wins over a later direct item. Non-separator items must
		// have a non-null alias, because the alias is compared with equals. The result is null
		// when nothing matches.
		for (int i = 0; i < nChildren && foundItem == null; i++) {
			IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
			if (!item.isSeparator()) {
				// Proves if the item is the one searched.
				if (item.getAlias().equals(alias)) {
					foundItem = item;
				} else if (!item.isMenuItem()) {
					// It is a sub-menu and the alias is searched in it.
					foundItem = ((IMenuContainer) item).getMenuItem(alias);
				}
			}
		}
		return foundItem;
	}

	/**
	 * Method invoked to know if there is any child menu item visible in
	 * the menu.
	 * Some empty BMenus can't be showed if they don't have any menu item.
	 */
	public void childHidden() {
	}

	/**
	 * Method invoked to know if there is any child menu item enabled in
	 * the menu.
	 */
	public void childDisabled() {
	}

	/**
	 * Determines if the popup must be visible.
	 * 
	 * @return always true.
	 */
	public boolean isMustBeVisible() {
		return true;
	}

	/**
	 * Gets the menu popup id.
	 * 
	 * @return String with the popup menu id.
	 */
	public String getId() {
		return popupId;
	}

	/**
	 * Sets the id for the pop-up menu.
	 * 
	 * @param id String with the pop-up menu id..
	 */
	public void setId(String id) {
		popupId = id;
	}

	/**
	 * Gets the menu item accelerators.
	 * If there are submenus, returns the accelerators of the submenu items too.
	 * 
	 * @return List of the menu item accelerators.
	 */
	public Collection getAccelerators() {
		// Accelerators come from leaf items and, recursively, from submenu items. Null
		// accelerators are skipped, and a submenu's own accelerator is not collected.
		List vAccelerators = (List) new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
		for (int i = 0; i < nChildren; i++) {
			IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
			if (item.isMenuItem()) {
				KeyStroke accl = item.getAccelerator();
				if (accl != null) {
					vAccelerators.add(accl);
				}
			} else if (!item.isSeparator()) {
				// It is a sub-menu and the aliases are searched in it.
				IMenuContainer aSubMenu = (IMenuContainer) item;
				Collection subMenuAccls = aSubMenu.getAccelerators();
				vAccelerators.addAll(subMenuAccls);
			}
		}
		return vAccelerators;
	}

	/**
	 * Gets the menu item aliases.
	 * If there are submenus, returns the aliases of the submenu items too.
	 * 
	 * @return List of the menu item aliases.
	 */
	public Collection getAliases() {
		List vAliases = (List) new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
		for (int i = 0; i < nChildren; i++) {
			IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
			if (item.isMenuItem()) {
				String anAlias = item.getAlias();
				if (anAlias != null) {
					vAliases.add(anAlias);
				}
			} else if (!item.isSeparator()) {
				// It is a sub-menu and the aliases are searched in it.
				IMenuContainer aSubMenu = (IMenuContainer) item;
				// A submenu's own alias is added without a null check, unlike leaf aliases, so the
				// result may contain null.
				vAliases.add(((IMenuItem) aSubMenu).getAlias());
				Collection subMenuAliases = aSubMenu.getAliases();
				vAliases.addAll(subMenuAliases);
			}
		}
		return vAliases;
	}

	/**
	 * Gets the menu item aliases.
	 * If there are submenus, does not return the aliases of the submenu items.
	 * Return a List, in order to allow the XML builder to sort the elements.
	 * 
	 * @return List of the menu item aliases.
	 */
	public Collection getInmediateAliases() {
		List vAliases = (List) new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
		for (int i = 0; i < nChildren; i++) {
			IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
			// This condition is true only for a separator that is not a menu item, so only
			// separators are skipped. Submenus stay and contribute just their own alias.
			if (!(item.isMenuItem() || !item.isSeparator())) {

				// Separators are skipped.
				continue;
			}
			String anAlias = item.getAlias();
			if (anAlias != null) {
				vAliases.add(anAlias);
			}

		}
		return vAliases;
	}

	/**
	 * Gets the names of the Menu Items, including those of the submenu items.
	 * 
	 * @return List of Strings with the names of the Menu Items.
	 */
	public Collection getMenuItemNames() {
		List vAliases = (List) new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
		for (int i = 0; i < nChildren; i++) {
			IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
			if (item.isMenuItem()) {
				String anAlias = item.getMenuItemName();
				if (anAlias != null) {
					vAliases.add(anAlias);
				}
			} else if (!item.isSeparator()) {
				// It is a sub-menu and the aliases are searched in it.
				IMenuContainer aSubMenu = (IMenuContainer) item;
				IMenuItem subMenu = (IMenuItem) aSubMenu;
				// The submenu's own name is added only when it is non-null. Its nested names
				// follow right after it.
				if (subMenu.getMenuItemName() != null) {
					vAliases.add(subMenu.getMenuItemName());
				}
				Collection subMenuAliases = aSubMenu.getMenuItemNames();
				vAliases.addAll(subMenuAliases);
			}
		}

		return vAliases;
	}

	/**
	 * Gets all the menu items.
	 * 
	 * @return a collection with the menu items.
	 */
	public Collection getMenuItems() {
		// This covers direct children only, including separators and submenus, in component order.
		List vAliases = (List) new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
		for (int i = 0; i < nChildren; i++) {
			IMenuItem aMenuItem = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
			vAliases.add(aMenuItem);
		}
		return vAliases;
	}

	/**
	 * Gets a count of menu items.
	 * 
	 * @return The number of menu items in the menu.
	 */
	public int getMenuItemCount() {
	    // A fresh list is built on each call. The count includes separators and does not include
	    // nested submenu items.
	    return getMenuItems().size();
	}


	/**
	 * Gets the menu item that has the received index.
	 * 
	 * @return the previously obtained menu item.
	 */
	public IMenuItem getMenuItem(int index) {

		// An index outside 0..count-1 throws IndexOutOfBoundsException.
		return (IMenuItem) ((List) getMenuItems()).get(index);
	}

	/**
	 * Sets the popup menu name and sets it for the items.
	 * 
	 * @param nm String with the new name of the popup.
	 */
	public void setName(String nm) {
	    // The name is stored first, because getMenuItemAliasFromSubBeanName later strips exactly
	    // getName().length() + 1 characters. For example, popup "pop1" and alias "save" give the
	    // item name "pop1_save".
	    super.setName(nm);
		List v = (List) getInmediateAliases();
		int vSize = v.size();
		for (int i = 0; i < vSize; i++) {
			String anAlias = (String) v.get(i);
			if (anAlias != null) {
				// The aliases come from direct children, and only direct children are searched,
				// so a nested item with the same alias is never renamed instead.
				IMenuItem menuItem = MenuHelper.getInstance().getInmediateMenuItem(this, anAlias);
				menuItem.setMenuItemName(nm + "_" + anAlias);
			}
		}
	}

	/**
	 * Creates and returns the XML code of this menu.
	 * 
	 * @return String with the XML code for this element.
	 */
	public String toXML() {
		StringBuffer sb = new StringBuffer();
		sb.append("<");
		sb.append(POPUP_MENU_TAG);
		sb.append(">\n");
		// Each child's XML is written on its own line. A popup holding one separator gives
		// "<POPUPMENU>\n<MENUSEPARATOR />\n</POPUPMENU>".
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
		for (int i = 0; i < nChildren; i++) {
			IMenuItem item = (IMenuItem) getAccessibleContext().getAccessibleChild(i);
			sb.append(item.toXML());
			sb.append("\n");
		}
		sb.append("</");
		sb.append(POPUP_MENU_TAG);
		sb.append(">");

		return sb.toString();
	}

	/**
	 * Retrieves the identifier of the parent panel which the menuItem belongs to
	 * @return the parent panel's identifier
	 * @see Component#hashCode()
	 */
	public int getParentPanel(){
		// The popup must have a parent, otherwise this throws NullPointerException. The value is
		// the parent's hash code, not a stored identifier.
		return this.getParent().hashCode();
	}

	/**
	 * @return Returns the timer.
	 */
	public BradescoPopupTimer getTimer() {
		return timer;
	}
	/**
	 * @param newTimer The timer to set.
	 */
	public void setTimer(BradescoPopupTimer newTimer) {
		timer = newTimer;
	}

	/**
	 * Creates (if activated) the delay-close capacity for the popup
	 * @param active shows if the capacity is activated
	 */
	public void activeCloseDelay(boolean active){
		// Any existing timer is disposed before it is replaced, so its listeners do not pile up.
		// Passing false leaves no timer at all.
		if (getTimer() != null){
			getTimer().dispose();
			setTimer(null);
		}
		if (active){
			// The new timer attaches mouse listeners only to components present at this moment.
			// Items added afterwards get none until this method is called again.
			setTimer(new BradescoPopupTimer(this));
		}
	}

	/**
	 * This method returns the list of the sub bean names which
	 * exist in the panel.
	 * @return the list of the sub bean names
	 */
	public List getSubBeanNames() {
		List v = new ArrayList();
		v.addAll(getAliases());
		return v;
	}

	/**
	 * This method returns the sub bean object depending on the
	 * component name specified.
	 * 
	 * @return always null
	 */
	public Component getSubBean(String subbean) {
		return null;
	}

	/**
	 * This method returns the property name of the component aMenuItem
	 * depending on the attribute name.
	 * 
	 * @param aMenuItem String with the component name
	 * @param anAttributeName String with name 
	 * @return the property name for the attribute
	 */
	public String getSubBeanPropertyName(String aMenuItem, String anAttributeName) {
		String aPropertyName = null;
        // The first letter of the attribute is upper-cased. Attribute "text" becomes "Text" when
        // the name is the popup's own name, and "MenuItemText" otherwise. An empty attribute name
        // throws StringIndexOutOfBoundsException.
        if (getName().equals(aMenuItem)) {
            // Property of the panel
            aPropertyName = 
				anAttributeName.substring(0, 1).toUpperCase() + anAttributeName.substring(1);
		} else {
			// Property of a JMenuItem.
			aPropertyName = "MenuItem"
						+ anAttributeName.substring(0, 1).toUpperCase()
						+ anAttributeName.substring(1);
		}
		return aPropertyName;
	}


	/**
	 * This method sets the focus to the sub bean with the given name
	 * 
	 * @param s = name of the subbean
	 */
	public void setFocusToSubBean(String s) {
	}

	/**
	 * This method returns if the sub bean is enabled or not.
	 * 
	 * @param aSubBeanName = the name of the JMenuItem component.
	 * @return a boolean value for the enabled property.
	 */
	public boolean isMenuItemEnabled(String aSubBeanName) {
		// The sub-bean name must resolve to an existing item. Otherwise getMenuItem returns null
		// and the next call throws NullPointerException. The same holds for the accessors below.
		String alias = getMenuItemAliasFromSubBeanName(aSubBeanName);
	    IMenuItem aMenuItem = getMenuItem(alias);
		return aMenuItem.isEnabled();
	}


	/**
	 * This method sets the enable property of the JMenuItem component to the 
	 * received value.
	 * 
	 * @param aSubBeanName = the name of the JMenuItem component.
	 * @param aValue = a boolean value for the enabled property.
	 */
	public void setMenuItemEnabled(String aSubBeanName, boolean aValue) {
		String alias = getMenuItemAliasFromSubBeanName(aSubBeanName);
	    IMenuItem aMenuItem = getMenuItem(alias);
	    aMenuItem.setEnabled(aValue);
	}

	/**
	 * This method returns if the sub bean of type JMenuItem is visible.
	 * 
	 * @param aSubBeanName = the name of the JMenuItem component.
	 * @return a boolean value for the visibility property.
	 */
	public boolean isMenuItemVisibleComponent(String aSubBeanName) {
		String alias = getMenuItemAliasFromSubBeanName(aSubBeanName);
	    IMenuItem aMenuItem = getMenuItem(alias);
		return aMenuItem.isMustBeVisible();
	}

	/**
	 * This method sets the visibility property of the JMenuItem component to the received value.
	 * 
	 * @param aSubBeanName = the name of the JMenuItem component.
	 * @param aValue = a boolean value for the visible property.
	 */
	public void setMenuItemVisibleComponent(String aSubBeanName, boolean aValue) {
		String alias = getMenuItemAliasFromSubBeanName(aSubBeanName);
	    IMenuItem aMenuItem = getMenuItem(alias);
	    aMenuItem.setMustBeVisible(aValue);
	}


	/**
	 * This method returns the text property of the JMenuItem.
	 * 
	 * @param aSubBeanName = the name of the JMenuItem component.
	 * @return a String with the text property of the JMenuItem.
	 */
	public String getMenuItemLabelText(String aSubBeanName) {
		String alias = getMenuItemAliasFromSubBeanName(aSubBeanName);
	    IMenuItem aMenuItem = getMenuItem(alias);
	    return aMenuItem.getLabelText();
	}


	/**
	 * This method sets the text property of the JMenuItem to the received value.
	 * 
	 * @param aSubBeanName = the name of the JMenuItem component.
	 * @param aValue = a String value for the text property of the JMenuItem.
	 */
	public void setMenuItemLabelText(String aSubBeanName, String aValue) {
		String alias = getMenuItemAliasFromSubBeanName(aSubBeanName);
	    IMenuItem aMenuItem = getMenuItem(alias);
	    aMenuItem.setLabelText(aValue);
	}

	/**
	 * This method gets the alias of the menuItem searched with the name of the menu item
	 * changing the name of the parent menu for the String simbolized in getName().
	 * @param aSubBeanName String with the name of the parent menu and the name of the menu item.
	 * @return String with the alias of the menu item.
	 */
	public String getMenuItemAliasFromSubBeanName(String aSubBeanName) {
        String alias = null;
        try {
			// Only the length of the popup name is used; the prefix itself is not checked. With
			// name "pop1" (4 characters), "pop1_save" yields substring(5), which is "save". A null
			// name or a string that is too short yields null.
			int i = getName().length();
			alias = aSubBeanName.substring(i + 1);
        } catch (Throwable e) {
        }
        return alias;
	}


	
	public void setVisible(boolean b) {
		super.setVisible(b);
		
		// The custom events fire after the superclass has changed the visibility, so listeners
		// already see the new state.
		if(b == true) {
		    firePopupMenuHasBecomeVisible();
		} else {
		    firePopupMenuHasBecomeInvisible();
		}
	}

	public void show(Component invoker, int x, int y) {
		super.show(invoker, x, y);
	}

	/**
	 * Registers PopupMenuListener to receive events from this popupmenu.
	 * @param l the new listener to add
	 */
	public void addPopupMenuListener(IBeanPopupMenuListener l) {
	    // The listener is stored under both keys. The PopupMenuListener key lets the standard
	    // JPopupMenu events reach it, and the IBeanPopupMenuListener key serves the custom events
	    // fired here. Removal must clear both keys.
	    listenerList.add(PopupMenuListener.class, l);
	    listenerList.add(IBeanPopupMenuListener.class, l);
	}

	/**
	 * Removes a PopupMenuListener.
	 * @param l the listener to remove
	 */
	public void removePopupMenuListener(IBeanPopupMenuListener l) {
	    listenerList.remove(PopupMenuListener.class, l);
	    listenerList.remove(IBeanPopupMenuListener.class, l);
	}
	
	protected void firePopupMenuHasBecomeVisible() {
	    Object[] listeners = listenerList.getListenerList();
	    PopupMenuEvent e = null;

	    // The listener list holds (class, listener) pairs, so the loop walks backwards in steps of
	    // two and notifies the most recently added listener first. The event object is created
	    // only when a matching listener exists.
	    for (int i = listeners.length - 2; i >= 0; i -=2) {
	        if (listeners[i] == IBeanPopupMenuListener.class) {
	            if (e == null) {
	                e = new PopupMenuEvent(this);
	            }
	            ((IBeanPopupMenuListener) listeners[i+1]).popupMenuHasBecomeVisible(e);
	        }
	    }
	    // Focus moves to the popup after all listeners have been notified.
	    requestFocus();
	}

	protected void firePopupMenuHasBecomeInvisible() {

	    Object[] listeners = listenerList.getListenerList();
	    PopupMenuEvent e = null;

	    for (int i = listeners.length - 2; i >= 0; i -=2) {
	        if (listeners[i] == IBeanPopupMenuListener.class) {
	            if (e == null) {
	                e = new PopupMenuEvent(this);
	            }
	            ((IBeanPopupMenuListener) listeners[i+1]).popupMenuHasBecomeInvisible(e);
	        }
	    }
	    // The popup must have an invoker, as set by show(component, x, y). If it is hidden without
	    // one, getInvoker() is null and this throws NullPointerException.
	    getInvoker().requestFocus();
	}

	

	/**
	 * Timer Class that implements popup listeners (popup visible events), and 
	 * mouse listeners ( enter,exit events).<br>
	 * These events will determ if the popup can close.
	 * 
	 * When the popup is show the timer is started, if the mouse is in 
	 * independent windows since the timer ends.
	 * The timer is restarted every time that enter or exit the mouse 
	 * in the menu components,
	 * <br>
	 * In this way when the mouse enter in the component, the timer is 
	 * started again.
	 * <br>
	 *
	 */
	class BradescoPopupTimer extends Timer implements PopupMenuListener, MouseListener  {

		private static final long serialVersionUID = 1L;

		/**
		 * This is the listener of the action generated by the 
		 * timer.
		 */
		private TimerActionListener timerActionListener = new TimerActionListener();
		
		private BradescoPopupMenu popup = null;

		/**
		 * boolean variable, that determine
		 * when the timer can show 
		 * in case that can show the popup if is show, it is close.
		 */
		private boolean canclose = true;

		public BradescoPopupTimer(BradescoPopupMenu newPopup) {
			
			// The timer is created without a listener, and its own action listener is added next.
			// It fires CLOSE_DELAY ms, that is 2 seconds, after each start or restart.
			super(CLOSE_DELAY, null);
			addActionListener(timerActionListener);
			this.popup = newPopup;
			popup.addPopupMenuListener(this);
			// Listeners are attached to every component, including those inside submenu popups.
			// Hovering any nested item therefore keeps the whole popup open.
			addMouseListenerToComponents(popup);
			
		}
		
		public synchronized boolean canClose(){
		    return canclose;
		}
		
		
		private synchronized void setClosePopup(boolean b){
		    canclose = b;
		}

		/**
		 * Add the mouse listeners to popup component and sub-components
		 * @param menu popup 
		 */
		private void addMouseListenerToComponents(JPopupMenu menu) {
			Component[] components = menu.getComponents();
			for (int i = 0; i < components.length; i++) {
				Component c = components[i];
				c.addMouseListener(this);
				// Recursion follows each JMenu into its own popup menu, so arbitrarily deep
				// submenus are covered.
				if (c instanceof JMenu) {
					addMouseListenerToComponents(((JMenu)c).getPopupMenu());
				}
			}
		}
		/**
		 * Remove the mouse listeners to popup component and sub-components
		 * @param menu popup
		 */
		private void removeMouseListenerToComponents(JPopupMenu menu) {
			Component[] components = menu.getComponents();
			for (int i = 0; i < components.length; i++) {
				Component c = components[i];
				c.removeMouseListener(this);
				if (c instanceof JMenu) {
					removeMouseListenerToComponents(((JMenu)c).getPopupMenu());
				}
			}
		}
		
		/**
		 * @return Returns the popup.
		 */
		public JPopupMenu getPopUp() {
			return popup;
		}
		
		
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			// The timer fires once per countdown. A later restart, from mouse movement or from a
			// firing while the mouse is inside, begins the next countdown.
			setRepeats(false);
			start();
		}
		
		
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			// The flag is reset so that the next showing starts out closable even if the mouse was
			// inside when the popup closed.
			setClosePopup(true);
			stop();
		}

		public void popupMenuCanceled(PopupMenuEvent e) {
		}
		
		public void dispose() {
			removeMouseListenerToComponents(popup);
			removeActionListener(timerActionListener);
			popup.removePopupMenuListener(this);
			setClosePopup(true);
			stop();
		}
		
		
		public void mouseClicked(MouseEvent e) {
		}
		
		public void mousePressed(MouseEvent e) {
		}
		
		public void mouseReleased(MouseEvent e) {
		}
		
		/**
		 * Entering restarts the countdown and blocks closing. Moving between items fires exit then
		 * enter, so the net state stays blocked.
		 */
		public void mouseEntered(MouseEvent e) {
			restart();
			setClosePopup(false);
		}
		
		public void mouseExited(MouseEvent e) {
			// Leaving restarts the full 2-second countdown before the popup may close.
			restart();
			setClosePopup(true);
		}


		/**
		 * Listener class of actions produced by the timer
		 */
		class TimerActionListener implements ActionListener {

			public void actionPerformed(ActionEvent e) {
			    
				if ((e.getSource() instanceof BradescoPopupTimer)){
					final ActionEvent e2 = e;
					// When closing is blocked, the timer restarts and checks again every 2 seconds
					// until the mouse leaves.
					if(((BradescoPopupTimer)e.getSource()).canClose()) {
						SwingUtilities.invokeLater(
								new Runnable(){
									public void run() {
										if (((BradescoPopupTimer)e2.getSource()).getPopUp().isShowing()) {
											// clearSelectedPath closes the whole current menu
											// path, not just this popup. It runs later on the
											// event thread and only if the popup is still showing.
											MenuSelectionManager manager = MenuSelectionManager.defaultManager();
											manager.clearSelectedPath();
										}
									}
								}
						);
	
					} else {
						((BradescoPopupTimer)e.getSource()).restart();
					}
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void refreshDialog() {
		setDialog(getDialog());
	}

	/**
	 * Retrieves the reference of the custom panels which is the parent of the popup.
	 * @return a instance of the parent custom panel, if the panel does no have any parent custom panel
	 * or there is no a parent, the method returns null
	 */
    public AbstractBradescoCustomPanel getParentCustomPanel() {
        // The climb stops at the first custom panel or BradescoDialog, or at the top of the
        // hierarchy. A panel is returned only when the climb ends on a custom panel, on a bean
        // dialog with a custom panel above it, or on a JPanel whose parent is an IBeanDialog.
        Container parent = super.getParent();
        if(parent != null) {
            parent = getSuperParent(parent);
            if((parent instanceof IBeanDialog) && !(parent instanceof AbstractBradescoCustomPanel) && !(parent instanceof JPanel)) {
                parent = getContainerParent(parent);
                if(parent instanceof AbstractBradescoCustomPanel) {
                    return (AbstractBradescoCustomPanel) parent;
                }
            } else if(parent instanceof AbstractBradescoCustomPanel) {
                return (AbstractBradescoCustomPanel) parent;
            } else if(parent instanceof JPanel && parent.getParent() instanceof IBeanDialog) {
                return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
            } 
        }
        return null;
    }

    /**
     * Metodo utilizado para recuperar o pai do pai.
     */
    private Container getSuperParent(Container container) {
        // Recursion ends at a custom panel, at a BradescoDialog, or at a container with no parent,
        // so it always terminates.
        if(!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog) && container.getParent() != null) {
            container = getSuperParent(container.getParent());
        }
        return container;
    }

    /**
     * Defines if the parent of the popup is a customPanel.
     * This method is made to substitute the instanceof 
     * use to verify that.
     * @return true if the parent of the panel is a custom panel
     * false otherwise.
     */
    public boolean isParentCustomPanel() {
        // This is true exactly when getParentCustomPanel returns non-null.
        return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
    }

    /**
     * Percorre todos os componentes pais do dialogo pela hierarquia de componentes
     * @param parent compontente que o dialogo esta relacionado
     * @return componente pai do dialogo diferente de dialogo ou custompanel
     */
    private Container getContainerParent(Container parent) {
        Container containerParent = parent.getParent();
        // The climb continues while the container is an IBeanDialog that is not a custom panel. It
        // stops at the root, returning that root.
        if(containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)) {
        	parent = getContainerParent(containerParent);
        }
        return parent;
    }

}
