/*
 * Builds Swing menu bars and toolbars from an XML menu configuration, turning each element into an
 * ActionView tree of groups, items and separators and caching each root tree by alias.
 * populateMenuBar and populateToolBar take the tree from a cache or have getActionView find the
 * aliased element, which handleNode then turns into views by dispatching to the map* builders
 * recursively. Items register as property-change listeners with the action and operation factory
 * providers and may be indexed by a fast path for getWithFastPath. When desktop menu grouping is
 * configured, refactoringMenu rebuilds second-level submenus as DesktopMenu components through
 * removeChildrens, replaceComponents and addChildrens, in that order. Two static helpers call a
 * session service to roll back or revalidate the current menu and log its response code.
 */
package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.actionsengine.IActionsFactoryProvider;
import br.com.elnoza.core.actionsengine.IOperationsFactoryProvider;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IListItem;
import br.com.elnoza.core.aq.context.items.ISimpleDataItem;
import br.com.elnoza.core.aq.exceptions.MenuException;
import br.com.elnoza.core.aq.exceptions.MenuIllegalCustomizationException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.startup.ISystemStartup;
import br.com.elnoza.core.ui.beans.menus.desktop.DesktopMenu;
import br.com.elnoza.core.ui.beans.menus.desktop.DesktopMenuInterno;
import br.com.elnoza.core.ui.beans.menus.desktop.DesktopMenuItemInterno;
import br.com.elnoza.core.ui.beans.menus.desktop.DesktopSeparatorInterno;
import br.com.elnoza.core.ui.beans.menus.navigation.BradescoJMenuItem;
import br.com.elnoza.core.ui.beans.menus.navigation.NavigableMenu;
import br.com.elnoza.core.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

import org.jdom.Attribute;
import org.jdom.Element;

public class MenuEngine implements IMenuEngine {
	/**
	 * Key under which the development group is cached in htWindowViewCache, the same map that
	 * holds the menubar trees by alias.
	 */
	private static final String DEV_MENU_ID = "DEV_MENU";
	/**
	 * Element names that handleNode matches against node.getName(); getActionView also uses them
	 * to pick root children, with "window" chosen for type 2 through the switch default.
	 */
	private static final String INIT_WINDOW_ELEMENT = "window";
	private static final String MENUBAR_ELEMENT = "menubar";
	private static final String POPUP_ELEMENT = "popup";
	private static final String TOOLBAR_ELEMENT = "toolbar";
	private static final String MENU_GROUP_ELEMENT = "menu";
	private static final String MENU_ITEM_ELEMENT = "item";
	private static final String SEPARATOR_ELEMENT = "separator";

	/**
	 * Element names in the development file, compared case-insensitively in handleDevOperations
	 * and handleProdElement.
	 */
	private static final String PRODUCT_ELEMENT = "prod";
	private static final String OPERATION_ELEMENT = "op";

	/**
	 * Attribute names read through getAttrValue, which returns null when an attribute is absent.
	 */
	private static final String ALIAS_ATTR = "alias";
	private static final String TEXT_ATTR = "text";
	private static final String TOOLTIP_ATTR = "tooltip";
	private static final String ICON_ATTR = "icon";
	private static final String ACCEL_ATTR = "accel";
	private static final String ACTION_ATTR = "action";
	private static final String ACTION_OWNER_ATTR = "actionOwner";
	private static final String OPERATION_ATTR = "operation";
	private static final String FAST_ATTR = "fast";

	// attributes

	private Map<String, Object> htDinamicFastPath = Collections.synchronizedMap(new HashMap<String, Object>());

	/**
	 * Root tree per menubar alias, plus the development group, filled on first use; no method here
	 * removes entries, so later populate calls reuse and change the same tree.
	 */
	private Map<String, ActionView> htWindowViewCache = Collections.synchronizedMap(new HashMap<String, ActionView>());
	/**
	 * Root tree per toolbar alias; getToolbarCache hands out this same map, so callers can change
	 * what populateToolBar reuses.
	 */
	private Map<String, ActionView> htToolBarViewCache = Collections.synchronizedMap(new HashMap<String, ActionView>());
	private IServiceProvider srvProvider;
	private IActionsFactoryProvider acFactoryProvider;
	private IOperationsFactoryProvider opFactoryProvider;

	/**
	 * DesktopMenu components built by replaceComponents at level 0; contains and indexOf find
	 * entries through equals.
	 */
	private List<DesktopMenu> desktopMenuList = new ArrayList<DesktopMenu>();
	/**
	 * Only handed out by getMenuItemParentMap; no method here adds to it.
	 */
	private Map<Object, List<MenuItemVisualWidget>> menuItemParentMap = new HashMap<Object, List<MenuItemVisualWidget>>();

	/**
	 * Stores the three collaborators; nothing is built until a populate method runs.
	 */
	public MenuEngine(IActionsFactoryProvider newAcFactoryProvider, IOperationsFactoryProvider newOpFactoryProvider, IServiceProvider srvProv) {
		this.acFactoryProvider = newAcFactoryProvider;
		this.opFactoryProvider = newOpFactoryProvider;
		this.srvProvider = srvProv;
	}

	/**
	 * Acts only when the view's component is a JMenuItem and ignores a null view; the char widens
	 * to int, so it is read as a key code, e.g. 'S' (83) gives the same key as KeyEvent.VK_S.
	 */
	private void setAccelerator(MenuItemActionView menuItemActionView, char key, int flags) {
		if (menuItemActionView != null) {
			VisualWidget vw = menuItemActionView.getVisualWidget();
			if (vw.getVisualComponent() instanceof JMenuItem) {
				JMenuItem menuItem = (JMenuItem) vw.getVisualComponent();
				menuItem.setAccelerator(KeyStroke.getKeyStroke(key, flags));
			}
		}
	}

	/**
	 * Returns the object stored under szFastPath by the item builders, or null when nothing was
	 * stored under that key.
	 */
	public ActionView getWithFastPath(String szFastPath) throws MenuException {
		return (ActionView) this.htDinamicFastPath.get(szFastPath);
	}

