/*
 * Adds Swing change-listener registration to a bean event, plus the name of the event it raises on
 * a state change.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import javax.swing.event.ChangeListener;

public interface IBeanEventChange extends IBeanEvent
{
  String getStateChangeEvent();
  void addChangeListener(ChangeListener listener);
  
  ChangeListener[] getChangeListeners();
  
  void removeChangeListener(ChangeListener listener);
}
