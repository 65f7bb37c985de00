/*
 * Sets and reads where the text cursor goes, with CURSOR_BEGIN and CURSOR_END as the named
 * positions, and updates it to a new position.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface ITextCursorPosition
{
  public static final int CURSOR_BEGIN  = 0;
  public static final int CURSOR_END    = 1;
  
  
  public void setCursorPosition(int position);
  
  public int getCursorPosition();
  
  public void updateCursorPosition(int newCursorPosition);
}
