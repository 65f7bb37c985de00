/*
 * Names, by component id, the element that should receive focus next.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IBeanNextFocusableId
{
  String getNextFocusableElementId();
  void setNextFocusableElementId(String componentId);
}
