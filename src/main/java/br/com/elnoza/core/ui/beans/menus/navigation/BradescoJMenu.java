package br.com.elnoza.core.ui.beans.menus.navigation;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Menu compatível com a arquitetura de navegação.
 */
public class BradescoJMenu extends JMenu implements BradescoMenuElement, NavigableMenu {

    /**
     * Serial version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * NavigatorWapper.
     */
    private NavigableMenuWrapper navigatorWrapper;

    /**
     * Cria o <code>BradescoJMenu</code>.
     * 
     * @param menuName
     *            the menu name
     */
    public BradescoJMenu(final String menuName) {
        super(menuName);
        // The wrapper must exist before the listeners are added, because they end up calling
        // methods that delegate to it.
        this.updateNavigatorWrapper();
        addListeners();
    }

    /**
     * Adiciona os listeners necessários para fazer o menu funcionar.
     */
    private void addListeners() {
        this.addMenuListener(new MenuListener() {

            public void menuCanceled(final MenuEvent e) {
                trace("[BradescoJMenu] Listener de menu chamou menuSelected de: "
                        + BradescoJMenu.this);
            }

            public void menuDeselected(final MenuEvent e) {
                trace("[BradescoJMenu] Listener de menu chamou menuSelected de: "
                        + BradescoJMenu.this);
            }

            public void menuSelected(final MenuEvent e) {
                trace("[BradescoJMenu] Listener de menu chamou menuSelected de: "
                        + BradescoJMenu.this);

                // If the last selection was a nested menu, this menu takes over as last selected
                // and runs its internal selection without reopening the tree. Otherwise it is only
                // recorded when the mouse drove the selection, and the flag is reset.
                if (NavigableMenuWrapper.getLastSelectedItem() != null
                        && !NavigableMenuWrapper.getLastSelectedItem().getMenuElement().isFirstLevel()) {
                    trace("[BradescoJMenu] processInternalMenuSelection: "
                            + NavigableMenuWrapper.getLastSelectedItem());
                    NavigableMenuWrapper.setLastSelectedItem(getMenuReference());
                    processInternalMenuSelection(false);
                } else if (BradescoJMenu.this.wasMouseClicked) {
                    trace("[BradescoJMenu] Chamou processInternalMenuSelection devido mouse: "
                            + NavigableMenuWrapper.getLastSelectedItem());
                    NavigableMenuWrapper.setLastSelectedItem(getMenuReference());
                    BradescoJMenu.this.wasMouseClicked = false;
                }

            }
        });

        // The flag is set on enter and press and cleared on exit, so it means the pointer is over
        // the menu, not just a completed click. Release leaves it unchanged.
        this.addMouseListener(new MouseListener() {

            public void mouseClicked(final MouseEvent e) {
                trace("[BradescoJMenu] Chamou mouseClicked");
                BradescoJMenu.this.wasMouseClicked = true;
            }

            public void mouseEntered(final MouseEvent e) {
                BradescoJMenu.this.wasMouseClicked = true;
            }

            public void mouseExited(final MouseEvent e) {
                BradescoJMenu.this.wasMouseClicked = false;
            }

            public void mousePressed(final MouseEvent e) {
                BradescoJMenu.this.wasMouseClicked = true;
            }

            public void mouseReleased(final MouseEvent e) {
            }

        });

    }

    /**
     * Adiciona um sub menu elemento.
     * 
     * @param element
     *            the element
     */
    public void addSubMenuElement(final MenuElement element) {
        this.navigatorWrapper.addSubMenuElement(element);
    }

    /**
     * Recupera o menu Element.
     * 
     * @return the menu element
     */
    public BradescoMenuElement getMenuElement() {
        return this.navigatorWrapper.getMenuElement();
    }

    /**
     * Recupera o Elemento acima do menu.
     * 
     * @return the parent element
     */
    public NavigableMenu getParentElement() {
        return this.navigatorWrapper.getParentElement();
    }

    /**
     * Recupera os Elemento abaixo do menu.
     * 
     * @return the sub menu elements
     */
    public MenuElement[] getSubMenuElements() {
        return this.navigatorWrapper.getSubMenuElements();
    }

    /**
     * Atualizar o Elemento acima.
     * 
     * @param parentElement
     *            the new parent element
     */
    public void setParentElement(final NavigableMenu parentElement) {
        this.navigatorWrapper.setParentElement(parentElement);
    }

