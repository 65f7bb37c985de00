/*
 * Reads and writes a bean's value as text and exposes its Swing field component.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import javax.swing.JComponent;

public interface IBeanTextValue
{
  public String getTextValue();

  public void setTextValue(String value);
  
  public JComponent getFieldBean();

}
