package br.com.elnoza.core.ui.beans.menus;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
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
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A menu bar that holds menu items and menu groups, looked up by their aliases.
 * <p>
 * Optionally the BradescoMenuBar listens to mouse events on its menus and closes the open menu
 * after a delay once the mouse has left them.
 * 
 * 
    <BR><HR><BR>
    <TABLE>
        <TR>
            <TD><b><U>Component Type</U></b>:</TD>
            <TD>JMenuBar</TD>
        </TR>
    </TABLE>
    <BR><HR><BR>
 * 
 *
 */
public class BradescoMenuBar extends JMenuBar implements IDataService, IMenuContainer, IBeanDialog, IDisposableBean {
    private static final long serialVersionUID = 1L;
    private IBeansBradescoDialog dialog;

    public static final int CLOSE_DELAY = 2000;
	
    private IDataServiceNode dsn = null;
    
    private BradescoMenuBarTimer timer = null;
    public static final String MENU_BAR_TAG = "MENUBAR";
    
    private int parsedMenuChildren = 0;
    
    // whether separators are currently placed between the menus
    private boolean separatorsAdded = false;
    
    @Override
    public void dispose() {
    	// Walks a snapshot array, so remove() does not shift the loop. Each child is disposed
    	// before it is detached.
    	Component[] list = getComponents();
    	for (int i = 0; i < list.length; i++) {
    		Component c = list[i];
    		if (c instanceof IDisposableBean) {
    			((IDisposableBean)c).dispose();
    		}
    		remove(c);
    	}
    	if (timer != null) {
    		timer.dispose();
    	}
    }
	
	@Override
	public void setDialog(IBeansBradescoDialog dlg) {
		dialog = dlg;
		// The dialog is stored and then pushed down; children that are not IBeanDialog are
		// skipped.
		Component[] list = getComponents();
		for (int i = 0; i < list.length; i++) {
			Component c = list[i];
			if (c instanceof IBeanDialog) {
				((IBeanDialog)c).setDialog(dlg);
			}		
		}
	}
    
	@Override
    public IBeansBradescoDialog getDialog() {
		return dialog;
	}

    @Override
    public void deRegisterToDataService() {
    }

    @Override
    public String getDataId() {
        return null;
    }

    @Override
    public IDataServiceNode getDataServiceNode() {
        return dsn;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public void registerToDataService(IDataServiceNode node) {
    }

    @Override
    public void setDataFromDataService(IDataServiceNode node) {
    }

    @Override
    public void setDataToDataService(IDataServiceNode node) {
    }

    @Override
    public void setDataId(String dataId) {
    }

    @Override
    public void setDataServiceNode(IDataServiceNode node) {
        dsn = node;
        // Every accessible child is cast to IMenuItem, so any other child type throws
        // ClassCastException.
        int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren; i++) {
            IMenuItem item = (IMenuItem)getAccessibleContext().getAccessibleChild(i);
            item.setDataServiceNode(node);
        }
    }

    @Override
    public boolean isMenuBar() {
        return true;
    }

    @Override
    public boolean isPopupMenu() {
        return false;
    }

    @Override
    public IMenuItem add(IMenuItem c) {
        // The item receives the bar's current node before it is attached; that node is null until
        // setDataServiceNode has been called.
        c.setDataServiceNode(this.getDataServiceNode());
        return (IMenuItem)add((Component)c);
    }

    @Override
    public IMenuItem add(IMenuItem c, int index) {
        c.setDataServiceNode(this.getDataServiceNode());
        return (IMenuItem)add((Component)c,index);
    }

    @Override
    public IMenuItem getMenuItem(String alias) {
        IMenuItem foundItem = null;
        int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        // Stops at the first match, depth-first in child order. A group's own alias is tested
        // before its contents. Returns null when nothing matches; a null alias throws
        // NullPointerException once a plain item is reached.
        for (int i = 0; i < nChildren && foundItem==null; i++) {
            if (getAccessibleContext().getAccessibleChild(i) instanceof IMenuContainer) {
                IMenuContainer menuGroup = (IMenuContainer)getAccessibleContext().getAccessibleChild(i);
                if (alias != null && alias.equals(((IMenuItem)menuGroup).getAlias())) {
                    foundItem =(IMenuItem)menuGroup;
                } else {
                    foundItem = menuGroup.getMenuItem(alias);
                }
            } else {
                IMenuItem theItem = (IMenuItem)getAccessibleContext().getAccessibleChild(i);
                if (alias.equals(theItem.getAlias())) {
                	foundItem = (IMenuItem)getAccessibleContext().getAccessibleChild(i);
                }
                
            }
        }
        return foundItem;
    }