	/*
	 * Joga os menus-filhos para o menu-pai e os remove
	 */
	public void removeChildrens(ActionGroupView menu) {
		// Depth first: a child group's own subtree is emptied before the child itself is detached,
		// and menu's own component is cleared last with removeAll.
		List childs = menu.getChildActionViews();
		ActionView tmp;
		JComponent comp;
		int total = 0;
		int i;

		// A null child list counts as no children, so only the final removeAll runs.
		if (childs != null)
			total = childs.size();

		for (i = 0; i < total; i++) {
			tmp = (ActionView) childs.get(i);
			comp = tmp.getVisualWidget().getVisualComponent();
			if ((tmp instanceof ActionGroupView)) {
				removeChildrens((ActionGroupView) tmp);
			}
			// Detaches the child from the component of menu's parent view, not from menu's own
			// component; Container.remove does nothing if comp is not a child there.
			menu.getVisualWidget().getActionViewParent().getVisualWidget().getVisualComponent().remove(comp);
		}

		menu.getVisualWidget().getVisualComponent().removeAll();
	}

	/*
	 * Adiciona ao menu-filho apontado por target, os filhos do menu "menu"
	 */
	public void addChildrens(ActionGroupView target, ActionGroupView menu) {
		// Adds every descendant of menu, at any depth, straight into target's component, so
		// refactoringElement, which passes the same group as both, gets the whole subtree as flat
		// siblings. Each child is also linked to the component of its logical parent for
		// navigation: a DesktopMenu parent uses the NavigableMenu links, any other parent the
		// menu-item links, so both components must be of those types or a ClassCastException
		// follows.
		List childs = menu.getChildActionViews();
		ActionView tmp;
		int total = 0;
		int i;
		JComponent targetComp = target.getVisualWidget().getVisualComponent();
		JComponent child;
		JComponent pai;

		if (childs != null) {
			total = childs.size();
		}

		for (i = 0; i < total; i++) {
			tmp = (ActionView) childs.get(i);
			child = tmp.getVisualWidget().getVisualComponent();
			targetComp.add(child);

			// The link uses the child's own parent view, not target, which keeps the nesting
			// navigable even though the components are flat; replaceComponents must already have
			// swapped in these component types.
			pai = tmp.getParent().getVisualWidget().getVisualComponent();

			if (pai instanceof DesktopMenu) {
				((NavigableMenu) pai).addSubMenuElement((MenuElement) child);
				((NavigableMenu) child).setParentElement((NavigableMenu) pai);
			} else {
				((BradescoJMenuItem) pai).addSubMenuElement((BradescoJMenuItem) child);
				((BradescoJMenuItem) child).setParentElement((BradescoJMenuItem) pai);
			}

			if ((tmp instanceof ActionGroupView)) {
				addChildrens(target, (ActionGroupView) tmp);
			}
		}
	}

	/**
	 * Swaps the Swing components of a group's subtree for desktop types, with level counting
	 * depth. At level 0 the group's own JMenu becomes a DesktopMenu with the same text, taken from
	 * desktopMenuList when an equal one is stored there (its navigator wrapper is then updated) or
	 * else created and stored; tooltip and mnemonic are copied either way.
	 */
	public void replaceComponents(ActionGroupView menu, int level) {
		// Troca os componentes do menu-pai, menu-filho, etc.

		if (level == 0) {
			DesktopMenu newComp;

			JComponent comp = menu.getVisualWidget().getVisualComponent();
			// On the first pass comp is the JMenu; afterwards it is the stored DesktopMenu itself,
			// so a second call on the same group finds it instead of creating another.
			if (!desktopMenuList.contains(comp)) {
				newComp = new DesktopMenu(((JMenu) comp).getText());
				desktopMenuList.add(newComp);
			} else {
				newComp = desktopMenuList.get(desktopMenuList.indexOf(comp));
				newComp.updateNavigatorWrapper();
			}
			newComp.setToolTipText(((JMenu) comp).getToolTipText());
			newComp.setMnemonic(((JMenu) comp).getMnemonic());
			menu.getVisualWidget().setVisualWidget(newComp);

		}

		List childs = menu.getChildActionViews();
		ActionView tmp;
		JComponent oldComp;
		JComponent label;
		int total = 0;
		int i;

		if (childs != null) {
			total = childs.size();
		}

		for (i = 0; i < total; i++) {
			tmp = (ActionView) childs.get(i);
			oldComp = tmp.getVisualWidget().getVisualComponent();

			// Children converted on an earlier pass are skipped together with their subtrees,
			// because continue also skips the recursion below.
			if (oldComp instanceof DesktopMenuInterno
					|| oldComp instanceof DesktopMenuItemInterno
					|| oldComp instanceof DesktopSeparatorInterno)
				continue;

			// A submenu becomes a plain DesktopMenuItemInterno at this level, keeping text,
			// tooltip, mnemonic and accelerator; no listener is moved for it.
			if (oldComp instanceof JMenu) {
				label = new DesktopMenuItemInterno(((AbstractButton) oldComp).getText(), level);
				((DesktopMenuItemInterno) label).setToolTipText(((AbstractButton) oldComp).getToolTipText());
				((DesktopMenuItemInterno) label).setMnemonic(((JMenuItem) oldComp).getMnemonic());
				((DesktopMenuItemInterno) label).setAccelerator(((JMenuItem) oldComp).getAccelerator());
			} else if (oldComp instanceof JMenuItem || oldComp instanceof JMenu) {
				((AbstractButton) oldComp).removeActionListener((MenuItemVisualWidget) tmp.getVisualWidget());
				// The view's widget was detached from the old button just above and is attached to
				// the new label below, so a click on the desktop item still reaches the same
				// MenuItemVisualWidget.
				label = new DesktopMenuItemInterno(((AbstractButton) oldComp).getText(), level);
				((DesktopMenuItemInterno) label).setToolTipText(((AbstractButton) oldComp).getToolTipText());
				((DesktopMenuItemInterno) label).setMnemonic(((JMenuItem) oldComp).getMnemonic());
				((DesktopMenuItemInterno) label).setAccelerator(((JMenuItem) oldComp).getAccelerator());
				((DesktopMenuItemInterno) label).addActionListener((MenuItemVisualWidget) tmp.getVisualWidget());

			} else {
				// Any other component is cast to JSeparator, so a component of another type would
				// throw ClassCastException here.
				label = new DesktopSeparatorInterno(((JSeparator) oldComp).getOrientation(), level);
			}

			// From here on getVisualComponent returns the new component, which addChildrens and
			// refactoringMenu rely on.
			tmp.getVisualWidget().setVisualWidget(label);

			if (tmp instanceof ActionGroupView) {
				// Depth grows by one per nesting: children of the root group get level 0, their
				// children level 1, the next ones level 2; only the root call builds a
				// DesktopMenu.
				replaceComponents((ActionGroupView) tmp, level + 1);
			}
		}
	}

