package br.com.elnoza.core.ui.beans.menus.desktop;

import br.com.elnoza.core.ui.beans.menus.navigation.BradescoJMenuItem;
import br.com.elnoza.core.ui.beans.menus.navigation.ILevelMenu;

/**
 * Classe de Menu que tem como base a BradescoJMenuItem.
 */
public class DesktopSeparatorInterno extends BradescoJMenuItem implements ILevelMenu {
  
  /** UID. */
  private static final long serialVersionUID = 1L;
  
  /** Level. */
  private int level = 0;
  
  /**
   * Construtor da classe de <code>DesktopSeparatorInterno</code>.
   * 
   * @param orientation int
   * @param newLevel int
   */
  public DesktopSeparatorInterno(final int orientation, final int newLevel) {
    // The item is built with no text.
    super();
    // The level is kept so this entry can be read through ILevelMenu like the other desktop items.
    level  = newLevel;
  }
  
  /**
   * Pega o valor de level.
   * 
   * @return level
   */
  public int getLevel() {
    return level;
  }
}
