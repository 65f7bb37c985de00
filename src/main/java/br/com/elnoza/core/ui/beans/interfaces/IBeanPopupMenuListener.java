/*
 * Extends the Swing popup-menu listener with two extra callbacks for when a popup has become
 * visible or invisible.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public interface IBeanPopupMenuListener extends PopupMenuListener
{
  void popupMenuHasBecomeVisible(PopupMenuEvent e);

  void popupMenuHasBecomeInvisible(PopupMenuEvent e);
}