	/*
	 * Liga o submenu ao menu-pai e troca seus componentes pelos componentes do menu desktop
	 */
	public void refactoringElement(ActionGroupView parentMenu, ActionGroupView menu) {

		// When both components are NavigableMenu, the submenu is linked under its parent first.
		// The three steps then run in a fixed order: removeChildrens clears the old layout,
		// replaceComponents swaps types with menu itself becoming a DesktopMenu, and addChildrens
		// adds the subtree flat into menu; adding before swapping would hit casts to the new
		// types.
		JComponent parentComp = parentMenu.getVisualWidget().getVisualComponent();
		JComponent subComp = menu.getVisualWidget().getVisualComponent();

		if (parentComp instanceof NavigableMenu && subComp instanceof NavigableMenu) {
			((NavigableMenu) parentComp).addSubMenuElement((MenuElement) subComp);
			((NavigableMenu) subComp).setParentElement((NavigableMenu) parentComp);
		}

		removeChildrens(menu);
		replaceComponents(menu, 0);
		addChildrens(menu, menu);

	}

	/**
	 * Recompõe os submenus de segundo nível no formato de menu desktop.
	 * 
	 * @param menu
	 */
	public void refactoringMenu(ActionView menu) {
		// Every first-level child is cast to ActionGroupView, so an item or separator at that
		// level throws ClassCastException. Second-level groups are converted by refactoringElement
		// and then refreshState runs on each.
		List childs = ((ActionGroupView) menu).getChildActionViews();
		int total = 0;
		ActionView tmp;
		ActionView tmpSecondLevel;
		int i;
		int j;
		JComponent comp;
		List childsTwoLevel;
		int totalTwoLevel;

		if (childs != null)
			total = childs.size();

		for (i = 0; i < total; i++) {
			tmp = (ActionView) childs.get(i);

			childsTwoLevel = ((ActionGroupView) tmp).getChildActionViews();

			// Reset for each first-level child, so a null child list gives zero passes in both
			// inner loops.
			totalTwoLevel = 0;

			if (childsTwoLevel != null) {
				totalTwoLevel = childsTwoLevel.size();
			}

			for (j = 0; j < totalTwoLevel; j++) {
				tmpSecondLevel = (ActionView) childsTwoLevel.get(j);

				if (tmpSecondLevel instanceof ActionGroupView) {
					refactoringElement((ActionGroupView) tmp, (ActionGroupView) tmpSecondLevel);
					tmpSecondLevel.refreshState();
				}
			}

			// The first-level component is emptied and refilled in list order, because the
			// converted second-level groups now expose new components that it does not yet hold.
			comp = tmp.getVisualWidget().getVisualComponent();
			comp.removeAll();

			for (j = 0; j < totalTwoLevel; j++) {
				tmpSecondLevel = (ActionView) childsTwoLevel.get(j);
				comp.add(tmpSecondLevel.getVisualWidget().getVisualComponent());
			}

		}
	}