    /**
     * Seleciona o Elemento.
     * 
     * @param currentItem
     *            the current item
     * @param evt
     *            the evt
     * @param path
     *            the path
     * @param manager
     *            the manager
     */
    public void selectMenu(final NavigableMenu currentItem, final KeyEvent evt, final MenuElement[] path,
            final MenuSelectionManager manager) {
        this.navigatorWrapper.selectMenu(currentItem, evt, path, manager);

    }

    /**
     * Processa o evendo do evento através do mnemonico.
     * 
     * @param e
     *            the e
     * @param path
     *            the path
     * @param manager
     *            the manager
     */
    public void processKeyEvent(final KeyEvent e, final MenuElement[] path, final MenuSelectionManager manager) {
        // An event already consumed elsewhere is ignored, so a key is handled only once.
        if (e.isConsumed()) {
            return;
        }
        this.navigatorWrapper.processKeyEvent(e, path, manager);
    }

    /**
     * Processa o evento de Binding.
     * 
     * @param keyStroke
     *            the key stroke
     * @param e
     *            the e
     * @param condition
     *            the condition
     * @param pressed
     *            the pressed
     * 
     * @return true, if tenha processado o keybinding de forma succedida
     * 
     * @see javax.swing.JComponent#processKeyBinding(javax.swing.KeyStroke,
     *      java.awt.event.KeyEvent, int, boolean)
     */
    @Override
    protected boolean processKeyBinding(final KeyStroke keyStroke, final KeyEvent e, final int condition,
            final boolean pressed) {
        if (e.isConsumed()) {
            return false;
        }

        /*
         * A key binding não deve reagir a ações de ALT, CONTROL e SHIFT.
         */
        if (e.getKeyCode() == KeyEvent.VK_ALT || e.getKeyCode() == KeyEvent.VK_CONTROL
                || e.getKeyCode() == KeyEvent.VK_SHIFT) {
            // Consuming the event keeps a bare modifier press from reaching other bindings.
            e.consume();
            return false;
        } else {

            final boolean result = super.processKeyBinding(keyStroke, e, condition, pressed);

            if (result) {
                // The menu tree opens only when a binding actually handled the key.
                processInternalMenuSelection(true);
            }

            return result;
        }
    }

    /**
     * Recupera o código de atalho (mnemônico).
     * 
     * @return the code
     */
    public int getShortcutCode() {
        // Returns 0 when no mnemonic is set.
        return this.getMnemonic();
    }

    /**
     * Processa a seleção.
     * 
     * @param evt
     *            the evt
     * @param path
     *            the path
     * @param manager
     *            the manager
     * 
     * @return always false
     */
    public boolean processSelection(final KeyEvent evt, final MenuElement[] path, final MenuSelectionManager manager) {
        // Always returns false; the only effect is marking this menu as selected.
        this.menuSelectionChanged(true);

        return false;
    }

    /**
     * Muda a visibilidade do menu especifico e de todos os menus acima (AutoSelect).
     * 
     * @param isIncluded
     *            the show menu tree
     */
    public void showMenuTree(final boolean isIncluded) {
        // Recurses up through each parent with the same flag, so the whole chain up to the root
        // opens or closes together.
        this.menuSelectionChanged(isIncluded);

        this.setSelected(isIncluded);

        this.getPopupMenu().setVisible(isIncluded);

        if (isIncluded) {
            setFocusToRootPane();
        } else {
            // When the menus close, focus goes back to the last BradescoDialog, or is cleared on
            // the desktop when there is none.
            if (BradescoDialog.getLastSelected() != null) {
                BradescoDialog.getLastSelected().requestFocus();
            } else {
                ServiceProvider.getInstance().getArchitecturalDesktop().cleanTFFocus();
            }
        }
        final NavigableMenu parent = this.getParentElement();
        if (parent != null) {
            parent.getMenuElement().showMenuTree(isIncluded);
        }
    }

    /**
     * Recupera a informação se o <code>BradescoJMenu</code> é de primeiro nível.
     * 
     * @return the first level
     */
    public boolean isFirstLevel() {
        // menuSelected reads this on the last selected item to tell nested menus from top-level
        // ones.
        return this.firstLevel;
    }

    /**
     * Atualiza a informação se o <code>BradescoJMenu</code> é de primeiro nível.
     * 
     * @param firstLevel
     *            the new first level
     */
    public void setFirstLevel(final boolean firstLevel) {
        this.firstLevel = firstLevel;
    }

