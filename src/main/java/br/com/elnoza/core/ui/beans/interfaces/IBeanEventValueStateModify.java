/*
 * Tracks a bean's value across edits: an Object initial and current value, old and new values kept
 * as strings, and an int change state.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IBeanEventValueStateModify extends IBeanEvent
{
  /**
   * The two change-state codes defined for use with setCurrentChangeState and
   * getCurrentChangedState.
   */
  public static final int VALUE_CHANGE     = 1;
  public static final int VALUE_NOT_CHANGE = 2;
  
  String getModifyContentEvent();
  
  public int getCurrentChangedState();
  
  public void setCurrentChangeState(int state);
  
  public Object getCurrentValue();
  
  public Object getInitialValue();
  
  public void setInitialValue(Object value);
  
  public void setNewValue(String un);
  
  public void setOldValue(String un);
  
  public String getNewValue();
  
  public String getOldValue();
}
