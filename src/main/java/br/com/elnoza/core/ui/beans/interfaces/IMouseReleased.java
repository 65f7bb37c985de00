/*
 * Tracks whether the mouse was released on a field.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IMouseReleased
{
  void setMouseReleased(boolean mouseReleasedOnField);
  boolean isMouseReleased();
}
