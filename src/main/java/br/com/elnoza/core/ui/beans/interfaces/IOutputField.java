/*
 * Marks a field as output through an int code.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IOutputField
{
  public void setOutputField(int outputField);
  
  public int getOutputField();
}
