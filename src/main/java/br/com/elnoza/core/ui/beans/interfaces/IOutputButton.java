/*
 * Flags a button as an output field with a boolean, unlike the int code in IOutputField.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IOutputButton
{
  public void setOutputField(boolean outputField);
  
  public boolean isOutputField();
}
