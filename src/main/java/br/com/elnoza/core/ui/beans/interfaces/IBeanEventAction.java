/*
 * Adds Swing action-listener registration to a bean event, plus the name of the event it raises on
 * action, as a String.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import java.awt.event.ActionListener;

public interface IBeanEventAction extends IBeanEvent
{
  String getActionEvent();
  void addActionListener(ActionListener listener);
  
  ActionListener[] getActionListeners();
  
  void removeActionListener(ActionListener listener);
}
