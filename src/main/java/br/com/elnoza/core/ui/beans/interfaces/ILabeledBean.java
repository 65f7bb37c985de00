/*
 * Beans that report the position of their text as an int code.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface ILabeledBean
{
  public int getTextPosition();
}
