/*
 * Menu bar delegate that lays out top-level menus in a row or in a column and paints the bar's
 * background as a gradient or a solid color. installDefaults reads the two background colors and
 * clears the border. Unless the application set its own layout, it also installs the inner layout
 * with the axis chosen by the menu helper. That layout lets the default menu layout run, then
 * places each child itself and pins the menu bar's preferred size. update fills the background
 * over that preferred size before the regular paint.
 */
package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.ui.beans.basic.BradescoSeparator;
import br.com.elnoza.core.ui.beans.helper.MenuHelper;

import com.sun.java.swing.plaf.windows.WindowsMenuBarUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.DefaultMenuLayout;

public class BradescoBasicMenuBarUI extends WindowsMenuBarUI {
    
    /**
     * Fixed height of every menu and separator in the row layout, and the height of the bar's
     * preferred size there.
     */
    private static final int MENU_ITEM_HEIGHT = 22;
    
    private static final int TEXT_BORDER_GAP = 9;
    /**
     * Added to the font height, minus 3, to give each item's height in the column layout.
     */
    private static final int TEXT_BORDER_VERTICAL_GAP = 9;
    
    /**
     * Space added before an icon and before an accelerator text when widening items in the column
     * layout.
     */
    private static final int TEXT_ICON_GAP = 5;
    
    /**
     * Gradient end colors, or the solid fill when the background type is not 1. They are read from
     * the defaults table in installDefaults, so a color set through setFirstBackground is replaced
     * if defaults are installed again.
     */
    private Color firstBackground;
    private Color secondBackground;
    
    /**
     * A value of 1 selects the gradient painter in update; any other value gives a solid fill.
     */
    private int backgroundType = 1;
    
    public static ComponentUI createUI(JComponent c)  {
        return new BradescoBasicMenuBarUI();
    }