	@Override
	public String populateMenuBar(JMenuBar menuBar, String menuAlias, boolean bIncludeExitOption, IActionsContainerAccessor anAdaptee) {
		// Returns the root group's button text, or an empty string when the alias is not found or
		// a MenuException is logged. The root comes from htWindowViewCache or is parsed as type 8,
		// which getActionView maps to menubar elements; the bar is then cleared and refilled from
		// the root's visible first-level children.
		String szText = "";
		ActionView menu;
		ActionView tmp;
		ActionView dev;
		int total = 0;
		int i;

		try {
			boolean isExitSet = false;

			menu = this.htWindowViewCache.get(menuAlias);
			if (menu == null) {
				menu = getActionView(menuAlias, 8, anAdaptee);
				// The containsKey check keeps an entry stored in the meantime; the tree parsed
				// here is still used for this call.
				if (menu != null && !this.htWindowViewCache.containsKey(menuAlias)) {
					this.htWindowViewCache.put(menuAlias, menu);
				}
			}

			// Busca o itens dentro de um menu do tipo group
			if (menu != null && menu instanceof ActionGroupView) {
				// The options menu (logon, logoff, exit) is added once to the cached group.
				if (bIncludeExitOption && !((ActionGroupView) menu).getChildActionViews().contains(OptionMenuView.getInstance(this.srvProvider))) {
					((MenuGroupActionView) menu).addChildActionView(getOptionMenu());
				}
				// The development group is built once, cached under DEV_MENU_ID and added once to the
				// root group.
				if (bIncludeExitOption) {
					// The development group appears only when both bIncludeExitOption and the
					// configuration's viewDevActions are true.
					if (this.srvProvider.getConfigurationManager().viewDevActions()) {
						dev = this.htWindowViewCache.get(DEV_MENU_ID);
						if (dev == null) {
							// handleDevOperations returns an empty list when there is no usable
							// file, so the group is still built, with no items; type 1 becomes a
							// MenuGroupActionView.
							List<ActionView> vDevOperations = handleDevOperations(anAdaptee);
							dev = createActionGroup(1, 1, vDevOperations, "Development", "Development Operations", null, anAdaptee);
							if (dev != null && !this.htWindowViewCache.containsKey(DEV_MENU_ID)) {
								this.htWindowViewCache.put(DEV_MENU_ID, dev);
							}
						}
						// Because the root tree is cached, this contains check is what stops the
						// development group from being appended again on every call.
						if (dev != null && !((ActionGroupView) menu).getChildActionViews().contains(dev)) {
							((MenuGroupActionView) menu).addChildActionView(dev);
							dev.refresh();
						}
					}
				}
				// The bar is emptied before refilling so components from an earlier call do not
				// stay; the root component must be an AbstractButton for the text cast below.
				menuBar.removeAll();
				menu.refresh();
				szText = ((AbstractButton) menu.getVisualWidget().getVisualComponent()).getText();

				List childs = ((ActionGroupView) menu).getChildActionViews();
				if (childs != null)
					total = childs.size();

				for (i = 0; i < total; i++) {
					tmp = (ActionView) childs.get(i);
					// Invisible children stay in the tree and are only left off the bar, so a
					// later call shows them once they become visible.
					if (tmp.isVisible()) {
						// The desktop's tabs take the items out of the first-level menus, so each
						// visible menu is filled again.
						tmp.getVisualWidget().refresh();
						menuBar.add(tmp.getVisualWidget().getVisualComponent());
						// Without the grouped desktop menu, a first-level menu's items are linked to it
						// for the tabs' keyboard navigation, as addChildrens links the grouped ones.
						if (!this.srvProvider.getConfigurationManager().isDesktopMenuGroup() && tmp instanceof ActionGroupView) {
							JComponent pai = tmp.getVisualWidget().getVisualComponent();
							for (Object item : ((ActionGroupView) tmp).getChildActionViews()) {
								JComponent child = ((ActionView) item).getVisualWidget().getVisualComponent();
								// Only pairs where both components are NavigableMenu are linked;
								// separators and other components are passed over.
								if (pai instanceof NavigableMenu && child instanceof NavigableMenu) {
									((NavigableMenu) pai).addSubMenuElement((MenuElement) child);
									((NavigableMenu) child).setParentElement((NavigableMenu) pai);
								}
							}
						}
					}
				}

				// Runs after the bar is filled, so refactoringMenu refills in place the
				// first-level components that the bar already holds.
				if (this.srvProvider.getConfigurationManager().isDesktopMenuGroup()){
					refactoringMenu(menu);
				}

			}

		} catch (MenuException e) {
			// The error is logged and the text gathered so far, possibly still empty, is returned.
			this.srvProvider.getLogManager().write(MenuEngine.class, ILogManager.ERROR, e);
		}

		return szText;
	}

	/**
	 * Fills the options menu with the logon, logoff and exit items the first time it is asked for.
	 */
	private OptionMenuView getOptionMenu() {
		OptionMenuView option = OptionMenuView.getInstance(this.srvProvider);
		// The emptiness check is what keeps repeated populate calls from adding logon, logoff and
		// exit twice to the shared instance; each item gets its providers before it is added.
		if (option.getChildActionViews().isEmpty()) {
			ISystemStartup startup = this.srvProvider.getSystemStartup();
			LogonMenuItemActionView logon = LogonMenuItemActionView.getInstance(this.srvProvider);
			logon.setFactoryProvider(startup);
			LogoffMenuItemActionView logoff = LogoffMenuItemActionView.getInstance(this.srvProvider);
			logoff.setAcFactoryProvider(startup);
			logoff.setOpFactoryProvider(this.opFactoryProvider);
			ExitMenuItemActionView exit = ExitMenuItemActionView.getInstance(this.srvProvider);
			exit.setSystemStartup(startup);
			option.addChildActionView(logon);
			option.addChildActionView(logoff);
			option.addChildActionView(exit);
		}
		return option;
	}

	@Override
	public String populateToolBar(JToolBar toolBar, String toolBarAlias, IActionsContainerAccessor anAdaptee) {
		// Same cache-then-parse flow as populateMenuBar, with type 7 mapping to toolbar elements;
		// the returned text stays empty.
		String szText = "";
		ActionView menu;
		ActionView tmp;
		int total = 0;
		int i;

		try {

			menu = this.htToolBarViewCache.get(toolBarAlias);
			if (menu == null) {
				menu = getActionView(toolBarAlias, 7, anAdaptee);
				if (menu != null && !this.htToolBarViewCache.containsKey(toolBarAlias)) {
					this.htToolBarViewCache.put(toolBarAlias, menu);
				}

			}

			// Busca o itens dentro de um menu do tipo group
			if (menu != null && menu instanceof ActionGroupView) {
				// Only visible children are added; unlike the menu bar, no desktop conversion or
				// navigation links are applied.
				toolBar.removeAll();
				menu.refresh();
				List childs = ((ActionGroupView) menu).getChildActionViews();

				if (childs != null)
					total = childs.size();

				for (i = 0; i < total; i++) {
					tmp = (ActionView) childs.get(i);
					if (tmp.isVisible()) {
						toolBar.add(tmp.getVisualWidget().getVisualComponent());
					}
				}
			}

		} catch (MenuException e) {
			this.srvProvider.getLogManager().write(MenuEngine.class, ILogManager.ERROR, e);
		}

		return szText;
	}

	/**
	 * The first registration of a fast path wins; later duplicates only log at INFO. The view
	 * itself is built by getActionView(itemData, parentType), whose switch reads the item data's
	 * type.
	 */
	private ActionView createActionItem(int type, int parentType, String szActionAlias, String szActionOwnerAlias, String szOperationAlias, String szTextID, String szToolTip, String szFastPath, String szIcon, IActionsContainerAccessor anAdaptee) throws MenuException {
		DinamicActionItemData newItem = new DinamicActionItemData(type, szActionAlias, szActionOwnerAlias, szOperationAlias, szTextID, szToolTip, szIcon, anAdaptee);

		if (szFastPath != null) {
			if (!this.htDinamicFastPath.containsKey(szFastPath)) {
				this.htDinamicFastPath.put(szFastPath, newItem);
			} else {
				trace("Requisitando construção do menu duplicado FastPath " + szFastPath, ILogManager.INFO);
			}
		}

		return getActionView(newItem, parentType);
	}

