/*
 * Runs operations at the init, online, offline and logoff phases, each in a no-argument form and
 * an OperationType form. The logoff run returns a boolean, and cancelLogoff takes a node set and
 * an operation.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

public interface IExecuteOperationManager {
	
	public void execInitOperations();


	public void execInitOperations(OperationType type);


	public void execOnlineOperation();


	public void execOnlineOperation(OperationType type);

	public void execOfflineOperations();
	
	
	public void execOfflineOperations(OperationType type);
	
	
	public boolean execLogoffOperations();

	
	public boolean execLogoffOperations(OperationType type);
	
	public void cancelLogoff(IDataServiceNode nodeset, IOperation op);
}
