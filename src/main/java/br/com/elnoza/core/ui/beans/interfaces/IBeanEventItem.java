/*
 * Adds Swing item-listener registration to a bean event, with separate event names for state
 * changes and for selection.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import java.awt.event.ItemListener;

public interface IBeanEventItem extends IBeanEvent
{ 
  String getStateChangeEvent();
  String getSelectionEvent();
  void addItemListener(ItemListener listener);
  
  ItemListener[] getItemListeners();
  
  void removeItemListener(ItemListener listener);
}