	/**
	 * Types 1 and 8 give a MenuGroupActionView over vActionItem; any other type gives null.
	 */
	private ActionView createActionGroup(int type, int parentType, List<ActionView> vActionItem, String szTextID, String szToolTip, String szIcon, IActionsContainerAccessor anAdaptee) throws MenuException {

		return getActionView(new DinamicActionItemData(type, vActionItem, szTextID, szToolTip, szIcon, anAdaptee), parentType);
	}

	/**
	 * Only types 2, 8, 6 and 7 read the configuration; any other type returns null without
	 * loading. The file is loaded on each call, and the populate methods cache the result until a
	 * tree is found and stored.
	 */
	private ActionView getActionView(String alias, int type, IActionsContainerAccessor accessor) throws MenuException {
		ActionView intActionView = null;
		if (type == 2 || type == 8 || type == 6 || type == 7) {
			Element root = this.srvProvider.getConfigurationManager().loadDOMFile(this.srvProvider.getConfigurationManager().getMenuConfigurationFileName());

			String elementName = null;
			switch (type) {
			case 8:
				elementName = MenuEngine.MENUBAR_ELEMENT;
				break;
			case 6:
				elementName = MenuEngine.POPUP_ELEMENT;
				break;
			case 7:
				elementName = MenuEngine.TOOLBAR_ELEMENT;
				break;
			default:
				elementName = MenuEngine.INIT_WINDOW_ELEMENT;
				break;
			}
			// Example: alias "main" with type 8 scans root children named menubar and takes the
			// first whose alias attribute equals "main"; later elements with the same alias are
			// never reached.
			List childs = root.getChildren(elementName);
			if (childs != null) {
				int total = childs.size();
				Element node = null;
				Element rightNode = null;

				int i = 0;
				while (i < total && rightNode == null) {
					node = (Element) childs.get(i);
					if (alias.equals(getAttrValue(node, ALIAS_ATTR))) {
						rightNode = node;
					}
					i++;
				}
				if (rightNode != null) {
					// The parent type -1 sends group elements to their builders by name and a bare
					// item element to mapMenuItem through the default branch.
					return handleNode(-1, rightNode, accessor);
				}
			}
		}
		return intActionView;
	}

	/**
	 * Types 1 and 8 give groups, 3 an item, 5 a separator, and any other type null. For type 3 the
	 * action listener is keyed by the bare action alias, while mapMenuItem appends the owner
	 * alias.
	 */
	private ActionView getActionView(DinamicActionItemData itemData, int parentType) throws MenuException {
		String szAction;
		String szActionOwner;
		String szOperation;

		switch (itemData.getType()) {
		case 1:
			return new MenuGroupActionView(itemData.getActions(), itemData.getTextID(), itemData.getToolTip(), itemData.getIconID(), this.srvProvider);

		case 8:
			return new MenuGroupActionView(itemData.getActions(), itemData.getTextID(), itemData.getToolTip(), itemData.getIconID(), this.srvProvider);

		case 3:
			szAction = itemData.getActionAlias();
			szActionOwner = itemData.getActionOwnerAlias();
			szOperation = itemData.getOperationAlias();

			MenuItemActionView newItem = new MenuItemActionView(itemData.getTextID(), itemData.getToolTip(), szAction, szActionOwner, szOperation, itemData.getIconID(), "", itemData.getAdaptee(), this.srvProvider);

			if ((szOperation != null) && (szOperation.length() > 0)) {
				this.opFactoryProvider.addOperationPropertyChangeListener(szOperation, newItem);
			}

			if ((szAction != null) && (szAction.length() > 0)) {
				this.acFactoryProvider.addActionPropertyChangeListener(szAction, newItem);
			}
			return newItem;

		case 5:
			return new MenuSeparatorActionView(this.srvProvider);

		default:
			return null;
		}
	}

	/**
	 * Dispatches on the element name; for item elements the parent type chooses the builder: 6
	 * popup items, 7 toolbar items, anything else menu items. Unknown names return null, which the
	 * group builders skip.
	 */
	private ActionView handleNode(int parentElementType, Element node, IActionsContainerAccessor accessor) throws MenuException {
		String elementType = node.getName();
		if (MENU_GROUP_ELEMENT.equals(elementType) || MENUBAR_ELEMENT.equals(elementType) || INIT_WINDOW_ELEMENT.equals(elementType)) {
			return mapMenuGroup(node, accessor);
		} else if (SEPARATOR_ELEMENT.equals(elementType)) {
			return new MenuSeparatorActionView(this.srvProvider);
		} else if (POPUP_ELEMENT.equals(elementType)) {
			return mapPopupMenu(node, accessor);
		} else if (TOOLBAR_ELEMENT.equals(elementType)) {
			return mapToolBarMenu(node, accessor);
		} else if (MENU_ITEM_ELEMENT.equals(elementType)) {
			switch (parentElementType) {
			case 6:
				return mapPopupMenuItem(node, accessor);
			case 7:
				return mapToolBarItem(node, accessor);
			default:
				return mapMenuItem(node, accessor);
			}
		}
		return null;
	}

	/**
	 * Children are built with parent type 1. Any child whose getText is empty counts as a
	 * separator and is kept only right after a kept non-empty child; e.g. [sep, A, sep, sep, B,
	 * sep] gives [A, sep, B, sep], so leading and doubled separators drop while a trailing one
	 * stays.
	 */
	private MenuGroupActionView mapMenuGroup(Element node, IActionsContainerAccessor accessor) throws MenuException {
		List<ActionView> menuChilds = new ArrayList<ActionView>();
		List childs;
		ActionView tmpChild;
		boolean bAllowSeparator = false;
		String szToolTip = getAttrValue(node, MenuEngine.TOOLTIP_ATTR);
		String szIcon = getAttrValue(node, MenuEngine.ICON_ATTR);
		String szText = getAttrValue(node, MenuEngine.TEXT_ATTR);
		int total = 0;
		int i;

		childs = node.getChildren();
		if (childs != null)
			total = childs.size();
		for (i = 0; i < total; i++) {
			tmpChild = handleNode(1, (Element) childs.get(i), accessor);
			if (tmpChild == null)
				continue;
			if ("".equals(tmpChild.getText())) {
				if (bAllowSeparator) {
					menuChilds.add(tmpChild);
					bAllowSeparator = false;
				}
			} else {
				menuChilds.add(tmpChild);
				bAllowSeparator = true;
			}
		}

		return new MenuGroupActionView(menuChilds, szText, szToolTip, szIcon, this.srvProvider);

	}

