package br.com.elnoza.core.ui.beans.menus.navigation;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.initialdialog.BradescoInitialMenuBar;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/**
 * Classe responsavel pela implementacao do item de Menu.
 */
public class BradescoJMenuItem extends JMenuItem implements BradescoMenuElement, NavigableMenu {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Every constructor creates this wrapper; the navigation state it holds (sub elements, parent)
	 * is read and written only through it.
	 */
	private NavigableMenuWrapper navigatorWrapper;
	private boolean firstLevel = false;	

	/**
	 * Contrutor default.
	 */
	public BradescoJMenuItem() {
		navigatorWrapper = new NavigableMenuWrapper(this);
	}
	
	/**
	 * @see BradescoJMenuItem#BradescoJMenuItem(String, int)
	 * @param menuName Nome do menu.
	 */
	public BradescoJMenuItem(final String menuName) {
		super(menuName);
		navigatorWrapper = new NavigableMenuWrapper(this);
	}

	/**
	 * Contrutor default.
	 * @param menuName Nome do Menu.
	 * @param keyCode Teclas de atalho do menu.
	 * @see BradescoJMenuItem#BradescoJMenuItem()
	 */
	public BradescoJMenuItem(final String menuName,final int keyCode) {
		super(menuName,keyCode);
		navigatorWrapper = new NavigableMenuWrapper(this);
	}
	
	/**
	 * Adiciciona o item em questao a um lista de itens.
	 * @param element Item a ser adicionado
	 */
	public void addSubMenuElement(final MenuElement element) {
		navigatorWrapper.addSubMenuElement(element);
	}
	
	/**
	 * Pega os itens de menu.
	 * @return Itens de menu.
	 */
	public MenuElement[] getSubMenuElements() {
		return navigatorWrapper.getSubMenuElements();
	}
	
	/**
	 * Pega o inicio do Menu.
	 * @return Inicio do menu.
	 */
	public BradescoMenuElement getMenuElement() {
		return navigatorWrapper.getMenuElement();
	}
	
	/**
	 * Pega o menu pai.
	 * @return Menu pai.
	 */
	public NavigableMenu getParentElement() {
		return navigatorWrapper.getParentElement();
	}
	
	/**
	 * Seleciona menu da arvore de menu.
	 * @param currentItem Item Atual
	 * @param evt Eveneto de Key
	 * @param path Caminho atual
	 * @param manager Gerenciador do item de menu.
	 */
	public void selectMenu(final NavigableMenu currentItem, final KeyEvent evt, final MenuElement[] path, final MenuSelectionManager manager) {
		navigatorWrapper.selectMenu(currentItem, evt, path, manager);
	}
	
	/**
	 * Seta o item pai.
	 * @param parentElement menu pai.
	 */
	public void setParentElement(final NavigableMenu parentElement) {
		navigatorWrapper.setParentElement(parentElement);
	}	
	