    /**
     * Indica se o menu é de primeiro nível.
     */
    private boolean firstLevel = false;

    /**
     * Processo de seleção interno do <code>BradescoJMenu</code>.
     * 
     * @param showMenu
     *            indica se a árvore de menus deve ser exibida
     */
    private void processInternalMenuSelection(final boolean showMenu) {
        trace("[trace] Item encontrado e adicionado ao path de navegação. BradescoJMenu: " + this);

        /*
         * Limpa / deseleciona o item anterior depois do processamento do evento atual.
         */
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                NavigableMenuWrapper.cleanSelection();
            }
        });

        // Only a BradescoJMenuItem as the first popup component is handled; other components are
        // left as they are. Disarming it keeps it from showing as highlighted when the popup opens.
        if (getPopupMenu().getComponents() != null && getPopupMenu().getComponents().length > 0
                && getPopupMenu().getComponents()[0] instanceof BradescoJMenuItem
                && ((BradescoJMenuItem) getPopupMenu().getComponents()[0]).isEnabled()) {
            ((BradescoJMenuItem) getPopupMenu().getComponents()[0]).setArmed(false);
            ((BradescoJMenuItem) getPopupMenu().getComponents()[0]).setSelected(false);
        }

        if (showMenu) {
            NavigableMenuWrapper.setLastSelectedItem(this);
            showMenuTree(true);
        }

        /* Adiciona o último item no path. */
        final MenuElement[] path = NavigableMenuWrapper.getActivePath();
        // The last entry of the active path is replaced by this menu and the length stays the
        // same. Example: [bar, menuA, itemX] becomes [bar, menuA, this]. An empty path makes the
        // copy length -1 and arraycopy throws.
        if (path != null) {
            final MenuElement[] newPath = new MenuElement[path.length];

            System.arraycopy(path, 0, newPath, 0, path.length - 1);
            newPath[path.length - 1] = this;
            NavigableMenuWrapper.setActivePath(newPath);
        }

    }

    /**
     * Trace.
     * 
     * @param message
     *            the message
     */
    private void trace(final String message) {
        // Traces go to the "menu" category at level 4.
        ServiceProvider.getInstance().getLogManager().write("menu", ILogManager.DEBUG, message);
    }

    /**
     * Retorna a definição básica do menu.
     * 
     * @return the string
     * 
     * @see javax.swing.JMenu#toString()
     */
    @Override
    public String toString() {
        // This text is what the trace messages show for the menu.
        return "Menu: " + this.getText() + ", accelerator: " + this.getAccelerator() + ", mnemonic: "
                + this.getMnemonic();
    }

    /**
     * Recupera o elemento raiz.
     * 
     * @return the navigation root
     */
    public NavigableMenu getNavigationRoot() {
        // Each BradescoJMenu acts as its own navigation root.
        return this;
    }

    /**
     * Indica que este elemento é o navigation root.
     * 
     * @return true, sempre
     */
    public boolean isNavigationRoot() {
        return true;
    }

    /**
     * Recupera uma referencia a si mesmo.
     * 
     * @return the menu reference
     */
    public NavigableMenu getMenuReference() {
        return this;
    }

    /** Flag que indica se o foco está sendo definido na rootPane no momento. */
    private Boolean isSettingFocus = Boolean.FALSE;

    /**
     * Seta o foco na rootPane da aplicação.
     */
    public void setFocusToRootPane() {
        // The flag lets only one focus request be queued at a time. Calls made while one is
        // pending are dropped.
        boolean busy = false;
        synchronized (isSettingFocus) {
            busy = isSettingFocus.booleanValue();
        }
        if (!busy) {

            synchronized (isSettingFocus) {
                isSettingFocus = Boolean.TRUE;
            }

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // The flag is cleared on the event thread only after focus was requested, so
                    // the next call can queue again.
                    getRootPane().requestFocusInWindow();
                    synchronized (isSettingFocus) {
                        isSettingFocus = Boolean.FALSE;
                    }
                }
            });
        }

    }

    /**
     * Atualiza o navigatorWrapper com a referencia atual de menu.
     */
    public void updateNavigatorWrapper() {
        this.navigatorWrapper = new NavigableMenuWrapper(this);
    }

    /** Flag que indica que um item foi selecionado pelo mouse. */
    private boolean wasMouseClicked;
}
