/*
 * Common validation hooks: highlighting on or off, and an optional extra validation event name.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IGenericValidableBean
{
  void setHighligthed(boolean highlighted);
  
  void setExtraValidationEvent(String eventType);
  
  String getExtraValidationEvent();
  
  boolean hasExtraValidation();
}