	/**
	 * Same separator filter as mapMenuGroup, with parent type 6, so items go to mapPopupMenuItem
	 * and its customization exception propagates out of the whole group build.
	 */
	private PopupGroupActionView mapPopupMenu(Element node, IActionsContainerAccessor accessor) throws MenuException {
		List<ActionView> menuChilds = new ArrayList<ActionView>();
		List childs;
		ActionView tmpChild;
		boolean bAllowSeparator = false;
		String szToolTip = getAttrValue(node, MenuEngine.TOOLTIP_ATTR);
		String szIcon = getAttrValue(node, MenuEngine.ICON_ATTR);
		String szText = getAttrValue(node, MenuEngine.TEXT_ATTR);
		int total = 0;
		int i;

		childs = node.getChildren();
		if (childs != null) {
			total = childs.size();
		}

		for (i = 0; i < total; i++) {
			tmpChild = handleNode(6, (Element) childs.get(i), accessor);
			if (tmpChild == null)
				continue;
			if ("".equals(tmpChild.getText())) {
				if (bAllowSeparator) {
					menuChilds.add(tmpChild);
					bAllowSeparator = false;
				}
			} else {
				menuChilds.add(tmpChild);
				bAllowSeparator = true;
			}
		}
		return new PopupGroupActionView(menuChilds, szText, szToolTip, szIcon, this.srvProvider);

	}

	/**
	 * Same separator filter again, with parent type 7, so items go to mapToolBarItem, which throws
	 * on an item without action and operation.
	 */
	private ToolBarGroupActionView mapToolBarMenu(Element node, IActionsContainerAccessor accessor) throws MenuException {
		String szText;
		List<ActionView> menuChilds = new ArrayList<ActionView>();
		List childs;
		ActionView tmpChild;
		boolean bAllowSeparator = false;
		String szToolTip = getAttrValue(node, MenuEngine.TOOLTIP_ATTR);
		String szIcon = getAttrValue(node, MenuEngine.ICON_ATTR);
		szText = getAttrValue(node, MenuEngine.TEXT_ATTR);
		int total = 0;
		int i;

		childs = node.getChildren();
		if (childs != null)
			total = childs.size();

		for (i = 0; i < total; i++) {
			tmpChild = handleNode(7, (Element) childs.get(i), accessor);
			if (tmpChild == null)
				continue;
			if ("".equals(tmpChild.getText())) {
				if (bAllowSeparator) {
					menuChilds.add(tmpChild);
					bAllowSeparator = false;
				}
			} else {
				menuChilds.add(tmpChild);
				bAllowSeparator = true;
			}
		}
		return new ToolBarGroupActionView(menuChilds, szText, szToolTip, szIcon, this.srvProvider);

	}

	// Construção do item do menu
	private MenuItemActionView mapMenuItem(Element node, IActionsContainerAccessor accessor) throws MenuException {
		// Every attribute may be null. Unlike the popup and toolbar builders this never throws:
		// when neither action nor operation is present, or both are blank, it logs an error and
		// returns an item with no listeners or fast path.
		String szAction = getAttrValue(node, MenuEngine.ACTION_ATTR);
		String szActionOwner = getAttrValue(node, MenuEngine.ACTION_OWNER_ATTR);
		String szOperation = getAttrValue(node, MenuEngine.OPERATION_ATTR);
		String szToolTip = getAttrValue(node, MenuEngine.TOOLTIP_ATTR);
		String szIcon = getAttrValue(node, MenuEngine.ICON_ATTR);
		String szText = getAttrValue(node, MenuEngine.TEXT_ATTR);
		String szAccel = getAttrValue(node, MenuEngine.ACCEL_ATTR);
		String szFast = getAttrValue(node, MenuEngine.FAST_ATTR);

		if ((szAction != null) || (szOperation != null)) {
			if ((szAction == null || szAction.trim().length() == 0) && (szOperation == null || szOperation.trim().length() == 0)) {
				trace("MenuItem sem ação ou Operação " + node.toString(), ILogManager.ERROR);
				return new MenuItemActionView(szText, szToolTip, szAction, szActionOwner, szOperation, szIcon, szAccel, accessor, this.srvProvider);
			}

			MenuItemActionView newItem = new MenuItemActionView(szText, szToolTip, szAction, szActionOwner, szOperation, szIcon, szAccel, accessor, this.srvProvider);

			if ((szOperation != null) && (szOperation.length() > 0)) {
				this.opFactoryProvider.addOperationPropertyChangeListener(szOperation, newItem);
			}

			if ((szAction != null) && (szAction.length() > 0)) {
				// The listener key joins action and owner aliases, e.g. action "save" with owner
				// "doc" gives "savedoc"; with no owner attribute, string concatenation makes it
				// "savenull".
				this.acFactoryProvider.addActionPropertyChangeListener(szAction + szActionOwner, newItem);
			}

			// The first item to claim a fast path keeps it; a duplicate only logs at INFO and the
			// new item is returned unregistered.
			if ((szFast != null) && (szFast.length() > 0)) {
				if (!this.htDinamicFastPath.containsKey(szFast)) {
					this.htDinamicFastPath.put(szFast, newItem);
				} else {
					trace("Requisitando construção do menu duplicado FastPath " + szFast, ILogManager.INFO);
				}
			}
			return newItem;
		} else {
			trace("MenuItem sem ação ou Operação " + node.toString(), ILogManager.ERROR);
			return new MenuItemActionView(szText, szToolTip, szAction, szActionOwner, szOperation, szIcon, szAccel, accessor, this.srvProvider);
		}

	}

