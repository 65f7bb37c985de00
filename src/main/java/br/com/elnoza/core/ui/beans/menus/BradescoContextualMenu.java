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
import javax.swing.JPopupMenu;

import org.xml.sax.InputSource;

/**
 * Implements a contextual menu.
 */
public class BradescoContextualMenu extends JPopupMenu implements
		IBeanDialog {
	/**
	 * Constant used for serialisation.
	 */
	private static final long serialVersionUID = 7195551573820600307L;
	/**
	 * Context tree structure for generating menubar.
	 */
	private String contentTree;
	
	private IBeansBradescoDialog dialog;

	/**
	 * Construct a new contextual menu.
	 */
	public BradescoContextualMenu() {
		super();
		initialise();
	}


	/**
	 * Construct a new contextual menu.
	 * 
	 * @param label
	 *            non-localized for label for the contextual menu.
	 */
	public BradescoContextualMenu(String label) {
		super(label);
		initialise();
	}

	/**
	 * Initialize the bean.
	 */
	private void initialise() {

	}

	/**
	 * Get the xml tree with all the information of the menu items.
	 * 
	 * @return text of the tree structure of the menubar.
	 */
	public String getContentTree() {
		return contentTree;
	}

	/**
	 * Set the xml tree with all the information of the menu items.
	 * 
	 * @param tree
	 *            text of the tree structure for the menubar.
	 */
	public void setContentTree(String tree) {
		// Existing items are removed first, so a null or blank tree leaves the menu empty.
		removeAll();

		if (tree != null && tree.trim().length() == 0) {
			tree = null;
		}

		contentTree = tree;
		IMenuContainer parsedMenu = null;

		if (contentTree != null) {
			parsedMenu = new BradescoMenuXMLParser().parse(new InputSource(new StringReader(contentTree)));
		}

		final BradescoMenuBar menuBar = (BradescoMenuBar) parsedMenu;

		if (menuBar != null) {
			final ArrayList<?> l = (ArrayList<?>) menuBar.getMenuItems();
			if (l != null) {
				for (Iterator<?> it = l.iterator(); it.hasNext();) {
					add((Component) it.next());
				}
			}
		}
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
     * Climbs towards the nearest custom panel or dialog; returns null when the menu has no parent
     * or no custom panel is reached.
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
     * Recurses upward until the container is an AbstractBradescoCustomPanel or a BradescoDialog,
     * or has no parent, in which case the topmost container is returned.
     */
    private Container getSuperParent(Container container) {
        if (!((container instanceof AbstractBradescoCustomPanel) || (container instanceof BradescoDialog))) {
            if (container.getParent() != null) {
                container = getSuperParent(container.getParent());
            }
        }
        return container;
    }

    /**
     * False whenever getParentCustomPanel returns null, since instanceof is false for null.
     */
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
