/*
 * Holds a bean's observable setting as an int code.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IObservable
{
  public int getObservable();
  
  public void setObservable(int observable);
}