	private PopupItemActionView mapPopupMenuItem(Element node, IActionsContainerAccessor anAdaptee) throws MenuException {
		String szAction = getAttrValue(node, MenuEngine.ACTION_ATTR);
		String szActionOwner = getAttrValue(node, MenuEngine.ACTION_OWNER_ATTR);
		String szOperation = getAttrValue(node, MenuEngine.OPERATION_ATTR);
		String szToolTip = getAttrValue(node, MenuEngine.TOOLTIP_ATTR);
		String szIcon = getAttrValue(node, MenuEngine.ICON_ATTR);
		String szText = getAttrValue(node, MenuEngine.TEXT_ATTR);
		String szAccel = getAttrValue(node, MenuEngine.ACCEL_ATTR);
		String szFast = getAttrValue(node, MenuEngine.FAST_ATTR);

		// Both action and operation missing or whitespace-only throw
		// MenuIllegalCustomizationException, aborting the whole popup build up the recursion.
		if ((szAction == null || szAction.trim().length() == 0) && (szOperation == null || szOperation.trim().length() == 0)) {
			throw new MenuIllegalCustomizationException("ERRO: MapClasses: Menu ID: erro de customização");
		}

		PopupItemActionView newItem = new PopupItemActionView(szText, szToolTip, szAction, szActionOwner, szOperation, szIcon, szAccel, anAdaptee, this.srvProvider);

		if ((szOperation != null) && (szOperation.length() > 0)) {
			this.opFactoryProvider.addOperationPropertyChangeListener(szOperation, newItem);
		}

		if ((szAction != null) && (szAction.length() > 0)) {
			// Here the action listener key is the bare action alias, without the owner alias.
			this.acFactoryProvider.addActionPropertyChangeListener(szAction, newItem);
		}

		if ((szFast != null) && (szFast.length() > 0)) {
			if (!this.htDinamicFastPath.containsKey(szFast)) {
				this.htDinamicFastPath.put(szFast, newItem);
			} else {
				trace("Requisitando construção do menu duplicado FastPath " + szFast, ILogManager.INFO);
			}
		}

		return newItem;
	}

	/**
	 * No fast path is read for toolbar items; an item with neither action nor operation, or with
	 * both blank, throws MenuIllegalCustomizationException.
	 */
	private ToolBarItemActionView mapToolBarItem(Element node, IActionsContainerAccessor anAdaptee) throws MenuException {
		String szAction = getAttrValue(node, MenuEngine.ACTION_ATTR);
		String szActionOwner = getAttrValue(node, MenuEngine.ACTION_OWNER_ATTR);
		String szOperation = getAttrValue(node, MenuEngine.OPERATION_ATTR);
		String szToolTip = getAttrValue(node, MenuEngine.TOOLTIP_ATTR);
		String szIcon = getAttrValue(node, MenuEngine.ICON_ATTR);
		String szText = getAttrValue(node, MenuEngine.TEXT_ATTR);
		String szAccel = getAttrValue(node, MenuEngine.ACCEL_ATTR);

		if ((szAction == null) && (szOperation == null)) {
			throw new MenuIllegalCustomizationException("ERROR: MapClasses: Toolbar item ID: customization error");
		}

		if ((szAction == null || szAction.trim().length() == 0) && (szOperation == null || szOperation.trim().length() == 0)) {
			throw new MenuIllegalCustomizationException("ERROR: MapClasses: Toolbar item ID: customization error");
		}

		ToolBarItemActionView newItem = new ToolBarItemActionView(szText, szToolTip, szAction, szActionOwner, szOperation, szIcon, szAccel, anAdaptee, this.srvProvider);

		if ((szOperation != null) && (szOperation.length() > 0)) {
			this.opFactoryProvider.addOperationPropertyChangeListener(szOperation, newItem);
		}

		if ((szAction != null) && (szAction.length() > 0)) {
			// Keyed by action plus owner alias, as in mapMenuItem.
			this.acFactoryProvider.addActionPropertyChangeListener(szAction + szActionOwner, newItem);
		}

		return newItem;
	}

	/**
	 * Returns the raw, untrimmed attribute value, or null when it is absent; any exception while
	 * reading is logged at INFO and also yields null.
	 */
	private String getAttrValue(Element node, String attrName) {
		Attribute attr;
		String ret = null;

		try {

			attr = node.getAttribute(attrName);
			if (attr != null) {
				ret = attr.getValue();
			}

		} catch (Exception ignored) {
			trace("Erro buscando o valor do atributo " + attrName, ILogManager.INFO);
		}
		return ret;
	}

	/**
	 * Each prod child of the development file's root, matched case-insensitively, becomes one
	 * group; a product that fails is logged at WARNING and skipped so the others still load. A
	 * null file name or an unloadable file gives an empty list.
	 */
	private List<ActionView> handleDevOperations(IActionsContainerAccessor accessor) {
		List<ActionView> devActions;
		ActionView grp;
		String devFileName = this.srvProvider.getConfigurationManager().getDevActionConfigurationFileName();

		devActions = new ArrayList<ActionView>();
		if (devFileName != null) {

			Element root = this.srvProvider.getConfigurationManager().loadDOMFile(devFileName);

			if (root != null) {
				List devChilds = root.getChildren();
				Element temp;

				int total = 0;
				if (devChilds != null) {
					total = devChilds.size();
				}
				for (int i = 0; i < total; i++) {
					temp = (Element) devChilds.get(i);
					if (PRODUCT_ELEMENT.equalsIgnoreCase(temp.getName())) {
						try {
							grp = handleProdElement(temp, accessor);
							if (grp != null) {
								devActions.add(grp);
							}
						} catch (Exception e) {
							trace("Error creating Product " + temp, ILogManager.WARNING);
						}
					}
				}
			} else {
				trace("Não foi possível carregar o arquivo DEV " + devFileName, ILogManager.WARNING);
			}
		} else {
			trace("Não existe nenhum arquivo DEV", ILogManager.INFO);
		}

		return devActions;
	}

