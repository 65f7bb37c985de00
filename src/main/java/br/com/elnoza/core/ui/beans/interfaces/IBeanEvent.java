/*
 * Base contract for event-raising beans: the data service node they use and their Swing component.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

import javax.swing.JComponent;

public interface IBeanEvent
{
  IDataServiceNode getDataServiceNode();
  
  JComponent getEventBean();
}
