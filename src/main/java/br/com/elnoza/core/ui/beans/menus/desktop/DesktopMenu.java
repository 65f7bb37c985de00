/*
 * A menu whose popup is shifted horizontally toward the left edge of the enclosing JMenuBar and is
 * drawn by BradescoDesktopPopupMenuUI; only the x of the superclass's popup origin is replaced.
 */
package br.com.elnoza.core.ui.beans.menus.desktop;

import br.com.elnoza.core.ui.beans.laf.BradescoDesktopPopupMenuUI;
import br.com.elnoza.core.ui.beans.menus.navigation.BradescoJMenu;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.MenuItemUI;

/**
 * Classe de Menu que tem como base a BradescoJMenu.
 */
public class DesktopMenu extends BradescoJMenu {
  
  /** UID. */
  private static final long serialVersionUID = 1L;
  
  /**
   * Construtor da classe de <code>DesktopMenu</code>.
   * 
   * @param menuName String
   */
  public DesktopMenu(final String menuName) {
    super(menuName);
  }

  /** 
   * {@inheritDoc}
   * 
   * @see javax.swing.JMenu#getPopupMenuOrigin()
   */
  protected Point getPopupMenuOrigin() {
    Point superPoint = super.getPopupMenuOrigin();
    super.getPopupMenuOrigin();
    Component parent;
    Point newParentP = null;
    
    parent = SwingUtilities.getAncestorOfClass(JMenuBar.class, this);
    if (parent != null) {
      newParentP = parent.getLocationOnScreen();
    }
    
    Point newP = getLocationOnScreen();
    if (newParentP != null) {
      // The origin is in this menu's coordinates, so x becomes the distance back to the bar's left
      // edge plus one: a menu at screen x 300 and a bar at 100 give -201, which places the popup
      // at screen x 99.
      newP.x = -(newP.x - newParentP.x) - 1;
    }
    newP.y = superPoint.y;
    
    return newP;
  }
  
  /** 
   * {@inheritDoc}
   * 
   * @see javax.swing.JMenu#updateUI()
   */
  @Override
  public void updateUI() {
    setUI((MenuItemUI) UIManager.getUI(this));
    
    if (getPopupMenu() != null) {
      // Runs on every look-and-feel update, so the popup keeps this UI after the change.
      getPopupMenu().setUI(new BradescoDesktopPopupMenuUI());
    }
  }
}
