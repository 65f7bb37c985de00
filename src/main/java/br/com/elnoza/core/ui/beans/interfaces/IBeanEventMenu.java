/*
 * Associates a bean with a popup menu by string id and returns that popup.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import br.com.elnoza.core.ui.beans.menus.BradescoPopupMenu;

public interface IBeanEventMenu
{
  void setMenuId(String id);
  
  String getMenuId();
  
  BradescoPopupMenu getPopup();
}
