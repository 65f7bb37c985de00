/*
 * Tracks whether the mouse was pressed on a field and whether the next execution should be
 * skipped.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IMousePressed
{
  void setMousePressed(boolean mousePressedOnField);
  boolean isMousePressed();
  
  public boolean ignoreNextExecution();
  
  public void setIgnoreNextExecution(boolean ignoreNextExecution);
  
}
