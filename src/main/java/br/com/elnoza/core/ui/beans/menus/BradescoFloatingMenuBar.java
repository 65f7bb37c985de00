package br.com.elnoza.core.ui.beans.menus;

import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoMenuXMLParser;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;

import java.awt.Component;
import java.awt.Container;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.xml.sax.InputSource;

/**
 * Implements a menubar depending on th align property the menu items are added horizontaly or verticaly.
 */
public class BradescoFloatingMenuBar extends JToolBar implements IBeanDialog {

    /**
     * Constant used for serialisation.
     */
    private static final long serialVersionUID = -2975059471162716124L;

    /**
     * Context tree structure for generating menubar.
     */
    private String  contentTree;

    /**
     * Mirrors the JToolBar orientation: 0 horizontal, 1 vertical, the values of
     * SwingConstants.HORIZONTAL and VERTICAL.
     */
    private int     barOrientation;

    /**
     * Only stored and returned here; changing it does not relayout the bar.
     */
    private int     menuAlignment;

    private IBeansBradescoDialog dialog;

    /**
     * Constructor of the bean.
     */
    public BradescoFloatingMenuBar() {
        super();
        initialise();
    }

    /**
     * Construct a new floating menu bar.
     * @param orientation new orientation, it can be Constants.HORIZONTAL or Constants.VERTICAL.
     */
    public BradescoFloatingMenuBar(int orientation) {
        super(orientation);
        initialise();
    }

    /**
     * Construct a new floating menu bar.
     * @param name non-localized name of the component.
     * @param orientation the orientation, it can be Constants.HORIZONTAL or Constants.VERTICAL.
     */
    public BradescoFloatingMenuBar(String name, int orientation) {
        super(name, orientation);
        initialise();
    }

    /**
     * Construct a new floating menu bar.
     * @param name non-localized name of the component.
     */
    public BradescoFloatingMenuBar(String name) {
        super(name);
        initialise();
    }

    /**
     * Initialize the bean: orientation from the constructor, right aligned menus.
     */
    private void initialise() {
        // Not floatable, so the bar cannot be dragged out of its container.
        setFloatable(false);
        // Runs in every constructor, so the bar keeps the orientation a constructor passed to super
        // (horizontal by default) and starts with alignment 1.
        setBarOrientation(getOrientation());
        setMenuAlignment(1);
    }

    /**
     * Get the barOrientation.
     * @return orientation (Constants.HORIZONTAL, Constants.VERTICAL).
     */
    public int getBarOrientation() {
        return this.barOrientation;
    }

    /**
     * Set the barOrientation.
     * @param barAlign new alignment to the menubar (0 horizontal, 1 vertical).
     */
    public void setBarOrientation(int barAlign) {
        this.barOrientation = barAlign;
        // Only 0 and 1 are accepted; any other value throws IllegalArgumentException.
        switch(barAlign) {
            case 0 :
                super.setOrientation(JToolBar.HORIZONTAL);
                break;
            case 1 :
                super.setOrientation(JToolBar.VERTICAL);
                break;
            default:
                throw new IllegalArgumentException("Invalid value passed");
        }

    }

    /**
     * Get the xml tree with all the information of the menu items.
     * @return text of the tree structure of the menubar.
     */
    public String getContentTree() {
        return this.contentTree;
    }

    /**
     * Set the xml tree with all the information of the menu items.
     * @param tree text of the tree structure for the menubar.
     */
    public void setContentTree(String tree) {
        // Existing items are removed first, so a null or blank tree leaves the bar empty.
        removeAll();

        // Whitespace-only text is stored as null, e.g. "  " makes getContentTree() return null.
        if (tree != null && tree.trim().length() == 0) {
            tree = null;
        }

        this.contentTree = tree;
        IMenuContainer parsedMenu = null;

        if (this.contentTree != null) {
            final StringReader reader = new StringReader(this.contentTree);
            final InputSource source = new InputSource(reader);
            parsedMenu = new BradescoMenuXMLParser().parse(source);
        }

        // The parser result must be a BradescoMenuBar or null; any other IMenuContainer makes this
        // cast throw ClassCastException.
        final BradescoMenuBar menuBar = (BradescoMenuBar) parsedMenu;

        if (menuBar != null) {
            // Items are added in list order and must all be Components.
            final ArrayList<?> l = (ArrayList<?>) menuBar.getMenuItems();
            if (l != null) {
                for (Iterator<?> it = l.iterator(); it.hasNext();) {
                    final Component mi = (Component) it.next();
                    add(mi);
                }
            }
        }
    }

    /**
     * Get the menu alignment.
     * @return alignment direction (Constants.LEFT, Constants.RIGHT).
     */
    public int getMenuAlignment() {
        return this.menuAlignment;
    }

    /**
     * Set the menu alignment, the possible values are left or right.
     * @param menuAlign the menu alignment.
     */
    public void setMenuAlignment(int menuAlign) {
        this.menuAlignment = menuAlign;
    }

    @Override
    public void setDialog(IBeansBradescoDialog dlg) {
        this.dialog = dlg;
    }

    @Override
    public IBeansBradescoDialog getDialog() {
        return this.dialog;
    }

    /**
     * Re-applies the current dialog through setDialog, so an override of setDialog runs again with
     * the same value.
     */
    @Override
    public void refreshDialog() {
        setDialog(getDialog());
    }

    /**
     * Same lookup as in BradescoContextualMenu: climbs towards the nearest custom panel or dialog
     * and returns null when none is reached.
     */
    @Override
    public AbstractBradescoCustomPanel getParentCustomPanel() {
        Container container = super.getParent();

        if (container != null) {
            container = getSuperParent(container);
            if (container instanceof IBeanDialog && !(container instanceof AbstractBradescoCustomPanel)
                    && !(container instanceof JPanel)) {
                container = getContainerParent(container);
                if (container instanceof AbstractBradescoCustomPanel) {
                    return (AbstractBradescoCustomPanel) container;
                }
            }

            else if (container instanceof AbstractBradescoCustomPanel) {
                return (AbstractBradescoCustomPanel) container;
            }

            else if (container instanceof JPanel && container.getParent() instanceof IBeanDialog) {
                return (AbstractBradescoCustomPanel) getContainerParent(container.getParent());
            }

        }

        return null;
    }

    /**
     * Recurses upward until an AbstractBradescoCustomPanel or BradescoDialog is found, otherwise
     * returns the topmost container.
     */
    private Container getSuperParent(Container container) {
        if (!((container instanceof AbstractBradescoCustomPanel) || (container instanceof BradescoDialog))) {
            if (container.getParent() != null) {
                container = getSuperParent(container.getParent());
            }
        }
        return container;
    }

    @Override
    public boolean isParentCustomPanel() {
        return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
    }

    /**
     * Climbs past IBeanDialog containers that are not custom panels, stopping at the first other
     * container or at the root.
     */
    private Container getContainerParent(Container component) {
        Container c = component.getParent();

        if (c != null) {
            if (component instanceof IBeanDialog && !(component instanceof AbstractBradescoCustomPanel)) {
                component = getContainerParent(c);
            }
        }
        return component;
    }

}
