/*
 * Sets the normal, pressed and disabled icons of a bean by string id.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IBeanIconValue
{
  void setPressedIconId(String iconId);

  void setDisabledIconId(String iconId);

  void setIconId(String iconId);
}