	/**
	 * The group is named by the product alias or "Prod". Each op child with an alias becomes a
	 * type 3 item whose operation is product plus "." plus op, e.g. product "acct" and op "open"
	 * give operation "acct.open" with text and tooltip "open"; ops without an alias are skipped.
	 */
	private ActionView handleProdElement(Element prdElement, IActionsContainerAccessor accessor) throws MenuException {
		String prdName;
		List childs;
		Element op;
		String opName;
		List<ActionView> vChilds = new ArrayList<ActionView>();
		ActionView child;

		prdName = getAttrValue(prdElement, ALIAS_ATTR);
		if (prdName == null) {
			prdName = "Prod";
		}

		if (prdElement != null) {
			childs = prdElement.getChildren();

			int total = 0;
			if (childs != null) {
				total = childs.size();
			}
			for (int i = 0; i < total; i++) {
				op = (Element) childs.get(i);
				if (OPERATION_ELEMENT.equalsIgnoreCase(op.getName())) {
					opName = getAttrValue(op, ALIAS_ATTR);
					if (opName != null) {
						child = createActionItem(3, 1, null, null, prdName + "." + opName, opName, opName, null, null, accessor);
						if (child != null) {
							vChilds.add(child);
						}
					}
				}
			}
		}
		return createActionGroup(1, 1, vChilds, prdName, prdName, null, accessor);
	}

	private void trace(String aText, int traceLevel) {
		// Writes to the log manager under this class at the given level.
		this.srvProvider.getLogManager().write(MenuEngine.class, traceLevel, aText);
	}

	@Override
	public Map<Object, List<MenuItemVisualWidget>> getMenuItemParentMap() {
		// Returns the live map, so changes made by callers are seen here.
		return this.menuItemParentMap;
	}

	@Override
	public Map<String, ActionView> getToolbarCache() {
		// Returns the live toolbar cache that populateToolBar reads and fills.
		return this.htToolBarViewCache;
	}

	public static void rollback() {
		// Static, so it uses the singleton service provider rather than an engine's. After calling
		// rollback on the session context it reads ResponseCode from the RETURN container: 0 logs
		// success, any other code logs the first message text, which requires RETURN, ResponseCode
		// and MESSAGES to be present.
		IServiceProvider srvProvider = ServiceProvider.getInstance();
		LogUtils.info(MenuEngine.class, "Vai chamar o Rollback do OrquestradorFuncional");
		IContext ctx = srvProvider.getContextManager().getSessionContext();
		srvProvider.getServiceManager().execute("OrquestradorFuncional", "rollback", ctx, false);
		IContainerItem ret = ctx.getContainerItem("RETURN");
		int cod = ret.getSimpleItem("ResponseCode").getIntValue();
		if (cod == 0) {
			LogUtils.info(MenuEngine.class, "Chamou o Rollback do OrquestradorFuncional");
		} else {
			String msg = ret.getListItem("MESSAGES").getContainerItem(0).getSimpleItem("TEXT").getValue();
			LogUtils.info(MenuEngine.class, "Erro ao chamar o Rollback do OrquestradorFuncional - Codigo: " + cod + " - " + msg);
		}
	}

	public static void revalidateMenu() {
		// Without a user session no service is called and menuAtual stays 0, yet RETURN is still
		// read from the context, so the outcome logged depends on what is already stored there.
		IServiceProvider srvProvider = ServiceProvider.getInstance();
		LogUtils.info(MenuEngine.class, "Entrou no método revalidateMenu.");
		int menuAtual = 0;
		IContext ctx = srvProvider.getContextManager().getSessionContext();
		// Somente faz a revalidação do menu quando houver sessão.
		if (srvProvider.getSessionManager().getUserSession() != null) {
			LogUtils.info(MenuEngine.class, "Vai executar obterMenuAtual do OrquestradorFuncional.");
			// The service result is unboxed into an int; revalidaMenuAtual runs only when this
			// value is not -2.
			menuAtual = (Integer) srvProvider.getServiceManager().execute("OrquestradorFuncional", "obterMenuAtual", ctx, false);
			LogUtils.info(MenuEngine.class, "Retorno de obterMenuAtual: " + menuAtual);
			// Só chama o revalidaMenuAtual se o menuAtual for diferente de -2.
			if (menuAtual != -2) {
				LogUtils.info(MenuEngine.class, "Vai chamar o RevalidaMenuAtual do OrquestradorFuncional.");
				srvProvider.getServiceManager().execute("OrquestradorFuncional", "revalidaMenuAtual", ctx, false);
			}
		}
		IContainerItem ret = ctx.getContainerItem("RETURN");
		LogUtils.info(MenuEngine.class, "RETURN: " + ret);
		int cod = ret.getSimpleItem("ResponseCode").getIntValue();
		LogUtils.info(MenuEngine.class, "cod: " + cod);
		// Success needs both code 0 and menuAtual other than -2, so a -2 result always takes the
		// else branch, even with code 0.
		if (cod == 0 && menuAtual != -2) {
			LogUtils.info(MenuEngine.class, "Chamou o RevalidaMenuAtual do OrquestradorFuncional");
		} else {
			// Each level of the message path is null-checked, so a missing part just ends the
			// logging without an error.
			IListItem listItemMessage = ret.getListItem("MESSAGES");
			if(listItemMessage != null) {
				LogUtils.info(MenuEngine.class, "Obteve listItemMessage.");
				IContainerItem containerItem = listItemMessage.getContainerItem(0);
				if(containerItem != null) {
					LogUtils.info(MenuEngine.class, "Obteve containerItem.");
					ISimpleDataItem simpleItemText = containerItem.getSimpleItem("TEXT");
					if(simpleItemText != null) {
						LogUtils.info(MenuEngine.class, "Obteve simpleItemText.");
						String msg = simpleItemText.getValue();
						LogUtils.info(MenuEngine.class, "Erro ao chamar o RevalidaMenuAtual do OrquestradorFuncional - Codigo: " + cod + " - " + msg);
					}
				}
			}
		}
	}
}
