/*
 * A single callback that receives the events service provider, the current operation and a data
 * node, and returns a String or fails with EventException.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.EventException;

public interface IEvent {

	public String event(IEventsServiceProvider esp, IOperation operation, IDataServiceNode node ) throws EventException;

}
