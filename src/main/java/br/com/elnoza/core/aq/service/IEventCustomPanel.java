/*
 * Adapter base class that lets custom-panel events plug into IEvent. Subclasses implement the
 * overload taking the custom-panel provider and actions, and the IEvent method forwards to it.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.EventException;

public abstract class IEventCustomPanel implements IEvent{

	public abstract String event(IEventsServiceProviderCustomPanel esp, IActionsCustomPanel operation, IDataServiceNode node ) throws EventException;

	@Override
	public String event(IEventsServiceProvider esp, IOperation operation, IDataServiceNode node) throws EventException {
		// The cast requires the runtime provider to also implement
		// IEventsServiceProviderCustomPanel, otherwise ClassCastException is thrown; a null
		// provider is passed on as null.
		return event((IEventsServiceProviderCustomPanel) esp, operation, node);
	}
	
}
