/*
 * Turns a menu element into a node of a navigation tree that answers key presses for the whole
 * menu. Arrow keys move the highlight through a flat list of the visible items, other keys are
 * matched against shortcut codes by walking up from the last selected item, and ESC clears
 * everything. All instances share static state: the highlighted item, its path, and a found flag
 * that makes later instances ignore a key event once one instance has acted on it. The flag is
 * reset by cleanSelection, either right away by the deepest last node or later on the event thread
 * through Cleaner.
 */
package br.com.elnoza.core.ui.beans.menus.navigation;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

public class NavigableMenuWrapper implements NavigableMenu {
	private List<MenuElement> subMenuElements = new ArrayList<MenuElement>();
	private NavigableMenu parentMenu;
	/**
	 * Shared by every node in the tree: the currently highlighted node, or null when nothing is
	 * selected.
	 */
	private static NavigableMenu lastSelectedItem;
	/**
	 * Path recorded with the last highlight; cleared together with lastSelectedItem.
	 */
	private static MenuElement[] activePath;
	/**
	 * Set when some instance has matched or moved to an item for the current key event, so later
	 * instances skip their own handling of that event.
	 */
	private static boolean alreadyFoundAnIten = false;
	private BradescoMenuElement wrappedObject;
	/**
	 * The deepest last node of this node's tree, worked out on the first key press and then cached
	 * per instance; reaching it marks the end of handling one event.
	 */
	private NavigableMenu lastMenu;

	public NavigableMenuWrapper(BradescoMenuElement wrappedObject) {
		super();
		this.wrappedObject = wrappedObject;
	}

	/**
	 * Copies the children into a new array in the order they were added, which is the order arrow
	 * navigation follows.
	 */
	public MenuElement[] getSubMenuElements() {
		MenuElement[] elements = new MenuElement[this.subMenuElements.size()];
		
		for (int i=0; i< elements.length; i++) {
			elements[i] = this.subMenuElements.get(i);
		}
		return elements;
	}
	
	/**
	 * A repeated element is ignored, so each child appears once and keeps its first position.
	 */
	public void addSubMenuElement(MenuElement element) {
		if (!this.subMenuElements.contains(element)) {
			this.subMenuElements.add(element);
		}
	}	
	
	public NavigableMenu getParentElement() {
		return this.parentMenu;
	}
	
	public void setParentElement(NavigableMenu parentElement) {
		this.parentMenu = parentElement;
	}
	
	
	/**
	 * Walks the tree depth first and adds each node before its children, skipping nodes that are
	 * invisible or are the navigation root; the same list is filled and returned. For example,
	 * root R with children A (child B) and C gives [A, B, C].
	 */
	public List<MenuElement> getMenusWithoutHierarchy(NavigableMenu raiz, List<MenuElement> lista) {
		
		if (!lista.contains(raiz) && raiz.getMenuElement().isVisible() && raiz.getMenuElement() !=null &&
				!raiz.getMenuElement().isNavigationRoot()) {
			lista.add((MenuElement) raiz);
		}
		// Each child is cast to NavigableMenu, so a child of another type throws
		// ClassCastException.
		MenuElement[] elementos = raiz.getSubMenuElements();
		int tam = elementos.length;
				
		if (tam != 0) {
			for (int x=0; x< elementos.length;x++) {
				getMenusWithoutHierarchy((NavigableMenu)elementos[x], lista);
			}
		} else {
			return lista;
		}
		
		return lista;
	}

	

