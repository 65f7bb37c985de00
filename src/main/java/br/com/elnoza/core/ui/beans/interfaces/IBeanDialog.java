/*
 * Lets a bean be attached to its owning dialog and refresh it, and reports whether it sits in a
 * parent custom panel and which one.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;

public interface IBeanDialog
{
  void setDialog(IBeansBradescoDialog dialog);
  
  IBeansBradescoDialog getDialog();
  void refreshDialog();
  
  AbstractBradescoCustomPanel getParentCustomPanel();
  /**
   * Presence check that pairs with getParentCustomPanel.
   */
  boolean isParentCustomPanel();
}
