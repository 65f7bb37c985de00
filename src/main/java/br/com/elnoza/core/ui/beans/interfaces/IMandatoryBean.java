/*
 * Beans that can be marked compulsory and report whether they are empty.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IMandatoryBean
{
  public boolean isEmpty();
  
  public boolean isCompulsory();
  
  public void setCompulsory(boolean compulsory);
}
