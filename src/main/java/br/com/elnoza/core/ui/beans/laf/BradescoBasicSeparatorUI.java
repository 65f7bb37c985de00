/*
 * Draws separators in three styles: a two-tone vertical line, a two-tone horizontal line inset 8
 * pixels from each end, and a single short vertical line when the separator sits directly in a
 * menu bar. Each delegate holds the one separator it was created for. The colors it installs
 * depend on orientation and on whether the parent is a menu bar at install time, and
 * updateUIConfiguration re-applies the menu-bar colors later.
 */
package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.ui.beans.basic.BradescoSeparator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSeparatorUI;

public class BradescoBasicSeparatorUI extends BasicSeparatorUI {

    /**
     * Space left above and below the line in a menu bar.
     */
    private int menuBarVerticalSeparatorGap = 3;     
    private int menuBarVerticalSeparatorHeight = 16;
    private Color verticalBackground;
    private Color horizontalBackground;
    private BradescoSeparator separator = null;
    
    /**
     * The cast throws a ClassCastException for any other component type.
     */
    public BradescoBasicSeparatorUI(JComponent c) {
        separator = (BradescoSeparator) c;
    }
    
    public static ComponentUI createUI(JComponent c) {
        return new BradescoBasicSeparatorUI(c);
    }
    
    public void updateUIConfiguration(boolean isTopLevelMenu) {
        // installDefaults tests the parent at the moment it runs, so this lets a caller re-apply
        // the menu-bar colors once the separator is inside a menu bar.
        if (isTopLevelMenu) {
            installDefaults(separator, isTopLevelMenu);
        }
    }
    
    public void paint(Graphics g, JComponent c) {
        Dimension s = c.getSize();
        // Off a menu bar, a vertical separator is a foreground column at x 0 beside a background
        // column at x 1.
        if (((JSeparator) c).getOrientation() == JSeparator.VERTICAL && !isTopLevelMenu()) {
            g.setColor(c.getForeground());
            g.drawLine(0, 0, 0, s.height);
            g.setColor(c.getBackground());
            g.drawLine(1, 0, 1, s.height);
        } else if (((JSeparator) c).getOrientation() == JSeparator.HORIZONTAL) {
            g.setColor(c.getForeground());
            // Inset 8 pixels at each end, so a 100-pixel-wide separator draws from x 8 to 92.
            g.drawLine(8, 0, s.width-8, 0);
            g.setColor(c.getBackground());
            g.drawLine(8, 1, s.width-8, 1);
            g.setColor(horizontalBackground);
            g.drawRect(0, 0, 8, 1);
            g.drawRect(s.width-8 , 0, s.width, 1);
        }
        // In a menu bar the line runs from y 3 to the height minus 6; with the 22-pixel height the
        // menu layout gives, that is y 3 to 16.
        if (isTopLevelMenu() && separator.getOrientation() == JSeparator.VERTICAL) {
            g.setColor(verticalBackground);
            g.drawLine(0, menuBarVerticalSeparatorGap, 0, separator.getHeight() - 2 * menuBarVerticalSeparatorGap);
        }
    }
    
    protected void installDefaults(JSeparator s) {
        installDefaults(s, isTopLevelMenu());
        verticalBackground = UIManager.getColor("BradescoSeparator.verticalBackground");
        horizontalBackground = UIManager.getColor("BradescoSeparator.horizontalBackground");
    }
    
    /**
     * installColors only replaces colors that are unset or came from the look and feel.
     */
    protected void installDefaults(JSeparator s, boolean isTopLevelMenu) {
        super.installDefaults(s);
        if (isTopLevelMenu) {
            LookAndFeel.installColors(s, "BradescoSeparator.background", "BradescoSeparator.background");
        } else {
            if (separator.getOrientation() == JSeparator.HORIZONTAL) {
                LookAndFeel.installColors(s, "BradescoSeparator.background", "BradescoSeparator.horizontalForeground");
            } else {
                LookAndFeel.installColors(s, "BradescoSeparator.background", "Separator.foreground");
            }
        }
    }
    
    private boolean isTopLevelMenu() {
        return separator.getParent() instanceof JMenuBar;
    }
    
}
