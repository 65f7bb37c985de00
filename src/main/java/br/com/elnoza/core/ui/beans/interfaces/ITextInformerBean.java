/*
 * Gets and sets the id of a bean's information text.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface ITextInformerBean
{
  public String getInfoTextId();
  
  public void setInfoTextId(String id);
}
