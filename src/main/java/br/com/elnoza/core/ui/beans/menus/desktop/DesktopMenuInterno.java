package br.com.elnoza.core.ui.beans.menus.desktop;

import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicMenuItemUI;
import br.com.elnoza.core.ui.beans.menus.navigation.BradescoJMenuItem;
import br.com.elnoza.core.ui.beans.menus.navigation.ILevelMenu;

import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Menu item whose look depends on its level: level 0 is an uppercase header row, other levels are
 * indented rows.
 */
public class DesktopMenuInterno extends BradescoJMenuItem implements ILevelMenu{
  
  /** UID. */
  private static final long serialVersionUID = 1L;
  
  /** Level. */
  private int level = 0;
  
  /**
   * Construtor da classe de <code>DesktopMenuInterno</code>.
   * 
   * @param text the text
   * @param newLevel int
   */
  public DesktopMenuInterno(final String text, final int newLevel) {
    // While super(text) runs, level still holds 0, so the overridden setText uppercases the
    // starting text; it is set again once level is known.
    super(text);
    level  = newLevel;
    setText(text);
    
    if (level == 0) {
      this.setOpaque(true);
      
      // The negative left inset moves the content 6 pixels left of its default place.
      Border b = new EmptyBorder(0, -6, 0, 0);
      setBorder(b);
      
      setBackground(UIManager.getColor("DesktopMenu.thirtLevel.background"));
      // level is assigned before this call, so the setText override also applies uppercase here.
      this.setText(getText().toUpperCase());
      setFont(UIManager.getFont("DesktopMenu.thirtLevel.font"));
      setIconTextGap(2);
      setIcon(BeansHelper.getResourceImage("menu3_bulletCelula.png"));
      
      if (this.getUI() instanceof BradescoBasicMenuItemUI) {
        ((BradescoBasicMenuItemUI) this.getUI())
        .setMouseOverForeground(UIManager
            .getColor("DesktopMenu.thirtLevel.mouseover.foreground"));
      }
      
    } else {
      this.setOpaque(true);
      setIconTextGap(2);
      
      setBackground(UIManager.getColor("DesktopMenu.otherLevel.background"));
      // The indent grows 8 pixels per level, starting from -6. Level 1 gives 2 and level 2 gives
      // 10.
      Border b = new EmptyBorder(0, -6 + 8 * level, 0, 0);
      setBorder(b);
      setFont(UIManager.getFont("DesktopMenu.otherLevel.font"));
      setIconTextGap(2);
      setIcon(BeansHelper.getResourceImage("menu3_bulletoperacao.png"));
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

  /**
   * Define o texto definido no item de menu.
   *
   * @param text
   *            texto a ser definido nos items.
   * @see javax.swing.AbstractButton#setText(java.lang.String)
   */
  @Override
  public void setText(final String text) {
    String value = null;
    // Only level 0 text is uppercased, including later setText calls. null is passed on unchanged.
    if (text != null && getLevel() == 0) {
      value = text.toUpperCase();
    } else {
      value = text;
    }
    super.setText(value);
  }
}
