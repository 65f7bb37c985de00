/*
 * Binds a bean to a data service node under a data id and type: register or deregister with a
 * node, and copy values from or to it. Registration takes a node, but deregistration takes none.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

public interface IDataService
{
  String getDataId();
  
  void setDataId(String id);
  
  int getDataType();
  
  void setDataFromDataService(IDataServiceNode node);
  
  void setDataToDataService(IDataServiceNode node);
  
  void registerToDataService(IDataServiceNode node);
  
  void deRegisterToDataService();
  
  IDataServiceNode getDataServiceNode();
  
  
  void setDataServiceNode(IDataServiceNode node);
}