    protected void installDefaults()  {
        super.installDefaults();
        firstBackground = UIManager.getColor("MenuBar.firstBackground"); //$NON-NLS-1$
        secondBackground = UIManager.getColor("MenuBar.secondBackground"); //$NON-NLS-1$
        menuBar.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
        menuBar.setOpaque(true);
        LookAndFeel.installColorsAndFont(menuBar, "MenuBar.background", "MenuBar.foreground", "MenuBar.font"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // A layout that is not a UIResource came from the application and is kept; a null or
        // look-and-feel layout is replaced.
        if (menuBar.getLayout() == null || menuBar.getLayout() instanceof UIResource) {
            // 1 = disposição vertical, 0 = horizontal
            int lAxis = 1;
            if (!MenuHelper.getInstance().isLocalMenuVerticalAlign(menuBar)) {
                lAxis = 0;
            }
            menuBar.setLayout(new BradescoDefaultMenuLayout(menuBar, lAxis));
        }
    }
    
    /**
     * Metrics come from the default toolkit for the component's font, without any Graphics
     * context.
     */
    protected FontMetrics getFontMetrics(Component c)  {
        Font font = c.getFont();
        return Toolkit.getDefaultToolkit().getFontMetrics(font);
    }
    
    /**
     * Runs the default menu layout first, then overrides positions and sizes along its own axis.
     */
    protected class BradescoDefaultMenuLayout extends DefaultMenuLayout {

        private static final long serialVersionUID = 1L;
        
        private int layoutAxis = 0;
        
        public BradescoDefaultMenuLayout(Container target, int axis) {
            super(target, axis);
            // Kept so layoutContainer can choose between the row (0) and column (1) branches.
            layoutAxis = axis;
        }
        
        public void layoutContainer(Container target) {
            try {
                super.layoutContainer(target);
                // Row layout: children sit side by side at a running x. Three children 60, 1 and
                // 80 wide land at x 0, 60 and 61, and the row totals 141.
                if (layoutAxis == 0) {
                    int nChildren = target.getComponentCount();
                    int menuX = 0;
                    JMenuItem lastMenuItem = null;
                    for (int i = 0; i < nChildren; i++) {
                        Component c = target.getComponent(i);
                        c.setLocation(menuX, c.getY());
                        if (c instanceof BradescoSeparator) {
                            // A separator before any menu keeps the size the default layout gave
                            // it. After a menu it is 1 pixel wide, or 0 when that menu is hidden,
                            // so a hidden menu's divider takes no room.
                            if (lastMenuItem != null) {
                                int w = 1;
                                if (!lastMenuItem.isVisible()) {
                                    w = 0;
                                }
                                c.setSize(w, MENU_ITEM_HEIGHT);
                            }
                        } else if (c instanceof JMenuItem) {
                            JMenuItem menuItem = (JMenuItem) c;
                            Dimension d = c.getPreferredSize();
                            int width = d.width;
                            int height = MENU_ITEM_HEIGHT;
                            int w = width;
                            // A hidden menu gets zero width, so the children after it close up.
                            if (!menuItem.isVisible()) {
                                w = 0;
                            }
                            c.setSize(w, height);
                            lastMenuItem = menuItem;
                        }
                        menuX += c.getWidth();
                    }
                    java.awt.Container parent = menuBar.getParent();
                    // Inside a container the bar is as wide as its parent; on its own it is as
                    // wide as the sum of its children.
                    if (parent != null) {
                        Dimension newDim = new Dimension(parent.getWidth(), MENU_ITEM_HEIGHT);
                        ((JMenuBar) target).setPreferredSize(newDim);
                    } else {
                        Dimension newDim = new Dimension(menuX, MENU_ITEM_HEIGHT);
                        ((JMenuBar) target).setPreferredSize(newDim);
                    }
                } else if (1 == layoutAxis) {
                    int nChildren = target.getComponentCount();
                    int menuY = 0;
                    int menuW = 0;
                    for (int i = 0; i < nChildren; i++) {
                        Component c = target.getComponent(i);
                        c.setLocation(c.getX(), menuY);
                        if (c instanceof JMenuItem) {
                            JMenuItem menuItem = (JMenuItem) c;
                            String text = menuItem.getText();
                            FontMetrics metrics = menuItem.getFontMetrics(menuItem.getFont());
                            int width = SwingUtilities.computeStringWidth(metrics, text);
                            width = width + 17;
                            // With a 15-pixel font height this is 15 + 9 - 3 = 21.
                            int height = metrics.getHeight() + TEXT_BORDER_VERTICAL_GAP - 3;
                            // Se possuir um ícone deve acrescentar seu tamanho na largura do menu e o gap.
                            if (menuItem.getIcon() != null) {
                                width += TEXT_ICON_GAP + menuItem.getIcon().getIconWidth();
                            }
                            // Se possuir um accelerator, somar sua largura e seu gap para o cálculo.
                            if (menuItem.getAccelerator() != null) {
                                width += TEXT_ICON_GAP + MenuHelper.getInstance().calculateAcceleratorTextWidth(menuItem);
                            }
                            menuW = Math.max(menuW, width);
                            int h = height;
                            if (!menuItem.isVisible()) {
                                h = 0;
                            }
                            c.setSize(width, h);
                        }
                        // Every child adds its height plus 1, a hidden item with height 0
                        // included, so two 21-pixel items end at y 44.
                        menuY += c.getHeight() + 1;
                    }
                    // The second pass stretches every menu to the widest one so the column has a
                    // straight right edge.
                    for (int i = 0; i < nChildren; i++) {
                        Component c = target.getComponent(i);
                        if (c instanceof JMenuItem) {
                            c.setSize(menuW, c.getHeight());
                        }
                    }
                    // Setting the preferred size pins it on the component, so later
                    // getPreferredSize calls return these numbers instead of asking the layout.
                    Dimension newDim = new Dimension(menuW, menuY);
                    ((JMenuBar) target).setPreferredSize(newDim);
                }
            } catch (Exception e) {}
        }

        public Dimension preferredLayoutSize(Container target) {
            return super.preferredLayoutSize(target);
        }
        
    }
    
    public void update(Graphics g, JComponent c) {
        // Só pinta o fundo quando o componente é opaco.
        if (c.isOpaque()) {
            try {
                // The background is filled to the preferred size computed by the layout, not to
                // the component's current size.
                int width = (int) menuBar.getPreferredSize().getWidth();
                int height = (int) menuBar.getPreferredSize().getHeight();
                Color oldColor = g.getColor();
                if (getBackgroundType() == 1) {
                    Rectangle rec = new java.awt.Rectangle(0, 0, width, height);
                    // Gradient runs from the first color to the second and back to the first.
                    BradescoBackgroundPainter.paintBackground((Graphics2D) g, rec, 1, firstBackground, secondBackground, firstBackground);
                } else {
                    g.setColor(firstBackground);
                    g.fillRect(0, 0, width, height);
                }
                // The caller's color is restored before the regular paint runs.
                g.setColor(oldColor);
            } catch (Exception e) {}
        }
        // The bar and its children are painted whether or not the background was filled.
        paint(g, c);
    }

    public int getBackgroundType() {
        return backgroundType;
    }

    public void setBackgroundType(int newBackgroundType) {
        this.backgroundType = newBackgroundType;
    }

    public void setFirstBackground(Color newFirstBackground) {
        this.firstBackground = newFirstBackground;
    }

}