    // ignore the visual signals from child components
    @Override
    public void childHidden() {
        
    }
    // ignore enabled + disabled signals from child components
    @Override
    public void childDisabled() {
        
    }

    @Override
    public boolean isMustBeVisible() {
        return true;
    }

    @Override
    public String getId() {
        return this.getName();
    }

    @Override
    public void setId(String id) {
        this.setName(id);
    }
    
    @Override
	public Collection getAccelerators() {
        // Only menu groups contribute accelerators; plain top-level items add none.
        List vAccelerators = new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren; i++) {
            if (getAccessibleContext().getAccessibleChild(i) instanceof IMenuContainer) {
            	IMenuContainer aSubMenu = (IMenuContainer)getAccessibleContext().getAccessibleChild(i);
            	Collection subMenuAccls = aSubMenu.getAccelerators();
            	vAccelerators.addAll(subMenuAccls);
            }
        }
        return vAccelerators;
    }

    @Override
	public Collection getAliases() {
        // Pre-order: a group's alias comes before the aliases inside it. Null aliases are kept.
        List vAliases = new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren; i++) {
            if (getAccessibleContext().getAccessibleChild(i) instanceof IMenuContainer) {
            	IMenuContainer aSubMenu = (IMenuContainer)getAccessibleContext().getAccessibleChild(i);
            	vAliases.add(((IMenuItem)aSubMenu).getAlias());
            	Collection subMenuAliases = aSubMenu.getAliases();
            	vAliases.addAll(subMenuAliases);
            }
            else if (getAccessibleContext().getAccessibleChild(i) instanceof IMenuItem) {
            	IMenuItem aMenuItem = (IMenuItem)getAccessibleContext().getAccessibleChild(i);
            	vAliases.add(aMenuItem.getAlias());
            }
        }
        return vAliases;
    }

	@Override
	public Collection getInmediateAliases() {
        // Direct children only, with no recursion; null aliases are kept.
        List vAliases = new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren; i++) {
            if (getAccessibleContext().getAccessibleChild(i) instanceof IMenuItem) {
            	IMenuItem aMenuItem = (IMenuItem)getAccessibleContext().getAccessibleChild(i);
            	vAliases.add(aMenuItem.getAlias());
            }
        }
        return vAliases;
	}

	@Override
	public Collection getMenuItemNames() {
        // Any child that is neither a plain item nor a separator is treated as a menu group. Null
        // names are skipped.
        List vAliases = new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        IMenuItem item;
        for (int i = 0; i < nChildren; i++) {
        	item = ((IMenuItem)getAccessibleContext().getAccessibleChild(i));
            if (item.isMenuItem()) {
            	String anAlias = item.getMenuItemName();
            	if(anAlias != null) {
            		vAliases.add(anAlias);                    		
            	}
            } else if (!item.isSeparator()) {
            	IMenuContainer aSubMenu = (IMenuContainer)item;
            	IMenuItem subMenu = (IMenuItem)aSubMenu;
            	if(subMenu.getMenuItemName() != null) {
            		vAliases.add(subMenu.getMenuItemName());
            	}
            	Collection subMenuAliases = aSubMenu.getMenuItemNames();
            	vAliases.addAll(subMenuAliases);
            }
        }
        return vAliases;
	}
	
	@Override
	public Collection getMenuItems() {
        // A new list of the direct children is built on every call, so getMenuItemCount and
        // getMenuItem(int) rebuild it each time.
        List vAliases = new ArrayList();
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren; i++) {
        	IMenuItem aMenuItem = (IMenuItem)getAccessibleContext().getAccessibleChild(i);
        	vAliases.add(aMenuItem);
        }
        return vAliases;
	}

	@Override
	public int getMenuItemCount() {
		return getMenuItems().size();
	}

	@Override
	public IMenuItem getMenuItem(int index) {
		// An index outside 0 to count-1 throws IndexOutOfBoundsException.
		return (IMenuItem)((List)getMenuItems()).get(index);
	}

    /**
     * Puts a vertical separator between each pair of neighbouring menus, once. Each insert shifts
     * the later menus right by one, so index 2i+1 always falls between menu i and menu i+1. With
     * menus A, B, C: i=0 inserts at 1 giving A S B C, then i=1 inserts at 3 giving A S B S C.
     * Fewer than two components, or separators already present, adds nothing.
     */
    private void addSeparators(){
        int nComps = this.getComponentCount();
        if(!separatorsAdded && nComps>1) {
            for (int i=0; i < nComps-1; i++)
            {
                //Start with the first component being the second menu item
                int currentIndex = (2*i)+1;
                BradescoSeparator separator = new BradescoSeparator(JSeparator.VERTICAL);
                super.add(separator, currentIndex);
                separatorsAdded = true;
            }
        }
    }
                    
    /**
     * Removes every JSeparator child, not only the ones addSeparators inserted. It walks a
     * snapshot array so removals do not shift the loop. It does nothing unless the flag is set.
     */
    private void removeSeparators(){
        Component[] comps = this.getComponents();
        Component comp;
        int nComps = this.getComponentCount();

        if(separatorsAdded){
            for (int i=0; i < nComps; i++){
                comp = comps[i];
                if (comp instanceof JSeparator){
                    this.remove(comp);
                }
            }            
            separatorsAdded = false;	
        }        
    }

    /**
     * Checks the actual children and ignores the separatorsAdded flag.
     */
    private boolean hasSeparators(){
    	boolean ret = false;
        Component[] comps = this.getComponents();
        Component comp;
        int nComps = this.getComponentCount();

    	for (int i=0; i < nComps; i++){
            comp = comps[i];
            if (comp instanceof JSeparator){
            	ret = true;
            	break;
            }
        }
    	return ret;
    }
    
	@Override
	public void setName(String nm) {
		// The superclass name is set first so getName already returns the new value. Each direct
		// child is then renamed "<bar name>_<alias>", for example "main_file". Children with a
		// null alias keep their name.
		super.setName(nm);
		List v = (List)getInmediateAliases();
		int vSize = v.size();
		IMenuItem menuItem;
		String anAlias;
		for (int i = 0; i < vSize; i++) {
			anAlias = (String)v.get(i);
			if(anAlias != null) {
				// Only direct children are searched, so a nested item with the same alias is
				// never renamed in place of the direct child.
				menuItem = getInmediateMenuItem(anAlias);
				menuItem.setMenuItemName(nm + "_" + anAlias);
			}
		}
	}

	private IMenuItem getInmediateMenuItem(String anAlias) {
		int nChildren = getAccessibleContext().getAccessibleChildrenCount();
		for (int i = 0; i < nChildren; i++) {
			if (getAccessibleContext().getAccessibleChild(i) instanceof IMenuItem) {
				IMenuItem item = (IMenuItem)getAccessibleContext().getAccessibleChild(i);
				if (anAlias.equals(item.getAlias()))
					return item;
			}
		}
		return null;
	}

    /**
     * Returns the XML form of the menubar and of all its children.
     */
	@Override
    public String toXML() {
        StringBuffer sb = new StringBuffer();
        sb.append("<");
        sb.append(MENU_BAR_TAG);
        sb.append(">\n");
        // Each child's XML goes on its own line. An empty bar gives "<MENUBAR>\n</MENUBAR>".
        int nChildren = getAccessibleContext().getAccessibleChildrenCount();
        for (int i = 0; i < nChildren; i++) {
            IMenuItem item = (IMenuItem)getAccessibleContext().getAccessibleChild(i);
            sb.append(item.toXML());
            sb.append("\n");
        }
        sb.append("</");
        sb.append(MENU_BAR_TAG);
        sb.append(">");
        return sb.toString();
    }
	
	/**
	 * Returns the hash code of the parent container.
	 * @return hash code of the parent
	 */
	public int getParentPanel() {
		// Requires the menubar to be inside a container, or it throws NullPointerException.
		return getParent().hashCode();
	}
	
    public BradescoMenuBarTimer getTimer() {
		return timer;
	}

	public void setTimer(BradescoMenuBarTimer newTimer) {
		timer = newTimer;
	}

	/**
     * Disposes the current menubar timer, if any, and creates a new one when <code>active</code> is true.
     */
    public void activeCloseDelay(boolean active) {
    	// The old timer is always disposed first, so its mouse listeners are gone before a new
    	// timer attaches its own. A new timer only listens to the menus present now, so menus
    	// added later need another call.
    	if (getTimer() != null) {
    		getTimer().dispose();
    		setTimer(null);    			
    	}
    	
    	if (active) {
    		setTimer(new BradescoMenuBarTimer(this));
    	}
    }
	public void updateSeparators(boolean addSeparators) {
	    if(addSeparators){
	        addSeparators();
	     }else{
	        removeSeparators();
	     }
	}

	
	public int getParsedMenuChildren() {
		return parsedMenuChildren;
	}

	public void setParsedMenuChildren(int value) {
		this.parsedMenuChildren = value;
	}
	
	
	/**
	 * Closes the open menu of the menubar after a delay. It is restarted each time the
	 * mouse enters or leaves one of the menu components.
	 */
	class BradescoMenuBarTimer extends Timer implements MouseListener {  	
		private static final long serialVersionUID = 1L;
		private TimerActionListener timerActionListener = null;
		private BradescoMenuBar menubar = null;
		private boolean canclose = true;

    	public BradescoMenuBarTimer(BradescoMenuBar argMenubar) {
    		// CLOSE_DELAY is in milliseconds, so the open menu closes 2000 ms after the last
    		// restart.
    		super(CLOSE_DELAY, null);
    		this.timerActionListener = new TimerActionListener();
			addActionListener(timerActionListener);		
			menubar = argMenubar;
			addMouseListenerToComponents(menubar);  
			// Only once
			setRepeats(false);   
    		// Started at once with canclose true, so an open menu closes after the delay even if
    		// the mouse never enters it.
    		start();
    	}
    	
		public synchronized boolean canClose() {
			return canclose;
		}

		private synchronized void setClosePopup(boolean b) {
			this.canclose = b;
		}
		
    	/**
    	 * Recurses into each JMenu's popup, so hovering submenu items also restarts the timer.
    	 */
    	private void addMouseListenerToComponents(JPopupMenu menu) {
    		Component[] components = menu.getComponents();
    		for (int i =0; i < components.length; i++) {
    			Component c = components[i];
				c.addMouseListener(BradescoMenuBarTimer.this);
				if (c instanceof JMenu) {
					addMouseListenerToComponents(((JMenu)c).getPopupMenu());
				}
    		}
    	}
    	private void removeMouseListenerToComponents(JPopupMenu menu) {
    		Component[] components = menu.getComponents();
    		for (int i =0; i < components.length; i++) {
    			Component c = components[i];
				c.removeMouseListener(BradescoMenuBarTimer.this);
				if (c instanceof JMenu) {
					removeMouseListenerToComponents(((JMenu)c).getPopupMenu());
				}
    			
    		}
    	}
    	private void addMouseListenerToComponents(JMenuBar menu) {
    		Component[] components = menu.getComponents();
    		for (int i =0; i < components.length; i++) {
    			Component c = components[i];
				c.addMouseListener(BradescoMenuBarTimer.this);
				if (c instanceof JMenu) {
					addMouseListenerToComponents(((JMenu)c).getPopupMenu());
				}
    		}
    	}
    	private void removeMouseListenerToComponents(JMenuBar menu) {
    		Component[] components = menu.getComponents();
    		for (int i =0; i < components.length; i++) {
    			Component c = components[i];
				c.removeMouseListener(BradescoMenuBarTimer.this);
				if (c instanceof JMenu) {
					removeMouseListenerToComponents(((JMenu)c).getPopupMenu());
				}
    		}
    	}

		/**
		 * Detaches from the current menu tree and resets the flag, so a disposed timer never
		 * blocks or triggers a close.
		 */
		public void dispose() {
			removeMouseListenerToComponents(menubar);
			removeActionListener(timerActionListener);				
			setClosePopup(true);
			stop();				
		}

		@Override
		public void mouseClicked(MouseEvent e) {			
		}

		@Override
		public void mousePressed(MouseEvent e) {  
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}

		@Override
		public void mouseEntered(MouseEvent e) {			
			// Restart first, then block closing. A tick that arrives while the mouse is over a
			// menu only re-arms the timer.
			restart();
			setClosePopup(false);
		}

		@Override
		public void mouseExited(MouseEvent e) {		
			// Closing happens a full delay after leaving. Moving between two items fires exit then
			// enter, so the flag ends up false.
			restart();
			setClosePopup(true);
		}	
		
		class TimerActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// While closing is blocked the timer keeps re-arming every delay instead of
				// stopping.
				if (e.getSource() instanceof BradescoMenuBarTimer) {
					if (((BradescoMenuBarTimer)e.getSource()).canClose()) {
						// The selection is cleared in a later event-queue task, not inside the
						// tick handler.
						SwingUtilities.invokeLater(new Runnable () {

							@Override
							public void run() {
								// The mouse has left the menus, so the open menu of the menubar can be closed
								MenuSelectionManager manager = MenuSelectionManager.defaultManager();
								// Only menu paths rooted at a menu bar of this class are cleared.
								// Popups opened from other components are left alone.
								if (manager.getSelectedPath().length > 0 && manager.getSelectedPath()[0] instanceof BradescoMenuBar) {
									manager.clearSelectedPath();
								}							
							}});
					} else  {
						((BradescoMenuBarTimer)e.getSource()).restart();
					}
				}
			}
		}
    }

	 /**
	  * Returns all the aliases associated with all the sub-beans contained.
	  * @return list of beans aliases.
	  */
	public List getSubBeanNames() {
		List v = new ArrayList();
		v.addAll(getAliases());
		return v;
	}

	/**
	 * Sub-beans are not returned as components; always returns null.
	 */
	public Component getSubBean(String subbean) {
		return null;
	}
	
	/**
	 * Builds the property name "MenuItem" followed by the capitalised attribute name.
	 * @param aMenuItem not used.
	 * @param anAttributeName the attribute name.
	 * @return the property name.
	 */
	public String getSubBeanPropertyName(String aMenuItem, String anAttributeName) {
		// For example, "enabled" becomes "MenuItemEnabled". An empty attribute name throws
		// StringIndexOutOfBoundsException, and null throws NullPointerException.
		return "MenuItem" + anAttributeName.substring(0, 1).toUpperCase() + anAttributeName.substring(1);
	}

	// Do nothing	
	/**
	 * Set focus to subbean we know about.
	 * @param subbean subbean name.
	 */
	public void setFocusToSubBean(String subbean) {
	}

	/**
	 * @return enabled property as specified for aSubBeanName subbean
	 * @param aSubBeanName
	 */
	public boolean isMenuItemEnabled(String aSubBeanName) {
		// do the real work with the aliases
		String alias = getMenuItemAliasFromSubBeanName(aSubBeanName);
		// A name that resolves to no item makes getMenuItem return null and this line throw
		// NullPointerException; the same holds for the accessors below.
		IMenuItem aMenuItem = getMenuItem(alias);
		return aMenuItem.isEnabled();
	}

	/**
	 * Set enabled property as specified for aSubBeanName subbean we know about.
	 * @param aSubBeanName subbean name.
	 * @param aValue property value.
	 */
	public void setMenuItemEnabled(String aSubBeanName, boolean aValue) {
		// do the real work with the aliases
		String alias = getMenuItemAliasFromSubBeanName(aSubBeanName);
		IMenuItem aMenuItem = getMenuItem(alias);
		aMenuItem.setEnabled(aValue);
	}

	/**
	 * @return visible property as specified for aSubBeanName subbean
	 * @param aSubBeanName
	 */
	public boolean isMenuItemVisibleComponent(String aSubBeanName) {
		// do the real work with the aliases
		String alias = getMenuItemAliasFromSubBeanName(aSubBeanName);
		IMenuItem aMenuItem = getMenuItem(alias);
		return aMenuItem.isMustBeVisible();
	}
	/**
	 * Set visible property as specified for aSubBeanName subbean we know about.
	 * @param aSubBeanName subbean name.
	 * @param aValue property value.
	 */
	public void setMenuItemVisibleComponent(String aSubBeanName, boolean aValue) {
		// do the real work with the aliases
		String alias = getMenuItemAliasFromSubBeanName(aSubBeanName);
		IMenuItem aMenuItem = getMenuItem(alias);
		aMenuItem.setMustBeVisible(aValue);
	}

	/**
	 * @return labelText property as specified for aSubBeanName subbean
	 * @param aSubBeanName
	 */
	public String getMenuItemLabelText(String aSubBeanName){
		// do the real work with the aliases
		String alias = getMenuItemAliasFromSubBeanName(aSubBeanName);
		IMenuItem aMenuItem = getMenuItem(alias);
		return aMenuItem.getLabelText();
	}

	/**
	 * Set labelText property as specified for aSubBeanName subbean we know about.
	 * @param aSubBeanName subbean name.
	 * @param aValue property value.
	 */
	public void setMenuItemLabelText(String aSubBeanName, String aValue){
		// do the real work with the aliases
		String alias = getMenuItemAliasFromSubBeanName(aSubBeanName);
		IMenuItem aMenuItem = getMenuItem(alias);
		aMenuItem.setLabelText(aValue);
	}

	/**
	 * A sub-bean name is the menubar name, one separator character and the alias, matching what
	 * setName builds. For example, bar "main" and sub-bean "main_file" give "file". The prefix
	 * itself is not checked. A null menubar name, or a sub-bean name shorter than the menubar name
	 * plus one, leaves the alias null.
	 */
	public String getMenuItemAliasFromSubBeanName(String aSubBeanName) {
		String alias = null;
		try {
			// the sub-bean name is the menubar name, a separator and the alias
			int i = getName().length();
			alias = aSubBeanName.substring(i + 1);
		}
		catch (Throwable e) {
			// the alias stays null
		}
		return alias;
	}

    /**
     * Return the UI class ID to be used for the component
     */
	 @Override
    public String getUIClassID() {
    	// Same ID as JMenuBar uses, so the look and feel installs its standard menu bar UI.
    	return "MenuBarUI";
    }
    
    /**
     * Allows the dialog to refresh itself.
     */
	@Override
	public void refreshDialog() {
		// Pushes the current dialog to all children again.
		setDialog(getDialog());
	}
	
	/**
	 * Returns the custom panel that is the parent of the menubar. There is no link to the BradescoDialog above
	 * within the content tree, but on the AWT tree yes. In this method you will try to get into it.
	 *
	 * @return AbstractBradescoCustomPanel
	 */
	 @Override
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		// Returns null when the menubar has no parent.
		Container parent = super.getParent();
		if (parent != null) {
			parent = getSuperParent(parent);
			if ((parent instanceof IBeanDialog) && (!(parent instanceof AbstractBradescoCustomPanel)) && !(parent instanceof JPanel)) {
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			} else if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel)parent;
			} else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog) {
				return (AbstractBradescoCustomPanel)getContainerParent(parent.getParent());
			}
		}
		return null;
	}
	
	/**
	 * Walks up the component tree until a custom panel, a BradescoDialog or the top container is reached.
	 *
	 * @return Container
	 */
	private Container getSuperParent(Container container) {
		// Stops at a custom panel, at the dialog class, or at the topmost container.
		if (((!(container instanceof AbstractBradescoCustomPanel)) && !(container instanceof BradescoDialog)) && container.getParent() != null) {
			container = getSuperParent(container.getParent());
		}
		return container;
	}

	/**
	 * Returns true if the menubar is placed into a BradescoCustomPanel.
	 *
	 * @return boolean
	 */
	@Override
	public boolean isParentCustomPanel() {
		// False whenever getParentCustomPanel returns null.
		return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
	}
	
	/**
	 * Walks up the tree while the container is an IBeanDialog that is not a custom panel
	 * and still has a parent.
	 * @param parent Container
	 * @return Container
	 */
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		// Climbs past IBeanDialog containers that are not custom panels. Returns the first other
		// container, or the topmost one reached.
		if (containerParent != null && (parent instanceof IBeanDialog) && !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = getContainerParent(containerParent);
		} 
		return parent;
	}
	
}
