/*
 * Composite components that add their inner containers to a supplied list.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import java.awt.Container;
import java.util.List;

public interface IComplex
{
  boolean isComplexComponent();
  
  void populateComponentsList(List<Container> componentsList);
  
}
