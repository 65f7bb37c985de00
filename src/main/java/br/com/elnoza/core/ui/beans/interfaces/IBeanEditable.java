/*
 * Editable state of a bean, held as an int code rather than a boolean.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IBeanEditable
{
  public void setEditable(int editableField);
  
  public int getEditable();
}