	/**
	 * Trata o evento de tecla no menu.
	 * @param e Evento de Key.
	 * @param path Caminho atual
	 * @param manager Gerenciador do menu.
	 */
	public void processKeyEvent(final KeyEvent e, final MenuElement[] path, final MenuSelectionManager manager) {
		
		// An event already consumed by another menu element is left alone.
		if (e.isConsumed())
			return;
				
		// Bare modifier keys, Backspace, VK_AT, and any key pressed with Shift or Ctrl held are
		// swallowed here and never reach the navigation wrapper.
		if (e.getKeyCode() == KeyEvent.VK_ALT || e.getKeyCode() == KeyEvent.VK_BACK_SPACE || e.getKeyCode() == KeyEvent.VK_AT || e.getKeyCode() == KeyEvent.VK_CONTROL || e.getKeyCode() == KeyEvent.VK_SHIFT || e.isShiftDown() || e.isControlDown()) {
			e.consume();
			return;
		}
		
		boolean alternativeShortCut = false;
		
		if (e.getKeyCode() != KeyEvent.VK_UNDEFINED) {
					
			// A parent element must be set before key events arrive, or this chain fails. When the
			// key does not match the current menu's shortcut, an Alt press may belong to another
			// top-level menu.
			if (getParentElement().getMenuElement().getShortcutCode() != e.getKeyCode()) {						
	//não é o menu atual buscar o menu de primeiro nivel
												
				if (e.isAltDown() && e.getID() != KeyEvent.KEY_RELEASED && e.getKeyCode() != KeyEvent.VK_ALT) {
					// These are the siblings of the parent menu's component, where the top-level
					// menus live.
					Component[] comps = getParentElement().getMenuElement().getComponent().getParent().getComponents();
					if (comps != null && comps.length > 0) {
						for (int x=0 ; x < comps.length ; x++) {
							if (comps[x] instanceof BradescoJMenu) {
								// proucura o menu de primeiro nivel
								if (((BradescoJMenu)comps[x]).getShortcutCode() == e.getKeyCode() && ((BradescoJMenu)comps[x]).isVisible() && ((BradescoJMenu)comps[x]).isEnabled()) {
									alternativeShortCut = true;
									break;
								} else { 
									// não encontou o de 1o. nivel. Procurar o atalho no item de menu
									BradescoJMenu tab = ((BradescoJMenu)comps[x]);
									// Each ancestor is checked for null before climbing three
									// levels to reach the second-level menus.
									if (tab.getParent() != null && tab.getParent().getParent() != null && tab.getParent().getParent().getParent() != null) {
										Component[] compsTab = tab.getParent().getParent().getParent().getComponents();
										if (compsTab != null && compsTab.length > 0) {
											
											for (int y=0; y < compsTab.length; y++) {
												// This casts getParentMenu() to BradescoJMenu, so a
												// second-level menu must always have a BradescoJMenu
												// as its parent.
												if (compsTab[y] instanceof BradescoInitialMenuBar.SecondLevelMenu && ((BradescoJMenu)((BradescoInitialMenuBar.SecondLevelMenu)compsTab[y]).getParentMenu()).getShortcutCode() == e.getKeyCode() && ((BradescoJMenu)((BradescoInitialMenuBar.SecondLevelMenu)compsTab[y]).getParentMenu()).isVisible() && ((BradescoJMenu)((BradescoInitialMenuBar.SecondLevelMenu)compsTab[y]).getParentMenu()).isEnabled()) {
													alternativeShortCut = true;
													break;
												}
											}
											
										}
									}
									
								}
							}													
						}
					}
					// Another visible, enabled menu owns this key. The tree is collapsed and the
					// shared selection state cleared, and the event is left unconsumed so it
					// reaches that menu.
					if (alternativeShortCut) {
						showMenuTree(false);
						NavigableMenuWrapper.setLastSelectedItem(null);
						NavigableMenuWrapper.setActivePath(null);
						NavigableMenuWrapper.cleanSelection();
						return; //segue o fluxo normal																		
					}
					//não achou nenhum menu de primeiro nivel com a tecla. Se é o mesmo item a acão é ignorada. Por padrão a acão é capturada e ignorada
					//do contrário a acão é tratada normalmente subindo um nivel para a barra do menu
					e.consume();
					return;
				}
	
			} else {
				// segue a vida, trata em seguida
				if (e.getModifiers() != 0) {
					// The key matches the current menu's shortcut; with any modifier held it is
					// swallowed, and a plain key carries on below.
					e.consume();
					return;
				} 
			}
					
		}
		
		// On Enter, walk up to the nearest BradescoJMenu and fire the armed item beneath it. The
		// event is consumed whether or not anything fired.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			trace("[BradescoJMenuItem] Usu\u00e1rio apertou a tecla enter em um item de menu.");
			NavigableMenu parent = getParentElement();
			while(parent != null &&!(parent instanceof BradescoJMenu)) {
				parent = parent.getParentElement();
			}
			if (parent != null) {
				BradescoJMenuItem foundMenuItem = findSelectedItem(e, path, manager, parent);
				// processSelection returns false for items that have sub elements, so only a leaf
				// action triggers the full cleanup.
				if (foundMenuItem != null && foundMenuItem.processSelection(e, path, manager)) {					
					NavigableMenuWrapper.processFullClean(e);
					e.consume();
					return;					
				}
			}
			
			e.consume();
			return;
		}
		
