/*
 * Holds the event type names a bean raises when it gains or loses focus; unlike the other event
 * contracts it does not extend IBeanEvent.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IBeanEventFocus
{
  String getLoseFocusEvent();
  
  String getGainFocusEvent();

  public void setGainFocusEvent(String eventTypeName);

  public void setLoseFocusEvent(String eventTypeName);
}
