/*
 * A menu item styled by its nesting level in the constructor: a non-zero level gives a transparent
 * item indented by level, with the operation bullet; level 0 gives an opaque item with uppercase
 * text, the third-level font and background, and the cell bullet. The level is fixed at
 * construction and read back through getLevel for ILevelMenu.
 */
package br.com.elnoza.core.ui.beans.menus.desktop;

import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicMenuItemUI;
import br.com.elnoza.core.ui.beans.menus.navigation.BradescoJMenuItem;
import br.com.elnoza.core.ui.beans.menus.navigation.ILevelMenu;

import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Classe de MenuItem que tem como base a BradescoJMenuItem.
 */
public class DesktopMenuItemInterno extends BradescoJMenuItem implements ILevelMenu {
  
  /** UID. */
  private static final long serialVersionUID = 1L;
  
  /** Level. */
  private int level = 0;
  
  /**
   * Construtor da classe de <code>DesktopMenuItemInterno</code>.
   * 
   * @param text String
   * @param newLevel int
   */
  public DesktopMenuItemInterno(final String text, final int newLevel) {
    super(text);
    
    if (newLevel != 0) {
      level = newLevel;
      
      this.setOpaque(false);
      setIconTextGap(2);
      // The left inset grows 8 px per level from -6: level 1 gives 2, level 3 gives 18.
      setBorder(new EmptyBorder(0, -6 + 8 * level, 0, 0));
      
      setIcon(BeansHelper.getResourceImage("menu3_bulletoperacao.png"));
      // The mouse-over colour is set only when the installed UI is BradescoBasicMenuItemUI; any
      // other UI keeps its own.
      if (this.getUI() instanceof BradescoBasicMenuItemUI) {
        ((BradescoBasicMenuItemUI) this.getUI())
        .setMouseOverForeground(UIManager
            .getColor("DesktopMenu.thirtLevel.mouseover.foreground"));
      }
      
    } else {
      level = newLevel;
      
      if (level == 0) {
        this.setOpaque(true);
        
        // A left inset of -6 pulls the content 6 px left of the item's edge.
        Border b = new EmptyBorder(0, -6, 0, 0);
        setBorder(b);
        
        this.setBackground(UIManager.getColor("DesktopMenu.thirtLevel.background"));
        // The text is uppercased once here; this class has no setText override, so later setText
        // calls keep the given case.
        this.setText(getText().toUpperCase());
        this.setFont(UIManager.getFont("DesktopMenu.thirtLevel.font"));
        this.setIconTextGap(2);
        
        this.setIcon(BeansHelper.getResourceImage("menu3_bulletCelula.png"));
        if (this.getUI() instanceof BradescoBasicMenuItemUI) {
          ((BradescoBasicMenuItemUI) this.getUI())
          .setMouseOverForeground(UIManager
              .getColor("DesktopMenu.thirtLevel.mouseover.foreground"));
        }
        
      } else {
        this.setOpaque(true);
        setIconTextGap(2);
        
        setBackground(UIManager.getColor("DesktopMenu.otherLevel.background"));
        Border b = new EmptyBorder(0, -6 + 8 * level, 0, 0);
        setBorder(b);
        this.setFont(UIManager.getFont("DesktopMenu.otherLevel.font"));
        setIconTextGap(2);
        
        setIcon(BeansHelper.getResourceImage("menu3_bulletoperacao.png"));
      }
    }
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
