/*
 * Beans that report their own string id.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IIdentificableBean
{
  
  public String getBeanId();
}
