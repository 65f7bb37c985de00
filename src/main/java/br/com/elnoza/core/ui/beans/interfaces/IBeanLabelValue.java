/*
 * Sets a bean's label text through a text id rather than literal text.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IBeanLabelValue
{
  void setTextId(String textId);
}
