/*
 * Runtime switches for a bean, each an int code: visibility, activation, validation, editability,
 * compulsory state and the setCriptografado state, plus an emptiness check. setCriptografado has
 * no matching getter.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IRuntimeModifiableBean
{
  public int getComponentVisible();

  public void setComponentVisible(int state);
  
  int getActivated();
  
  void setValidable(int validable);
  
  int getValidable();
  
  void setActivated(int activated);
  
  void setEditable(int state);
  
  int getEditable();
  
  int getCompulsory();
  
  void setCompulsory(int state);
  
  void setCriptografado(int state);

  boolean isEmpty();
 
}