	public void processKeyEvent(KeyEvent evt, MenuElement[] path,
			MenuSelectionManager manager) {
		
		
		// Only KEY_PRESSED is handled; typed and released events return at once.
		switch(evt.getID()) {
		
		        case java.awt.event.KeyEvent.KEY_TYPED:
		        	return;
		        case java.awt.event.KeyEvent.KEY_RELEASED:
		        	return;
		        case java.awt.event.KeyEvent.KEY_PRESSED:
        	
        
        	trace("[Menu] Processando keyEvent para \u00edtem de menu: " + this.wrappedObject.getText() + ", tecla: " + evt.getKeyChar() + ", path:" + path); 
        	
        	// Holds a class-level lock while the shared static state is read and changed.
        	synchronized (this.getClass()) {
	        	
	        	
	        	
	        	// Snapshot of the highlighted node taken before this event changes it, used as the
	        	// starting point of the shortcut search.
	        	NavigableMenu currentMenuItem = lastSelectedItem;  
	        	
	        	int key = evt.getKeyCode();
	
	        	// ESC clears all selection and sets the dialog's ignoreNextClose flag; a
	        	// background thread clears that flag again after 2000 ms, and the finally block
	        	// clears it even if the sleep is interrupted.
	        	if (key== KeyEvent.VK_ESCAPE) {
	        		trace("[Menu] Processada tecla ESC para \u00edtem de menu: " + this.wrappedObject.getText()); 
	        		
		        	processFullClean(evt);
		        	BradescoDialog.ignoreNextClose = true;
		        	
		        	Thread controleESC  = new Thread (new Runnable ()
		        	{
		        		public void run() {
		        			try {
		        				Thread.sleep(2000);
		        			} catch (InterruptedException e) {
		        			} finally {
		        				BradescoDialog.ignoreNextClose = false;
		        			}
		        		}
		        	}); 
		        	controleESC.start();
		        	return;	 
	        	}
	    		
	    		// A first-level node counts as its own last menu.
	    		if (this.getMenuElement().isFirstLevel()) {
	    			this.lastMenu = this;
	    		}
	    		
	    		// Otherwise the deepest last node is found from the navigation root; without a
	    		// root the tree cannot be handled and an exception is thrown.
	    		if (lastMenu == null) {
	    			NavigableMenu currentMenu = this.getNavigationRoot();
	    			if (currentMenu !=null) {
	    				lastMenu = getLastMenu(currentMenu);
	    			} else {
	    				throw new BradescoBranchException("Arvore de navega\u00e7\u00e3o inv\u00e1lida: N\u00e3o foi poss\u00edvel acha menu de segundo n\u00edvel.");
	    			}
	    		} 
	    		
	    		// Arrow keys are skipped once another instance has already moved the highlight for
	    		// this event.
	    		if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
	    			if (!alreadyFoundAnIten) processKeyDown(evt, path, manager);
	    		} else if (evt.getKeyCode() == KeyEvent.VK_UP) {
	    			if (!alreadyFoundAnIten) processKeyUp(evt, path, manager);
	    		} else {
	    			// A false result means no shortcut matched: the found flag is reset later on
	    			// the event thread, and the event is consumed unless it is LEFT, RIGHT or
	    			// carries Alt, so those still reach other handlers.
	    			boolean response = processRegularKey (evt, path, manager, currentMenuItem);
	    			trace("[Menu] Chama para o processRegularKey retornou: " + response); 
	    			if (!response) {	    				
	    				SwingUtilities.invokeLater(new Cleaner(evt)); 
	    				
	    				if ((evt.getKeyCode() != KeyEvent.VK_LEFT) && (evt.getKeyCode() != KeyEvent.VK_RIGHT) && !evt.isAltDown()) {
	    					evt.consume();
	    				}
	    				return;
	    			}  	
	    		}
	    		// Only the deepest last node resets the found flag, so the next key event starts
	    		// with nothing found.
	    		if (this.getMenuElement().equals(lastMenu.getMenuElement())) {
		            trace("[Menu] Achou o ultimo item! Executando limpeza dos itens selecionados!"); 
					cleanSelection();
				}
	    	}  
		    trace("[Menu] Finalizou keyEvent para \u00edtem de menu: " + this.wrappedObject.getText()); 
            break;
    }
}

	/**
	 * Starting from the highlighted node, asks it to match the key among its children, then climbs
	 * to each parent in turn until some node is found. With no highlighted node, this instance
	 * tries once against the path and the flag is returned. On reaching a parentless node without
	 * a match it returns false, and a first-level instance also closes the old highlight's tree
	 * and clears the shared state.
	 */
	private boolean processRegularKey(KeyEvent evt, MenuElement[] path,
			MenuSelectionManager manager, NavigableMenu currentMenuItem) {
		
		while (!alreadyFoundAnIten) {
			if (currentMenuItem != null) {
				trace("[Menu] Vai chamar selectMenu para \u00edtem de menu corrente: " + currentMenuItem.getMenuElement().getText()); 
				currentMenuItem.selectMenu(currentMenuItem, evt, path, manager);
			} else {
				trace("[Menu] Vai chamar selectMenu para \u00edtem de menu local: " + this.wrappedObject.getText()); 
        		this.selectMenu(currentMenuItem, evt, path, manager);
			}
			if (!alreadyFoundAnIten && (currentMenuItem != null)) {
				if (currentMenuItem.getParentElement()!=null) {
					currentMenuItem = currentMenuItem.getParentElement();
					trace("[Menu] Chama ao parent: " + currentMenuItem.getMenuElement().getText()); 
				} else {
					trace("[Menu] N\u00e3o encontrou \u00edtem de menu e n\u00e3o possui parent."); 
					if (this.getMenuElement().isFirstLevel()) {
						trace("[Menu] Primeiro nivel, ent\u00e3o limpa a sele\u00e7\u00e3o e busca."); 
						if (lastSelectedItem != null) {
							lastSelectedItem.getMenuElement().showMenuTree(false);
							lastSelectedItem = null;
							activePath = null;
						}
					} else {
						trace("[Menu] N\u00e3o \u00e9 primeiro n\u00edvel, sai da l\u00f3gica sem limpar sele\u00e7\u00e3o."); 
					}
					return false;
				}
			} else {
				return alreadyFoundAnIten; 
			}
		}
		return true;
	}

	/**
	 * Flattens the tree of the highlighted node and finds the first enabled item after it. Every
	 * instance runs this for the same event, but only the instance wrapping that item sets the
	 * flag and highlights itself; the others just return.
	 */
	private void processKeyDown(KeyEvent evt, MenuElement[] path,
			MenuSelectionManager manager) {
		trace("[NavigableMenuWrapper] ENTROU NO KEYDOWN");
		if (lastSelectedItem != null) {
			NavigableMenu root = lastSelectedItem.getNavigationRoot();
			List<MenuElement> lista = new ArrayList<MenuElement>();
			
			lista = getMenusWithoutHierarchy(root, lista);
			
			boolean next = false;
			// The root is not in the flat list, so when it is highlighted the search starts at the
			// list's first item.
			if (lastSelectedItem.isNavigationRoot()) next=true;
			// The loop wraps to the start of the list and leaves through a return once an enabled
			// item is met after the current one, or after two passes when there is none.
			for (int i=0, passos=0; passos <= 2 * lista.size(); i++, passos++) {
				
				// wraps around to the start of the list
				if (lista.size()==i) {
					// Setting i to -1 makes the increment restart at index 0; with a list of 3 the
					// step bound allows at most 7 steps.
					i=-1;
					continue;
				}
				
				MenuElement m = lista.get(i);
				if (next) {
				 
					if (((BradescoMenuElement) m).isEnabled()) {
						if (this.getMenuElement().equals((BradescoMenuElement) m)) {
							trace("[Menu] Tecla DOWN, selecionou pr\u00f3ximo \u00edtem: " + this.wrappedObject.getText()); 
							alreadyFoundAnIten = true;
	    					executeMenuSelection(evt, path, manager, false);
						}
						return;
					} else {
						// A disabled item becomes the shared highlighted node as it is passed
						// over.
						lastSelectedItem = (NavigableMenu) m;
						continue;
					}
					
					
				} else  {
					
				
				
					if (lastSelectedItem.getMenuElement().equals(m)) {
						next = true;
					} else {
						continue;
				   	}
				}
			}
		}
	}

	/**
	 * Mirror of processKeyDown that walks the flat list from the end, so the target is the nearest
	 * enabled item before the highlighted one.
	 */
	private void processKeyUp(KeyEvent evt, MenuElement[] path,
			MenuSelectionManager manager) {
		trace("[NavigableMenuWrapper] ENTROU NO KEYUP");
		if (lastSelectedItem != null) {
			NavigableMenu root = lastSelectedItem.getNavigationRoot();
			List<MenuElement> lista = new ArrayList<MenuElement>();
			
			lista = getMenusWithoutHierarchy(root, lista);
			
			boolean previous = false;
			if (lastSelectedItem.isNavigationRoot()) previous=true;
			for (int i=lista.size()-1; i>=0;i--) {
				
				MenuElement m = lista.get(i);
				if (previous) {
				 
					if (((BradescoMenuElement) m).isEnabled()) {
						if (this.getMenuElement().equals((BradescoMenuElement) m)) {
							trace("[Menu] Tecla DOWN, selecionou pr\u00f3ximo \u00edtem: " + this.wrappedObject.getText()); 
							alreadyFoundAnIten = true;
	    					executeMenuSelection(evt, path, manager, false);
						}
						return;
					} else {
						lastSelectedItem = (NavigableMenu) m;
						continue;
					}
					
					
				} else  {
					
				
				
					if (lastSelectedItem.getMenuElement().equals(m)) {
						previous = true;
					} else {
						// When index 0 is reached without meeting the highlighted item, i is set
						// to the size, so after the decrement the scan resumes at the last index.
						if (i==0) i=lista.size();
						continue;
				   	}
				}
			}
		}
	}
	
	/**
	 * With no current item, this node tests itself against the path, starting at the path's last
	 * entry. Otherwise only the instance wrapping the current item acts, and it tries the current
	 * item's children.
	 */
	public void selectMenu(NavigableMenu currentItem, KeyEvent evt, MenuElement[] path,
			MenuSelectionManager manager) {
		
		if (currentItem == null) {
			if (path.length > 0) {
				trace("[Menu] Vai realizar fazer a primeira chamada de processMenu em: " + this.wrappedObject.getText()); 
				
				int currentIndex = path.length-1;
				processMenu(evt, path, manager, currentIndex);
			}
		} else {
			if (this.getMenuElement().equals(currentItem.getMenuElement())) {
				trace("[Menu] Vai realizar a chamada de processMenu em sub\u00edtens de: " + this.wrappedObject.getText()); 
				callSubItens (currentItem, evt, path, manager);
			}
		}
	}
	
	/**
	 * Matches when the path entry at currentIndex is this node's parent or this node is first
	 * level. On a miss the node is deselected and the previous path entry is tried; for a path of
	 * length 3 the indexes tried are 2, 1, 0.
	 */
	private void processMenu(KeyEvent evt, MenuElement[] path,
			MenuSelectionManager manager, int currentIndex) {
		MenuElement currentPath = path[currentIndex];
		
		if ((currentPath != null && currentPath.equals(this.parentMenu)  || this.getMenuElement().isFirstLevel())) {
			int key = evt.getKeyCode();
			key = processSpecialKeyCodes(key);
			
			trace("[Menu] Vai comparar o \u00edtem atual: " + this.wrappedObject); 
			trace("[Menu]" + key + " == " + this.wrappedObject.getShortcutCode() + "?"); 
			
			// Keypad digits are normalized first, so keypad 5 matches a shortcut stored as the 5
			// key.
			if (key == this.wrappedObject.getShortcutCode()) {
				trace ("[Menu] Marcou como \u00edtem encontrado o \u00edtem: " + this.wrappedObject.getText()); 
				alreadyFoundAnIten = true;
				executeMenuSelection(evt, path, manager, true);
				return;
			} else {
				this.wrappedObject.menuSelectionChanged(false);
			}
		} else {
			trace("[Menu] Item nao pertence ao path e nao e primeiro nivel. Item= " + this.wrappedObject);
			this.wrappedObject.menuSelectionChanged(false);
			if (!alreadyFoundAnIten && (currentIndex > 0)) {
				trace ("Chamada recursiva ao process menu no \u00edtem pai.");
				processMenu (evt, path, manager, currentIndex-1);
			}
		}
		
	}
	

	/**
	 * Offers the key to each child of menuItem that is enabled and showing, or to every child when
	 * this node is first level. Each child gets a path of the same length whose last entry is
	 * replaced by menuItem's element, and the loop stops as soon as some node is found.
	 */
	private void callSubItens (NavigableMenu menuItem, KeyEvent evt, MenuElement[] path,
			MenuSelectionManager manager) {
		trace("[Menu] Entrou no m\u00e9todo callSubItens de: " + this.wrappedObject.getText()); 

		MenuElement[] subs = menuItem.getSubMenuElements();
		MenuElement[] newPath = null;
		for (int j = 0; j < subs.length; j++) {
			if (this.getMenuElement().isFirstLevel() || (subs[j] != null && subs[j].getComponent().isEnabled() && subs[j].getComponent().isShowing())) {	                  
				if (alreadyFoundAnIten) {
                    break;
                }
				
                if (newPath == null) {
                    newPath = new MenuElement[path.length];
                    // Copies all but the last path entry; that slot is filled on the next step for
                    // each child.
                    System.arraycopy(path, 0, newPath, 0, path.length - 1);
                }
                
                newPath[path.length - 1] = menuItem.getMenuElement();				
				
				if (subs[j] instanceof NavigableMenu) {
					trace("[Menu] Vai chamar selectMenu em subitem: " + ((NavigableMenu) subs[j]).getMenuElement().getText());
					((NavigableMenu) subs[j]).selectMenu(null, evt, newPath, manager);
				}
			}
		}
		trace("[Menu] Sair do m\u00e9todo callSubItens de: " + this.wrappedObject.getText()); 				
	}

	public NavigableMenu getMenuReference() {
		return this;
	}
	
	/**
	 * With execute true, as after a shortcut match, the wrapped element runs its action. If it
	 * reports success, the old highlight is dropped, the tree is hidden and the event is consumed.
	 * Otherwise the highlight moves to this node: after a first-level highlight it is a plain
	 * swap, while in any other case the whole tree under the navigation root is deselected first.
	 */
	private void executeMenuSelection(KeyEvent evt, MenuElement[] path,MenuSelectionManager manager, boolean execute) {
		if (execute && wrappedObject.processSelection(evt, path, manager)) {
			if (lastSelectedItem != null) {
				lastSelectedItem.getMenuElement().menuSelectionChanged(false);
				lastSelectedItem = null;
				activePath = null;
			}
			
			SwingUtilities.invokeLater(new Cleaner());
			wrappedObject.showMenuTree(false);
			evt.consume();
			return;
		}
		if (lastSelectedItem != null && lastSelectedItem.getMenuElement().isFirstLevel()) {
			trace("[Menu] Primeiro n\u00edvel selecionado!"); 
			NavigableMenu reference = this.getMenuReference();
			lastSelectedItem.getMenuElement().menuSelectionChanged(false);
			
			lastSelectedItem = reference;
			lastSelectedItem.getMenuElement().menuSelectionChanged(true);
			activePath = path;
			
		} else {
			trace("[Menu] N\u00e3o primeiro n\u00edvel selecionado? lastSelectedItem= " + lastSelectedItem);
			
			if (!this.isNavigationRoot()) {
				NavigableMenu currentMenu = this.getNavigationRoot();
				processFullSelection(currentMenu, false);
			}
			
			lastSelectedItem = getMenuReference();
			lastSelectedItem.getMenuElement().menuSelectionChanged(true);
			activePath = path;
			trace("[Menu] Adicionou para lastElement: " + this.wrappedObject.getText()); 
			evt.consume();
			SwingUtilities.invokeLater(new Cleaner());
		}
	}
	/**
	 * Runs after the current event has been dispatched, resetting the found flag and, when it was
	 * given one, consuming the event.
	 */
	private class Cleaner implements Runnable {
		private KeyEvent keyEvent;

		Cleaner() {
		}
		
		Cleaner (KeyEvent keyEvent) {
			this.keyEvent = keyEvent;
		}
		
		public void run() {
			NavigableMenuWrapper.cleanSelection();
			if (keyEvent!=null) {
				keyEvent.consume();
			}
		}
	}
	/**
	 * Only resets the found flag; the highlighted node and path are left as they are.
	 */
	public static void cleanSelection() {
		if (alreadyFoundAnIten) {
			trace("[Menu] Limpou flag para \u00edtens encontrados."); 
			alreadyFoundAnIten = false;
		}
	}

	public BradescoMenuElement getMenuElement() {
		return wrappedObject;
	}

	/**
	 * The static accessors lock on the class, as processKeyEvent does.
	 */
	public static MenuElement[] getActivePath() {
		synchronized (NavigableMenuWrapper.class) {
			return activePath;
		}
	}
	
	public static NavigableMenu getLastSelectedItem() {
		synchronized (NavigableMenuWrapper.class) {
			return lastSelectedItem;
		}
	}

	public static void setActivePath(MenuElement[] activePath) {
		synchronized (NavigableMenuWrapper.class) {
			NavigableMenuWrapper.activePath = activePath;
		}
	}

	public static void setLastSelectedItem(NavigableMenu lastSelectedItem) {
		synchronized (NavigableMenuWrapper.class) {
			NavigableMenuWrapper.lastSelectedItem = lastSelectedItem;
		}
	}


	/**
	 * Follows the last child down to a leaf: R with children [A, B] and B with children [C, D]
	 * gives D. It throws if any last child is not a NavigableMenu.
	 */
	private NavigableMenu getLastMenu(NavigableMenu parentMenu) {
		
	    if (parentMenu.getSubMenuElements() == null || parentMenu.getSubMenuElements().length == 0) {
	    	return parentMenu;
	    } else {
	    	if (parentMenu.getSubMenuElements()[parentMenu.getSubMenuElements().length -1] instanceof NavigableMenu) {
	    		return getLastMenu((NavigableMenu) parentMenu.getSubMenuElements()[parentMenu.getSubMenuElements().length -1]);
	    	} else {
	            throw new BradescoBranchException("Existem itens que n\u00e3o implementam NavigableMenu no menu corrente.");
	    	}	    
	    }
	}
	
	/**
	 * Hides the highlighted tree and clears the shared state. The desktop's menu selection is also
	 * cleared unless the event is null or is Enter, and the found flag is always reset at the end.
	 */
	public static void processFullClean(KeyEvent evt) {
		if (lastSelectedItem != null) {
			lastSelectedItem.getMenuElement().showMenuTree(false);
			
			lastSelectedItem = null;
			activePath = null;
		}
        

		if (evt !=null && evt.getKeyCode() != KeyEvent.VK_ENTER) {
	        ServiceProvider.getInstance().getArchitecturalDesktop().cleanMenuSelection();
	     }
		cleanSelection();
	}

	/**
	 * Sets the selected state on every node below parent, with each child handled before its
	 * parent.
	 */
	private void processFullSelection(NavigableMenu parent,boolean selected) {
		if (parent != null) {
			MenuElement[] elements = parent.getSubMenuElements();
			if (elements != null) {
				for (int i=0; i< elements.length; i++) {
					if (elements[i] instanceof NavigableMenu) {
						NavigableMenu menuItem = (NavigableMenu) elements[i];
						processFullSelection(menuItem,selected);
					}
				}
			}
			trace("[Menu] Foi deselecionado pelo processFullDeselection o item: " + parent);
			parent.getMenuElement().menuSelectionChanged(selected);
		}
	}
	
	// maps numeric keypad codes to their digit key codes
	private int processSpecialKeyCodes(int key) {
		// Keypad codes start at 96 and digit codes at 48, so keypad 7 (103) becomes 55, the code
		// of the 7 key.
		if (key >= KeyEvent.VK_NUMPAD0 && key <= KeyEvent.VK_NUMPAD9) {
			key = key - 48;
		}
		return key;
	}

	
	/**
	 * Writes each message through the shared log manager at INFO level.
	 */
	private static void trace(String logMessage) {
		ServiceProvider.getInstance().getLogManager().write(NavigableMenuWrapper.class, ILogManager.INFO, logMessage);
	}
	
	public String toString() {
		return "Menu: " + this.wrappedObject.getText() + ", shortcut: " + this.wrappedObject.getShortcutCode(); 
	}

	/**
	 * Both navigation-root queries are delegated to the wrapped element.
	 */
	public NavigableMenu getNavigationRoot() {
		return this.wrappedObject.getNavigationRoot();
	}

	public boolean isNavigationRoot() {
		return this.wrappedObject.isNavigationRoot();
	}
}
