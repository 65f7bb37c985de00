/*
 * Shows each top-level JMenu of a supplied JMenuBar as a tab whose content is a SecondLevelMenu
 * panel, and moves that menu's items into the panel's own bar. setMenuBar rebuilds every tab, and
 * update matches the tabs against the bar's current menus, removing, rebuilding or refreshing
 * them. createTab, removeTabAt and removeSecondLevel keep tabPanes aligned index for index with
 * the tabs. The pane also listens to each tab menu's "enabled" property. Keys first go to
 * navigation of the selected tab's NavigableMenu through the shared last-selected item in
 * NavigableMenuWrapper, and adding tabs through the public addTab or insertTab methods throws.
 */
package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.menus.navigation.NavigableMenu;
import br.com.elnoza.core.ui.beans.menus.navigation.NavigableMenuWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class BradescoInitialMenuBar extends JTabbedPane implements PropertyChangeListener, Cloneable 
{
	
	
	
	/**
	 * The copy's tabPanes holds a clone of each SecondLevelMenu, but no tab is inserted into the
	 * copy itself.
	 */
	@Override
    public Object clone() throws CloneNotSupportedException {
    	// Each call builds and returns its own instance.
    	final BradescoInitialMenuBar cloneInstance = new BradescoInitialMenuBar(this.getBackground());
    	
    	// Shares menuBar, as each SecondLevelMenu clone shares its bar: a Swing component has one
    	// parent, so adding its JMenus to a new bar would take them out of menuBar.
    	cloneInstance.menuBar = menuBar;
    	
    	cloneInstance.tabPanes = new ArrayList<SecondLevelMenu>(this.tabPanes.size());
    	
    	for (SecondLevelMenu item : tabPanes) {
			cloneInstance.tabPanes.add(item.clone());
		}
    	
    	// Assigns the same list object, so a change made through either pane shows in both.
    	cloneInstance.internalVisibleMenus = internalVisibleMenus;
    	cloneInstance.defaultFocusListener = defaultFocusListener;
    	cloneInstance.setVisible(isVisible());
    	
    	return cloneInstance;
    }
	
	
    @Override
    public void removeAll() {
    	super.removeAll();
    }


	/**
	 * Tab content panel that holds the items of one top-level JMenu in a horizontal bar; the
	 * constructor fills it at once through refresh(false).
	 */
	public class SecondLevelMenu extends JPanel {
		private static final long serialVersionUID = 1L;

		private JMenu parent;

		private JMenuBar myMenuBar;
		
		public SecondLevelMenu(JMenu parent) {
			super(new BorderLayout(0, 0));

			this.parent = parent;
			this.myMenuBar = new JMenuBar();
			
			this.myMenuBar.setBorderPainted(false);
			this.myMenuBar.setMargin(new Insets(0, 0, 0, 0));
			this.myMenuBar.setOpaque(true);
			this.myMenuBar.setBorder(new EmptyBorder(0, 0, 0, 0));
			this.myMenuBar.setBackground(Color.blue);
			
			this.refresh(false);
			
			this.add(this.myMenuBar, BorderLayout.CENTER);
		}
		
		@Override
		protected SecondLevelMenu clone() throws CloneNotSupportedException {
			// The clone's panel keeps the bar its constructor added; only the field points at the
			// original's bar, so refresh and getMenuBar on the clone work on that bar.
			SecondLevelMenu clone = new SecondLevelMenu(this.parent);
			
			clone.myMenuBar = this.myMenuBar;
						
			return clone;
		}


		public void refresh(boolean force) {
			if (force || this.needsRefresh()) {
				this.myMenuBar.removeAll();
				// Adding a component to the bar takes it out of the menu's popup, so the count
				// drops by one each pass and the loop ends with the menu empty.
				while (this.parent.getItemCount() > 0) {
					this.myMenuBar.add(this.parent.getMenuComponent(0));
				}				
				this.validate();
				this.repaint();
			}
		}

		public JMenu getParentMenu() {
			return this.parent;
		}

		public JMenuBar getMenuBar() {
			return this.myMenuBar;
		}

		/**
		 * Differing counts always give true. Equal counts give true when the items differ, compared
		 * by hash code position by position.
		 */
		private boolean needsRefresh() {
			final int totalMenuBar = this.myMenuBar.getComponentCount();
			final int totalParentMenu = this.parent.getItemCount();

			// With both counts zero the two lists are empty and equal, so no refresh is needed.
			if (totalMenuBar == totalParentMenu) {
				final List<String> menuBarPrint = new ArrayList<String>(
						totalMenuBar);
				final List<String> parentMenuPrint = new ArrayList<String>(
						totalParentMenu);

				for (int i = 0; i < totalMenuBar; i++) {
					menuBarPrint.add(Integer.toString(this.myMenuBar
							.getComponent(i).hashCode()));
				}

				for (int i = 0; i < totalParentMenu; i++) {
					parentMenuPrint.add(Integer.toString(this.parent.getItem(i)
							.hashCode()));
				}

				return !menuBarPrint.equals(parentMenuPrint);
			}

			return true;
		}

	}

	/**
	 * Returned by getUIClassID, so the look and feel looks up this pane's UI delegate under this
	 * key.
	 */
	private static final String uiClassID = "DesktopTabbedPaneUI";
	
	private static final long serialVersionUID = 1L;
	private JMenuBar menuBar;

	private List<SecondLevelMenu> tabPanes;

	/**
	 * Holds the NavigableMenu tabs whose element was visible when the tab was created;
	 * processNavigation only navigates these, and getNavigableMenu indexes into this list, not by
	 * tab index.
	 */
	private List<NavigableMenu> internalVisibleMenus = new ArrayList<NavigableMenu>();
	
	private FocusListener defaultFocusListener;

	/**
	 * Used only by trace to write debug log lines.
	 */
	private IServiceProvider srvProvider = ServiceProvider.getInstance();

	public BradescoInitialMenuBar(Color backgroundColor) {
		super();

		this.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

		this.setBackground(backgroundColor);
		this.setOpaque(true);
		
		tabPanes = new ArrayList<SecondLevelMenu>();

		this.setPreferredSize(new Dimension(0, 45));
		this.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 1, new Color(9737364)));
		
		// The listener calls cleanTFFocus on the desktop whenever the pane gains focus; update
		// detaches it while it rebuilds.
		this.defaultFocusListener = new NavigatorFirstLevelFocusListener();
		this.addFocusListener(defaultFocusListener);
		
	}

	private class NavigatorFirstLevelFocusListener implements FocusListener {

		@Override
		public void focusGained(FocusEvent e) {
			ServiceProvider.getInstance().getArchitecturalDesktop().cleanTFFocus();				
		}

		@Override
		public void focusLost(FocusEvent e) {
		}
		
	}
	
	@Override
	public void requestFocus() {
		// Queues a focus request for the tab pane itself, once for each enabled tab, to run after
		// the current event, so the pane's key bindings and processKeyBinding get the keys.
		int count = this.getTabCount();
		for (int i = 0; i < count; i++) {
			if (this.isEnabledAt(i)) {
				final int j = i;
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
					BradescoInitialMenuBar.super.requestFocus();
				}
			});
			}
		}
	       
	}
	
	
	/**
	 * Refreshes only when the given menu is one of the tab menus, matched by identity.
	 */
	public void updateWindowsOption(JMenu windowOption) {
		int pos = this.getTabIndex(windowOption);
		if (pos != -1) {
			this.tabPanes.get(pos).refresh(false);
		}
	}

	/**
	 * Compares by reference and returns the first match, or -1; the position in tabPanes is also
	 * the tab index because tabs and entries are always added and removed together.
	 */
	private int getTabIndex(JMenuItem menuOption) {
		int total = this.tabPanes.size();
		for (int i = 0; i < total; i++) {
			if (menuOption == this.tabPanes.get(i).getParentMenu()) {
				return i;
			}
		}
		return -1;
	}

	public synchronized void update() {
		// Detaching stops focus events raised while tabs are removed and inserted from calling
		// cleanTFFocus; it is re-added with invokeLater, so it returns only after the events
		// already queued are handled.
		this.removeFocusListener(this.defaultFocusListener);
		
		final int menuCount = this.menuBar.getMenuCount();
		
		final List<JMenu> menusOnMenuBar = new ArrayList<JMenu>(menuCount);
		for (int i = 0; i < menuCount; i++) {
			menusOnMenuBar.add(this.menuBar.getMenu(i));
		}

		// Removes the tabs whose menu is no longer on the bar; i-- rechecks the slot that the next
		// entry shifts into, e.g. with tabs A, B, C and B gone, B's slot 1 is checked again and
		// finds C.
		for (int i = 0; i < this.tabPanes.size(); i++) {
			if (!menusOnMenuBar.contains(this.tabPanes.get(i).getParentMenu())) {
				this.removeTabAt(i);
				this.removeSecondLevel(i);

				i--;
			}
		}

		// Titles seen so far; each new title's tab belongs at list.size() - 1, e.g. menus titled
		// X, Y, X, Z put Z at tab 2, and the repeated X gets no tab.
		final List<String> list = new ArrayList<String>();

		for (int i = 0; i < menuCount; i++) {
			JMenu menu = this.menuBar.getMenu(i);
			String id = menu.getText();
			if (!list.contains(id)) {
				list.add(id);
				menusOnMenuBar.add(menu);

				int pos = this.getTabIndex(menu);
				if (pos == -1) {
					this.createTab(menu, list.size() - 1);
				} else {
					// A tab at the wrong index is rebuilt at its tab position rather than moved.
					if (pos != list.size() - 1) {
						this.removeTabAt(pos);
						this.removeSecondLevel(pos);

						this.createTab(menu, list.size() - 1);
					} else {
						this.tabPanes.get(pos).refresh(false);
					}
				}
			} else {
				// A menu whose title was already seen loses any tab it had.
				int pos = this.getTabIndex(menu);
				if (pos != -1) {
					this.removeTabAt(pos);
					this.removeSecondLevel(pos);
				}
			}
		}

		this.validate();
		this.repaint();
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				BradescoInitialMenuBar.this.addFocusListener(BradescoInitialMenuBar.this.defaultFocusListener);
			}
		});
		
	}

	/**
	 * Registers the pane for the menu's property changes, which is how enabled changes reach
	 * propertyChange; removeSecondLevel unregisters before dropping the entry.
	 */
	private synchronized void addSecondLevel(SecondLevelMenu menu, int index) {
		tabPanes.add(index, menu);
		menu.getParentMenu().addPropertyChangeListener(this);
	}

	private synchronized void removeSecondLevel(int index) {
		tabPanes.get(index).getParentMenu().removePropertyChangeListener(this);
		tabPanes.remove(index);
	}
	
	/**
	 * index must lie between 0 and the current tab count; the tab and its tabPanes entry are both
	 * placed there.
	 */
	private void createTab(JMenu parent, int index) {
		if (parent instanceof NavigableMenu) {
			final NavigableMenu parentMenu = (NavigableMenu) parent;
			parentMenu.getMenuElement().setFirstLevel(true);
			if (parentMenu.getMenuElement().isVisible()) {
				// Keeps the insert in range, for example index 5 with 3 entries appends at 3; the tab
				// itself stays at index.
				this.internalVisibleMenus.add(Math.min(index, this.internalVisibleMenus.size()), parentMenu);
			}
		}
		SecondLevelMenu secondMenu = new SecondLevelMenu(parent);
		// Calls the superclass directly, because this class's insertTab throws.
		super.insertTab(parent.getText(), null, secondMenu, parent.getToolTipText(), index);

		// Mnemonic and enabled state are copied only here; later enabled changes come through
		// propertyChange.
		this.setMnemonicAt(index, parent.getMnemonic());
		this.setEnabledAt(index, parent.isEnabled());

		this.addSecondLevel(secondMenu, index);

	}

	/**
	 * Rebuilds one tab per menu in bar order, without the title check that update applies; a null
	 * bar leaves the pane with no tabs.
	 */
	public void setMenuBar(JMenuBar menu) {
		this.menuBar = menu;

		this.removeAll();
		// Listeners come off the old menus before the list is cleared, so none of them keeps
		// notifying this pane.
		for (SecondLevelMenu pane : this.tabPanes) {
			pane.getParentMenu().removePropertyChangeListener(this);
		}
		this.tabPanes.clear();

		if (this.menuBar != null) {
			final int total = this.menuBar.getMenuCount();
			for (int i = 0; i < total; i++) {
				this.createTab(this.menuBar.getMenu(i), i);
			}
		}
		this.validate();
		this.repaint();

	}

	public JMenuBar getMenuBar() {
		return menuBar;
	}

	/**
	 * Only "enabled" changes are mirrored; sources that are not tab menus are ignored.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if ("enabled".equals(evt.getPropertyName())) {
			int pos = this.getTabIndex((JMenuItem) evt.getSource());
			if (pos != -1) {
				this.setEnabledAt(pos, ((Boolean) evt.getNewValue()).booleanValue());
			}
		}
	}

	public String getUIClassID() {
		return uiClassID;
	}

	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		this.trace("[TRACE] 1º NIVEL: CHAMOU O KEY BINDING.");
		// Escape clears all navigation state and returns false, leaving the key to other bindings.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			processFullClean();
			return false;
		}
		if (e.isConsumed()) {
			return false;
		}
		// While a menu item is selected, the key goes to navigation of the selected tab; if that
		// clears the selection, the one recursive call takes the branch below and may treat the
		// key as a tab binding.
		if (NavigableMenuWrapper.getLastSelectedItem() != null) {
			this.processNavigation(e);
			if (NavigableMenuWrapper.getLastSelectedItem() == null) {
				this.trace("[TRACE] 1º NIVEL: NÃO ACHOU SUB ELEMENTO, CHAMA RECURSIVAMENTE.");
				return this.processKeyBinding(ks, e, condition, pressed);
			} else {
				this.trace("[TRACE] 1º NIVEL: ACHOU SUB ELEMENTO, RETORNA FALSE.");
				return false;
			}
		}
		this.trace("[TRACE] 1º NIVEL: LAST ITEM == NULL.");
		// True when the superclass ran a binding for the key, such as selecting a tab; navigation
		// then runs for the newly selected tab.
		boolean b = super.processKeyBinding(ks, e, condition, pressed);
		if (b) {
			this.processNavigation(e);
			if (NavigableMenuWrapper.getLastSelectedItem() != null) {
				this.trace("[TRACE] 1º NIVEL: SELECIONOU PRIMEIRO NIVEL DE MENU.? " + NavigableMenuWrapper.getLastSelectedItem().getMenuElement().isFirstLevel());
				// The tab's mnemonic works from anywhere in the window; the pane takes the focus so
				// the keys that follow reach its navigation.
				this.requestFocus();
				return true;
			} else {
				this.trace("[TRACE] 1º NIVEL:  NÃO ACHOU NENHUM ITEM NO PRIMEIRO NIVEL.");
				return false;
			}
		}
		this.trace("[TRACE] 1º NIVEL: NAO ENCONTRADO, TECLA DE ATALHO INEXISTE.");
		return false;
	}

	/**
	 * Works only for tab menus in internalVisibleMenus, passing a one-element path with the menu's
	 * element and the default MenuSelectionManager; the outcome is read back from
	 * NavigableMenuWrapper.
	 */
	private void processNavigation(KeyEvent e) {
		final int selectedIndex = this.getSelectedIndex();
		if (selectedIndex >= 0) {
			this.trace("[TRACE] 1º NIVEL: VAI PROCESSAR NAVEGACAO PARA ABA DE INDICE:"+ selectedIndex);
			final JMenu tabMenu = this.tabPanes.get(selectedIndex).getParentMenu();
			if (this.internalVisibleMenus.contains(tabMenu)) {
				final MenuElement[] path = new MenuElement[1];
				path[0] = ((NavigableMenu) tabMenu).getMenuElement();
				((NavigableMenu) tabMenu).processKeyEvent(e, path,
						MenuSelectionManager.defaultManager());
			}
			this.trace("[TRACE] 1º NIVEL: RESULTADO DA NAVEGACAO. SelectedItem:"
					+ NavigableMenuWrapper.getLastSelectedItem());
		}
	}

	/**
	 * Returns the first tab whose title equals name, or -1; name must not be null, since equals is
	 * called on it.
	 */
	public int getTableIndexByName(String name) {
		int tabCount = this.getTabCount();
		for (int i = 0; i < tabCount; i++) {
			String tabTitle = this.getTitleAt(i);
			if (name.equals(tabTitle)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Hides the selected item's menu tree and clears the shared selection and path;
	 * cleanMenuSelection is queued so it runs after the current key event.
	 */
	private void processFullClean() {
		if (NavigableMenuWrapper.getLastSelectedItem() != null) {
				NavigableMenuWrapper.getLastSelectedItem()
						.getMenuElement().showMenuTree(false);
			
			NavigableMenuWrapper.setLastSelectedItem(null);
			NavigableMenuWrapper.setActivePath(null);
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ServiceProvider.getInstance()
						.getArchitecturalDesktop().cleanMenuSelection();
			}
		});
	}

	private void trace(String logMessage) {
		this.srvProvider.getLogManager().write(
				this.getClass(), ILogManager.DEBUG, logMessage);
	}

	public void setSelectedIndex(int index) {
		super.setSelectedIndex(index);
	}

	/**
	 * internalVisibleMenus holds only the visible navigable menus, so the tab's own menu is taken
	 * out of it rather than the entry at the tab's index.
	 */
	public void removeTabAt(int index) {
		// Out-of-range indexes give a null menu, and super.removeTabAt then throws; this method
		// does not touch tabPanes, so callers pair it with removeSecondLevel at the same index.
		JMenu menu = index >= 0 && index < this.tabPanes.size() ? this.tabPanes.get(index).getParentMenu() : null;
		super.removeTabAt(index);
		this.internalVisibleMenus.remove(menu);
	}

	/**
	 * Tabs come only from the menu bar through createTab.
	 */
	public void addTab(String title, Component component) {
		throw new BradescoBranchException("Não é possível adicionar um menu de primeiro nível sem remontar o mesmo.");
	}

	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		throw new BradescoBranchException("Não é possível adicionar um menu de primeiro nível sem remontar o mesmo.");
	}

	public void addTab(String title, Icon icon, Component component, String tips) {
		throw new BradescoBranchException("Não é possível adicionar um menu de primeiro nível sem remontar o mesmo.");
	}

	/**
	 * Throws for an index outside internalVisibleMenus.
	 */
	public NavigableMenu getNavigableMenu(int i) {
		return this.internalVisibleMenus != null ? this.internalVisibleMenus.get(i) : null;
	} 
	
	/**
	 * Acts on the source menu bar itself, so setMenuBar must have set it first.
	 */
	public void setMenuBarInitial(boolean status){
		menuBar.setEnabled(status);
	}
	
}
