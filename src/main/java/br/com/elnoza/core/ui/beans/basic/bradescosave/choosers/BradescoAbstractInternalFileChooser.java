/*
 * Customizes the standard Swing file chooser that the choosers in this package share: it sets a
 * fixed preferred size, drops the accept-all filter, and registers the chooser as its own action
 * listener, so subclasses only decide what approve and cancel do. The look is changed by walking,
 * recursively, the component tree the look and feel built. That walk empties the file pane's popup
 * menu, hides the places bar and the new-folder and home buttons, makes text fields read-only, and
 * swaps the details, list and up-folder icons for bundled images. Subclass constructors must call
 * initializeJfileChooser, or neither the tree changes nor the event routing happen.
 */
package br.com.elnoza.core.ui.beans.basic.bradescosave.choosers;

import br.com.elnoza.core.ui.beans.basedialog.BradescoFileChooser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import sun.swing.FilePane;
import sun.swing.WindowsPlacesBar;

/**
 * A classe abstrata {@link javax.swing.JFileChooser} para o componente.
 */
public abstract class BradescoAbstractInternalFileChooser extends BradescoFileChooser
        implements ActionListener {

    /** Nome do icone de detalhes. */
    private static final String DETALHES = "detalhes.png";

    /** Nome do icone de lista. */
    private static final String LISTA = "lista.png";

    /** Nome do icone de voltar pasta. */
    private static final String UP_FOLDER = "nivel_acima.png";

    /**
     * Método que modifica os componentes existentes no JFileChooser.
     */
    protected void initializeJfileChooser() {

        setPreferredSize(new Dimension(400, 250));
        // Runs after the look and feel has built the child components, since it can only adjust
        // what already exists in the tree.
        configureFileChooser(this);
        setAcceptAllFileFilterUsed(false);
        // Every approve or cancel fired by the chooser reaches the subclass's actionPerformed
        // through this registration.
        addActionListener(this);

    }

    /**
     * Método que modifica os componentes existentes no JFileChooser.
     * @param c o container do file chooser
     */
    protected void configureFileChooser(final Container c) {
        // Depth-first walk over every child; it relies on the internal sun.swing classes the
        // platform look and feel uses.
        int len = c.getComponentCount();
        for (int i = 0; i < len; i++) {
            Component comp = c.getComponent(i);
            if (comp instanceof FilePane) {
                ((FilePane) comp)
                .getComponentPopupMenu().removeAll();
            }

            if (comp instanceof WindowsPlacesBar) {
                comp.setVisible(false);
            }

            if (comp instanceof JToolBar) {
                Component[] littleComp = ((JToolBar) comp).getComponents();
                for (Component component : littleComp) {
                    // Os fillers da barra de ferramentas são
                    // redimensionados da forma que precisamos.
                    if (component instanceof Box.Filler) {
                        // Wide gaps collapse and narrow ones widen: a filler 12 pixels wide
                        // becomes 0, while one 5 pixels wide becomes 10.
                        if (component.getPreferredSize().width > 10) {
                            component.setPreferredSize(new Dimension(0, 0));
                        } else {
                            component.setPreferredSize(new Dimension(10, 0));
                        }
                    }
                }
            }

            // With the field read-only, a file can only be chosen by clicking in the list, not by
            // typing a name.
            if (comp instanceof JTextField) {
                ((JTextField) comp).setEditable(false);
            }

            if (comp instanceof JToggleButton) {
                JToggleButton toggle = (JToggleButton) comp;
                Icon icon = toggle.getIcon();
                // Icons are matched by identity with the look and feel's own icon object, so only
                // the stock details toggle is replaced.
                if (icon != null && (icon == UIManager.getIcon("FileChooser.detailsViewIcon"))) {
                    toggle.setIcon(
                            new ImageIcon(getClass().
                            getResource("/br/com/elnoza/core/ui/beans/resources/icons/" + DETALHES)));
                }
                // Set on every toggle button, whatever its icon, as is the same size in the block
                // below.
                toggle.setPreferredSize(new Dimension(20, 10));
            }

            if (comp instanceof JToggleButton) {
                JToggleButton toggle = (JToggleButton) comp;
                Icon icon = toggle.getIcon();
                if (icon != null && (icon == UIManager.getIcon("FileChooser.listViewIcon"))) {
                    toggle.setIcon(
                            new ImageIcon(getClass().
                            getResource("/br/com/elnoza/core/ui/beans/resources/icons/" + LISTA)));
                }
                toggle.setPreferredSize(new Dimension(20, 10));
            }

            // Only buttons are not descended into; every other container, toolbars included, is
            // walked through the else branch, which is how toolbar buttons get handled.
            if (comp instanceof JButton) {
                JButton b = ((JButton) comp);
                Icon icon = b.getIcon();
                if (icon != null && (icon == UIManager.getIcon("FileChooser.newFolderIcon")
                        || icon == UIManager.getIcon("FileChooser.homeFolderIcon"))) {
                    b.setVisible(false);
                }
                if (icon != null && (icon == UIManager.getIcon("FileChooser.upFolderIcon"))) {
                    b.setPreferredSize(new Dimension(20, 10));
                    b.setIcon(
                            new ImageIcon(getClass().
                            getResource("/br/com/elnoza/core/ui/beans/resources/icons/" + UP_FOLDER)));
                }
            } else if (comp instanceof Container) {
                configureFileChooser((Container) comp);
            }
        }
    }

    /**
     * Each subclass decides what an approval stores and must close its hosting dialog itself.
     */
    @Override
    public abstract void actionPerformed(ActionEvent e);

}