		// Any other key, such as arrows or plain mnemonics, goes to the wrapper.
		navigatorWrapper.processKeyEvent(e, path, manager);
	}

	public boolean isFirstLevel() {
        return firstLevel;
    }	
	
    public void setFirstLevel(final boolean firstLevel) {
        this.firstLevel = firstLevel;
    }    
	
	public int getShortcutCode() {
		return this.getMnemonic();
	}	
	
	/**
	 * An item with sub elements is only selected, and the method returns false; a leaf fires its
	 * action and returns true.
	 */
	public boolean processSelection(final KeyEvent evt, final MenuElement[] path, final MenuSelectionManager manager) {		
		
		if (getSubMenuElements() != null && getSubMenuElements().length != 0) {			
			// se o menu é raiz de outro menu então apenas seleciona o item de menu na arvore e execute o update
			trace(new StringBuilder().append("[Menu] Selecionou o menu: ").append(getText()).toString());
			menuSelectionChanged(true);
			return false;
		}
		
		trace(new StringBuilder().append("[Menu] Acionou a\u00e7\u00e3o do menu: ").append(getText()).toString());
		doClick();
		return true;

	}	
	
	/**
	 * This runs later on the event thread. Releasing the press while the item is armed makes the
	 * default button model fire the action; the selection is cleared afterwards.
	 */
	@Override
	public void doClick() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				model.setArmed(true);
				model.setPressed(true);

				try {
					// This blocks the event thread for 68 ms, and an interruption is ignored.
					Thread.currentThread().sleep(68);
				} catch (InterruptedException e) {
				}
				model.setPressed(false);
				model.setArmed(false);
				
				NavigableMenuWrapper.cleanSelection();								
			}
		});		
	}
	
	/**
	 * Applies the state to this item, then recursively to each parent's element up to the top of
	 * the chain.
	 */
	public void showMenuTree(final boolean isIncluded) {		
		
		menuSelectionChanged(isIncluded);
		setSelected(isIncluded);		
		
		NavigableMenu parent = getParentElement();
		if (parent != null) {
			parent.getMenuElement().showMenuTree(isIncluded);			
		}
	}
	
    /**
     * Depth-first search for the first armed BradescoJMenuItem; returns null if none is found.
     * Elements of other types are skipped along with their subtrees.
     */
    private BradescoJMenuItem findSelectedItem(final KeyEvent e, final MenuElement[] path, final MenuSelectionManager manager, final NavigableMenu parent) {

    	MenuElement[] elements = parent.getSubMenuElements();
    	if (elements != null) {    		
			for (int i = 0; i < elements.length; i++) {			
				if (elements[i] instanceof BradescoJMenuItem) {
					BradescoJMenuItem menuItem = (BradescoJMenuItem)elements[i];
					if (menuItem.getModel().isArmed()) {		
						trace(new StringBuilder().append("[BradescoJMenuItem] Foi encontrado pelo findSelectedItem o item: ").append(menuItem.getName()).toString());
						return menuItem;
					} else {
						BradescoJMenuItem foundMenuItem = findSelectedItem(e, path, manager, menuItem);
						if (foundMenuItem != null) {
							return foundMenuItem;
						}    					
					}
				}
			}
    	}
    	return null;
    	
    }	
    
    private void limpaPath(final MenuElement[] path) {
    	
    	menuSelectionChanged(false);
		setSelected(false);		
		
		NavigableMenu parent = getParentElement();
		while (parent != null) {
			parent.getMenuElement().menuSelectionChanged(false);
			parent = parent.getParentElement();    			
		}
		
    }
    
	private void trace(final String message) {
		ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.DEBUG, message);  
	}
	
	public String toString() {		
		return new StringBuilder().append("Menu: ").append(getText()).append(", accelerator: ").append(getAccelerator()).append(", mnemonic: ").append(getMnemonic()).toString();		
	}
	
	/**
	 * An item is never a root itself; without a parent the result is null.
	 */
	public NavigableMenu getNavigationRoot() {		
		if (getParentElement() != null)
			return getParentElement().getNavigationRoot();
		
		return null;
	}
	
	public boolean isNavigationRoot() {
		return false;
	}
	
	public NavigableMenu getMenuReference() {
		return this;
	}

	/**
	 * State held by the previous wrapper instance is not carried over.
	 */
	public void updateNavigatorWrapper() {
		navigatorWrapper = new NavigableMenuWrapper(this);		
	}
}
